/*
 * On an empty in-memory store, startup writes the lives, 5, as record 1 and the open level, 1, as
 * record 2.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends Phone {
	@Test
	public void anEmptyStoreGetsFiveLivesAndLevelOne() throws Exception {
		assertEquals("5", record(1));
		assertEquals("1", record(2));
		assertEquals(5, M.life);
		assertEquals(1, M.openlevel);
	}
}
