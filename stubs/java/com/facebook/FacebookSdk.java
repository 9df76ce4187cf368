// Stand-in for the Facebook SDK, a sign-in and ads service that is not rebuilt here: the
// SDK's set-up, with the called members only.
package com.facebook;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

public final class FacebookSdk {
	private static Context applicationContext;
	private static boolean debugEnabled;
	private static final Set<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);

	public static synchronized void sdkInitialize(Context context) {
		applicationContext = context.getApplicationContext();
	}

	public static void setIsDebugEnabled(boolean enabled) {
		debugEnabled = enabled;
	}

	public static void addLoggingBehavior(LoggingBehavior behavior) {
		loggingBehaviors.add(behavior);
	}
}
