/*
 * Wires a Facebook login callback and sharing into the channel layer. Init must run first, because
 * it creates the CallbackManager, the Facebook_SDK helper and the token tracker that the other
 * methods use. Channel_Spreads turns a request name into a method, stores the share arguments and
 * opens Brasaria_FB_ShareActivity with them. Login results from the activity come back through
 * onActivityResultBrasariaPay into the registered callback, which reports cancel and error to the
 * shared spreads callback as "Facebook_PhotoShare" with "2" and "1". Pay, Login, Exit and
 * Analysis_ChargrInfo return false, and SwitchAccount and the float-frame hooks do nothing.
 */
package brasaria.android.channels.FB;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.tools.android.logs.Logs;

public class Brasaria_FB_Charging {
	private static final String Log_Tag = "FBPlay ==>";
	public static final int Brasaria_sdk_Flage_Default = 0;
	public static final int Brasaria_sdk_Flage_NewTw = 1;
	private static final int ISPermissionscallback = 1;

	/**
	 * Holds 0 until a share request sets it to ISPermissionscallback. No shown code sets it back,
	 * so afterwards every login result in the callback below is handled as part of a share.
	 */
	private int CallbackFlag = 0;

	public Facebook_SDK mFacebook_SDK;

	public CallbackManager callbackManager;

	private AccessTokenTracker accessTokenTracker;
	/**
	 * Arguments of the latest share request, passed again to the share activity when a login
	 * succeeds.
	 */
	private String[] ShareData;
	/**
	 * Static, so the latest request name is shared by all instances; a failed PhotoShare reports
	 * this name back to the spreads callback.
	 */
	static public String ShareType;

	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String PICTURE = "picture";
	public static final String FIELDS = "fields";

	/**
	 * Evaluates to "id,name,picture".
	 */
	public static final String REQUEST_FIELDS = TextUtils.join(",",
			new String[] { ID, NAME, PICTURE });

	
	public void Init() {

		FacebookSdk
				.sdkInitialize(Brasaria_Entry_Model.mActivity
						.getApplicationContext());

		// Must exist before onActivityResultBrasariaPay is called; otherwise results arriving
		// there are dropped.
		callbackManager = CallbackManager.Factory.create();

		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						Logs.i("info", "callbackManager = "
								+ loginResult.toString());
						// Only a pending share reacts: the saved arguments go straight to the
						// share activity.
						if (CallbackFlag == ISPermissionscallback) {
							ShareFaceBook(ShareData);
						}
					}

					@Override
					public void onCancel() {
						Logs.i("info",
								"onCancelonCancelonCancelonCancel");
						if (CallbackFlag == ISPermissionscallback) {
							if (Brasaria_Statics.mSpreadsCallBack != null)
								Brasaria_Statics.mSpreadsCallBack
										.Brasaria_Spreads(
												"Facebook_PhotoShare",
												"2");
						}
					}

