package com.jirbo.adcolony;

/**
 * Stand-in for an AdColony ad; it is shown only once it has played.
 */
public class AdColonyAd {
	boolean bShown = false;

	public boolean shown() {
		return bShown;
	}
}
