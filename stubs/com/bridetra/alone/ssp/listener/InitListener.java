// Stand-in for the ad SDK's init callback.
package com.bridetra.alone.ssp.listener;

public interface InitListener {
	void onBack(int code, String desc);
}
