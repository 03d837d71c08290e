/*
 * Menu screen for the coloring game. onCreate builds the views and the top menu, then loads a
 * banner ad. The click handlers lead to single play, the score list, the main menu, billing, or a
 * reload of this screen after a language change. Each handler that opens another screen and
 * finishes this one first calls Music.setActivityMove(true), and onResume sets it back to false.
 * Music stops in onPause and restarts in onResume, while Flurry sessions open in onStart and close
 * in onStop.
 */
package net.LorraLia.ColoringGameForJa.Activitys.Game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import net.LorraLia.ColoringGameForJa.Activitys.Addon.TopMenu;
import net.LorraLia.ColoringGameForJa.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForJa.Activitys.Game.Single.GameSingleActivity;
import net.LorraLia.ColoringGameForJa.Activitys.Game.Single.SingleScoreActivity;
import net.LorraLia.ColoringGameForJa.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.ChangeNickDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.LanguageDefaultDialog;
import net.LorraLia.ColoringGameForJa.Utils.Language.Language;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;
import net.LorraLia.ColoringGameForJa.Utils.Sound.Music.Music;

public class GameActivity extends Activity implements LanguageDefaultDialog.OnLanguageChangedListener {
	public ImageView mIVback;
	public ImageView mIVlanguage;
	public ImageView mIVsingle;
	public ImageView mIVmulti;
	public LinearLayout mLLMain;
	public LinearLayout mLLtop;
	public TopMenu mTopMenu;
	private AdView mAdView;
	private Language mLanguage = new Language();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setViews and addTopMenu both look up views in this layout, so it must be set before
		// either runs.
		setContentView(R.layout.activity_game);

		setViews();
		addTopMenu();

		// mAdView is assigned in setViews, so this call must come after it or it dereferences
		// null.
		mAdView.loadAd(new AdRequest());
		
		// Tracking
		Tracker easyTracker = GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker));
		easyTracker.sendView(getResources().getString(R.string.log_color_game));
	}

	private void setViews() {
		mIVback = (ImageView) findViewById(R.id.iv_back);
		mIVlanguage = (ImageView) findViewById(R.id.iv_language);
		mIVsingle = (ImageView) findViewById(R.id.iv_single);
		mIVmulti = (ImageView) findViewById(R.id.iv_multi);
		mLLMain = (LinearLayout) findViewById(R.id.ll_game_main);
		mAdView = (AdView) findViewById(R.id.adView);
	}

	private void addTopMenu() {
		mLLtop = (LinearLayout) findViewById(R.id.ll_top_menu);
		// Inflated with no parent, then added with the container's own layout params. TopMenu
		// wraps the inflated view, and onResume calls setCrayon on it.
		View mView = LayoutInflater.from(this).inflate(R.layout.layout_top_menu, null);
		mLLtop.addView(mView, mLLtop.getLayoutParams());
		mTopMenu = new TopMenu(mView);
	}

	public void onSingleMode(View v) {
		// While getFirstGame() is true, the game does not start and only ChangeNickDialog is
		// shown.
		if (AppProperty.getInstance().getFirstGame()) {
			ChangeNickDialog changeNickDialog = new ChangeNickDialog(this);
			changeNickDialog.show();
		} else {
			Music.getInstance().setActivityMove(true);
			Intent intent = new Intent(this, GameSingleActivity.class);
			// CLEAR_TOP with SINGLE_TOP reuses an instance of the target already in the task and
			// drops the activities above it, instead of stacking a second copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}
	}

	public void onMultiMode(View v) {

	}

	public void onScore(View v) {
		Music.getInstance().setActivityMove(true);
		Intent intent = new Intent(this, SingleScoreActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	public void onBack(View v) {
		Music.getInstance().setActivityMove(true);
		Intent intent = new Intent(this, MainMenuActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Hardware back follows the on-screen back path. onBack never reads its View, so null is
		// accepted.
		onBack(null);
	}

	public void onChangeLanguage(View v) {
		LanguageDefaultDialog mLanguageDialog = new LanguageDefaultDialog(this);
		mLanguageDialog.show();
		mLanguageDialog.setOnLanguageChangedListener(this);
	}

	@Override
	public void onLanguageChanged() {
		// After the language switch, a fresh GameActivity is started and this one finished, so the
		// screen is rebuilt from its layout.
		mLanguage.languageChange();
		Music.getInstance().setActivityMove(true);
		Intent intent = new Intent(this, GameActivity.class);
		startActivity(intent);
		finish();
	}

	public void onBilling(View v) {
		Intent intent = new Intent(this, BillingActivity.class);
		// The Class object travels as a Serializable extra under the key "class".
		intent.putExtra("class", GameActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Music.getInstance().stopMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Music.getInstance().restartMusic();
		// Runs on every return to the front, for example after BillingActivity, which is started
		// without finishing this screen.
		mTopMenu.setCrayon();
		Music.getInstance().setActivityMove(false);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The main track is replayed only when getMusic() returns something other than 1.
		if (Music.getInstance().getMusic() != 1)
			playBGMusic();
	}

	private void playBGMusic() {
		Music.getInstance().playBGM(Music.MAIN);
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
}
