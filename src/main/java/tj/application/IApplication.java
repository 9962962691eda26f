package tj.application;

import android.app.Application;

/**
 * Application base. self is set before the subclass's onCreate code runs.
 */
public class IApplication extends Application {

	public static Application self;

	@Override
	public void onCreate() {
		self = this;
		super.onCreate();
	}
}
