package com.unity3d.ads.android;

/**
 * Stand-in for the Unity Ads listener.
 */
public interface IUnityAdsListener {
	void onFetchCompleted();

	void onFetchFailed();

	void onShow();

	void onHide();

	void onVideoStarted();

	void onVideoCompleted(String itemKey, boolean skipped);
}
