// Stand-in for Unity's player: not the engine, only what the plug-in calls.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

	/** The game's activity, set by UnityPlayerActivity.onCreate. */
	public static Activity currentActivity;

	/** Prints and logs the message that Unity would hand to the method of that GameObject. */
	public static void UnitySendMessage(String gameObject, String method, String msg) {
		String line = gameObject + "." + method + "(" + msg + ")";
		System.out.println("UnitySendMessage " + line);
		Log.i("UnityPlayer", line);
	}
}
