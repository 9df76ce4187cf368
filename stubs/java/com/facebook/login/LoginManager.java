// Stand-in for the Facebook SDK, a sign-in and ads service that is not rebuilt here: login
// and logout.
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public class LoginManager {
	private static final LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		callbackManager.registerLoginCallback(callback);
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
		System.out.println("facebook logged out");
	}
}
