// Stand-in for the Facebook SDK, a sign-in and ads service that is not rebuilt here.
package com.facebook;

public enum LoggingBehavior {
	APP_EVENTS
}
