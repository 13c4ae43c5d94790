/*
 * Answering F1 to the sound question turns sound on, and the music player is then started.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundQuestionTest extends Phone {
	@Test
	public void yesStartsTheMusic() throws Exception {
		menu(F1);
		assertEquals(-1, M.sound);
		assertEquals(Player.STARTED, P.p.getState());
	}
}
