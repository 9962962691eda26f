/*
 * Tests the two splash activities, SplashActivity and CustomSplash, by building them with
 * Robolectric, moving the main looper's clock forward, and reading which activity they ask to
 * start. SplashActivity places the SDK's splash view and leaves for the game when the SDK ends the
 * splash at three seconds, on failure, on a refused init, or after a five second timeout.
 * CustomSplash shows a native ad with its own countdown. metaData replaces the BaiduSplashKey seat
 * so a test can force a failure with 0.
 */
package com.bridetra.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetra.alone.ssp.BrideTraAdSDK;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tj.activity.unity;
import tj.tools.ResourceHelper;

public class SplashTest extends PluginTest {

	CustomSplash customSplash;

	@After
	public void stopCountdown() {
		// This runs after each test, so a countdown started by a CustomSplash test is cancelled
		// before the next test begins.
		if (customSplash != null && customSplash.countdown != null) customSplash.countdown.cancel();
	}

	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void assertOpens(Class<? extends Activity> next) {
		Intent intent = started();
		assertNotNull("an activity was opened", intent);
		assertEquals(next.getName(), intent.getComponent().getClassName());
		// getNextStartedActivity removes each intent it returns, so a null second poll proves that
		// the activity was asked for only once.
		assertNull("it was opened once", started());
	}

	/** Gives the activity other meta-data than the manifest's. */
	static void metaData(Class<? extends Activity> activity, int splashKey) {
		Bundle metaData = new Bundle();
		metaData.putInt("BaiduSplashKey", splashKey);
		Application app = RuntimeEnvironment.getApplication();
		ActivityInfo info = new ActivityInfo();
		info.packageName = app.getPackageName();
		info.name = activity.getName();
		info.metaData = metaData;
		// The package manager then gives this ActivityInfo for the activity, so it sees the given
		// seat key in place of the manifest's.
		shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
	}

