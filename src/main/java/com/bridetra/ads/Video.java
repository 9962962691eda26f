/*
 * Caches and plays a rewarded video ad and reports its events to Unity as "Incent|..." messages
 * through tool.sendMsg. init builds the ad's ViewEntity and calls load at once; load clears
 * isVideoReady and asks the SDK to cache, and onReady sets the flag again. After a click callback
 * the next video is cached 1 second later, and after a failure 3 seconds later, so the object
 * keeps retrying. show plays the cached ad without checking isReady.
 */
package com.bridetra.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.bridetra.alone.ssp.BrideTraAdSDK;
import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.CallBackListener;

public class Video {

	private final String TAG = "Unity_BaiduDukuAds_Video";

	String mVideoId = "";
	Activity mActivity = null;

	// 视频插屏 广告位实例
	ViewEntity videoAd = null;

	boolean isVideoReady = false;
	

	public void init(Activity activity, String videoId) {
		mActivity = activity;
		tool.log("Video init");
		mVideoId = videoId;

		videoAd = new ViewEntity();
		videoAd.setType(4);
		videoAd.setDirection(1);
		// A null id leaves the seat id unset; a non-numeric one makes parseInt throw.
		if (mVideoId != null){
            videoAd.setSeatId(Integer.parseInt(mVideoId));
        }
        Log.v("unity", "mVideoId = "+mVideoId);
		load();
	}

	public boolean isReady() {
		return isVideoReady;
	}

	public void load() {
		isVideoReady = false;
		BrideTraAdSDK.getInstance().cacheVideo(mActivity, videoAd, videoAdListener);
	}

	public void show() {
		BrideTraAdSDK.getInstance().showVideoImmediate(mActivity, videoAd);
	}

	/**
	 * Built by a field initializer, so it already exists when init calls load.
	 */
	CallBackListener videoAdListener =  new CallBackListener(){

		@Override
		public void onReady() {
			Log.i(TAG, "\ufffd\ufffd\ufffd\ufffd\u0279\ufffd");
			isVideoReady = true;
			tool.sendMsg("Incent|onADReceive");
		}
		@Override
		public void onComplete() {
			tool.log("onVideoAdPlayComplete");
			tool.sendMsg("Incent|onADComplete");
		}

		@Override
		public void onClick(int type) {
			Log.i(TAG, type == 1 ? "\ufffd\u0631\ufffd" : "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			tool.sendMsg("Incent|onADClosed");
			// 关闭后重新缓存下一条视频
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					load();
				}
			},1000);
		}

		@Override
		public void onFailMsg(String msg) {
			tool.log("onAdFailed,errMsg="+msg);

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					load();
				}
			},3000);

			tool.sendMsg("Incent|onNoAD|"+msg);
		}
	} ;

}
