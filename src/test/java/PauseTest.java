/*
 * While paused by F1 the clock stays still for 2.5 seconds, and it runs again after F2.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PauseTest extends Phone {
	@Test
	public void f1StopsTheClockUntilF2() throws Exception {
		menu(F2);
		levels();
		play();
		int time = M.ytime;
		Thread.sleep(2500);
		assertEquals(time, M.ytime);
		press(F2);
		until(() -> M.ytime > time);
	}
}
