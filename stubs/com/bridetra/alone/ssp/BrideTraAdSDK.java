// Stand-in for the ad SDK: not the ad service. It answers each request on the main looper from what it
// is asked, with a labelled placeholder where an ad would show; a seat id that is not positive has no fill.
package com.bridetra.alone.ssp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidquery.util.AQUtility;
import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.CallBackListener;
import com.bridetra.alone.ssp.listener.InitListener;
import com.bridetra.alone.ssp.listener.TimeOutListener;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BrideTraAdSDK {
	public static final int NO_FILL = 204;

	private static final BrideTraAdSDK instance = new BrideTraAdSDK();

	public Application application;
	public boolean online;
	public boolean debug;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<ViewEntity, CallBackListener> videoListeners = new HashMap<>();
	private final Set<ViewEntity> cachedVideos = new HashSet<>();
	private int requests = 0;

	public static BrideTraAdSDK getInstance() {
		return instance;
	}

	public void initApplication(Application application) {
		this.application = application;
		Log.i("BrideTraAdSDK", "initApplication " + application);
	}

	public void setOnline(boolean online, Context context) {
		this.online = online;
		Log.i("BrideTraAdSDK", "setOnline " + online);
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
		Log.i("BrideTraAdSDK", "setDebug " + debug);
	}

	/** Succeeds only for the application that initApplication was given. */
	public void init(Context context, final InitListener listener) {
		final boolean ready = application != null && application == context.getApplicationContext();
		handler.post(() -> listener.onBack(ready ? 0 : 1, ready ? "ok" : "initApplication has not run"));
	}

	public void showBannerView(Activity activity, ViewEntity entity, ViewGroup container, TimeOutListener listener) {
		if (failed(entity, listener)) return;
		container.removeAllViews();
		container.addView(placeholder(activity, "Banner ad: " + describe(entity), Color.rgb(0, 90, 160), listener, 1));
		answer(entity, listener);
	}

	public void hideBannerView(Activity activity, ViewGroup container) {
		container.removeAllViews();
	}

	public void showBlockView(Activity activity, ViewEntity entity, TimeOutListener listener) {
		if (failed(entity, listener)) return;
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(placeholder(activity, "Block ad: " + describe(entity), Color.rgb(120, 40, 140), listener, 1));
		dialog.show();
		answer(entity, listener);
	}

	/** A native ad whose texts come from the request and whose image is written to AQuery's file cache. */
	public void showCustomADView(Activity activity, ViewEntity entity, final TimeOutListener listener) {
		if (failed(entity, listener)) return;
		String imgUrl = "http://ads.invalid/native/" + entity.getSeatId() + ".png";
		Bitmap image = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.rgb(230, 120, 20));
		try (FileOutputStream out = new FileOutputStream(AQUtility.getCacheFile(AQUtility.getCacheDir(activity), imgUrl))) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.w("BrideTraAdSDK", "image not cached: " + e);
		}
		final NativeADDataRef ad = new NativeADDataRef("Native ad, seat " + entity.getSeatId(), describe(entity), imgUrl, listener);
		handler.post(() -> listener.onCustomAdLoaded(ad));
		answer(entity, listener);
	}

	/** Shows the splash placeholder, then ends it with onClick(1) after three seconds. */
	public void showSplashScreenView(Activity activity, ViewEntity entity, ViewGroup container, final TimeOutListener listener) {
		if (failed(entity, listener)) return;
		container.addView(placeholder(activity, "Splash ad: " + describe(entity), Color.rgb(0, 120, 60), listener, 2));
		answer(entity, listener);
		handler.postDelayed(() -> listener.onClick(1), 3000);
	}

	/** Drops every answer still pending. */
	public void onDestorySplash() {
		handler.removeCallbacksAndMessages(null);
	}

	public void cacheVideo(Activity activity, ViewEntity entity, final CallBackListener listener) {
		videoListeners.put(entity, listener);
		if (entity.getSeatId() <= 0) {
			handler.post(() -> listener.onFailMsg("no video for seat " + entity.getSeatId()));
			return;
		}
		cachedVideos.add(entity);
		handler.post(listener::onReady);
	}

	/** Plays a cached video to its end and closes it; without one, the cache request's listener fails. */
	public void showVideoImmediate(Activity activity, final ViewEntity entity) {
		final CallBackListener listener = videoListeners.get(entity);
		if (listener == null) return;
		if (!cachedVideos.remove(entity)) {
			handler.post(() -> listener.onFailMsg("no video cached for seat " + entity.getSeatId()));
			return;
		}
		handler.post(() -> {
			listener.onComplete();
			listener.onClick(1);
		});
	}

	private boolean failed(final ViewEntity entity, final TimeOutListener listener) {
		if (entity.getSeatId() > 0) return false;
		handler.post(() -> listener.onFailed(NO_FILL));
		return true;
	}

	private void answer(ViewEntity entity, final TimeOutListener listener) {
		final String bid = entity.getType() + "-" + entity.getSeatId() + "-" + (++requests);
		handler.post(() -> listener.onSuccess(bid));
	}

	private static String describe(ViewEntity entity) {
		return "seat " + entity.getSeatId() + ", type " + entity.getType() + ", direction " + entity.getDirection()
				+ (entity.getPostion() != 0 ? ", position " + entity.getPostion() : "");
	}

	private TextView placeholder(Context context, String label, int colour, final TimeOutListener listener, final int clickType) {
		TextView view = new TextView(context);
		view.setText(label);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(colour);
		view.setGravity(Gravity.CENTER);
		view.setPadding(24, 24, 24, 24);
		view.setOnClickListener(v -> listener.onClick(clickType));
		return view;
	}
}
