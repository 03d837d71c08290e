package com.google.analytics.tracking.android;

import android.content.Context;

/**
 * Stand-in for Google Analytics v2: hands out one tracker per id; nothing is sent.
 */
public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	public static GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	public Tracker getTracker(String trackingId) {
		return new Tracker();
	}
}
