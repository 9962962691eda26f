// Stand-in for the ad SDK's banner, block, splash and native-ad callback.
package com.bridetra.alone.ssp.listener;

import com.qq.e.ads.nativ.NativeADDataRef;

public abstract class TimeOutListener {
	public abstract void onSuccess(String bid);
	public abstract void onFailed(int ErrorCode);
	public abstract void onClick(int type);

	/** Native ads only; does nothing by default. */
	public void onCustomAdLoaded(NativeADDataRef adItem) {
	}
}
