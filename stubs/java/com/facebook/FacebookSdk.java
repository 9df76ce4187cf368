// Stand-in for the Facebook SDK, a sign-in and ads service that is not rebuilt here: the
// SDK's set-up, with the called members only; with nothing to send, it has nothing to set up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	public static void sdkInitialize(Context context) {
	}

	public static void setIsDebugEnabled(boolean enabled) {
	}

	public static void addLoggingBehavior(LoggingBehavior behavior) {
	}
}
