/*
 * The third main-menu item opens the help page, and F2 leaves it for the main menu.
 */
import org.junit.Test;

public class HelpPageTest extends Phone {
	@Test
	public void theRulesPageOpensAndF2GoesBack() throws Exception {
		menu(F2);
		press(DOWN, DOWN, FIRE);
		until(() -> in("help") && "Как играть?".equals(M.comand) && M.xmenu == -20);
		press(F2);
		until(() -> !in("help") && "Главное меню".equals(M.comand));
	}
}
