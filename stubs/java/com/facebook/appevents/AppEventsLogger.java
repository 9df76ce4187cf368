// Stand-in for the Facebook SDK, a sign-in and ads service that is not rebuilt here: App
// Events, which it keeps in `logged` and prints instead of sending.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
	public static final List<String> logged = Collections.synchronizedList(new ArrayList<>());
	public static boolean active;

	public static void activateApp(Application application) {
		active = true;
	}

	public static void deactivateApp(Context context) {
		active = false;
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logEvent(String eventName, Bundle parameters) {
		log("event " + eventName + " " + parameters);
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
		log("purchase " + purchaseAmount + " " + currency);
	}

	private static void log(String event) {
		logged.add(event);
		System.out.println("facebook " + (event.length() > 100 ? event.substring(0, 100) + "…" : event));
	}
}
