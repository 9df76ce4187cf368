// Stand-in for Twitter Kit, a sign-in and share service that is not rebuilt here: sharing goes
// through the tweet composer's intent, so initialising has nothing to set up.
package com.twitter.sdk.android.core;

public class Twitter {
	public static void initialize(TwitterConfig twitterConfig) {
	}
}