	static View splashAd(SplashActivity splash) {
		ViewGroup parent = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		// Goes from the content view to its first child and then to that child's first child to
		// reach the SDK's placeholder; a change in the splash layout's nesting breaks this path.
		return ((ViewGroup) parent.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void splashActivityShowsTheAdThenOpensTheLauncherActivity() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(Main.isInit);
		assertEquals("Splash ad: seat 1001, type 2, direction 1", ((TextView) splashAd(splash)).getText().toString());
		// Example: 2900 ms is short of the SDK's three second end call, so nothing is opened yet;
		// 200 ms more passes it.
		pass(2900);
		assertNull(started());
		pass(200);
		assertOpens(unity.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashActivityLeavesAtOnceOnFailureAndFallsBackWithAToast() {
		metaData(SplashActivity.class, 0);
		Robolectric.buildActivity(SplashActivity.class).setup();
		// With seat 0 the fallback is UnityPlayerActivity rather than unity, and it comes with a
		// toast.
		assertOpens(UnityPlayerActivity.class);
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(application = com.baidu.pay.App.class)
	public void splashActivityLeavesAtOnceWhenInitIsRefused() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertFalse(Main.isInit);
		assertOpens(unity.class);
	}

	/** With init done and the SDK's answers dropped, the splash leaves for the game after its 5 s timeout. */
	static <T extends Activity> T assertLeavesAfterFiveSecondsWithoutAnswer(Class<T> splash) {
		Main.isInit = true;
		T activity = Robolectric.buildActivity(splash).create().get();
		// Drops every SDK answer still queued, so only the splash's own timeout can move it on.
		BrideTraAdSDK.getInstance().onDestorySplash();
		// Example: 4900 ms is short of the five second timeout, and 200 ms more passes it.
		pass(4900);
		assertNull(started());
		pass(200);
		assertOpens(unity.class);
		return activity;
	}

	@Test
	public void splashActivityLeavesAfterFiveSecondsWithoutAnswer() {
		assertLeavesAfterFiveSecondsWithoutAnswer(SplashActivity.class);
	}

	@Test
	public void splashActivityStaysOnAnAdClickAndDropsTheSdkSplashOnDestroy() {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		splashAd(controller.get()).performClick();
		assertFalse(controller.get().isFinishing());
		controller.pause().stop().destroy();
		// Ten seconds covers both the SDK's three second end and the five second timeout, yet
		// nothing is opened after destroy.
		pass(10000);
		assertNull(started());
	}

	@Test
	public void splashActivityLeftWithBackBeforeAnyAnswerOpensNothing() {
		Main.isInit = true;
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
		controller.get().onBackPressed();
		controller.destroy();
		pass(10000);
		assertNull(started());
	}

	@Test
	public void customSplashShowsTheAdAndCountsDownIntoTheGame() throws InterruptedException {
		customSplash = Robolectric.buildActivity(CustomSplash.class).setup().get();
		assertEquals(ResourceHelper.GetLayoutId(customSplash, "dkads_nsplash_activity_portrait"), customSplash.mResLayoutId);
		assertEquals(View.VISIBLE, customSplash.adview.getVisibility());
		ImageView image = customSplash.findViewById(ResourceHelper.GetId(customSplash, "dkads_nsplash_splashimage"));
		TextView skip = customSplash.findViewById(customSplash.mResSkipID);
		List<String> labels = new ArrayList<>();
		Intent next = null;
		// Polls up to 200 times with 50 ms sleeps (about 10 s of real time), idles the main looper
		// after each sleep, and records each new non-empty skip label in order.
		for (int i = 0; i < 200 && next == null; i++) {
			Thread.sleep(50);
			idle();
			String label = skip.getText().toString();
			if (!label.isEmpty() && !labels.contains(label)) labels.add(label);
			next = started();
		}
		assertNotNull("the ad's image is shown", image.getDrawable());
		// The five labels differ only in their seconds, from 5 down to 1, and each is seen once.
		assertEquals(Arrays.asList("跳过 5s", "跳过 4s", "跳过 3s", "跳过 2s", "跳过 1s"), labels);
		assertEquals(unity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "land")
	public void customSplashTakesTheLandscapeLayout() {
		customSplash = Robolectric.buildActivity(CustomSplash.class).setup().get();
		assertEquals(ResourceHelper.GetLayoutId(customSplash, "dkads_nsplash_activity_landscape"), customSplash.mResLayoutId);
	}

	@Test
	public void customSplashBackgroundIsAnAdClickBackIsConsumedAndSkipLeaves() {
		customSplash = Robolectric.buildActivity(CustomSplash.class).setup().get();
		customSplash.findViewById(ResourceHelper.GetId(customSplash, "dkads_nsplash_background")).performClick();
		// onKeyDown returns true for back, so the key is consumed and the splash stays open.
		assertTrue(customSplash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// The exposure is logged when the ad shows and the click when the background is tapped;
		// back logs nothing.
		assertEquals(Arrays.asList("exposure Native ad, seat 1002", "click Native ad, seat 1002"), logged("NativeADDataRef"));
		assertNull(started());
		customSplash.findViewById(customSplash.mResSkipID).performClick();
		assertOpens(unity.class);
	}

	@Test
	public void customSplashLeavesOnFailureAndWithoutAnswer() {
		metaData(CustomSplash.class, 0);
		Robolectric.buildActivity(CustomSplash.class).setup();
		assertOpens(unity.class);

		metaData(CustomSplash.class, 1002);
		assertLeavesAfterFiveSecondsWithoutAnswer(CustomSplash.class);
	}

	/** The SDK answers only after the timeout has left: neither the ad nor its failure opens the game again. */
	@Test
	public void customSplashIgnoresAnAnswerAfterTheTimeout() {
		metaData(CustomSplash.class, 1002);
		customSplash = assertLeavesAfterFiveSecondsWithoutAnswer(CustomSplash.class);
		// getCustom is called after the timeout has opened the game, and the test expects no
		// countdown and no exposure log.
		customSplash.getCustom();
		idle();
		assertNull(customSplash.countdown);
		assertEquals(Collections.emptyList(), logged("NativeADDataRef"));

		metaData(CustomSplash.class, 0);
		assertLeavesAfterFiveSecondsWithoutAnswer(CustomSplash.class).getCustom();
		idle();
		// The failing seat's late answer also opens nothing, since the game was opened once
		// already.
		assertNull(started());
	}
}
