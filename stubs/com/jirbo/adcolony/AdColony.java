package com.jirbo.adcolony;

import android.app.Activity;

/**
 * Stand-in for the AdColony SDK: configured zones never have an ad available.
 */
public class AdColony {
	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		listener.onAdColonyAdAvailabilityChange(false, null);
	}

	public static void pause() {
	}

	public static void resume(Activity activity) {
	}
}
