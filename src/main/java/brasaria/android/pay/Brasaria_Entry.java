/*
 * Keeps one shared instance that routes the game's calls. Login, Pay and Exit first ask the
 * Facebook channel and stop when it returns true; otherwise they do the work against the platform
 * server through Brasaria_Net_JPNet. Brasaria_Init must run first, because it creates the channel,
 * the Twitter part and the analytics list that the other methods dereference. Results go to the
 * listener kept in Brasaria_Statics, or to the payment callback given to Brasaria_Pay. The current
 * account lives in Brasaria_Entry_Model, and its token decides whether logout and pay may proceed.
 */
package brasaria.android.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_PaymentCallBack;
import brasaria.android.channels.Analytics.Base.Brasaria_Analytics_Base;
import brasaria.android.channels.Analytics.adjust.Brasaria_Analytics_adjust;
import brasaria.android.channels.Analytics.fb.Brasaria_Analytics_FB;
import brasaria.android.channels.FB.Brasaria_FB_Charging;
import brasaria.android.channels.Jpourpalm_net.Brasaria_Net_JPNet;
import brasaria.android.channels.Jpourpalm_ui.Brasaria_JPAccount_LoginUi;
import brasaria.android.channels.twitter.libs.Brasaria_Twitter_Charging;
import brasaria.android.view.Brasaria_Loading;
import brasaria.tools.android.logs.Logs;

/**
 * The SDK's entry: it drives the channel of this build, the Twitter share part and the analytics
 * channels, and does itself what the channel leaves to it (login, pay, exit) with the platform
 * server.
 */
public class Brasaria_Entry {
	private static final String Log_Tag = "Brasaria_Entry ==>";
	/**
	 * Reported by logout and pay when no account is logged in.
	 */
	public static final int Code_NotLogin = 1000;
	private static Brasaria_Entry mInstance;

	private Brasaria_FB_Charging mChannel;
	private Brasaria_Twitter_Charging mTwitter;
	/**
	 * Filled by Brasaria_Init and cleared there first, so a second init doesn't register each
	 * channel twice.
	 */
	private final List<Brasaria_Analytics_Base> mAnalytics = new ArrayList<Brasaria_Analytics_Base>();
	/** The role that Brasaria_SetGameInfo last gave, sent with each order. */
	private JSONObject mRole;

	/**
	 * Every call replaces the stored activity, even after the instance exists, so later requests
	 * and dialogs use the caller's activity.
	 */
	public static Brasaria_Entry getInstance(Activity activity) {
		Brasaria_Entry_Model.mActivity = activity;
		if (mInstance == null)
			mInstance = new Brasaria_Entry();
		return mInstance;
	}

	private static Activity Activity() {
		return Brasaria_Entry_Model.mActivity;
	}

	/**
	 * The activity is read at call time, so each request uses the one most recently given to
	 * getInstance.
	 */
	private static void Post(String path, JSONObject params, Brasaria_Net_JPNet.JPNet_Net_callback callback) {
		new Brasaria_Net_JPNet(Activity(), callback).Post(path, params);
	}

