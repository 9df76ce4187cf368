// Stand-in for the Adjust SDK, an ad attribution service that is not rebuilt here: it has no adid
// until its first session starts with onResume, then one it makes for this install; it keeps
// each tracked event in `tracked` and prints it instead of sending.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Adjust {
	public static final List<String> tracked = Collections.synchronizedList(new ArrayList<>());
	private static volatile String adid;

	public static String getAdid() {
		return adid;
	}

	public static synchronized void onResume() {
		if (adid == null)
			adid = UUID.randomUUID().toString().replace("-", "");
	}

	public static void onPause() {
	}

	public static void trackEvent(AdjustEvent event) {
		tracked.add(event.toString());
		String line = event.toString();
		System.out.println("adjust " + (line.length() > 100 ? line.substring(0, 100) + "…" : line));
	}
}
