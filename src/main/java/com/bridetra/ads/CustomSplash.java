/*
 * Shows a custom splash ad built from a native ad item, then moves on to the unity activity.
 * onCreate picks a landscape or portrait layout, binds AQuery to its root view and, unless
 * Main.isInit is already set, initializes the SDK before calling getCustom. getCustom arms a
 * 5-second timeout and requests the ad: failure, a null item or the timeout leave at once, while a
 * loaded item cancels the timeout and starts a countdown that leaves when it reaches zero. Every
 * exit goes through intoUnity, which ignores calls once the activity is finishing.
 */
package com.bridetra.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.bridetra.alone.ssp.BrideTraAdSDK;
import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.InitListener;
import com.bridetra.alone.ssp.listener.TimeOutListener;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.Timer;
import java.util.TimerTask;

import tj.activity.unity;
import tj.tools.ResourceHelper;

public class CustomSplash extends Activity {
	
	int mResLayoutId;	//资源ID
	int mResSkipID;
	
	String splashKey;

    Activity mActivity = null;
    
    Handler outTime = null;
    
    /**
     * Seconds shown on the skip view; startCountdown adds one before the first tick, so the first
     * value displayed is 5.
     */
    int downCount = 5;
    Timer countdown = null;
	AQuery aqu;
	View adview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			mResLayoutId = ResourceHelper.GetLayoutId(this, "dkads_nsplash_activity_landscape");	//横屏
		}
		else
		{
			mResLayoutId = ResourceHelper.GetLayoutId(this, "dkads_nsplash_activity_portrait");	//竖屏
		}
		
		mResSkipID = ResourceHelper.GetId(mActivity, "dkads_skip_view");
		
		setContentView(mResLayoutId);
		tool.log("mResLayoutId = "+mResLayoutId);

        // The first child of the content frame is the root of the inflated layout. AQuery is bound
        // to it so later id lookups stay inside that layout, and the ad item reports impressions
        // and clicks against it.
        adview = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        aqu = new AQuery(adview);

        // BaiduSplashKey must hold an integer seat id; the default "null" would make
        // Integer.parseInt in getCustom throw NumberFormatException.
        splashKey = getMetaValue("BaiduSplashKey", "null");

        // Main.isInit is static and shared with Main and SplashActivity, so the SDK is initialized
        // once per process; a failed init skips the ad and goes straight to intoUnity.
        if (!Main.isInit){
            BrideTraAdSDK.getInstance().init(CustomSplash.this, new InitListener() {
                @Override
                public void onBack(int code, String desc) {
                    if (code == 0) {
                       tool.log("初始化成功");
                        Main.isInit = true;
                        getCustom();
                    } else {
                        //显示初始化提示
                        tool.log("初始化失败  = " + code+" desc:"+desc);
                        intoUnity();
                    }

                }
            });
        }
        else {
            getCustom();
        }
	}
	
	/**
	 * Reads a meta-data entry declared on this activity in the manifest and returns its
	 * toString(), so an integer value comes back as its digits; an absent key or an unknown
	 * component gives defValue.
	 */
	private String getMetaValue(String mKey, String defValue)
	{
		try {
			ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
			Object value = activityInfo.metaData.get(mKey);
			if (value != null)
			{
				return value.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return defValue;
	}


    public void getCustom(){
        // The timeout is armed before the request so that an SDK that never calls back still
        // leaves after 5 seconds.
        startTimeOut();
        ViewEntity viewEntity = new ViewEntity();
        viewEntity.setType(7);
        viewEntity.setDirection(Main.getDirection(mActivity));
        viewEntity.setSeatId(Integer.parseInt(splashKey));

        BrideTraAdSDK.getInstance().showCustomADView(mActivity,viewEntity, new TimeOutListener() {
            @Override
            public void onSuccess(String bid) {
                tool.log(bid + "广告位展示id");
            }
            @Override
            public void onFailed(int ErrorCode) {
                // Cancelling first stops the pending timeout from calling intoUnity a second time.
                cancelTimeOut();
                tool.log("广告位展示失败"+ ErrorCode);
                intoUnity();
            }

            @Override
            public void onClick(int type) {

            }
            @Override
            public void onCustomAdLoaded(final NativeADDataRef adItem) {
                // The timeout is cancelled first so that the countdown, not the timeout, decides
                // when to leave; an ad that arrives after the timeout has left is not shown.
                cancelTimeOut();
                if (isFinishing()) return;
                if (adItem != null){
                    startCountdown();
                    int mResImageId = ResourceHelper.GetId(mActivity, "dkads_nsplash_splashimage");
                    int mResBackgroundId = ResourceHelper.GetId(mActivity, "dkads_nsplash_background");
                    // AQuery loads the image URL with memory caching off and file caching on.
                    aqu.id(mResImageId).image(adItem.getImgUrl(), false, true);
                    aqu.id(mResSkipID).clicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The timer is stopped first so no later tick fires after the skip;
                            // intoUnity's isFinishing check absorbs a tick that is already queued.
                            countdown.cancel();
                            intoUnity();
                        }
                    });

                    aqu.id(mResBackgroundId).clicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the click to the ad item, passing the root layout view.
                            adItem.onClicked(adview);
                        }
                    });

                    // The impression is reported only after the image and both click handlers are
                    // in place.
                    adItem.onExposured(adview);

                    adview.setVisibility(View.VISIBLE);

                }else {
                    intoUnity();
                }
            }
        });
    }

    /**
     * outTime is created once and never reset, so a second call does not re-arm the timer, even
     * after cancelTimeOut.
     */
    void startTimeOut(){
        if (outTime == null) {
            outTime = new Handler();
            outTime.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tool.log("OutTime Jump");
                    intoUnity();
                }
            }, 5000);
        }
    }

    void cancelTimeOut(){
        if (outTime != null){
            // Passing null removes every pending runnable on this handler, here just the timeout.
            outTime.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Ticks on a Timer thread every 1000 ms starting at once, and hops to the UI thread because it
     * updates views and starts an activity. With downCount raised from 5 to 6, the ticks show 5s,
     * 4s, 3s, 2s and 1s, and the sixth tick, at about 5 seconds, reaches 0 and leaves.
     */
    void startCountdown(){
        if (countdown == null) {
            countdown = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downCount--;
                            if (downCount <= 0) {
                                countdown.cancel();
                                intoUnity();
                            }else {
                                aqu.id(mResSkipID).text("跳过 " + downCount + "s");
                            }
                        }
                    });
                }
            };
            downCount ++;
            countdown.schedule(task, 0, 1000);
        }
    }

	/**
	 * The isFinishing guard makes repeat calls from the timeout, countdown, skip button or failure
	 * callbacks start the unity activity only once.
	 */
	void intoUnity() {
        if (isFinishing()) return;
        startActivity(new Intent(this,unity.class));
        finish();
    }

    //屏蔽按键操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are consumed so they don't leave the splash; other keys fall
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME ) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
