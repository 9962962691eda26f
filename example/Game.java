// The example start: Unity's part and no more. Under Robolectric, with the manifest's application (or the
// Application class named by the first argument), it reads commands on standard input and passes them to
// the plug-in as the game's C# would, printing Android's log and each message sent to Unity.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tj.tools.ResourceHelper;

@RunWith(Game.Runner.class)
public class Game {
	static String application;

	public static void main(String[] args) {
		application = args.length > 0 ? args[0] : null;
		System.setProperty("robolectric.logging", "stdout");
		Result result = JUnitCore.runClasses(Game.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Robolectric with the manifest's application, or the Application class that main was given. */
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass, defaultInjector().bind(GlobalConfigProvider.class, Runner::config).build());
		}

		@SuppressWarnings("unchecked")
		static Config config() {
			try {
				Config.Builder config = Config.Builder.defaults();
				if (application != null) config.setApplication((Class<? extends Application>) Class.forName(application));
				return config.build();
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException(e);
			}
		}
	}

	ActivityController<? extends Activity> current;
	final Map<String, Object> plugins = new HashMap<>();

	@Test
	public void play() throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty() || words[0].startsWith("#")) continue;
			System.out.println("> " + line.trim());
			switch (words[0]) {
				case "start": start(Class.forName(words[1]).asSubclass(Activity.class), null); break;
				case "tap": tap(words[1]); break;
				case "wait": pass((long) (Double.parseDouble(words[1]) * 1000)); break;
				default: call(words);
			}
			shadowOf(Looper.getMainLooper()).idle();
			follow();
		}
	}

	/** Lets time pass on the main looper and for real, for the timers that run on their own threads. */
	void pass(long millis) throws InterruptedException {
		for (long step = 100; millis > 0; millis -= step) {
			Thread.sleep(step);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
		}
	}

	void start(Class<? extends Activity> activity, Intent intent) {
		if (current != null && current.get().isFinishing()) current.pause().stop().destroy();
		current = Robolectric.buildActivity(activity, intent).setup();
		System.out.println("activity " + activity.getName());
	}

	/** Starts, as Android would, each activity that the current one has asked for. */
	void follow() throws ClassNotFoundException {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	void tap(String name) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View view = dialog != null && dialog.isShowing()
				? dialog.findViewById(ResourceHelper.GetId(dialog.getContext(), name))
				: current.get().findViewById(ResourceHelper.GetId(current.get(), name));
		System.out.println("tap " + name + (view != null && view.performClick() ? "" : ": nothing to tap"));
	}

	/** CLASS METHOD ARGS: calls a public method of com.bridetra.ads.CLASS as the game's C# does. */
	void call(String[] words) throws Exception {
		String className = "com.bridetra.ads." + words[0];
		Object plugin = plugins.get(className);
		if (plugin == null) plugins.put(className, plugin = Class.forName(className).getConstructor().newInstance());
		for (Method method : plugin.getClass().getMethods()) {
			List<Object> args = arguments(method, words);
			if (!method.getName().equals(words[1]) || args == null) continue;
			Object value = method.invoke(plugin, args.toArray());
			if (method.getReturnType() != void.class) System.out.println("= " + value);
			return;
		}
		System.out.println("no method " + words[1] + " for these arguments");
	}

	List<Object> arguments(Method method, String[] words) {
		List<Object> args = new ArrayList<>();
		int word = 2;
		for (Class<?> type : method.getParameterTypes()) {
			if (type == Activity.class) args.add(current.get());
			else if (word >= words.length) return null;
			else if (type == int.class) args.add(Integer.parseInt(words[word++]));
			else args.add(words[word++]);
		}
		return word == words.length ? args : null;
	}
}
