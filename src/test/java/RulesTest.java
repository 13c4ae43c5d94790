import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of matching, damage and the level files, called on M itself while the game waits at
 * "Вы уверены?", in a loop that only reads the keys once the question is drawn.
 */
public class RulesTest extends Phone {
	@BeforeClass
	public static void ask() throws Exception {
		menu(F2);
		levels();
		press(FIRE);
		until(() -> "noll".equals(M.comand));
		press(F2);
		until(() -> "Вы уверены?".equals(M.s));
		Thread.sleep(500);
	}

	/** A full board with no two neighbours alike. */
	@Before
	public void board() {
		for (int c = 0; c < 10; c++) {
			for (int r = 0; r < 14; r++) {
				M.bol[c][r] = (c + 2 * r) % 5 + 1;
				M.block[c][r] = 0;
			}
		}
		M.score = 0;
	}

	@Test
	public void runsOfThreeAndMoreExplodeOnAFullBoardAndDamageTheBlocksBesideThem() throws Exception {
		for (int c = 2; c < 6; c++) {
			M.bol[c][5] = 4;
		}
		for (int r = 9; r < 12; r++) {
			M.bol[8][r] = 1;
		}
		for (int c = 0; c < 3; c++) {
			M.bol[c][0] = 1;
		}
		M.block[1][0] = 1;
		for (int c = 7; c < 10; c++) {
			M.bol[c][13] = 5;
		}
		M.block[8][13] = 3;
		M.block[2][4] = 2;
		M.block[5][6] = 1;
		M.block[6][5] = 3;
		M.bol[9][0] = 0;
		M.comand = "uptestboom";
		M.test();
		assertEquals(0, M.score);
		M.bol[9][0] = 1;
		M.comand = "uptestboom";
		M.test();
		assertEquals(50, M.score);
		assertEquals("noll", M.comand);
		int[][] empty = { { 2, 5 }, { 3, 5 }, { 4, 5 }, { 5, 5 }, { 8, 9 }, { 8, 10 }, { 8, 11 }, { 7, 13 },
				{ 8, 13 }, { 9, 13 } };
		for (int[] cell : empty) {
			assertEquals(0, M.bol[cell[0]][cell[1]]);
		}
		assertArrayEquals(new int[] { 1, 1, 1 }, new int[] { M.bol[0][0], M.bol[1][0], M.bol[2][0] });
		assertArrayEquals(new int[] { 1, 0, 3, 0, 1 },
				new int[] { M.block[2][4], M.block[5][6], M.block[6][5], M.block[8][13], M.block[1][0] });
	}

	@Test
	public void everyLevelFileHasBlocksAndATimerThatEndsAtThreeHundred() throws Exception {
		for (int level = 1; level <= 40; level++) {
			M.loadgame(level);
			assertTrue(blocks() > 0 && 300 % M.timer == 0);
		}
	}
}
