/*
 * Sends analytics events to the Facebook app-events logger. Init starts the Facebook SDK on the
 * entry activity, activates app-event logging and creates the logger. When the manifest meta-data
 * flag "our_fb_debug" is true, Init also turns on SDK debug output for app events.
 * SendAnalyticsInfoLog copies the event map into a Bundle through param_instance. It then logs
 * either a purchase built from the "price" and "currency" entries or a plain event named by
 * logKey. mContext, last set by Init or SendAnalyticsInfoLog, is what Destroyed uses to deactivate
 * logging; the other lifecycle hooks only log.
 */
package brasaria.android.channels.Analytics.fb;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;

import brasaria.android.channels.Analytics.Base.Brasaria_Analytics_Base;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.tools.android.logs.Logs;

public class Brasaria_Analytics_FB extends Brasaria_Analytics_Base {

	private Context mContext;
	/**
	 * Stays null until Init reaches newLogger; while it is null, SendAnalyticsInfoLog logs the map
	 * but sends no event.
	 */
	private AppEventsLogger mAppEventsLogger = null;
	private final String LogTag = "Brasaria_Analytics_FB >>";

	@Override
	public void Init(Context mCtx) {
		Logs.i("info", LogTag + " Init ");
		mContext = mCtx;
		ApplicationInfo Info = null;
		try {
			try {
				// Meta-data is read from the entry activity's package, not from mCtx; a failed
				// lookup is printed and leaves Info null.
				PackageManager packageManager = Brasaria_Entry_Model.mActivity
						.getPackageManager();
				Info = packageManager
						.getApplicationInfo(
								Brasaria_Entry_Model.mActivity.getPackageName(),
								PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			// The SDK is initialized first so that activateApp and newLogger below find it
			// started.
			FacebookSdk.sdkInitialize(Brasaria_Entry_Model.mActivity
					.getApplicationContext());

			AppEventsLogger.activateApp(Brasaria_Entry_Model.mActivity
					.getApplication());
			mAppEventsLogger = AppEventsLogger.newLogger(mCtx);

			// If Info is null or has no meta-data, this read throws and the outer catch only logs
			// it. The logger created above is kept, but debug output stays off.
			boolean fbAppEvent_debug = Info.metaData.getBoolean(
					"our_fb_debug", false);
			
			Logs.i("info", LogTag + " fbAppEvent_debug = " + fbAppEvent_debug);
			if (fbAppEvent_debug) {
				FacebookSdk.setIsDebugEnabled(true);
				FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
			}
		} catch (Exception e) {

			Logs.i("info", LogTag + " Init  e " + e.getMessage());
		}
	}

	@Override
	public void Destroyed() {
		Logs.i("info", LogTag + " Destroyed ");
		// Skipped when neither Init nor SendAnalyticsInfoLog has run, since mContext is then still
		// null.
		if (mContext != null)
			AppEventsLogger.deactivateApp(mContext);
	}

	@Override
	public void onStart() {
		Logs.i("info", LogTag + " onStart ");
	}

	@Override
	public void onResume() {
		Logs.i("info", LogTag + " onResume ");

	}

	@Override
	public void onPause() {
		Logs.i("info", LogTag + " onPause ");
	}

	@Override
	public void onStop() {
		Logs.i("info", LogTag + " onStop ");
	}

	@Override
	public void onRestart() {
		Logs.i("info", LogTag + " onRestart ");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Logs.i("info", LogTag + " onConfigurationChanged ");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logs.i("info", LogTag + " onCreate ");
	}

	@Override
	public void onNewIntent(Intent intent) {
		Logs.i("info", LogTag + " onNewIntent ");
	}

	@Override
	public void onActivityResultBrasariaPay(int requestCode, int resultCode,
			Intent data) {
		Logs.i("info", LogTag + " onActivityResultBrasariaPay requestCode ="
				+ requestCode + ",resultCode = " + resultCode + ",data = "
				+ data);
	}

	@Override
	public void SendAnalyticsInfoLog(Context mCtx, String logKey,
			String brasariaKey, HashMap<String, Object> logValue) {

		// Remembered so that Destroyed deactivates logging with the most recent context.
		mContext = mCtx;

		Logs.i("info", LogTag + " SendAnalyticsInfoLog logKey =" + logKey
				+ ",brasariaKey = " + brasariaKey + ",logValue = " + logValue);
		Bundle params = new Bundle();
		// Every entry is copied. A null logValue throws here, outside the try below, so the caller
		// sees that exception.
		Iterator<String> it = logValue.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			Object value = logValue.get(key);
			param_instance(params, key, value);
		}

		try {
			if (mAppEventsLogger != null) {

				// A null brasariaKey throws here; the catch below logs it and no event is sent.
				if (brasariaKey.equals("purchase")) {
					// Bundle.getDouble returns 0.0 when "price" is absent or was stored as a
					// non-Double, so price must arrive as a Double. A Double 4.99 with currency
					// "EUR" logs a purchase of 4.99 EUR, while a String "4.99" logs 0. An unknown
					// or missing currency code makes Currency.getInstance throw, and the catch
					// below only logs it.
					mAppEventsLogger.logPurchase(BigDecimal.valueOf(params
							.getDouble("price")),
							Currency.getInstance(params.getString(
									"currency")));
				} else {

					Logs.i("info", LogTag + " SendAnalyticsInfoLog  logEvent start ");
					mAppEventsLogger.logEvent(logKey, params);
					Logs.i("info", LogTag + " SendAnalyticsInfoLog  logEvent  end ");
				}

			}
		} catch (Exception e) {
			
			Logs.i("info", LogTag + " SendAnalyticsInfoLog  e " + e.getMessage());
		}

	}

	/**
	 * Picks the typed Bundle put that matches the value's class, in the order Integer, String,
	 * Double, Float, Long, Boolean. Any other value goes in as its text.
	 */
	private void param_instance(Bundle params, String logkey, Object value) {

		if (value instanceof Integer) {
			params.putInt(logkey, (Integer) value);
		} else if (value instanceof String) {
			params.putString(logkey, (String) value);
		} else if (value instanceof Double) {
			params.putDouble(logkey, (Double) value);
		} else if (value instanceof Float) {
			params.putFloat(logkey, (Float) value);
		} else if (value instanceof Long) {
			params.putLong(logkey, (Long) value);
		} else if (value instanceof Boolean) {
			params.putBoolean(logkey, (Boolean) value);
		} else {
			// A null value is stored as a null String under its key rather than skipped.
			params.putString(logkey, value == null ? null : value.toString());
		}

	}
}
