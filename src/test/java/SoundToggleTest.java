/*
 * After F2 at the sound question, sound is 0 and the music is only prefetched. The second menu
 * item starts the music, and choosing it again stops it.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundToggleTest extends Phone {
	@Test
	public void noIsSilentAndTheMenuItemStartsAndStopsTheMusic() throws Exception {
		menu(F2);
		assertEquals(0, M.sound);
		assertEquals(Player.PREFETCHED, P.p.getState());
		press(DOWN, FIRE);
		until(() -> M.sound == -1 && P.p.getState() == Player.STARTED);
		press(FIRE);
		until(() -> M.sound == 0 && P.p.getState() == Player.PREFETCHED);
	}
}
