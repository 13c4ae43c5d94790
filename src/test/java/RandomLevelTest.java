/*
 * With level 41 open, the highlighted generator entry turns white and starts a level with a timer
 * of 1 or 2. Winning that level returns to the list with the entry still white.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomLevelTest extends Phone {
	/** Whether "Сгенерировать", highlighted in the level list, is drawn in white. */
	static boolean white() {
		int width = M.G.getFont().stringWidth("Сгенерировать");
		int[] text = new int[width * 16];
		// Reads a strip 16 pixels high at y 147 from the off-screen image, as wide as the word and
		// centred on the 240-pixel screen.
		M.I.getRGB(text, 0, width, (240 - width) / 2, 147, width, 16);
		for (int rgb : text) {
			if (rgb == 0xffffffff) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theGeneratorStartsOnceLevelFortyOneIsOpenAndStaysOpenWhenWon() throws Exception {
		menu(F2);
		M.openlevel = 41;
		levels();
		select(41);
		until(RandomLevelTest::white);
		play();
		assertTrue(M.timer == 1 || M.timer == 2);
		clear();
		press(F2);
		until(() -> in("win"));
		press(FIRE);
		until(() -> in("plevel") && !in("game") && "Как играть?".equals(M.comand));
		until(RandomLevelTest::white);
	}
}
