// Stand-in for the ad SDK's rewarded-video callback.
package com.bridetra.alone.ssp.listener;

public interface CallBackListener {
	void onReady();
	void onComplete();
	void onClick(int type);
	void onFailMsg(String msg);
}
