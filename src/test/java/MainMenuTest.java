/*
 * The menu box stops at items 1 and 5 however far it is pushed. F2 on item 1 opens the level list,
 * and F1 leaves it.
 */
import org.junit.Test;

public class MainMenuTest extends Phone {
	@Test
	public void theBoxStaysOnTheFiveItemsAndF2OpensTheChosenPage() throws Exception {
		menu(F2);
		press(UP, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
		until(() -> M.sett == 5);
		press(UP, UP, UP, UP, UP, UP);
		until(() -> M.sett == 1);
		press(F2);
		until(() -> in("plevel") && "Как играть?".equals(M.comand) && M.xmenu == 0);
		press(F1);
		until(() -> !in("plevel") && "Главное меню".equals(M.comand));
	}
}
