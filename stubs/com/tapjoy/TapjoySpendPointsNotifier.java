package com.tapjoy;

/**
 * Stand-in for a Tapjoy callback.
 */
public interface TapjoySpendPointsNotifier {
	void getSpendPointsResponse(String currencyName, int pointTotal);

	void getSpendPointsResponseFailed(String error);
}
