// Stand-in for the platform SDK: it only remembers and logs the application that starts it.
package com.bridetra.platform.single;

import android.app.Application;
import android.util.Log;

public class DKPlatform {
	private static final DKPlatform instance = new DKPlatform();

	public Application application;

	public static DKPlatform getInstance() {
		return instance;
	}

	public void invokeBDInitApplication(Application application) {
		this.application = application;
		Log.i("DKPlatform", "invokeBDInitApplication " + application);
	}
}
