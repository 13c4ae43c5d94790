/*
 * Scrolls both ends of the level list; a closed generator entry won't start, level 1 does.
 */
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class LevelListTest extends Phone {
	@Test
	public void fortyLevelsAndTheGeneratorOnlyTheOpenOnesStart() throws Exception {
		menu(F2);
		levels();
		press(UP);
		until(() -> M.ymenu == 115);
		for (int i = 0; i < 45; i++) {
			press(DOWN);
		}
		// Extra DOWNs stop at the end: 40 steps of 30 give 115 − 1200 = −1085.
		until(() -> M.ymenu == -1085);
		press(FIRE);
		Thread.sleep(500);
		assertFalse(in("game"));
		for (int i = 0; i < 40; i++) {
			press(UP);
		}
		until(() -> M.ymenu == 115);
		press(FIRE);
		until(() -> in("game"));
	}
}
