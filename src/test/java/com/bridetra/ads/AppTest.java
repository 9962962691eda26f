/*
 * Checks how the application classes, Main and ResourceHelper behave under Robolectric, using
 * PluginTest's helpers. The tests cover the SDK calls that the default App logs, the platform
 * application with which the ad SDK is not initialised, Main sending only one init request, the
 * mapping from orientation to a direction, and finding resources by name.
 */
package com.bridetra.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.bridetra.platform.single.DKPlatform;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import tj.application.IApplication;
import tj.tools.ResourceHelper;

public class AppTest extends PluginTest {

	@Test
	public void adSdkStartsWithTheApplication() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof App);
		// The three SDK calls must be logged in this order under the tag BrideTraAdSDK, and the
		// first must carry the application's toString.
		assertEquals(Arrays.asList("initApplication " + app, "setOnline true", "setDebug true"), logged("BrideTraAdSDK"));
	}

	@Test
	@Config(application = com.baidu.pay.App.class)
	public void platformStartsWithTheApplicationAndTheAdSdkRefusesInit() {
		Application app = RuntimeEnvironment.getApplication();
		assertSame(app, IApplication.self);
		assertSame(app, DKPlatform.getInstance().application);
		game();
		// With the platform application, the test expects Main.isInit to stay false even after
		// game() has run init and idled the looper.
		assertFalse(Main.isInit);
	}

	@Test
	public void mainInitsTheSdkOnce() {
		Main main = game();
		assertTrue(Main.isInit);
		main.init();
		// An idle main looper after the second init shows that no second request was posted.
		assertTrue("no second init request", shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void mainMapsOrientationToTheSdkDirection() {
		assertEquals(1, Main.getDirection(RuntimeEnvironment.getApplication()));
		RuntimeEnvironment.setQualifiers("land");
		// Portrait maps to 1 and landscape to 2, and setQualifiers changes the configuration that
		// the next call reads.
		assertEquals(2, Main.getDirection(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void resourceHelperFindsTheLayoutsAndTheirViewsByName() {
		Application app = RuntimeEnvironment.getApplication();
		String[][] layouts = {
				{"dkads_nacp_view", "dkads_nacp_addialog_close", "dkads_nacp_native_ad_container", "dkads_nacp_img_logo",
						"dkads_nacp_text_name", "dkads_nacp_text_desc", "dkads_nacp_img_poster"},
				{"dkads_nsplash_activity_portrait", "dkads_skip_view", "dkads_nsplash_splashimage", "dkads_nsplash_background"},
				{"dkads_nsplash_activity_landscape", "dkads_skip_view", "dkads_nsplash_splashimage", "dkads_nsplash_background"}};
		for (String[] layout : layouts) {
			View root = View.inflate(app, ResourceHelper.GetLayoutId(app, layout[0]), null);
			for (int i = 1; i < layout.length; i++) {
				assertNotNull(layout[0] + " holds " + layout[i], root.findViewById(ResourceHelper.GetId(app, layout[i])));
			}
		}
		// getIdentifier gives 0 for a name that has no resource, so an unknown view name yields id
		// 0 and no exception.
		assertEquals(0, ResourceHelper.GetId(app, "no_such_view"));
	}
}
