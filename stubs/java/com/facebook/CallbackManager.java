// Stand-in for the Facebook SDK, a sign-in and ads service that is not rebuilt here: it hands
// the login activity's result to the callback registered through LoginManager (OK: onSuccess,
// cancelled: onCancel, otherwise onError).
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

import java.util.UUID;

public class CallbackManager {
	/** The request code of Facebook's login activity. */
	public static final int LOGIN_REQUEST_CODE = 0xface;
	private FacebookCallback<LoginResult> loginCallback;

	public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
		loginCallback = callback;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != LOGIN_REQUEST_CODE || loginCallback == null)
			return false;
		if (resultCode == Activity.RESULT_OK) {
			AccessToken.setCurrentAccessToken(new AccessToken(UUID.randomUUID().toString()));
			loginCallback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
		} else if (resultCode == Activity.RESULT_CANCELED) {
			loginCallback.onCancel();
		} else {
			loginCallback.onError(new FacebookException("login failed, result " + resultCode));
		}
		return true;
	}

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}
}
