/*
 * The clock running out costs a life, saved as record 1. F2 replays with 4 lives, and F1 after the
 * next timeout returns to the list with 3 lives stored.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeOutTest extends Phone {
	@Test
	public void theClockCostsALifeThenF2PlaysAgainAndF1GoesToTheList() throws Exception {
		menu(F2);
		levels();
		play();
		M.ytime = 298;
		press(F2);
		until(() -> in("gameover"));
		press(F2);
		until(() -> !in("gameover") && "noll".equals(M.comand));
		assertEquals(4, M.life);
		assertEquals("4", record(1));
		assertEquals("1", record(2));
		pause();
		M.ytime = 299;
		press(F2);
		until(() -> in("gameover"));
		press(F1);
		until(() -> in("plevel") && !in("game"));
		assertEquals("3", record(1));
	}
}
