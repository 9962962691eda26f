package com.bridetra.ads;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class tool {

	public static void log(String s){
		Log.w("unity BrideTraAdSDK", s);
	}

	public static void sendMsg(String msg){
		// Targets the Unity GameObject "TJDK" and its method TJBaiduBridetra_OnCallback. Both names
		// must match the scene.
		UnityPlayer.UnitySendMessage("TJDK", "TJBaiduBridetra_OnCallback", msg);
	}

	public static void runOnUi(Runnable runnable){
		// Runs on whichever activity Unity reports as current at call time.
		UnityPlayer.currentActivity.runOnUiThread(runnable);
	}
}