	public void Brasaria_Init(String appId, String version, String resVersion,
			final Brasaria_CallBackListener listener) {
		Logs.i("info", Log_Tag + "Brasaria_Init version = " + version);
		// Stored before anything runs, so later login, logout and exit results have somewhere to
		// go.
		Brasaria_Statics.mCallBackListener = listener;
		Brasaria_Entry_Model.getInstance().userInfo = null;
		mChannel = new Brasaria_FB_Charging();
		mChannel.Init();
		mTwitter = new Brasaria_Twitter_Charging();
		mTwitter.Init(new Brasaria_Twitter_Charging.Brasaria_TwitterShareListener() {
			@Override
			public void Brasaria_Success(String type) {
				// Twitter results are reported as "Twitter_" plus the type, with "0" for success
				// and "1" for failure, the same codes the Facebook share activity uses.
				Brasaria_Statics.Spreads("Twitter_" + type, "0");
			}

			@Override
			public void Brasaria_Fail(String type) {
				Brasaria_Statics.Spreads("Twitter_" + type, "1");
			}
		});
		mAnalytics.clear();
		mAnalytics.add(new Brasaria_Analytics_FB());
		mAnalytics.add(new Brasaria_Analytics_adjust());
		for (Brasaria_Analytics_Base analytics : mAnalytics)
			analytics.Init(Activity());
		// Init succeeds or fails only on the version request; with the server down the listener
		// gets InitFail(-1).
		Post("version", Brasaria_Statics.Json("appId", appId, "version", version, "resVersion", resVersion),
				new Brasaria_Net_JPNet.JPNet_Net_callback() {
					@Override
					public void JPNetSuccess(String token, JSONObject Response) {
						listener.Brasaria_InitSuccess();
					}

					@Override
					public void JPNetFail(int code, String msg) {
						listener.Brasaria_InitFail(code);
					}
				});
	}

	/**
	 * The SDK's own login with its JP account: the first login on a device creates the account,
	 * which the device keeps; an account with no email bound goes through the JP account screen.
	 */
	public void Brasaria_Login() {
		if (mChannel.Login())
			return;
		final Activity activity = Activity();
		// The device keeps the account's inherit code and password in this private preferences
		// file.
		final SharedPreferences kept = activity.getSharedPreferences("brasaria_jp_account", Context.MODE_PRIVATE);
		// With no kept code this is account/create. Json drops the null code and password, so a
		// first run posts {}; later runs post the kept pair to account/login.
		String path = kept.contains("inheritCode") ? "account/login" : "account/create";
		// Not cancelable; both callbacks stop it before doing anything else.
		Brasaria_Loading.show_Loading(activity, Brasaria_GetResId.GetString(activity, "brasaria_jp_tip_loading"), false);
		Post(path, Brasaria_Statics.Json("inheritCode", kept.getString("inheritCode", null),
				"password", kept.getString("password", null)), new Brasaria_Net_JPNet.JPNet_Net_callback() {
			@Override
			public void JPNetSuccess(String token, JSONObject Response) {
				Brasaria_Loading.stop_Loading();
				String code = Response.optString("inheritCode");
				String password = Response.optString("password");
				// Whatever the server returns is stored, replacing the kept pair; commit writes
				// synchronously before the screen or result follows.
				kept.edit().putString("inheritCode", code).putString("password", password).commit();
				JSONObject userData = Response.optJSONObject("account");
				// Set before the email check, so UserToken already holds the new token while the
				// account screen is up.
				Brasaria_Entry_Model.getInstance().userInfo = new Brasaria_Entry_Model.UserInfo(token, userData);
				// Expects the answer to carry an account object. An email that is missing or ""
				// sends the player to the account screen, and the game is told of the login only
				// from there.
				if (Brasaria_Statics.IsNull(userData.optString("email")))
					new Brasaria_JPAccount_LoginUi(activity).show(userData, code, password);
				else
					Brasaria_Statics.LoginSuccess(token, userData.toString());
			}

			@Override
			public void JPNetFail(int code, String msg) {
				Brasaria_Loading.stop_Loading();
				// Cleared so a later plain login is not reported as an account switch.
				Brasaria_Statics.mSwitchingAccount = false;
				Brasaria_Statics.mCallBackListener.Brasaria_LoginFail(code);
			}
		});
	}

	/** Forgets the kept account and logs in afresh. */
	public void Brasaria_SwitchAccount() {
		mChannel.SwitchAccount();
		// Wiping the kept code before Brasaria_Login makes that call take the account/create path
		// and make a new account.
		Activity().getSharedPreferences("brasaria_jp_account", Context.MODE_PRIVATE).edit().clear().commit();
		Brasaria_Entry_Model.getInstance().userInfo = null;
		// Set before the login so Brasaria_Statics.LoginSuccess reports SwitchingAccount ahead of
		// LoginSuccess.
		Brasaria_Statics.mSwitchingAccount = true;
		Brasaria_Login();
	}

