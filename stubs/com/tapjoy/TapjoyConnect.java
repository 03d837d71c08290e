package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

/**
 * Stand-in for the Tapjoy offer wall: there are no offers, so the balance stays at zero and no
 * points are ever earned.
 */
public class TapjoyConnect {
	private static TapjoyConnect instance = new TapjoyConnect();

	private int iPoints = 0;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey, Hashtable<String, String> flags) {
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		// Fixed currency name here; Tapjoy reports the app's own.
		notifier.getUpdatePoints("crayons", iPoints);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount > iPoints) {
			notifier.getSpendPointsResponseFailed("not enough points");
			return;
		}
		iPoints -= amount;
		notifier.getSpendPointsResponse("crayons", iPoints);
	}

	public void showOffers() {
	}

	public void enableDisplayAdAutoRefresh(boolean enable) {
	}

	public void appPause() {
	}

	public void appResume() {
	}
}
