// Stand-in for the Facebook SDK, a sign-in and ads service that is not rebuilt here: it
// starts tracking when made, stops, and says whether it tracks.
package com.facebook;

public abstract class AccessTokenTracker {
	private boolean tracking;

	public AccessTokenTracker() {
		startTracking();
	}

	protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

	public void startTracking() {
		tracking = true;
	}

	public void stopTracking() {
		tracking = false;
	}

	public boolean isTracking() {
		return tracking;
	}
}
