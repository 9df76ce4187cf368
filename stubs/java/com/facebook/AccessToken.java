// Stand-in for the Facebook SDK, a sign-in and ads service that is not rebuilt here: the
// logged-in user's token.
package com.facebook;

public final class AccessToken {
	private static AccessToken current;
	private final String token;

	public AccessToken(String token) {
		this.token = token;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		current = accessToken;
	}

	@Override
	public String toString() {
		return "{AccessToken token:" + token + "}";
	}
}
