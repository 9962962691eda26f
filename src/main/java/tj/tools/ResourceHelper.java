package tj.tools;

import android.content.Context;

/**
 * Finds resource ids by name in the app's own package.
 */
public class ResourceHelper {

	public static int GetLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static int GetId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
