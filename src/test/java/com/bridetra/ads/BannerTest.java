/*
 * Drives Main's banner calls as the game does and checks the results through Robolectric's window
 * manager shadow and the messages sent to Unity. The banner sits in a container window that is
 * added to Banner.WM, so the helpers read the last view added. The tests cover show, click and
 * close; how the position argument picks the gravity and width; and calls made before init or for
 * a seat with no fill.
 */
package com.bridetra.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BannerTest extends PluginTest {

	static List<View> windows() {
		return ((ShadowWindowManagerImpl) Shadow.extract(Banner.WM)).getViews();
	}

	/** The banner's container: the last window added. */
	static ViewGroup container() {
		List<View> windows = windows();
		// This relies on the banner container being the most recent window; a window added after
		// it would be read instead.
		return (ViewGroup) windows.get(windows.size() - 1);
	}

	@Test
	public void bannerShowsIsClickedAndCloses() {
		Main main = game();
		assertFalse(main.isBannerReady());
		main.initBanner("1001");
		assertTrue(main.isBannerReady());
		main.showBanner();
		idle();
		ViewGroup container = container();
		assertEquals(1, container.getChildCount());
		container.getChildAt(0).performClick();
		main.closeBanner();
		assertEquals(0, container.getChildCount());
		assertEquals(2, sent().size());
		// The open message carries a bid made from the type, the seat and a request counter, so
		// only its prefix is fixed.
		assertTrue(sent().get(0).startsWith("Banner|onADOpen|0-1001-"));
		assertEquals("Banner|onADClicked", sent().get(1));
	}

	@Test
	public void positionPicksTheWindowAndTheSdkPosition() {
		Main top = game();
		top.initBanner("1001", 1, 1);
		top.showBanner();
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) container().getLayoutParams();
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
		assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
		int windows = windows().size();
		top.initBanner("1002", 0);
		// The window count does not change, so a second initBanner on a Main that already has a
		// banner adds no container.
		assertEquals("a later initBanner is ignored", windows, windows().size());

		Main bottom = new Main();
		bottom.initBanner("1003", 0);
		bottom.showBanner();
		params = (WindowManager.LayoutParams) container().getLayoutParams();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
		assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params.width);
		// Both positions are also logged under the tag unity, 2 for the top and 4 for the bottom,
		// in the order shown.
		assertEquals(Arrays.asList("postion = 2", "postion = 4"), logged("unity"));
	}

	@Test
	public void noFillAndCallsBeforeInit() {
		Main main = game();
		main.showBanner();
		main.closeBanner();
		idle();
		assertEquals(Collections.emptyList(), sent());
		main.initBanner("0");
		main.showBanner();
		idle();
		assertEquals(Collections.singletonList("Banner|onNoAD|" + com.bridetra.alone.ssp.BrideTraAdSDK.NO_FILL), sent());
	}
}
