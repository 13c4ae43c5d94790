import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Starts FW in MicroEmulator as the phone does, one game a test class (Surefire forks a JVM for
 * each), and plays it by keys while watching M's fields.
 */
public class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, F1 = -6, F2 = -7;

	@BeforeClass
	public static void start() throws Exception {
		Headless.main(new String[] { "--resizableDevice", "240", "320", "--rms", "memory",
				"--appclassloader", "system", "FW" });
		until(() -> in("psound") && "Как играть?".equals(M.comand));
	}

	static void until(BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(2);
		}
	}

	/** A key press, held until one of the game's loops has taken it. */
	static void press(int... codes) throws Exception {
		for (int code : codes) {
			M.T.keyPressed(code);
			until(() -> M.KC == 0);
			M.T.keyReleased(code);
		}
	}

	/** Whether the game thread is inside a method of that name. */
	static boolean in(String method) {
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			boolean game = false, found = false;
			for (StackTraceElement e : t.getValue()) {
				game |= e.getClassName().equals("M") && e.getMethodName().equals("run");
				found |= e.getMethodName().equals(method);
			}
			if (game) {
				return found;
			}
		}
		return false;
	}

	/** Answers the sound question and waits for the main menu. */
	static void menu(int answer) throws Exception {
		press(answer);
		until(() -> "Главное меню".equals(M.comand) && M.sett > 0 && M.ysoft == 0);
	}

	/** From the main menu into the level list. */
	static void levels() throws Exception {
		press(FIRE);
		until(() -> in("plevel") && "Как играть?".equals(M.comand) && M.ysoft == 0);
	}

	/** From the level list into the highlighted level, paused, so that its fields can be set. */
	static void play() throws Exception {
		press(FIRE);
		until(() -> "noll".equals(M.comand));
		pause();
	}

	static void pause() throws Exception {
		// the pause loop writes "Пауза" to s, the scratch text, over and over
		M.s = "";
		press(F1);
		until(() -> "Пауза".equals(M.s));
	}

	/** From level 1 of the list down to that level. */
	static void select(int level) throws Exception {
		for (int i = 1; i < level; i++) {
			press(DOWN);
		}
	}

	static int blocks() {
		int sum = 0;
		for (int[] column : M.block) {
			for (int block : column) {
				sum += block;
			}
		}
		return sum;
	}

	/** Takes every block off the board, as the last explosion of a level does. */
	static void clear() {
		for (int[] column : M.block) {
			java.util.Arrays.fill(column, 0);
		}
	}

	static String record(int id) throws Exception {
		RecordStore rs = RecordStore.openRecordStore("Game", false);
		String text = new String(rs.getRecord(id));
		rs.closeRecordStore();
		return text;
	}
}
