/*
 * The fifth main-menu item asks about leaving. F2 returns to the main menu with FW.fw still the
 * current MIDlet, while F1 ends the MIDlet.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends Phone {
	@Test
	public void noGoesBackAndYesEndsTheMidlet() throws Exception {
		menu(F2);
		press(DOWN, DOWN, DOWN, DOWN, FIRE);
		until(() -> in("pexit") && M.ysoft == 0);
		press(F2);
		until(() -> !in("pexit") && "Главное меню".equals(M.comand));
		assertTrue(MIDletBridge.getCurrentMIDlet() == FW.fw);
		press(FIRE);
		until(() -> in("pexit") && M.ysoft == 0);
		press(F1);
		until(() -> MIDletBridge.getCurrentMIDlet() != FW.fw);
	}
}