					@Override
					public void onError(FacebookException exception) {
						Logs.i("info",
								"onErroronErroronErroronError = "
										+ exception.getMessage());
						if (CallbackFlag == ISPermissionscallback) {
							if (Brasaria_Statics.mSpreadsCallBack != null)
								Brasaria_Statics.mSpreadsCallBack
										.Brasaria_Spreads(
												"Facebook_PhotoShare",
												"1");
						}
					}
				});

		try {

			PackageManager packageManager = Brasaria_Entry_Model.mActivity
					.getPackageManager();
			packageManager
					.getApplicationInfo(
							Brasaria_Entry_Model.mActivity.getPackageName(),
							PackageManager.GET_META_DATA);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Logs.i("info", "  init start");
		mFacebook_SDK = new Facebook_SDK();

		// The tracker only logs token changes. onStart starts it when it is not already tracking,
		// and Destroyed stops it.
		accessTokenTracker = new AccessTokenTracker() {
			@Override
			protected void onCurrentAccessTokenChanged(
					AccessToken oldAccessToken, AccessToken currentAccessToken) {
				Logs.i("info", " accessTokenTracker  ");
			}
		};
		// Clears the static request name that Channel_Spreads sets.
		ShareType = "";
	}

	
	public void onActivityResultBrasariaPay(int requestCode, int resultCode,
			Intent data) {

		Logs.i("info", " Brasaria_FB_Charging >  requestCode = "
				+ requestCode + " resultCode = " + resultCode + "  data = "
				+ data);

		// This forwarding is what lets the login callback registered in Init receive its result;
		// before Init, nothing is forwarded.
		if (callbackManager != null)
			callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	
	public void Destroyed() {
		if (accessTokenTracker != null)
			accessTokenTracker.stopTracking();
	}

	
	public boolean Pay() {
		return false;
	}

	
	public boolean Login() {

		return false;
	}

	
	public void SwitchAccount() {

	}

	
	public void Goto_UserCenter() {
		Logs.i("info", Log_Tag
				+ " Goto_UserCenterGoto_UserCenter  ");
	}

	
	public void brasaria_logout() {
		// mFacebook_SDK is created in Init, so this call needs Init to have run.
		mFacebook_SDK.Logout();
	}

	
	public boolean Analysis_ChargrInfo(JSONObject sdkorderid) {
		return false;
	}

	
	public String GetEnableInterface() {
		return Brasaria_Statics.GetEnableInterface(false, false, false);
	}

	
	public void ShowFloatFrame() {

	}

	
	public void CloseFloatFrame() {

	}

	
	public void onStart() {
		if (accessTokenTracker != null)
			if (!accessTokenTracker.isTracking())
				accessTokenTracker.startTracking();

	}

	
	public void onResume() {

	}

	
	public void onPause() {
		Logs.i("info", Log_Tag + " onPause =  ");
	}

	
	public void onStop() {

	}

	
	public void onRestart() {

	}

	
	public void onConfigurationChanged(Configuration newConfig) {

	}

	
	public boolean Exit() {
		return false;
	}

	
	public String Channel_Spreads(String... data) {
		// data must have at least one element. data[0] is the request name and is kept in
		// ShareType before it is parsed.
		ShareType = data[0];
		// The method is the part after the first underscore: "Facebook_share" gives "share" and
		// "FB_PhotoShare_x" gives "PhotoShare". A name with no underscore, such as "share", is
		// used whole.
		String[] nameParts = data[0].split("_");
		String MethodName = nameParts.length > 1 ? nameParts[1] : data[0];
		if (Brasaria_Statics.IsNull(MethodName))
			MethodName = data[0];
		Logs.i("info", Log_Tag + " Channel_Spreads data[0] ="
				+ MethodName);
		if (MethodName
				.equals("share")) {

			ShareData = data;
			CallbackFlag = ISPermissionscallback;
			// CheckFbPermissions returns true, so the share starts at once instead of waiting for
			// the login callback.
			if (CheckFbPermissions()) {
				ShareFaceBook(ShareData);
			}
		} else if (MethodName
				.equals("PhotoShare")) {
			// Without the Facebook app installed, a toast is shown and failure "1" is sent under
			// the full request name instead of starting the share.
			if (!checkFBApkIsInstall()) {
				Toast.makeText(
						Brasaria_Entry_Model.mActivity,
						Brasaria_GetResId
								.GetString(
										Brasaria_Entry_Model.mActivity,
										"brasaria_fblib_string_noinstallfbapk"),
						Toast.LENGTH_SHORT).show();

				if (Brasaria_Statics.mSpreadsCallBack != null)
					Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads(
							ShareType, "1");
			} else {
				ShareData = data;
				CallbackFlag = ISPermissionscallback;
				if (CheckFbPermissions()) {
					Logs.i("info", Log_Tag
							+ " Channel_Spreads ShareData =" + ShareData);
					ShareFaceBook(ShareData);
				}
			}

		}
		// Always returns an empty string; names other than "share" and "PhotoShare" change only
		// ShareType.
		return "";
	}

	private void ShareFaceBook(String... data) {

		Brasaria_FB_ShareActivity.StartShareActivity(
				Brasaria_Entry_Model.mActivity, data);
	}

	private boolean CheckFbPermissions() {

		return true;
	}

	/**
	 * Looks up the package "com.facebook.katana". A missing package is caught and printed, which
	 * leaves packageinfo null, so the method returns false.
	 */
	private boolean checkFBApkIsInstall() {// 判断facebook是否安装
		PackageInfo packageinfo = null;
		try {
			PackageManager packManager = Brasaria_Entry_Model.mActivity
					.getPackageManager();
			packageinfo = packManager.getPackageInfo("com.facebook.katana", 0);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageinfo == null) {
			return false;
		}
		return true;
	}

	public interface BrasariaFBOnCompleteListener {

		/**
		 * Method called on successful completion of the Graph request.
		 * 
		 * @param object
		 *            The returned object, see Facebook documentation for more
		 *            details on the content of this object.
		 * @param response
		 *            The response of the request.
		 */
		public void onCompleted(JSONObject object, GraphResponse response);

		/**
		 * Method called when a Facebook error occurs during Graph request.
		 * 
		 * @param error
		 *            The FacebookException that occurred.
		 */
		public void onError(FacebookException error);

		/**
		 * Method called when the graph request is cancelled before completion.
		 */
		public void onCancel();
	}

}
