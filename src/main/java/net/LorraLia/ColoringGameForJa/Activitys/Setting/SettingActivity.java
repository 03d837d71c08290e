/*
 * Settings screen where the user sets background music and sound effect volume, turns push
 * notifications on or off, picks a language and opens the billing screen. onCreate inflates the
 * shared top menu, looks up the views, attaches the seek bar listeners and only then loads the
 * stored values into the views, so stored volumes pass through the same listeners that write to
 * AppProperty. Choices go to the AppProperty, Music, Sound, GCMHelper and Language objects.
 * Lifecycle callbacks stop and restart music and open and close the Flurry session.
 */
package net.LorraLia.ColoringGameForJa.Activitys.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForJa.Activitys.Addon.TopMenu;
import net.LorraLia.ColoringGameForJa.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForJa.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.LanguageDialog;
import net.LorraLia.ColoringGameForJa.Utils.GCM.GCMHelper;
import net.LorraLia.ColoringGameForJa.Utils.Language.Language;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;
import net.LorraLia.ColoringGameForJa.Utils.Sound.Music.Music;
import net.LorraLia.ColoringGameForJa.Utils.Sound.SFX.Sound;

public class SettingActivity extends FragmentActivity implements LanguageDialog.OnLanguageChangedListener {

	//Variables
	private Language mLanguage = new Language();
	/**
	 * Stays false until the first SFX progress event, which the listener handles without playing a
	 * sound.
	 */
	private Boolean bInit = false;

	//Dialogs
	private LanguageDialog mLanguageDialog;

	//Layouts
	private LinearLayout mLLtop;

	//BGM,SFX SeekBars
	private SeekBar mSBbgm,mSBsfx;

	//Top Menu
	private TopMenu mTopMenu;

	//Notification
	private ImageView mIVnotification;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		addTopMenu();
		addViews();
		// Listeners are attached before setDefaultUI, so setting the stored progress can reach
		// them and write the same values back into AppProperty.
		addViewsEventListener();
		setDefaultUI();
		
		//Google Analytics
		GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker)).sendView(getResources().getString(R.string.log_setting));

	}
	private void addTopMenu() {
		mLLtop = (LinearLayout)findViewById(R.id.ll_top_menu);
		View mView = LayoutInflater.from(this).inflate(R.layout.layout_top_menu, null);
		// The top menu was inflated without a parent, so it is added using the container's own
		// layout parameters.
		mLLtop.addView(mView,mLLtop.getLayoutParams());
		mTopMenu = new TopMenu(mView);
	}
	public void onBack(View v)
	{
		// Tells Music that the screen is moving to the main menu; onResume clears this flag again.
		Music.getInstance().setActivityMove(true);
		Intent intent = new Intent(this,
				MainMenuActivity.class);
		startActivity(intent);
		finish();
	}
	public void onBilling(View v)
	{
		Intent intent = new Intent(this, BillingActivity.class);
		// Passes this activity's Class object as a Serializable extra under the "class" key.
		intent.putExtra("class", SettingActivity.class);
		startActivity(intent);
		finish();
	}
	public void onChangeLanguage(View v)
	{
		mLanguageDialog = new LanguageDialog();      
		mLanguageDialog.show(getSupportFragmentManager(), "language");
		// The dialog reports a language choice back through onLanguageChanged.
		mLanguageDialog.setOnLanguageChangedListener(this);
	}
	@Override
	public void onLanguageChanged() {
		mLanguage.languageChange();
		// After the language switch, a fresh SettingActivity is started and this one is finished,
		// so the whole screen is built again.
		Intent intent = new Intent(this, SettingActivity.class);
		startActivity(intent);
		finish();
	}
	private void addViews()
	{
		mSBbgm = (SeekBar)findViewById(R.id.sb_bgm);
		mSBsfx = (SeekBar)findViewById(R.id.sb_sfx);
		mIVnotification = (ImageView)findViewById(R.id.iv_notification);
	}
	private void addViewsEventListener()
	{
		//SeekBar for BGM
		mSBbgm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// BGM progress is divided by 100, so progress 50 gives a volume of 0.5.
				float volume = ((float)progress)/100;
				AppProperty.getInstance().setBGMVolume(volume);
				Music.getInstance().setVolume();
			}
		});

		//SeekBar for SFX
		mSBsfx.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// SFX progress is scaled by 20/100, so each step is 0.2 and progress 5 gives 1.0;
				// setDefaultUI reverses this with a factor of 5.
				float volume = ((float)progress*20)/100;
				AppProperty.getInstance().setSFXVolume(volume);        
				// the first call comes from setDefaultUI, so no sound is played for it
				if(bInit)
					Sound.getInstance().playSFX(Sound.VOLUME);
				else
					bInit = true;
			}
		});
	}
	private void setDefaultUI()
	{
		//BGM
		int progress = (int)(AppProperty.getInstance().getBGMVolume()*100);
		mSBbgm.setProgress(progress);
		//SFX
		progress = (int)(AppProperty.getInstance().getSFXVolume()*5);
		mSBsfx.setProgress(progress);
		//Notification
		int background = R.drawable.btn_notification_off;
		if(AppProperty.getInstance().getGCM())
			background = R.drawable.btn_notification_on;
		mIVnotification.setBackgroundResource(background);
	}

	public void onNotificationStateChange(View v)
	{
		int background;
		GCMHelper mGcmHelper = new GCMHelper();
		// Flips the stored notification flag, registers or unregisters through GCMHelper, then
		// sets the button image to match.
		if(!AppProperty.getInstance().getGCM())
		{
			AppProperty.getInstance().setGCM(true);
			background = R.drawable.btn_notification_on;
			mGcmHelper.gcmOn();
		}else
		{
			AppProperty.getInstance().setGCM(false);
			background = R.drawable.btn_notification_off;
			mGcmHelper.gcmOff();
		}
		mIVnotification.setBackgroundResource(background);
	}
	@Override
	protected void onPause() {
		super.onPause();
		Music.getInstance().stopMusic();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the music that onPause stopped and clears any activity-move flag set by onBack.
		Music.getInstance().restartMusic();
		Music.getInstance().setActivityMove(false);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// When coming back from the stopped state, the main track is played only if getMusic()
		// does not return 1.
		if(Music.getInstance().getMusic() != 1)
			playBGMusic();
	}
	private void playBGMusic()
	{
		Music.getInstance().playBGM(Music.MAIN);
	}
	@Override
	public void onBackPressed() {
		// super.onBackPressed runs first, then onBack opens the main menu and finishes this
		// activity.
		super.onBackPressed();
		onBack(null);
	}
	@Override
	protected void onStart() {
		//Flurry
		FlurryAgent.onStartSession( this, "FLURRY_API_KEY" );

		super.onStart();
	}

	@Override
	protected void onStop() {
		//Flurry
		FlurryAgent.onEndSession(this);

		super.onStop();
	}
}
