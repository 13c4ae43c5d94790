/*
 * On level 40, a full bonus bar sends asteroids that remove blocks and ends with every asteroid
 * below the 320-pixel screen. After a pause, a bar of 100 is still 100 when bontime reaches 4, and
 * then drains to zero.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BonusTest extends Phone {
	@Test
	public void aFullBarDropsAsteroidsOnTheBlocksAndAnIdleBarDrains() throws Exception {
		menu(F2);
		M.openlevel = 40;
		levels();
		select(40);
		play();
		int before = blocks();
		M.bon = 305;
		M.bontime = 0;
		press(F2);
		until(() -> "Бонус, нафиг".equals(M.comand));
		until(() -> "noll".equals(M.comand));
		assertTrue(blocks() < before);
		for (int i = 0; i < 30; i++) {
			assertTrue(M.yasteroid[i] > 320);
		}
		pause();
		M.bon = 100;
		M.bontime = 0;
		press(F2);
		until(() -> M.bontime == 4);
		assertEquals(100, M.bon);
		until(() -> M.bon == 0);
	}
}
