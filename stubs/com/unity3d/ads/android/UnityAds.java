package com.unity3d.ads.android;

import android.app.Activity;

/**
 * Stand-in for Unity Ads: no video is ever ready unless a test makes one ready with
 * setReadyForTest; showing a ready one plays it through at once.
 */
public class UnityAds {
	private static boolean bReady = false;
	private static IUnityAdsListener mListener;

	public static void setReadyForTest(boolean ready) {
		bReady = ready;
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void setTestMode(boolean test) {
	}

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		mListener = listener;
		// Fails at once here; Unity Ads fetches in the background first.
		listener.onFetchFailed();
	}

	public static void changeActivity(Activity activity) {
	}

	public static boolean canShow() {
		return bReady;
	}

	public static void setListener(IUnityAdsListener listener) {
		mListener = listener;
	}

	public static void setZone(String zone) {
	}

	public static boolean show() {
		if (!bReady)
			return false;
		bReady = false;
		mListener.onShow();
		mListener.onVideoStarted();
		mListener.onVideoCompleted("video", false);
		mListener.onHide();
		return true;
	}
}
