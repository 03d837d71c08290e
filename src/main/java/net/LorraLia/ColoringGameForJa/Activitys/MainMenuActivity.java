/*
 * Runs the main menu: onCreate picks a layout by API level, binds the menu views, starts the
 * tablet highlight loop, plays background music, sets up analytics, and checks for a newer release
 * and a daily bonus. The public onAnimation and onActivity take a tapped view and pick a target
 * screen, often after a short animation whose end listener starts that screen and finishes this
 * menu. Fields set in onCreate (bTablet, bGinger and the ImageViews) are read later by the
 * handler, the tap methods and onResume, so they must be set before those run. Music and the
 * Flurry session follow the lifecycle callbacks.
 */
package net.LorraLia.ColoringGameForJa.Activitys;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import net.LorraLia.ColoringGameForJa.Activitys.ColorInfo.ColorInfoMenuActivity;
import net.LorraLia.ColoringGameForJa.Activitys.ColorQuiz.ColorQuizMenuActivity;
import net.LorraLia.ColoringGameForJa.Activitys.Cross.CrossActivity;
import net.LorraLia.ColoringGameForJa.Activitys.Game.GameActivity;
import net.LorraLia.ColoringGameForJa.Activitys.Paint.PaintListActivity;
import net.LorraLia.ColoringGameForJa.Activitys.Setting.SettingActivity;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Version.VersionRequest;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Version.Version;
import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Billing.Billing;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.AppInfo;
import net.LorraLia.ColoringGameForJa.Utils.CheckTablet.CheckTablet;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.DayBonusDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.UpdateDialog;
import net.LorraLia.ColoringGameForJa.Utils.Language.Language;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;
import net.LorraLia.ColoringGameForJa.Utils.Network.DownloadThread;
import net.LorraLia.ColoringGameForJa.Utils.Network.NetworkRequest;
import net.LorraLia.ColoringGameForJa.Utils.Sound.Music.Music;
import net.LorraLia.ColoringGameForJa.Utils.Sound.SFX.Sound;
import net.LorraLia.ColoringGameForJa.Utils.StoreManager.StoreManager;

public class MainMenuActivity extends FragmentActivity implements UpdateDialog.OnUpdateListener{
	/**
	 * Gap in milliseconds between two steps of the tablet highlight loop.
	 */
	final private static int I_ANIMATION_DELAY = 500;
	
	private ImageView mIVcolorInfo;
	private ImageView mIVcolorQuiz;
	private ImageView mIVcolorPaint;
	private ImageView mIVcolorGame;
	private ImageView mIVorangeCrayon;
	private ImageView mIVyellowCrayon;
	private ImageView mIVgreenCrayon;
	private ImageView mIVblueCrayon;
	private ImageView mIVsetting;
	private ImageView mIVcross;

	/**
	 * True when the ginger layout is in use; hideCrayons then leaves the crayons alone.
	 */
	private Boolean bGinger = false;
	private int iVersion = 0;
	/**
	 * The crayon being swung; onAnimation's end listener reads it to choose the target screen.
	 */
	private View mAnimationView;
	
	/**
	 * Stays 0 if the package lookup fails, so any positive server code then offers an update.
	 */
	private int iInstalledVersionCode;
	
	/**
	 * Which of the three items the highlight loop lights next: 0, 1 or 2.
	 */
	private int iAnimationPosition = 0;
	private Boolean bTablet = false;
	
	private Tracker mTracker;
	
	private Language mLanguage = new Language();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// bTablet must be known before the handler's first message below.
		checkTablet();
		
		checkVersion();
		
		checkToday();

		// The layout must be set before setViews looks up the views and before the highlight loop
		// uses them.
		setLayoutForCheckGingerVersion();
		setViews();
		// Starts the highlight loop at once; on phones the handler does nothing and does not
		// re-post, so the loop ends here.
		mMenuHandler.sendEmptyMessage(0);
		playBGMusic();
		setTracker();
		