	public void Brasaria_Logout() {
		// With no token the channel is not touched and the listener gets LogoutFail(1000).
		if (Brasaria_Entry_Model.UserToken() == null) {
			Brasaria_Statics.mCallBackListener.Brasaria_LogoutFail(Code_NotLogin);
			return;
		}
		mChannel.brasaria_logout();
		Brasaria_Entry_Model.getInstance().userInfo = null;
		Brasaria_Statics.mCallBackListener.Brasaria_LogoutSuccess();
	}

	/**
	 * The order is created on the platform server, then charged through the store's billing; a
	 * paid purchase reaches the analytics channels.
	 */
	public void Brasaria_Pay(String productId, final String price, String productCount, String productName,
			String productType, String productDescription, String notifyUrl, final String orderId,
			final Brasaria_PaymentCallBack callback, String level, String vip) {
		// Checked before the channel, so a logged-out player fails with 1000 even where the
		// channel would take the payment.
		final String token = Brasaria_Entry_Model.UserToken();
		if (token == null) {
			callback.Brasaria_PaymentFail(Code_NotLogin, orderId, "");
			return;
		}
		if (mChannel.Pay())
			return;
		// mRole is null until Brasaria_SetGameInfo runs, and Json then omits "role"; a null level
		// or vip is left out the same way.
		Post("order", Brasaria_Statics.Json("token", token, "productId", productId, "price", price,
				"productCount", productCount, "productName", productName, "productType", productType,
				"productDescription", productDescription, "notifyUrl", notifyUrl, "orderId", orderId,
				"role", mRole, "level", level, "vip", vip), new Brasaria_Net_JPNet.JPNet_Net_callback() {
			@Override
			public void JPNetSuccess(String token, JSONObject Response) {
				// "" when the order answer has no pbid.
				final String pbid = Response.optString("pbid");
				// The order's success is reported before the charge starts, so a PaymentFail can
				// still follow for the same orderId.
				callback.Brasaria_OrderSuccess(0, orderId, pbid);
				// This token is the one the order answer gave back, or the request's own token
				// when the answer had none.
				Post("charge", Brasaria_Statics.Json("token", token, "pbid", pbid),
						new Brasaria_Net_JPNet.JPNet_Net_callback() {
					@Override
					public void JPNetSuccess(String token, JSONObject Response) {
						callback.Brasaria_PaymentSuccess(0, orderId, pbid);
						HashMap<String, Object> purchase = new HashMap<String, Object>();
						purchase.put("orderId", orderId);
						// price must parse as a number: "1.99" gives 1.99, while a non-numeric
						// price throws here, after PaymentSuccess has already gone out.
						purchase.put("price", Double.valueOf(price));
						purchase.put("currency", Brasaria_GetResId.GetString(Activity(), "brasaria_currency"));
						SendAnalytics("purchase", "purchase", purchase);
					}

					@Override
					public void JPNetFail(int code, String msg) {
						callback.Brasaria_PaymentFail(code, orderId, pbid);
					}
				});
			}

			@Override
			public void JPNetFail(int code, String msg) {
				callback.Brasaria_PaymentFail(code, orderId, "");
			}
		});
	}

