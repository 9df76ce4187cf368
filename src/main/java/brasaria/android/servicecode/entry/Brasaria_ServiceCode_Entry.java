package brasaria.android.servicecode.entry;

import android.app.Activity;

import brasaria.android.pay.Brasaria_Entry_Model;

/** The player's code for support: the game's version and the logged-in account's id. */
public class Brasaria_ServiceCode_Entry {
	private static final Brasaria_ServiceCode_Entry mInstance = new Brasaria_ServiceCode_Entry();

	public static Brasaria_ServiceCode_Entry getInstance(Activity activity) {
		return mInstance;
	}

	public String Brasaria_getServiceCode(String version) {
		return "S" + version.replace(".", "") + "-"
				+ Brasaria_Entry_Model.getInstance().userInfo.data.optString("id");
	}
}