		StoreManager.getInstance().setAppType(Billing.GOOGLE);
	}

	private void checkTablet() {
		CheckTablet mCheckTablet = new CheckTablet();
		bTablet = mCheckTablet.checkTablet();
	}

	private void checkVersion() {
		Context mContext = MyApplication.getContext();
		try {
			PackageInfo mPackageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			iInstalledVersionCode = mPackageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// The version query runs on a DownloadThread; the listener compares the server code with
		// the installed one.
		VersionRequest mVersionRequest = new VersionRequest();
		mVersionRequest.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener() {
			
			@Override
			public void onDownloadCompleted(int iResultCode, NetworkRequest mNetworkRequest) {
				if(iResultCode == NetworkRequest.PROCESS_SUCCESS)
				{
					Version item = (Version) mNetworkRequest.getResult();
					// An update is offered only when the server code is strictly greater, e.g.
					// server 12 against installed 11; equal codes show nothing.
					// A menu destroyed meanwhile offers nothing; one in the background shows the
					// dialog on its return.
					if(item.iCode > iInstalledVersionCode && !isDestroyed())
					{
						UpdateDialog mUpdateDialog = new UpdateDialog();
						getSupportFragmentManager().beginTransaction().add(mUpdateDialog, "update").commitAllowingStateLoss();
						// The listener is set after the dialog is added; its callback runs later, on
						// user action, so it is already set by then.
						mUpdateDialog.setOnUpdateListener(MainMenuActivity.this);
					}
				}
			}
		});
		
		// The Handler is created on the thread running onCreate, the main thread, and so is bound
		// to its looper.
		DownloadThread mDownloadThread = new DownloadThread(new Handler(), mVersionRequest);
		mDownloadThread.start();
	}

	@Override
	public void onUpdate() {
		Uri installUri = Uri.parse("market://details?id=net.LorraLia.ColoringGame");
		Intent intent = new Intent(Intent.ACTION_VIEW, installUri);
		startActivity(intent);
	}
	
	private void checkToday() {
		// Shows the daily bonus dialog when the purchase manager's date check returns true.
		if(PurchaseManager.getInstance().checkLastDate())
		{
			DayBonusDialog mDayBonusDialog = new DayBonusDialog();
			mDayBonusDialog.show(getSupportFragmentManager(), "todayBonus");
		}
	}

	private void setLayoutForCheckGingerVersion() {
		iVersion = Build.VERSION.SDK_INT;
		// Worked cases: API 16 to 18 get activity_main_menu with bGinger false; API 15 or lower
		// and 19 or higher get the ginger layout with bGinger true.
		if(iVersion >= Build.VERSION_CODES.JELLY_BEAN && iVersion < Build.VERSION_CODES.KITKAT)
		{
			setContentView(R.layout.activity_main_menu);
			bGinger = false;
		}
		else
		{
			setContentView(R.layout.activity_main_menu_ginger);
			bGinger = true;
		}
	}

	/**
	 * Hides any crayon, picks the one matching the tapped item (info orange, quiz yellow, paint
	 * green, game blue), swings it and opens that item's screen when the swing ends.
	 */
	public void onAnimation(View v) {
		hideCrayons();

		if (v.equals(mIVcolorInfo))
			mAnimationView = mIVorangeCrayon;
		else if (v.equals(mIVcolorQuiz))
			mAnimationView = mIVyellowCrayon;
		else if (v.equals(mIVcolorPaint))
			mAnimationView = mIVgreenCrayon;
		else if (v.equals(mIVcolorGame))
		{
			mAnimationView = mIVblueCrayon;
			
			// On tablets the game item skips the crayon: it fades for 100 ms, then opens
			// GameActivity directly.
			if(bTablet)
			{
				Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
				mAnimation.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						Music.getInstance().setActivityMove(true);
						Intent intent = new Intent(MainMenuActivity.this, GameActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						
						finish();
					}
				});
				mAnimation.setDuration(100);
				mIVcolorGame.startAnimation(mAnimation);
				Sound.getInstance().playSFX(Sound.CRAYON);
				// Returns so the crayon swing below does not also start.
				return;
			}
		}
		
		// Crayons were hidden at the top of this call, so only the chosen one is shown for the
		// swing.
		mAnimationView.setVisibility(View.VISIBLE);

		Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.left_swing);
		mAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {

			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				Intent intent = null;
				// Raised before leaving; onResume clears it again.
				Music.getInstance().setActivityMove(true);

				// Maps the crayon back to its screen; the field is read when the swing ends, not
				// when it starts.
				if (mAnimationView.equals(mIVorangeCrayon))
					intent = new Intent(MainMenuActivity.this, ColorInfoMenuActivity.class);
				else if (mAnimationView.equals(mIVyellowCrayon))
					intent = new Intent(MainMenuActivity.this, ColorQuizMenuActivity.class);
				else if (mAnimationView.equals(mIVgreenCrayon))
					intent = new Intent(MainMenuActivity.this, PaintListActivity.class);
				else if (mAnimationView.equals(mIVblueCrayon))
					intent = new Intent(MainMenuActivity.this, GameActivity.class);
				
				// If the target is already in the task, the screens above it are cleared and it is
				// reused rather than stacked anew.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);

				finish();
			}
		});

		mAnimationView.startAnimation(mAnimation);
		Sound.getInstance().playSFX(Sound.CRAYON);
	}
	
	/**
	 * Without the crayon swing, the four menu items open their screens at once, while settings and
	 * cross first play a short animation.
	 */
	public void onActivity(View v)
	{
		Music.getInstance().setActivityMove(true);

		Intent intent = null;

		if (v.equals(mIVcolorInfo))
			intent = new Intent(this, ColorInfoMenuActivity.class);
		else if (v.equals(mIVcolorQuiz))
			intent = new Intent(this, ColorQuizMenuActivity.class);
		else if (v.equals(mIVcolorPaint))
			intent = new Intent(this, PaintListActivity.class);
		else if (v.equals(mIVcolorGame))
			intent = new Intent(this, GameActivity.class);

		// Settings rotates its icon and then opens SettingActivity without the reuse flags.
		if(v.equals(mIVsetting))
		{
			Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
			mAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					Intent intent = new Intent(MainMenuActivity.this, SettingActivity.class);
					startActivity(intent);

					finish();
				}
			});
			
			mIVsetting.startAnimation(mAnimation);
		}
		else if(v.equals(mIVcross))
		{
			Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
			mAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					Intent intent = new Intent(MainMenuActivity.this, CrossActivity.class);
					intent.putExtra("class", MainMenuActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					
					finish();
				}
			});
			mAnimation.setDuration(100);
			mIVcross.startAnimation(mAnimation);
		}
		else
		{
			startActivity(intent);
	
			finish();
		}
	}
	
	private void setTracker()
	{
		// The tracker id and screen name come from string resources; the main screen view is sent
		// once per onCreate.
		mTracker = GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker));
		mTracker.setAppInstallerId(getPackageName());
		mTracker.setAppVersion(AppInfo.getVersionName());
		// Queued hits are dispatched every 30 seconds.
		GAServiceManager.getInstance().setDispatchPeriod(30);
		mTracker.sendView(getResources().getString(R.string.log_main));
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Music stops whenever the menu leaves the foreground and restarts in onResume.
		Music.getInstance().stopMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();

		Music.getInstance().restartMusic();
		// Hides a crayon left visible by a swing before the menu is shown again.
		hideCrayons();

		// Clears the flag raised before each screen change.
		Music.getInstance().setActivityMove(false);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// Replays the main theme after a restart unless getMusic() reports 1.
		if (Music.getInstance().getMusic() != 1)
			playBGMusic();
	}

	private void hideCrayons() {
		if (!bGinger) {
			mIVorangeCrayon.setVisibility(View.GONE);
			mIVyellowCrayon.setVisibility(View.GONE);
			mIVgreenCrayon.setVisibility(View.GONE);
			mIVblueCrayon.setVisibility(View.GONE);
		}
	}

	private void playBGMusic() {
		Music.getInstance().playBGM(Music.MAIN);
	}

	private void setViews() {
		mIVcolorInfo = (ImageView) findViewById(R.id.iv_color_info);
		mIVcolorQuiz = (ImageView) findViewById(R.id.iv_color_quiz);
		mIVcolorPaint = (ImageView) findViewById(R.id.iv_color_paint);
		mIVcolorGame = (ImageView) findViewById(R.id.iv_color_game);

		mIVorangeCrayon = (ImageView) findViewById(R.id.iv_crayon_orange);
		mIVyellowCrayon = (ImageView) findViewById(R.id.iv_crayon_yellow);
		mIVgreenCrayon = (ImageView) findViewById(R.id.iv_crayon_green);
		mIVblueCrayon = (ImageView) findViewById(R.id.iv_crayon_blue);

		mIVsetting = (ImageView) findViewById(R.id.iv_setting);
		mIVcross = (ImageView) findViewById(R.id.iv_cross);
	}

	// Highlights the tablet menu items one after another
	Handler mMenuHandler = new Handler()
	{
		// Example: the first message lights colour info, 500 ms later quiz, then paint, then info
		// again; the other two items stay at half alpha.
		@Override
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public void handleMessage(Message msg) {

			// Only tablets re-post, so on phones the first message is the last.
			if(bTablet)
			{
				mIVcolorInfo.setAlpha(0.5f);
				mIVcolorQuiz.setAlpha(0.5f);
				mIVcolorPaint.setAlpha(0.5f);
				
				switch (iAnimationPosition) {
				case 0:
					mIVcolorInfo.setAlpha(1.0f);
					iAnimationPosition++;
					break;

				case 1:
					mIVcolorQuiz.setAlpha(1.0f);
					iAnimationPosition++;
					break;

				case 2:
					mIVcolorPaint.setAlpha(1.0f);
					// Wraps to 0 after paint; the default branch is never reached because the
					// position only holds 0, 1 or 2.
					iAnimationPosition = 0;
					break;
					
				default:
					break;
				}

				mMenuHandler.sendEmptyMessageDelayed(0, I_ANIMATION_DELAY);
			}
		}
	};
	
	@Override
	protected void onStart() {
		// A Flurry session spans onStart to onStop.
		FlurryAgent.onStartSession(this, Analytics.FLURRY_API_KEY);
		super.onStart();
	}

	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}
}
