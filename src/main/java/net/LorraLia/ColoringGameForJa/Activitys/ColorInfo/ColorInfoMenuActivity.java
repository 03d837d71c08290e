/*
 * Shows a menu that leads to the solid-color and mixed-color info screens, under a shared top bar
 * for going back, billing and changing language. Before each move to another screen it sets the
 * Music singleton's activity-move flag to true, then starts the next activity and finishes this
 * one; onResume sets the flag back to false. Music is stopped in onPause, restarted in onResume
 * and replayed on onRestart, while a Flurry session spans onStart to onStop.
 */
package net.LorraLia.ColoringGameForJa.Activitys.ColorInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForJa.Activitys.Addon.TopMenu;
import net.LorraLia.ColoringGameForJa.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForJa.Activitys.ColorInfo.Mixed.MixedColorInfoActivity;
import net.LorraLia.ColoringGameForJa.Activitys.ColorInfo.Solid.SolidColorInfoActivity;
import net.LorraLia.ColoringGameForJa.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.LanguageDialog;
import net.LorraLia.ColoringGameForJa.Utils.Language.Language;
import net.LorraLia.ColoringGameForJa.Utils.Sound.Music.Music;

public class ColorInfoMenuActivity extends FragmentActivity implements LanguageDialog.OnLanguageChangedListener{
	private LinearLayout mLLtop;
	private TopMenu mTopMenu;
	private ImageView mIVsolid,mIVmixed;
	private Language mLanguage = new Language();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_color_info_menu);
		addTopMenu();		
		addViews();
		
		GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker))
        .sendView(getResources().getString(R.string.log_colorinfo));
	}
	
	/**
	 * Inflates the top-menu layout with no parent, then adds it to the top container using the
	 * container's own layout params.
	 */
	private void addTopMenu(){
		mLLtop = (LinearLayout) findViewById(R.id.ll_top_menu);
		View mView = LayoutInflater.from(this).inflate(R.layout.layout_top_menu, null);	
		mLLtop.addView(mView,mLLtop.getLayoutParams());	
		mTopMenu = new TopMenu(mView);		
	}	
	/**
	 * Also called from onBackPressed with null, so it must not use its argument.
	 */
	public void onBack(View v){
		Music.getInstance().setActivityMove(true);
		final Intent intent=new Intent(this,MainMenuActivity.class);
		startActivity(intent);
		finish();
	}	
	/**
	 * This screen is not finished here, so it stays on the back stack under the billing screen.
	 */
	public void onBilling(View v){
		final Intent intent=new Intent(this,BillingActivity.class);
		intent.putExtra("class", ColorInfoMenuActivity.class);		
		startActivity(intent);
	}	
	public void onChangeLanguage(View v){
		LanguageDialog mLanguageDialog = new LanguageDialog();
		mLanguageDialog.show(getSupportFragmentManager(), "language");
		mLanguageDialog.setOnLanguageChangedListener(this);
	}
	@Override
	public void onLanguageChanged() {
		mLanguage.languageChange();
		Music.getInstance().setActivityMove(true);
		final Intent intent=new Intent(this,ColorInfoMenuActivity.class);
		startActivity(intent);
		finish();
	}
	private void addViews() {
		//solid color info
		mIVsolid = (ImageView) findViewById(R.id.iv_solid_color_info);
						
		//mixed color info
		mIVmixed = (ImageView) findViewById(R.id.iv_mixed_color_info);
	}
	/**
	 * Chooses the target screen by comparing the clicked view with the two image views, so both
	 * images must send their clicks here.
	 */
	public void onMoveActivity(View v){
		Music.getInstance().setActivityMove(true);
		Intent intent = null;
		if(v.equals(mIVsolid)){
			intent = new Intent(this,SolidColorInfoActivity.class);
		}else if(v.equals(mIVmixed)){
			intent = new Intent(this,MixedColorInfoActivity.class);
		}		
		startActivity(intent);
		finish();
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
		Music.getInstance().setActivityMove(false);
		
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Replays the main background track unless getMusic() returns 1.
		if(Music.getInstance().getMusic()!=1){
			playBGMusic();
		}
	}
	private void playBGMusic(){
		Music.getInstance().playBGM(Music.MAIN);		
	}	
	@Override
	public void onBackPressed(){
		// The base call finishes this activity, and onBack then starts the main menu.
		super.onBackPressed();
		onBack(null);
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
