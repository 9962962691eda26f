/*
 * Launch splash screen that shows an SDK splash ad in a full-screen container and then opens the
 * activity named by the LauncherActivity meta-data. onCreate builds the layout and resolves that
 * class, then initializes the SDK unless Main.isInit is set, before calling getSplashScreenView. A
 * 5-second timeout, a failed init, a failed ad or a type 1 click call jump, which sets isJump,
 * starts the target and finishes. Every SDK callback clears the timeout, so after onSuccess the
 * screen stays until the SDK reports a click or a failure.
 */
package com.bridetra.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bridetra.alone.ssp.BrideTraAdSDK;
import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.InitListener;
import com.bridetra.alone.ssp.listener.TimeOutListener;
import com.unity3d.player.UnityPlayerActivity;

public class SplashActivity extends Activity
{
	// 广告父容器
	private FrameLayout container = null;
	
	private String splashKey;

	// 应用启动Activity
    private String launcherActivity;
    
 // 开屏页展示后跳转的目标Activity
    private Class<?> jumpClass;

    Handler outTime = null;

    /**
     * Set by jump; callbacks that arrive after leaving check it and do nothing more.
     */
    boolean isJump = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isJump = false;
		// 自定义布局
		LinearLayout parent = new LinearLayout(this);
		parent.setOrientation(LinearLayout.VERTICAL);
		
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// 设置开屏为全屏展示
		setContentView(parent);
				
		// 设置开屏的父容器
		container = new FrameLayout(this);
		// Zero height with weight 1 lets the container take all the vertical space the parent has
		// left, here the whole screen since it is the only child.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		params.weight = 1;
		parent.addView(container, params);

        // 设置需要跳转的Activity
        splashKey = getMetaValue("BaiduSplashKey", "null");
        Log.w("SplashActivity", "splashKey : "+splashKey);

        launcherActivity = getMetaValue("LauncherActivity", "null");
        // The default "null" is not a class name, so a missing LauncherActivity entry also lands
        // in the fallback to UnityPlayerActivity, with a short toast.
        try {
            jumpClass = Class.forName(launcherActivity);
        } catch (ClassNotFoundException e) {
            jumpClass = UnityPlayerActivity.class;
            Toast.makeText(this, "\u03b4\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u05eaActivity", Toast.LENGTH_SHORT).show();
        }

		// A failed init skips the ad and jumps at once.
		if (!Main.isInit){
            BrideTraAdSDK.getInstance().init(SplashActivity.this, new InitListener() {
                @Override
                public void onBack(int code, String desc) {
                    if (code == 0) {
                        Log.w("unity BrideTraAdSDK", "\ufffd\ufffd\u02bc\ufffd\ufffd\ufffd\u0279\ufffd");
                        Main.isInit = true;
                        getSplashScreenView();
                    } else {
                        //显示初始化提示
                        Log.w("unity BrideTraAdSDK", "\ufffd\ufffd\u02bc\ufffd\ufffd\u02a7\ufffd\ufffd" + code+" desc:"+desc);
                        jump();
                    }

                }
            });
        }
		else {
            getSplashScreenView();
        }
	}

    void SetOutTime(){
        // Armed once; later calls keep the first timer.
        if (outTime == null){
            outTime = new Handler();
            outTime.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.w("unity BrideTraAdSDK Splash", "OutTime Jump");
                    jump();
                }
            },5000);
        }
    }

    void ClearOutTime(){
        if (outTime != null){
            outTime.removeCallbacksAndMessages(null);
        }
    }

	public void getSplashScreenView(){
        SetOutTime();
        ViewEntity viewEntity = new ViewEntity();
        viewEntity.setType(2);
        viewEntity.setDirection(Main.getDirection(this));
        // splashKey must be a decimal integer; parseInt throws NumberFormatException on the
        // default "null".
        viewEntity.setSeatId(Integer.parseInt(splashKey));

        BrideTraAdSDK.getInstance().showSplashScreenView(SplashActivity.this,viewEntity,container, new TimeOutListener() {
            @Override
            public void onSuccess(String bid) {
                // onSuccess only clears the timeout; leaving is left to a later click or failure
                // callback.
                ClearOutTime();
                if (!isJump) {
                    Log.w("unity BrideTraAdSDK Splash", "onSuccess = " + bid+"\ufffd\ufffd\ufffd\u0579\u02beid");
                }
            }
            @Override
            public void onFailed(int ErrorCode) {
                ClearOutTime();
                if (!isJump) {
                    Log.w("unity BrideTraAdSDK Splash", "onFailed = " + ErrorCode+"\ufffd\ufffd\ufffd\u0579\u02be\u02a7\ufffd\ufffd");
                    jump();
                }
            }

            @Override
            public void onClick(int type) {
                ClearOutTime();
                if (!isJump){
                    Log.w("unity BrideTraAdSDK Splash", "onClick = " + type);
                    // Type 1 leaves the splash; type 2 only logs and keeps the screen open.
                    if (type == 1){
                        Log.w("unity BrideTraAdSDK Splash", "\ufffd\u0631\ufffd");
                        jump();
                    }
                    else if (type == 2){
                        Log.w("unity BrideTraAdSDK Splash", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
                    }
                }
            }
        });
    }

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
    
    private void jump() {
    	// isJump is set before startActivity so callbacks that run while the activity closes see
    	// it.
    	isJump = true;
        startActivity(new Intent(this, jumpClass));
        finish();
    }
    
    @Override
    protected void onDestroy() {
    	// Drops the pending timeout and lets the SDK release its splash state before the activity
    	// is torn down.
    	ClearOutTime();
    	BrideTraAdSDK.getInstance().onDestorySplash();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike CustomSplash, every key, back included, is passed through unchanged.
        return super.onKeyDown(keyCode, event);
    }
}
