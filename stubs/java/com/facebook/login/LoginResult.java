// Stand-in for the Facebook SDK, a sign-in and ads service that is not rebuilt here.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
	private final AccessToken accessToken;

	public LoginResult(AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	@Override
	public String toString() {
		return "{LoginResult accessToken:" + accessToken + "}";
	}
}
