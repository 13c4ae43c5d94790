import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The one music player. Each call answers -1 when it worked and 0 when not, and none throws.
 */
public class P {
	public static Player p;

	public static int a(String name, String type) {
		try {
			p = Manager.createPlayer(S.r(name), type);
			p.prefetch();
			return -1;
		} catch (Exception e) {
			return 0;
		}
	}

	public static int a(int count) {
		try {
			p.setLoopCount(count);
			return -1;
		} catch (Exception e) {
			return 0;
		}
	}

	public static int a() {
		try {
			p.start();
			return -1;
		} catch (Exception e) {
			return 0;
		}
	}

	public static void b() {
		try {
			p.stop();
		} catch (Exception e) {
		}
	}
}
