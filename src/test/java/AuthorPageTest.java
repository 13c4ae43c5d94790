/*
 * The fourth main-menu item opens the avtor page, and F2 leaves it for the main menu.
 */
import org.junit.Test;

public class AuthorPageTest extends Phone {
	@Test
	public void theAuthorPageOpensAndF2GoesBack() throws Exception {
		menu(F2);
		press(DOWN, DOWN, DOWN, FIRE);
		until(() -> in("avtor") && "Как играть?".equals(M.comand) && M.xmenu == -20);
		press(F2);
		until(() -> !in("avtor") && "Главное меню".equals(M.comand));
	}
}