	/** The channel leaves the exit to the SDK, which asks the player. */
	public void Brasaria_ExitGame(boolean isFromGame) {
		// When the channel doesn't take the exit, a confirm dialog asks the player. Confirming
		// calls the listener's ExitGame, and the cancel button has no listener, so it only
		// dismisses the dialog.
		if (mChannel.Exit())
			return;
		Activity activity = Activity();
		new AlertDialog.Builder(activity)
				.setMessage(Brasaria_GetResId.GetString(activity, "brasaria_exit_message"))
				.setPositiveButton(Brasaria_GetResId.GetString(activity, "brasaria_exit_confirm"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Brasaria_Statics.mCallBackListener.Brasaria_ExitGame();
							}
						})
				.setNegativeButton(Brasaria_GetResId.GetString(activity, "brasaria_exit_cancel"), null)
				.show();
	}

	public void Brasaria_GoCenter() {
		mChannel.Goto_UserCenter();
	}

	public String Brasaria_GetEnableInterface() {
		return mChannel.GetEnableInterface();
	}

	/** type 1 a new role, 2 a role's login. */
	public void Brasaria_SetGameInfo(int type, String serverName, String serverId, String roleName,
			String roleId, String level, String vip) {
		// Replaced on each call and kept, so later orders carry the latest role.
		mRole = Brasaria_Statics.Json("serverName", serverName, "serverId", serverId, "roleName", roleName,
				"roleId", roleId, "level", level, "vip", vip);
		// Posted with no callback, so the game gets no result; the type goes into the JSON as a
		// number.
		Post("role", Brasaria_Statics.Json("token", Brasaria_Entry_Model.UserToken(), "type", type, "role", mRole), null);
	}

	public void Brasaria_SendGameInfoLog(String logId, String key, HashMap<String, String> map) {
		// Posted with no callback. The analytics channels then get a copy of the map widened to
		// Object values.
		Post("log", Brasaria_Statics.Json("logId", logId, "key", key, "values", new JSONObject(map)), null);
		SendAnalytics(logId, key, new HashMap<String, Object>(map));
	}

	/**
	 * Every channel receives the same map instance.
	 */
	private void SendAnalytics(String logKey, String key, HashMap<String, Object> values) {
		for (Brasaria_Analytics_Base analytics : mAnalytics)
			analytics.SendAnalyticsInfoLog(Activity(), logKey, key, values);
	}

	/** The game's share call that the channel carries out, e.g. "Facebook_PhotoShare", path. */
	public String Brasaria_Channel_Spreads(String... data) {
		return mChannel.Channel_Spreads(data);
	}

	/** The game's share call that the Twitter part carries out. */
	public void Brasaria_GoSnsShare(int thirdType, String shareTitle, String shareContent,
			String shareLocalImgPath, String shareNetUrl) {
		mTwitter.GoSnsShare(thirdType, shareTitle, shareContent, shareLocalImgPath, shareNetUrl);
	}

	public void Brasaria_onActivityResult(int requestCode, int resultCode, Intent data) {
		mChannel.onActivityResultBrasariaPay(requestCode, resultCode, data);
		// Twitter gets only results with its own request code, while the channel and every
		// analytics channel get them all.
		if (requestCode == Brasaria_Twitter_Charging.TWEET_COMPOSER_REQUEST_CODE)
			mTwitter.onActivityResultBrasariaPay(requestCode, resultCode, data);
		for (Brasaria_Analytics_Base analytics : mAnalytics)
			analytics.onActivityResultBrasariaPay(requestCode, resultCode, data);
	}

	/**
	 * In these lifecycle calls the channel is always told before the analytics channels.
	 */
	public void Brasaria_onResume() {
		mChannel.onResume();
		for (Brasaria_Analytics_Base analytics : mAnalytics)
			analytics.onResume();
	}

	public void Brasaria_onPause() {
		mChannel.onPause();
		for (Brasaria_Analytics_Base analytics : mAnalytics)
			analytics.onPause();
	}

	public void Brasaria_onStop() {
		mChannel.onStop();
		for (Brasaria_Analytics_Base analytics : mAnalytics)
			analytics.onStop();
	}

	public void Brasaria_onDestroy() {
		mChannel.Destroyed();
		for (Brasaria_Analytics_Base analytics : mAnalytics)
			analytics.Destroyed();
	}
}
