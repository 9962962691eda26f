/*
 * Shows an interstitial block ad for a seat id given as a string. init stores the activity and id
 * and marks the object initialized; show then calls getBlockView, which parses the id to an int
 * and asks the SDK to show the view with a listener that only logs its callbacks. Before init,
 * load and show only log. isReady returns true in every state, and load requests nothing.
 */
package com.bridetra.ads;

import android.app.Activity;

import com.bridetra.alone.ssp.BrideTraAdSDK;
import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.TimeOutListener;

public class Insert {

    String interKey;

    Activity mActivity = null;

	// 是否已初始化
    private boolean mIsInit = false;

    public void init(Activity activity, String InsertPosID){
        tool.log("\ufffd\ufffd\u02bc\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd,InsertPosID:"+InsertPosID);
        interKey = InsertPosID;
        mActivity = activity;
        mIsInit = true;
    }

    public void load(){
        tool.log("\ufffd\ufffd\ufffd\u0632\ufffd\ufffd\ufffd");
        if (!mIsInit){
            tool.log("\ufffd\ufffd\ufffd\u00fb\ufffd\u0433\ufffd\u02bc\ufffd\ufffd\ufffd\ufffd\ufffd");
        }
    }
    public boolean isReady(){
        return true;
    }
    public void show(){
        tool.log("\u0579\u02be\ufffd\ufffd\ufffd\ufffd");

        if (!mIsInit){
            tool.log("\ufffd\ufffd\ufffd\u00fb\ufffd\u0433\ufffd\u02bc\ufffd\ufffd\ufffd\ufffd\ufffd");
        }else {
            getBlockView();
        }
    }

    public void getBlockView() {
        ViewEntity viewEntity = new ViewEntity();
        viewEntity.setType(1);
        viewEntity.setDirection(1);
        // interKey must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException.
        viewEntity.setSeatId(Integer.parseInt(interKey));
        BrideTraAdSDK.getInstance().showBlockView(mActivity, viewEntity, interstitialAdListener);
    }
	
	// 插屏广告事件回调接口
	TimeOutListener interstitialAdListener = new TimeOutListener() {
		
		@Override
		public void onSuccess(String bid) {
			tool.log("onAdPresent " + bid);
		}
		
		@Override
		public void onFailed(int ErrorCode) {
			tool.log("onAdFailed,error code:"+ErrorCode);
		}
		
		@Override
		public void onClick(int type) {
			tool.log("onAdClick");
		}

	};
}
