package com.google.analytics.tracking.android;

/**
 * Stand-in for the Google Analytics tracker: takes the hits and sends nothing.
 */
public class Tracker {
	public void setAppInstallerId(String installerId) {
	}

	public void setAppVersion(String version) {
	}

	public void sendView(String screen) {
	}

	public void sendEvent(String category, String action, String label, Long value) {
	}
}
