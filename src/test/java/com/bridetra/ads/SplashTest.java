package com.bridetra.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import tj.activity.unity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Before
	public void reset() {
		Main.isInit = false;
	}

	@Test
	public void splashActivityShowsTheAdAndOpensTheLauncherActivity() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(unity.class.getName(), next.getComponent().getClassName());
	}
}
