package com.bridetra.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import tj.activity.unity;

/** The game's side of the tests: its activity, its calls, and the messages that it receives. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTest {

	@Before
	public void noSdkInitYet() {
		Main.isInit = false;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void pass(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The messages sent to Unity so far. */
	static List<String> sent() {
		return ShadowLog.getLogsForTag("UnityPlayer").stream()
				.map(log -> log.msg.replace("TJDK.TJBaiduBridetra_OnCallback(", "").replaceAll("\\)$", ""))
				.collect(Collectors.toList());
	}

	static List<String> logged(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	/** The game's activity started, and Main initialised from it as the game does. */
	static Main game() {
		Robolectric.buildActivity(unity.class).setup();
		Main main = new Main();
		main.init();
		idle();
		return main;
	}
}
