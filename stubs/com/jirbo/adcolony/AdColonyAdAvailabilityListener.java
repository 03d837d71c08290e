package com.jirbo.adcolony;

/**
 * Stand-in for the AdColony availability listener.
 */
public interface AdColonyAdAvailabilityListener {
	void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
