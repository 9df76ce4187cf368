// Stand-in for Twitter Kit, a sign-in and share service that is not rebuilt here: it keeps the
// configuration it is initialised with.
package com.twitter.sdk.android.core;

public class Twitter {
	private static TwitterConfig config;

	public static void initialize(TwitterConfig twitterConfig) {
		config = twitterConfig;
	}
}
