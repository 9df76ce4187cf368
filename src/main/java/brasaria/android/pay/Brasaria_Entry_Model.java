package brasaria.android.pay;

import android.app.Activity;

import org.json.JSONObject;

public class Brasaria_Entry_Model {
	public static Activity mActivity;
	private static final Brasaria_Entry_Model mInstance = new Brasaria_Entry_Model();
	/** The logged-in account, null while nobody is logged in. */
	public UserInfo userInfo;

	public static Brasaria_Entry_Model getInstance() {
		return mInstance;
	}

	/** The logged-in account's token, null while nobody is logged in. */
	public static String UserToken() {
		return mInstance.userInfo == null ? null : mInstance.userInfo.getUserToken();
	}

	public static class UserInfo {
		private final String token;
		/** id, userName, userPlatformId and email, as the game reads them. */
		public final JSONObject data;

		public UserInfo(String token, JSONObject data) {
			this.token = token;
			this.data = data;
		}

		public String getUserToken() {
			return token;
		}
	}
}
