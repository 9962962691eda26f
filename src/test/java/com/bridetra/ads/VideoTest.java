/*
 * Checks the rewarded video: onADReceive after caching, then complete and close on show, a new
 * cache that arrives 1000 ms after the close, readiness dropping while a load is pending, and a
 * failing seat whose onNoAD repeats every three seconds.
 */
package com.bridetra.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class VideoTest extends PluginTest {

	@Test
	public void rewardedVideoIsReceivedCompletedClosedAndCachedAgain() {
		Main main = game();
		assertFalse(main.isIncentReady());
		main.initIncent("5005");
		idle();
		assertTrue(main.isIncentReady());
		main.showIncent();
		idle();
		assertEquals(Arrays.asList("Incent|onADReceive", "Incent|onADComplete", "Incent|onADClosed"), sent());
		pass(999);
		assertEquals(3, sent().size());
		// Example: the new cache arrives 1000 ms after the close, so 999 ms adds nothing and 1 ms
		// more brings the fourth message.
		pass(1);
		assertEquals("Incent|onADReceive", sent().get(3));
		assertTrue(main.isIncentReady());
		main.loadIncent();
		assertFalse("not ready while a load is pending", main.isIncentReady());
		idle();
		assertEquals(5, sent().size());
		assertEquals("Incent|onADReceive", sent().get(4));
	}

	@Test
	public void failingSeatRetriesEveryThreeSeconds() {
		Main main = game();
		main.initIncent("0");
		idle();
		assertEquals(Collections.singletonList("Incent|onNoAD|no video for seat 0"), sent());
		pass(2999);
		assertEquals(1, sent().size());
		// The retry comes at exactly 3000 ms, so 2999 ms leaves one message and 1 ms more makes
		// two.
		pass(1);
		assertEquals(Collections.nCopies(2, "Incent|onNoAD|no video for seat 0"), sent());
		assertFalse(main.isIncentReady());
	}
}
