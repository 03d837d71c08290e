/*
 * Lets the user pick two colors and shows the color made by mixing them, as a small step machine
 * driven by taps on the mix area. The iState field counts the steps: setColor opens a color picker
 * at steps 1 and 2, and onColorSelected stores each pick and advances the step. At step 3 a tap
 * plays the mix animation, and when it ends the result row from MixTable is looked up in ColorList
 * and shown. setDefaultUI, reached through onReset, returns the screen to step 0. Navigation,
 * language change, music and analytics follow the same lifecycle pattern as the color info menu.
 */
package net.LorraLia.ColoringGameForJa.Activitys.ColorInfo.Mixed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForJa.Activitys.Addon.TopMenu;
import net.LorraLia.ColoringGameForJa.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForJa.Activitys.ColorInfo.ColorInfoMenuActivity;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForJa.Datas.Structure.ColorList.ColorList;
import net.LorraLia.ColoringGameForJa.Datas.Structure.MixTable.MixTable;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.ColorSelectorDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.LanguageDialog;
import net.LorraLia.ColoringGameForJa.Utils.Language.Language;
import net.LorraLia.ColoringGameForJa.Utils.Sound.Music.Music;
import net.LorraLia.ColoringGameForJa.Utils.Sound.SFX.Sound;
import net.LorraLia.ColoringGameForJa.Utils.VibratorManager.VibratorManager;

