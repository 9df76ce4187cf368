/*
 * Keeps at most one progress dialog app-wide: showing replaces any open one, and stopping
 * dismisses and forgets it, so a repeated stop does nothing.
 */
package brasaria.android.view;

import android.app.Activity;
import android.app.ProgressDialog;

public class Brasaria_Loading {
	private static ProgressDialog mLoading;

	public static void show_Loading(Activity activity, String text, boolean cancelable) {
		stop_Loading();
		mLoading = new ProgressDialog(activity);
		mLoading.setMessage(text);
		mLoading.setCancelable(cancelable);
		mLoading.show();
	}

	public static void stop_Loading() {
		if (mLoading != null)
			mLoading.dismiss();
		mLoading = null;
	}
}
