package com.tapjoy;

/**
 * Stand-in for a Tapjoy callback.
 */
public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
