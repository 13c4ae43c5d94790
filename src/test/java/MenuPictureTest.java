/*
 * Key codes 48, 48, 49 are the digits 0, 0, 1; they send the menu picture across once.
 */
import org.junit.Test;

public class MenuPictureTest extends Phone {
	@Test
	public void zeroZeroOneSendsThePictureAcrossOnce() throws Exception {
		menu(F2);
		press(48, 48, 49);
		until(() -> M.prikol == 0 && M.xp1 == -100);
	}
}
