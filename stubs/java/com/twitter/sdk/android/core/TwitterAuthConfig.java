// Stand-in for Twitter Kit, a sign-in and share service that is not rebuilt here: the app's
// consumer key and secret, which only a real Twitter sign-in would use.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
	public TwitterAuthConfig(String consumerKey, String consumerSecret) {
	}
}
