/*
 * Shows the splash screen while doing start-up work: first-launch setup, Unity Ads debug settings,
 * and moving or creating the purchase data file. Sound is then loaded on a background thread, and
 * mHandler opens MainMenuActivity 2000 ms after loading ends, unless back was pressed, in which
 * case it only finishes. onCreate's order matters: init records the first-launch date that save
 * hashes into the encryption salt.
 */
package net.LorraLia.ColoringGameForJa.Activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.unity3d.ads.android.UnityAds;

import java.io.File;
import java.io.FileOutputStream;

import net.LorraLia.ColoringGameForJa.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Purchase.PurchaseData;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.AESCrypto.AESCrypto;
import net.LorraLia.ColoringGameForJa.Utils.GCM.GCMHelper;
import net.LorraLia.ColoringGameForJa.Utils.Language.Language;
import net.LorraLia.ColoringGameForJa.Utils.MD.MD;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;
import net.LorraLia.ColoringGameForJa.Utils.Sound.SFX.Sound;

public class SplashActivity extends Activity {

	private Context mContext = MyApplication.getContext();

	// Cleared when the user backs out of the splash screen
	private boolean bStart = true;
	/**
	 * Counted from the end of sound loading, so the splash lasts load time plus 2000 ms.
	 */
	private final int SHOW_SPLASH_TIME = 2000;
	/**
	 * Only the name is used, as a file in the app's private storage through openFileOutput.
	 */
	private File FILE = new File("Purchase.Data");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		init();
		unityAdsSetup();
		save();

		loadSound();
	}

	private void init() {
		// First launch only
		if (!AppProperty.getInstance().getInit()) {
			GCMHelper mGCMHelper = new GCMHelper();
			mGCMHelper.gcmOn();
			AppProperty.getInstance().setGCM(true);
			new Language();
			// A date already stored is kept; only a zero value is replaced with the current time.
			if(AppProperty.getInstance().getDate() == 0)
				AppProperty.getInstance().setDate(System.currentTimeMillis());
			// Set last, so the block runs again on a later launch if a step above throws.
			AppProperty.getInstance().setInit(true);
		}
	}

	private void save() {
		// The flag is set only in the migration branch below.
		if(!AppProperty.getInstance().getSave())
		{
			// Move purchase data kept in the properties into the data file
			if(AppProperty.getInstance().getPurchase() != null)
			{
				String data = AppProperty.getInstance().getPurchase();
				FileOutputStream file = null;

				try {
					file = mContext.openFileOutput(FILE.toString(), Activity.MODE_PRIVATE);
					file.write(data.getBytes());
					file.flush();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (file != null) {
						try {
							file.close();
							// Set after the stream closes, so the migration does not run on later
							// launches.
							AppProperty.getInstance().setSave(true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			// Otherwise create an empty, encrypted purchase data file
			else
			{
				// An existing file is left as it is.
				if(!mContext.getFileStreamPath(FILE.toString()).exists())
				{
					try
					{
						PurchaseData mPurchaseData = new PurchaseData();
						FileOutputStream fos = mContext.openFileOutput(FILE.toString(), Activity.MODE_PRIVATE);

						AESCrypto mAesCrypto = new AESCrypto();
						MD mMD = new MD();

						Gson gson = new Gson();

						// The salt is a hash of the first-launch date, so reading the file back
						// needs the same stored date.
						String sMD = mMD.encrypt(String.valueOf(AppProperty.getInstance().getDate()));
						String json = gson.toJson(mPurchaseData, PurchaseData.class).toString();
						mAesCrypto.setSalt(sMD);
						String data = mAesCrypto.Encrypt(json);
						fos.write(data.getBytes());
						fos.flush();
						fos.close();
					}catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	private void loadSound() {
		Thread mThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// Builds the Sound singleton off the main thread before the timer starts.
				Sound.getInstance();

				mHandler.sendEmptyMessageDelayed(0, SHOW_SPLASH_TIME);
			}
		});

		mThread.start();
	}

	/**
	 * Created on the main thread during construction, so handleMessage runs there.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (bStart)
			{
				Intent intent = new Intent(SplashActivity.this, MainMenuActivity.class);
				startActivity(intent);
				finish();
			}
			else
			{
				// After back was pressed the activity is finished without opening the menu.
				finish();
			}
		}
	};

	@Override
	public void onBackPressed() {
		bStart = false;
		super.onBackPressed();
	}
	
	@Override
	protected void onStart() {
		FlurryAgent.onStartSession(this, Analytics.FLURRY_API_KEY);
		super.onStart();
	}

	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}
	
	private void unityAdsSetup()
	{
	    // Debug and test mode follow the debuggable flag of the installed app.
	    boolean testMode = 0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
		UnityAds.setDebugMode(testMode);
	    UnityAds.setTestMode(testMode);
	}
}
