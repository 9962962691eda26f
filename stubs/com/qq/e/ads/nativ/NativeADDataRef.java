// Stand-in for a native ad's data: what the ad SDK stand-in made from its request. It logs exposures
// and hands clicks back to the request's listener.
package com.qq.e.ads.nativ;

import android.util.Log;
import android.view.View;

import com.bridetra.alone.ssp.listener.TimeOutListener;

public class NativeADDataRef {
	private final String title;
	private final String desc;
	private final String imgUrl;
	private final TimeOutListener listener;

	public NativeADDataRef(String title, String desc, String imgUrl, TimeOutListener listener) {
		this.title = title;
		this.desc = desc;
		this.imgUrl = imgUrl;
		this.listener = listener;
	}

	public String getIconUrl() { return imgUrl; }
	public String getImgUrl() { return imgUrl; }
	public String getTitle() { return title; }
	public String getDesc() { return desc; }

	public void onExposured(View view) {
		Log.i("NativeADDataRef", "exposure " + title);
	}

	public void onClicked(View view) {
		Log.i("NativeADDataRef", "click " + title);
		listener.onClick(2);
	}
}
