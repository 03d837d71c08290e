package com.tapjoy;

/**
 * Stand-in for a Tapjoy callback.
 */
public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
