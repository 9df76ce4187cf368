package brasaria.android.pay;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_SpreadsCallBack;

public class Brasaria_Statics {
	/** The game's optional listener for share and spread results. */
	public static Brasaria_SpreadsCallBack mSpreadsCallBack;
	/** The listener given to Brasaria_Init. */
	static Brasaria_CallBackListener mCallBackListener;
	/** Set while Brasaria_SwitchAccount's fresh login runs. */
	static boolean mSwitchingAccount;

	public static boolean IsNull(String value) {
		return value == null || value.length() == 0;
	}

	public static String GetEnableInterface(boolean userCenter, boolean switchAccount, boolean logout) {
		return Json("UserCenter", Enabled(userCenter), "SwitchAccount", Enabled(switchAccount),
				"Logout", Enabled(logout)).toString();
	}

	private static String Enabled(boolean enabled) {
		return enabled ? "Enabled" : "Disabled";
	}

	/** Tells the game's spreads listener, if it set one, a share or spread result. */
	public static void Spreads(String type, String result) {
		if (mSpreadsCallBack != null)
			mSpreadsCallBack.Brasaria_Spreads(type, result);
	}

	/** Reports a login to the listener given to Brasaria_Init. */
	public static void LoginSuccess(String token, String userInfo) {
		if (mSwitchingAccount) {
			mSwitchingAccount = false;
			mCallBackListener.Brasaria_SwitchingAccount(true, token, userInfo);
		}
		mCallBackListener.Brasaria_LoginSuccess(token, userInfo);
	}

	/** A JSON object of the given keys and values, in turn; a null value leaves its key out. */
	public static JSONObject Json(Object... keysAndValues) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < keysAndValues.length; i += 2)
				json.put((String) keysAndValues[i], keysAndValues[i + 1]);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return json;
	}
}
