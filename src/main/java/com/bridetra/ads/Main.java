/*
 * Facade whose instance methods drive the ad SDK, running their work on the UI thread of
 * UnityPlayer.currentActivity through tool.runOnUi. init captures that activity into the static
 * mActivity and initializes the SDK unless isInit is already set. The other init methods create
 * one Banner, CustomInsert or Video on the first call and ignore later calls. Because init assigns
 * mActivity before posting anything, it should be called before the other init methods so their
 * posted work receives a non-null activity. The readiness checks return on the caller's thread.
 */
package com.bridetra.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.bridetra.alone.ssp.BrideTraAdSDK;
import com.bridetra.alone.ssp.listener.InitListener;
import com.unity3d.player.UnityPlayer;

public class Main {

    /**
     * Set only after a successful init callback, here or in either splash activity; while it is
     * false, each of those entry points starts its own init.
     */
    static public boolean isInit = false;

    private Banner banner = null;

    private CustomInsert insert = null;

    private Video video = null;

	static Activity mActivity = null;

    /**
     * Returns 2 in landscape and 1 for every other orientation; both splash activities pass this
     * value to ViewEntity.setDirection.
     */
    static public int getDirection(Context context){
        int direction = 1;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            direction = 2;
        }
        return direction;
    }

	public void init(){
        mActivity = UnityPlayer.currentActivity;
        tool.runOnUi(new Runnable() {
            @Override
            public void run() {
                tool.log("\ufffd\ufffd\u02bc\ufffd\ufffd  isInit = "+isInit);
                if (!isInit){
                    BrideTraAdSDK.getInstance().init(mActivity, new InitListener() {
                        @Override
                        public void onBack(int code, String desc) {
                            if (code == 0){
                                tool.log("\ufffd\ufffd\u02bc\ufffd\ufffd\ufffd\u0279\ufffd");
                                isInit = true;
                            }
                            else {
                                tool.log("\ufffd\ufffd\u02bc\ufffd\ufffd\u02a7\ufffd\ufffd "+code+", desc : "+desc);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Defaults pos and match to 0.
     */
    public void initBanner(String BannerID){
        initBanner(BannerID,0,0);
    }

    /**
     * Defaults match to 0.
     */
    public void initBanner(String BannerID,int pos){
        initBanner(BannerID,pos,0);
    }

    public void initBanner(final String BannerID,final int pos,final int match){
        tool.runOnUi(new Runnable() {
            @Override
            public void run() {
                if(banner == null) {
                    banner = new Banner();
                    banner.init(mActivity,BannerID,pos,match);
                }
            }
        });
    }

    public boolean isBannerReady(){
        if (banner != null) {
            return banner.isReady();
        }
        return false;
    }

    public void showBanner(){
        tool.runOnUi(new Runnable() {
            @Override
            public void run() {
                if (banner != null) {
                    banner.show();
                }else {
                    tool.log("Banner \u00fb\ufffd\u0433\ufffd\u02bc\ufffd\ufffd");
                }
            }
        });
    }

    public void closeBanner(){
        tool.runOnUi(new Runnable() {
            @Override
            public void run() {
                if (banner != null) {
                    banner.close();
                }else {
                    tool.log("Banner \u00fb\ufffd\u0433\ufffd\u02bc\ufffd\ufffd");
                }
            }
        });
    }

    public void initInsert(final String InsertID){
        tool.runOnUi(new Runnable() {
            @Override
            public void run() {
                if(insert == null) {
                    insert = new CustomInsert();
                    insert.init(mActivity,InsertID);
                }
            }
        });
    }

    public boolean isInsertReady(){
        if (insert != null) {
            // A load is posted when the insert isn't ready, but the result below is read now,
            // before that load has run, so a call right after a failure returns false and a later
            // call sees the new state.
            tool.runOnUi(new Runnable() {
                @Override
                public void run() {
                    if (!insert.isReady()) {
                        insert.load();
                    }
                }
            });
            return insert.isReady();
        }
        return false;
    }

    public void showInsert(){
        tool.runOnUi(new Runnable() {
            @Override
            public void run() {
                if (insert != null) {
                    insert.show();
                } else {
                    tool.log("\ufffd\ufffd\ufffd\ufffd\u00fb\ufffd\u0433\ufffd\u02bc\ufffd\ufffd");
                }
            }
        });
    }

    public void initIncent(final String videoId){
        tool.runOnUi(new Runnable() {
            @Override
            public void run() {
                if(video == null) {
                    video = new Video();
                    video.init(mActivity,videoId);
                }
            }
        });
    }

    public void loadIncent(){
        tool.runOnUi(new Runnable() {
            @Override
            public void run() {
                if(video != null) {
                    video.load();
                }
            }
        });
    }

    public boolean isIncentReady(){
        // Reads the flag on the caller's thread; it becomes true only after the SDK's onReady
        // callback.
        return video != null && video.isReady();
    }

    public void showIncent(){
        tool.runOnUi(new Runnable() {
            @Override
            public void run() {
                if(video != null) {
                    video.show();
                }
            }
        });
    }


    public void showSplash(){
        tool.runOnUi(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