public class MixedColorInfoActivity extends FragmentActivity implements LanguageDialog.OnLanguageChangedListener
,ColorSelectorDialog.OnColorSelectedListener{
	private LinearLayout mLLtop;
	private TopMenu mTopMenu;	
	
	private LinearLayout mLLmix,mLLprocess,mLLresult;
	private ImageView mIVhead,mIVplus,mIVfoot,mIVmix,mIVreset;
	private TextView mTVone,mTVtwo,mTVresult;	
	
	/**
	 * The current mixing step, from 0 for nothing chosen to 3 for ready to mix; the two positions
	 * are indexes into ColorList.mDatas for the chosen colors.
	 */
	private int iState = 0,iFirstPosition = 0,iSecondPosition = 0;
	
	
	private Language mLanguage = new Language();
	private ColorList mColorList = new ColorList();
	private MixTable mMixTable = new MixTable();
	private VibratorManager mVibratorManager = new VibratorManager();
	
	@Override	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_color_info_mixed);
		addTopMenu(); 
		
		addViews();
		setDefaultUI();
		GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker))
        .sendView(getResources().getString(R.string.log_colorinfo_mixed));
	}
	private void addViews() {
		//linear layout
		mLLmix = (LinearLayout) findViewById(R.id.ll_mix);
		mLLprocess = (LinearLayout) findViewById(R.id.ll_process);
		mLLresult = (LinearLayout) findViewById(R.id.ll_result);		
		
		//images
		mIVhead = (ImageView) findViewById(R.id.iv_head);
		mIVfoot = (ImageView) findViewById(R.id.iv_foot);
		mIVmix = (ImageView) findViewById(R.id.iv_mix);
		mIVreset = (ImageView) findViewById(R.id.iv_reset);
		mIVplus = (ImageView) findViewById(R.id.iv_mix_plus);
		
		//texts
		mTVone = (TextView) findViewById(R.id.tv_one);
		mTVtwo = (TextView) findViewById(R.id.tv_two);
		mTVresult= (TextView) findViewById(R.id.tv_result);
		
	}
	
	/**
	 * Runs on creation and on reset: it restores the placeholder images, shows the input panel
	 * instead of the result panel, clears all three texts and re-enables the mix area that the mix
	 * step disables.
	 */
	private void setDefaultUI(){		
		iState = 0;
		//set default background
		mIVhead.setBackgroundResource(R.drawable.img_mix_circle_head);
		mIVfoot.setBackgroundResource(R.drawable.img_mix_circle_foot);
		mIVmix.setBackgroundResource(R.drawable.img_mix_circle_base);
		//set process view visible
		mLLprocess.setVisibility(View.VISIBLE);
		mLLresult.setVisibility(View.GONE);
		//set color information empty
		mTVone.setText("");
		mTVtwo.setText("");
		mTVresult.setText("");
		//make the mix area clickable
		mLLmix.setClickable(true);
	}
	@SuppressWarnings("deprecation")
	public void setColor(View v){
		// Trace: from 0 a tap moves iState to 1 and opens the picker, and choosing a color makes
		// it 2. The next tap opens the picker for the second color, choosing makes it 3, and the
		// next tap runs the mix. iState only advances in onColorSelected, so until a color is
		// chosen the same picker opens on each tap.
		if(iState == 0) iState = 1;
		// Values of 4 or more wrap back to 0, which resets the screen through case 0.
		if(iState >= 4) iState = 0;
		
		switch(iState){	
		case 0:
			setDefaultUI();
			GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker))
	        .sendEvent(getResources().getString(R.string.log_colorinfo), 
	        		getResources().getString(R.string.log_colorinfo_mixed), 
	        		getResources().getString(R.string.log_colorinfo_mixed_reset), null);
			break;
		case 1:
			// -1 is passed while no color is chosen yet; case 2 passes the first choice instead.
			ColorSelectorDialog mColorSelectorDialog = ColorSelectorDialog.newInstance(-1);
			mColorSelectorDialog.show(getSupportFragmentManager(), "colorSelector");
			mColorSelectorDialog.setOnColorSelectedListener(this);
			break;
		case 2:
			ColorSelectorDialog mColorSelectorDialog2 = ColorSelectorDialog.newInstance(iFirstPosition);
			mColorSelectorDialog2.show(getSupportFragmentManager(), "colorSelector");
			mColorSelectorDialog2.setOnColorSelectedListener(this);
			break;
		case 3:
			Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.mix_color);
			mAnimation.setAnimationListener(new Animation.AnimationListener() {			
					@Override
					public void onAnimationStart(Animation animation) {}			
					@Override
					public void onAnimationRepeat(Animation animation) {}			
					@Override
					public void onAnimationEnd(Animation animation) {					
						// Pairs match in either order, so mixing A with B also finds a row stored
						// as B then A. The loop does not stop at a match: if several rows match,
						// each plays its sound and the last decides the shown color. If none
						// match, both halves keep the input colors and the result text stays
						// empty.
						for (int i = 0; i < mMixTable.mDatas.size(); i++) {
							if((mMixTable.mDatas.get(i).iCode1 == iFirstPosition && mMixTable.mDatas.get(i).iCode2 == iSecondPosition) ||
									(mMixTable.mDatas.get(i).iCode2 == iFirstPosition && mMixTable.mDatas.get(i).iCode1 == iSecondPosition)){
								mIVhead.setBackgroundColor(mColorList.mDatas.get(mMixTable.mDatas.get(i).iCode3).iColor);
								mIVfoot.setBackgroundColor(mColorList.mDatas.get(mMixTable.mDatas.get(i).iCode3).iColor);
								mTVresult.setText(mColorList.mDatas.get(mMixTable.mDatas.get(i).iCode3).sColorCode + "\n" + 
										getResources().getString(mColorList.mDatas.get(mMixTable.mDatas.get(i).iCode3).iColorString));
								Sound.getInstance().loadPlaySFX(mColorList.mDatas.get(mMixTable.mDatas.get(i).iCode3).iSoundResource);
							}
						}
						// Reset becomes usable again only here, so the screen cannot be reset
						// while the animation runs.
						mIVmix.setBackgroundResource(R.drawable.img_mix_circle_result);
						mLLprocess.setVisibility(View.GONE);
						mLLresult.setVisibility(View.VISIBLE);
						mIVreset.setClickable(true);
						mVibratorManager.cancel();
					}
			});	
			// The same animation object runs on both the circle and the mix area, and its end
			// callback fills in the result. Taps on the mix area stay blocked from here until
			// setDefaultUI, so a mix cannot start twice.
			mIVmix.startAnimation(mAnimation);
			mLLmix.startAnimation(mAnimation);	
			mLLmix.setClickable(false);
			mIVreset.setClickable(false);
			Sound.getInstance().playSFX(Sound.MIX);
			// This vibration is cancelled in the animation's end callback.
			mVibratorManager.vibrate(new long[]{10,20,20,30,30,40,40,50,50,60,60,70,70,80,80,90});
			GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker))
	        .sendEvent(getResources().getString(R.string.log_colorinfo), 
	        		getResources().getString(R.string.log_colorinfo_mixed), 
	        		getResources().getString(R.string.log_colorinfo_mixed_click), null);
			break;			
		}
	}
	@Override
	public void onColorSelected(int position) {
		// Only steps 1 and 2 store a color, but iState is incremented in every case, so a first
		// pick moves it from 1 to 2 and a second from 2 to 3.
		if(iState == 1){
			mIVhead.setBackgroundColor(mColorList.mDatas.get(position).iColor);
			iFirstPosition = position;	
			mTVone.setText(mColorList.mDatas.get(position).sColorCode + "\n" + 
					getResources().getString(mColorList.mDatas.get(position).iColorString));
			Sound.getInstance().loadPlaySFX(mColorList.mDatas.get(position).iSoundResource);
		}else if(iState == 2){
			mIVfoot.setBackgroundColor(mColorList.mDatas.get(position).iColor);
			iSecondPosition = position;
			mTVtwo.setText(mColorList.mDatas.get(position).sColorCode + "\n" + 
					getResources().getString(mColorList.mDatas.get(position).iColorString));
			Sound.getInstance().loadPlaySFX(mColorList.mDatas.get(position).iSoundResource);
		}
		iState++;
	}	
	/**
	 * Clears the step back to 0 and restores the input panel.
	 */
	public void onReset(View v){
		setDefaultUI();
	}	
	private void addTopMenu(){
		mLLtop = (LinearLayout) findViewById(R.id.ll_top_menu);
		View mView = LayoutInflater.from(this).inflate(R.layout.layout_top_menu, null);	
		mLLtop.addView(mView,mLLtop.getLayoutParams());	
		mTopMenu = new TopMenu(mView);		
	}	
	/**
	 * Also called from onBackPressed with null; it returns to the color info menu, not the main
	 * menu.
	 */
	public void onBack(View v){
		Music.getInstance().setActivityMove(true);
		final Intent intent=new Intent(this,ColorInfoMenuActivity.class);
		startActivity(intent);
		finish();
	}	
	/**
	 * This screen is not finished, so it stays under the billing screen.
	 */
	public void onBilling(View v){
		final Intent intent=new Intent(this,BillingActivity.class);
		intent.putExtra("class", MixedColorInfoActivity.class);		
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
		final Intent intent=new Intent(this,MixedColorInfoActivity.class);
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
		// mTopMenu is built in onCreate, so it already exists here.
		mTopMenu.setCrayon();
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
		super.onBackPressed();
		onBack(null);
	}
	@Override
	protected void onStart() {
		// The analytics session opens before the base onStart and closes in onStop before the base
		// onStop.
		FlurryAgent.onStartSession(this, Analytics.FLURRY_API_KEY);
		super.onStart();
	}
	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}	
}
