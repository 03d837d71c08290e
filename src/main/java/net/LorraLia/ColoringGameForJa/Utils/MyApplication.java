/*
 * Keeps a static handle to the application object, plus one SharedPreferences file and a single
 * editor shared by static counters for daily ads, a one-minute free-use cooldown and a painting
 * count. The constructor sets the context, but the preferences exist only after onCreate, so the
 * counter methods need onCreate to have run first. Every write goes through the same editor and is
 * committed at once.
 */
package net.LorraLia.ColoringGameForJa.Utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MyApplication extends Application {
	public static MyApplication mContext;

	public static final String UNITY_ID = "UNITY_GAME_ID";
	public static final String ADCOLONY_ZONE_ID = "ADCOLONY_ZONE_ID";
	public static final String ADCOLONY_APP_ID = "ADCOLONY_APP_ID";

	public static final String PREF_UNITY_ADS_LAST_DATE = "PREF_UNITY_ADS_LAST_DATE";
	public static final String PREF_TODAY_ADS_COUNT = "PREF_TODAY_ADS_COUNT";
	public static final String PREF_FREE_LAST_TIME = "PREF_FREE_LAST_TIME";
	public static final String PREF_PAINTING_COUNT = "PREF_PAINTING_COUNT";

	private static SharedPreferences pref;
	private static SharedPreferences.Editor editor;

	public MyApplication() {
		mContext = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		pref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		editor = pref.edit();
	}

	public static Context getContext() {
		return mContext;
	}

	public static void addTodayUnityCount() {
		String sDate = pref.getString(PREF_UNITY_ADS_LAST_DATE, "");
		int iCount = pref.getInt(PREF_TODAY_ADS_COUNT, 0);
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		// The day is compared as a yyyyMMdd string. A stored day other than today resets the
		// count, so the first ad of a new day stores 1.
		if (!sDate.equals(mSimpleDateFormat
				.format(new Date(System.currentTimeMillis())))) {
			iCount = 0;
		}
		editor.putInt(PREF_TODAY_ADS_COUNT, ++iCount);
		editor.putString(PREF_UNITY_ADS_LAST_DATE,
				mSimpleDateFormat.format(new Date(System.currentTimeMillis())));
		editor.commit();
	}

	public static boolean isHaveExtraTodayUnityCount() {
		int iCount = pref.getInt(PREF_TODAY_ADS_COUNT, 0);
		String sDate = pref.getString(PREF_UNITY_ADS_LAST_DATE, "");
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		if (!sDate.equals(mSimpleDateFormat
				.format(new Date(System.currentTimeMillis())))
				|| iCount < 25) {
			return true;
		}
		return false;
	}

	public static boolean isFreeBillingPossible() {
		if (isHaveExtraTodayUnityCount()) {
			long lTime = pref.getLong(PREF_FREE_LAST_TIME, 0);
			if (lTime == 0)
				return true;
			long COUNT_MSEC = System.currentTimeMillis() - lTime;
			// A stored 0 means no free use yet. Otherwise convert truncates, so 59,999 ms gives 0
			// minutes and a whole minute must pass.
			if (TimeUnit.MINUTES.convert(COUNT_MSEC, TimeUnit.MILLISECONDS) >= 1) {
				return true;
			}
		}
		return false;
	}

	public static int getLeftBillingPossibleSecond() {
		long lTime = pref.getLong(PREF_FREE_LAST_TIME, 0);
		if (lTime == 0)
			return 0;
		long COUNT_MSEC = System.currentTimeMillis() - lTime;
		// Elapsed seconds are truncated, so 15,400 ms gives 15 and returns 45. After 60 seconds
		// the value is zero or negative, such as -30 at 90 seconds.
		return 60 - (int) TimeUnit.SECONDS.convert(COUNT_MSEC,
				TimeUnit.MILLISECONDS);
	}

	public static void addPaintingCount() {
		int iCount = pref.getInt(PREF_PAINTING_COUNT, 0);
		editor.putInt(PREF_PAINTING_COUNT, ++iCount);
		editor.commit();
	}

	public static boolean isPaintingCountOver() {
		int iCount = pref.getInt(PREF_PAINTING_COUNT, 0);
		// Becomes true at the fifth painting and stays true until clearPaintingCount.
		if (iCount >= 5)
			return true;
		return false;
	}

	public static void clearPaintingCount() {
		editor.putInt(PREF_PAINTING_COUNT, 0);
		editor.commit();
	}

	/**
	 * Stores the current time as the last free use.
	 */
	public static void addFreeBillingCount() {
		editor.putLong(PREF_FREE_LAST_TIME, System.currentTimeMillis());

		editor.commit();
	}
}
