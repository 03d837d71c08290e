package com.google.analytics.tracking.android;

/**
 * Stand-in for the Google Analytics dispatcher: there is nothing to dispatch.
 */
public class GAServiceManager {
	private static GAServiceManager instance;

	public static GAServiceManager getInstance() {
		if (instance == null)
			instance = new GAServiceManager();
		return instance;
	}

	/**
	 * Ignored here; real dispatcher schedules sends.
	 */
	public void setDispatchPeriod(int seconds) {
	}
}
