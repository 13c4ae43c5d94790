/*
 * Starts level one and checks its blocks against level-1.wg, with balls dealt so that no
 * neighbours match. It then plays two swaps on a written board: one makes nothing and goes back,
 * and one explodes three and refills the board.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;

public class PlayLevelTest extends Phone {
	@Test
	public void aSwapThatMakesThreeExplodesThemAndBallsFallInAndOneThatMakesNothingGoesBack() throws Exception {
		menu(F2);
		levels();
		play();
		BufferedReader file = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/level-1.wg")));
		for (int r = 0; r < 14; r++) {
			String row = file.readLine();
			for (int c = 0; c < 10; c++) {
				// Row r, column c of the file is block[c][r]: boards are indexed column first.
				assertEquals(row.charAt(c) - '0', M.block[c][r]);
				assertNotEquals(0, M.bol[c][r]);
				assertNotEquals(c > 0 ? M.bol[c - 1][r] : 0, M.bol[c][r]);
				assertNotEquals(r > 0 ? M.bol[c][r - 1] : 0, M.bol[c][r]);
			}
		}
		assertEquals(1, M.timer);
		// no two neighbours alike, then one pair on the bottom row: 2 2 4 5, with a 2 above the 4
		for (int c = 0; c < 10; c++) {
			for (int r = 0; r < 14; r++) {
				// (c + 2r) % 5 changes by 1 across and by 2 down, never by 0, so no neighbours
				// match; [2][12] gets (2 + 24) % 5 + 1 = 2.
				M.bol[c][r] = (c + 2 * r) % 5 + 1;
			}
		}
		M.bol[1][13] = 2;
		press(F2, UP, RIGHT, RIGHT);
		until(() -> M.x == 61 && M.y == 272);
		press(FIRE, RIGHT);
		until(() -> M.x == 81);
		// Swapping 4 with 5 gives 2 2 5 4, with no run of three, so M.x returns to 61 and the
		// balls go back.
		until(() -> M.x == 61 && "noll".equals(M.comand));
		assertEquals(4, M.bol[2][13]);
		assertEquals(5, M.bol[3][13]);
		// The 4 moves up and the 2 comes down, making 2 2 2.
		press(FIRE, UP);
		until(() -> M.score >= 15);
		until(() -> {
			for (int[] column : M.bol) {
				for (int ball : column) {
					if (ball == 0) {
						return false;
					}
				}
			}
			return true;
		});
		// The 5 from [0][12], (0 + 24) % 5 + 1, has fallen into [0][13].
		assertEquals(5, M.bol[0][13]);
		until(() -> M.ytime > 0);
	}
}
