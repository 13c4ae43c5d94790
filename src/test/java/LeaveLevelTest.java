/*
 * During level one, F2 asks to leave. F1 keeps playing with the clock running, and F2 then F2
 * returns to the level list.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LeaveLevelTest extends Phone {
	@Test
	public void noPlaysOnAndYesGoesBackToTheList() throws Exception {
		menu(F2);
		levels();
		press(FIRE);
		until(() -> "noll".equals(M.comand));
		press(F2);
		int time = M.ytime;
		press(F1);
		until(() -> M.ytime > time);
		assertTrue(in("game"));
		press(F2);
		press(F2);
		until(() -> in("plevel") && !in("game"));
	}
}
