/*
 * Clearing level 40 opens level 41, saves 41 as record 2 and shows a planet 240 pixels wide. FIRE
 * then shows a page drawn from M.cub, and a second FIRE returns to the list. Winning level 40
 * again leaves both values at 41.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WinLevelTest extends Phone {
	static int pixel(javax.microedition.lcdui.Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0];
	}

	@Test
	public void clearingLevelFortyOpensTheGeneratorAndShowsThePlanetAndTheFinalPageThenAnOlderLevelSavesNothing() throws Exception {
		menu(F2);
		M.openlevel = 40;
		levels();
		select(40);
		play();
		clear();
		press(F2);
		until(() -> in("win") && M.yinfo == 320);
		assertEquals(41, M.openlevel);
		assertEquals("5", record(1));
		assertEquals("41", record(2));
		assertEquals(240, M.implanet.getWidth());
		press(FIRE);
		// The page is recognised when the screen image's pixel at (5, 50) equals that of M.cub.
		until(() -> M.yinfo == 320 && pixel(M.I, 5, 50) == pixel(M.cub, 5, 50));
		press(FIRE);
		until(() -> in("plevel") && !in("game"));
		press(UP);
		play();
		clear();
		press(F2);
		until(() -> in("win"));
		press(FIRE);
		until(() -> in("plevel") && !in("game"));
		assertEquals(41, M.openlevel);
		assertEquals("41", record(2));
	}
}
