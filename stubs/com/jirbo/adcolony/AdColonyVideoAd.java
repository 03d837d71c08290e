package com.jirbo.adcolony;

/**
 * Stand-in for an AdColony video: never ready, so show() only reports an attempt that showed
 * nothing.
 */
public class AdColonyVideoAd extends AdColonyAd {
	private AdColonyAdListener mListener;

	public AdColonyVideoAd(String zoneId) {
	}

	public AdColonyVideoAd withListener(AdColonyAdListener listener) {
		mListener = listener;
		return this;
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
		if (mListener != null)
			mListener.onAdColonyAdAttemptFinished(this);
	}
}
