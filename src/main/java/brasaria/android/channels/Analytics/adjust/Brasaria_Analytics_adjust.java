/*
 * Forwards analytics events and lifecycle signals to the Adjust SDK and publishes the device's
 * Adjust advertising id. Init reads the id at once. When the id is empty, Init hands off to a
 * background thread that polls for it. Either path stores the id under key "adid" in the private
 * "adjust_adid" preferences and passes it to the shared spreads callback as "getAdjustAdid".
 * SendAnalyticsInfoLog turns every map entry into a partner parameter on an event named by logKey,
 * and adds revenue only for purchases. Only onResume and onPause reach the SDK; the other
 * lifecycle hooks just log.
 */
package brasaria.android.channels.Analytics.adjust;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import java.util.HashMap;
import java.util.Iterator;

import brasaria.android.channels.Analytics.Base.Brasaria_Analytics_Base;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.tools.android.logs.Logs;

public class Brasaria_Analytics_adjust extends Brasaria_Analytics_Base {

	private final String LogTag = "Brasaria_Analytics_adjust >>";

	@Override
	public void Init(Context mCtx) {
		Logs.i("info", LogTag + " Init ");

		// An empty or null id stores nothing now and sends control to getAdjustId, which retries
		// in the background.
		String adid = Adjust.getAdid();
		Logs.i("info", "Brasaria_Analytics_adjust  Init adid = " + adid);
		if (!TextUtils.isEmpty(adid)) {
			SharedPreferences SPAdjust = mCtx.getSharedPreferences(
					"adjust_adid", Context.MODE_PRIVATE);
			Editor edit = SPAdjust.edit();
			edit.putString("adid", adid);
			// commit writes synchronously, so the id is saved before the spreads callback below is
			// told about it.
			edit.commit();

			if (Brasaria_Statics.mSpreadsCallBack != null)
				Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads(
						"getAdjustAdid", adid);

		} else {
			getAdjustId(mCtx);
		}
	}

	@Override
	public void Destroyed() {
		Logs.i("info", LogTag + " Destroyed ");
	}

	@Override
	public void onStart() {
		Logs.i("info", LogTag + " onStart ");
	}

	@Override
	public void onResume() {
		Logs.i("info", LogTag + " onResume ");
		// Paired with Adjust.onPause below; the SDK measures sessions between these two calls, so
		// they should follow the activity's own resume and pause.
		Adjust.onResume();
	}

	@Override
	public void onPause() {
		Logs.i("info", LogTag + " onPause ");
		Adjust.onPause();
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
			String ourpalmkey, HashMap<String, Object> logValue) {
		Logs.i("info", LogTag + " SendAnalyticsInfoLog logKey =" + logKey
				+ ",ourpalmkey = " + ourpalmkey + ",logValue = " + logValue);
		
		// A null ourpalmkey throws here before any event is built. Every value in logValue must be
		// non-null, since its text is taken as the partner parameter.
		if (ourpalmkey.equals("purchase")) {
			
			AdjustEvent event = new AdjustEvent(logKey);
			Iterator<String> it = logValue.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				Object value = logValue.get(key);
				event.addPartnerParameter(key, value.toString());
			}
			// Purchases need "price" and "currency" entries, which are also sent as partner
			// parameters above. Price is parsed from its text, so price 4.99 with currency "USD"
			// gives setRevenue(4.99, "USD"). A missing key or a non-numeric price throws before
			// trackEvent runs.
			event.setRevenue(Double.parseDouble(logValue.get("price").toString()), logValue.get("currency").toString());
			Adjust.trackEvent(event);
		}else{
			AdjustEvent event = new AdjustEvent(logKey);
			Iterator<String> it = logValue.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				Object value = logValue.get(key);
				event.addPartnerParameter(key, value.toString());
			}
			Adjust.trackEvent(event);
		}

	}
	
	/**
	 * 从adjust上获取adid 并将之保存到本地。
	 * 
	 * @param mCtx
	 */
	private void getAdjustId(final Context mCtx) {
		// Polls up to 10 times at 2-second intervals, so it gives up after about 20 seconds. The
		// first non-empty id is stored and reported exactly as in Init, then the loop breaks.
		new Thread(new Runnable() {

			@Override
			public void run() {

				for (int i = 0; i < 10; i++) {
					try {
						Thread.sleep(2 * 1000);

						String adid = Adjust.getAdid();
						Logs.i("info", "Brasaria_Analytics_adjust  i=" + i
								+ ", getAdjustId adid = " + adid);
						if (!TextUtils.isEmpty(adid)) {
							SharedPreferences SPAdjust = mCtx
									.getSharedPreferences(
											"adjust_adid",
											Context.MODE_PRIVATE);
							Editor edit = SPAdjust.edit();
							edit.putString("adid", adid);
							edit.commit();
							if (Brasaria_Statics.mSpreadsCallBack != null)
								Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads(
										"getAdjustAdid",
										adid);
							break;
						}
					} catch (Exception e) {
						// A failed attempt is only printed, and the loop goes on to the next try.
						e.printStackTrace();
					}
				}

			}
		}).start();
	}
}
