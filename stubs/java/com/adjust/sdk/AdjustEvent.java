// Stand-in for the Adjust SDK, an ad attribution service that is not rebuilt here: an event
// with its partner parameters and revenue.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
	final String eventToken;
	final Map<String, String> partnerParameters = new LinkedHashMap<>();
	Double revenue;
	String currency;

	public AdjustEvent(String eventToken) {
		this.eventToken = eventToken;
	}

	public void addPartnerParameter(String key, String value) {
		partnerParameters.put(key, value);
	}

	public void setRevenue(double revenue, String currency) {
		this.revenue = revenue;
		this.currency = currency;
	}

	@Override
	public String toString() {
		return eventToken + " " + partnerParameters + (revenue == null ? "" : " revenue " + revenue + " " + currency);
	}
}
