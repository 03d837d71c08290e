/*
 * Hosts one coloring page: it loads the chosen picture, lets the user paint on a DrawingView with
 * fifteen crayons, a pen-width toggle and an eraser, and saves, shares or sends the result. Crayon
 * choice flows from CrayonSelector through onCrayonSelected and setUI, which maps the tapped view
 * to a color index and falls back to red when that crayon's set is not purchased. Sending to the
 * external app checked in goJunidoll follows a fixed chain: accountCheck needs a Google account,
 * onJunidoll needs a nick, then either an upload or a direct launch; iType carries the chosen
 * action across those steps. Leaving the page counts paintings and may show a Unity Ads video
 * before returning to PaintListActivity.
 */
package net.LorraLia.ColoringGameForJa.Activitys.Paint;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.io.File;
import java.io.IOException;

import net.LorraLia.ColoringGameForJa.Activitys.Addon.CrayonSelector;
import net.LorraLia.ColoringGameForJa.Activitys.Addon.TopMenu;
import net.LorraLia.ColoringGameForJa.Activitys.Billing.BillingActivity;
import net.LorraLia.ColoringGameForJa.Datas.BitmapManager.BitmapManager;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Junidoll.GalleryUploadRequest;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.BaseResult.Result;
import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForJa.Datas.Structure.ColorList.ColorList;
import net.LorraLia.ColoringGameForJa.Datas.Structure.PaintList.PaintSound;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.AccountManager.GoogleAccount;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.CrayonBuyDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.ExitDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.GameNetworkCheckDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.GoogleAccountDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.JunidollConnectDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.JunidollDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.LanguageDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.NeedCrayonsDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.NetworkProcessingDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.NickDialog;
import net.LorraLia.ColoringGameForJa.Utils.DrawingView.DrawingView;
import net.LorraLia.ColoringGameForJa.Utils.Language.Language;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;
import net.LorraLia.ColoringGameForJa.Utils.Network.DownloadThread;
import net.LorraLia.ColoringGameForJa.Utils.Network.NetworkRequest;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;
import net.LorraLia.ColoringGameForJa.Utils.Sound.Music.Music;
import net.LorraLia.ColoringGameForJa.Utils.Sound.SFX.Sound;

public class PaintingActivity extends FragmentActivity
implements LanguageDialog.OnLanguageChangedListener,
		   CrayonSelector.OnCrayonSelectListener,
		   CrayonBuyDialog.OnNeedCrayonListener,
		   NeedCrayonsDialog.OnBuyListener,
		   ExitDialog.OnExitListener,
		   JunidollConnectDialog.OnJunidollListener,
		   NickDialog.OnNickListener,
		   DrawingView.OnViewJuniListener{
	/**
	 * Wraps the inflated top bar; its language slot is repurposed in addTopMenu as the icon that
	 * starts the account check.
	 */
	private TopMenu mTopMenu;
	private LinearLayout mLLtop;
	private Language mLanguage = new Language();
	
	private LinearLayout mLLcrayon;
	private CrayonSelector mCrayonSelector;
	
	private ColorList mColorList = new ColorList();
	private PaintSound mPaintSound = new PaintSound();
	
	private View mSelectedView, mSelectedTempView;
	/**
	 * Replaced in setDefault; the array index of each crayon view is also its index into
	 * mColorList.mDatas.
	 */
	private View []mViewList = new View[15];

	/**
	 * Index into mViewList and mColorList of the crayon whose color is on the paint; 0 is red.
	 */
	private int iSelectedViewPosition = 0;
	
	private DrawingView mDV;
	private ImageView mDraw,mDrawBack,mIVpen,mIVeraser;
	/**
	 * Static so the drawing container can be reached without an instance; saveImage and
	 * accountCheck snapshot it through its drawing cache.
	 */
	public static RelativeLayout mRLdraw;
	
	/**
	 * bPen true means the bold 32 px stroke is active, false the thin 16 px one.
	 */
	private boolean bPen = false, bEraser = false;
	/**
	 * Current stroke width; kept here so the eraser reuses whichever width the pen toggle last
	 * set.
	 */
	private int iStroke = 16;
	
	/**
	 * iPosition and iSelectedPackage come from the launching intent and are passed back when
	 * restarting or leaving, so the list and a relaunch return to the same picture.
	 */
	private int iPosition, iSelectedImageResource, iSelectedPackage;
	
	private File mDir;
	
//  AdFill for google AdMob!!
	private AdView mAdView;
	
	/**
	 * Request codes for startActivityForResult; onActivityResult dispatches on them.
	 */
	public static final int ACTIVITYRESULT_ACCOUNT  = 10;
	public static final int ACTIVITYRESULT_JUNIMONG = 11;
	/**
	 * Pending send action chosen in the connect dialog: 0 uploads to the gallery first, 1 opens
	 * the contest view; read later by onNick and goJunidoll.
	 */
	private int iType;
	
	private String mToken;
	
	/**
	 * Non-null only while an upload is in progress; both outcomes of the upload dismiss it and set
	 * it back to null.
	 */
	private NetworkProcessingDialog mNetworkProcessingDialog = null;
	
	private IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
		@Override
		public void onFetchCompleted() {
		}

		@Override
		public void onFetchFailed() {
		}

		@Override
		public void onShow() {
		}

		@Override
		public void onHide() {
		}

		@Override
		public void onVideoStarted() {
			// Counts the video toward today's limit, which onExit checks through
			// isHaveExtraTodayUnityCount.
			MyApplication.addTodayUnityCount();
		}

		@Override
		public void onVideoCompleted(String itemKey, boolean skipped) {
			// Completion, skipped or not, leaves the page the same way as when no ad is shown.
			onVideoFinish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_painting);
		// Order matters: setDefault uses the views and crayon selector created by the three calls
		// before it, and getIntentData must set the picture before painting starts.
		addTopMenu();
		addViews();
		addCrayon();
		getIntentData();
		setDefault();
		
		GoogleAnalytics mGA = GoogleAnalytics.getInstance(this);
		Tracker mT          = mGA.getTracker(getResources().getString(R.string.log_tracker));
		mT.sendView(getResources().getString(R.string.log_painting));
		
		// Initialized on create so showUnityAds can query canShow when the user later exits.
		initUnityAds();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		switch(requestCode){
		case ACTIVITYRESULT_ACCOUNT:
			// Returning from the add-account screen re-runs the check, so a newly added account
			// goes straight on to the connect dialog.
			accountCheck();
			break;
		case ACTIVITYRESULT_JUNIMONG:
			// Hides the send icon again after the external app returns, until DrawingView reports
			// via onViewJuni that it should reappear.
			initJuni();
			break;
		}
	}
	
	/**
	 * ActionBar menu setting
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate( R.menu.menu_painting, menu );
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Stays empty for unknown items, and the analytics event below is still sent with that
		// empty label.
		String menuTitle = "";
		if( item.getItemId() == R.id.menu_share ){
			menuTitle = "공유";
			// The image is written first so the shared file URI points at the current drawing.
			// A failed write shares nothing.
			if( saveImage(false) ){
				Intent i = new Intent( Intent.ACTION_SEND );
				i.putExtra( Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) );
				Uri imgUri = Uri.fromFile( BitmapManager.getInstance().getFile() );
				i.putExtra( Intent.EXTRA_STREAM, imgUri );
				i.setType("image/*");
				startActivity(Intent.createChooser(i, "share"));
			}
		}else if( item.getItemId() == R.id.menu_save ){
			// saveImage sets mDir, so the toast path is only valid after it succeeds.
			if( saveImage(true) )
				Toast.makeText( this, mDir.getPath() + " saved", Toast.LENGTH_SHORT ).show();
			menuTitle = "갤러리저장";
		}else if( item.getItemId() == R.id.menu_billing ){
			Intent billing = new Intent( this, BillingActivity.class);
			billing.putExtra("class", PaintingActivity.class);
			startActivity(billing);
			menuTitle = "상점";
		}
		
		GoogleAnalytics mGA = GoogleAnalytics.getInstance(this);
		Tracker mT          = mGA.getTracker(getResources().getString(R.string.log_tracker));
		mT.sendEvent(getResources().getString(R.string.log_paint_menu), menuTitle, null, null);
		
	    return true;
	}
	
	private void addTopMenu(){
		mLLtop = (LinearLayout) findViewById(R.id.ll_top_menu);
		View mView = LayoutInflater.from(this).inflate(R.layout.layout_top_menu, null);
		mLLtop.addView(mView, mLLtop.getLayoutParams());
		mTopMenu = new TopMenu(mView);
		
		// Both top buttons get new artwork: billing opens the options menu and the language button
		// starts the send flow.
		mTopMenu.mIVbilling.setBackgroundResource(R.drawable.btn_menu_expand);
		mTopMenu.mIVlanguage.setBackgroundResource(R.drawable.img_menu_junidoll_circle);
	}
	
	public void onBack(View v){
		ExitDialog mExitDialog = new ExitDialog();
		mExitDialog.show(getSupportFragmentManager(), "exit");
		mExitDialog.setOnExitListener(this);
	}

	@Override
	public void onExit() {
		// After enough paintings, a video ad is shown before leaving.
		MyApplication.addPaintingCount();
		// When the counter passes its limit, one of two branches follows: a video if today's quota
		// allows, otherwise the same exit as after a video, which also clears the counter.
		if(MyApplication.isPaintingCountOver()) {
			if(MyApplication.isHaveExtraTodayUnityCount()) {
				showUnityAds();
			} else {
				onVideoFinish();
			}
		} else {
			// Marks an in-app move so the music handling does not treat leaving this screen like
			// leaving the app.
			Music.getInstance().setActivityMove(true);
			Intent intent = new Intent(this,PaintListActivity.class);
			intent.putExtra("position", iPosition);
			startActivity(intent);
			finish();
		}
	}
	
	public void onBilling(View v){
		openOptionsMenu();
		
		GoogleAnalytics mGA = GoogleAnalytics.getInstance(this);
		Tracker mT          = mGA.getTracker(getResources().getString(R.string.log_tracker));
		mT.sendView(getResources().getString(R.string.log_paint_menu));
	}
	
	private void onPurchase(View v){
		Intent billing = new Intent(this, BillingActivity.class);
		billing.putExtra("class", PaintingActivity.class);
		startActivity(billing);
	}
	
	public void onChangeLanguage(View v){
		accountCheck();
	}

	@Override
	public void onLanguageChanged() {
		mLanguage.languageChange();
		
		// Restarts this activity with the same package and position so every view reloads in the
		// new language.
		Intent intent = new Intent(this,PaintingActivity.class);
		intent.putExtra("package", iSelectedPackage);
		intent.putExtra("position", iPosition);
		startActivity(intent);
		finish();
	}
	
	private void addViews(){
		mDV = (DrawingView) findViewById(R.id.drawing_view);
		mRLdraw = (RelativeLayout)findViewById(R.id.rl_draw);
		mDraw  = (ImageView) findViewById(R.id.draw);
		mDrawBack = (ImageView) findViewById(R.id.draw_back);
		mIVpen = (ImageView) findViewById(R.id.iv_pen);
		mIVeraser = (ImageView) findViewById(R.id.iv_eraser);
		mAdView   = (AdView) findViewById(R.id.adView);
	}
	
	private void addCrayon(){
		mLLcrayon = (LinearLayout) findViewById(R.id.ll_crayon);
		View mView = LayoutInflater.from(this).inflate(R.layout.layout_crayon_selector, null);
		mLLcrayon.addView(mView, mLLcrayon.getLayoutParams());
		mCrayonSelector = new CrayonSelector(mView);
		mCrayonSelector.setOnCrayonSelectListener(this);
	}
	
	private void setDefault(){
		// Order defines the color index: red is 0, indexes 5 to 9 belong to crayon set 1 and 10 to
		// 14 to set 2, matching the checks in setUI.
		mViewList = new View[]{
			mCrayonSelector.mIVred, mCrayonSelector.mIVyellow, mCrayonSelector.mIVgreen, 
			mCrayonSelector.mIVblue, mCrayonSelector.mIVpurple, mCrayonSelector.mIVorange,
			mCrayonSelector.mIVbrown, mCrayonSelector.mIVreddish_purple, mCrayonSelector.mIVpink,
			mCrayonSelector.mIVwhite, mCrayonSelector.mIVyellow_green, mCrayonSelector.mIVblue_green,
			mCrayonSelector.mIVbluish_violet, mCrayonSelector.mIVgray, mCrayonSelector.mIVblack
		};
		
		// mDraw is not in mViewList, so setUI finds no match, keeps index 0 and the first paint
		// color is red.
		mSelectedView = mDraw;
		onCrayonSelected(mSelectedView);
		mAdView.loadAd(new AdRequest());
		
		// The listener is set before initJuni so DrawingView can later call onViewJuni to show the
		// icon again.
		mDV.setOnViewJuniListener(this);
		initJuni();
	}
	
	public void onPen(View v){
		// Toggles between 16 and 32; pressing twice returns to the thin stroke.
		if( bPen ){
			iStroke = 16;
			mDV.mPaint.setStrokeWidth(iStroke);
			mIVpen.setBackgroundResource(R.drawable.btn_draw_thin);
			bPen = false;
		}else{
			iStroke = 32;
			mDV.mPaint.setStrokeWidth(iStroke);
			mIVpen.setBackgroundResource(R.drawable.btn_draw_bold);
			bPen = true;
		}
	}
	
	public void onEraser(View v){
		// The eraser keeps the pen's current width, so erasing after choosing bold clears a 32 px
		// path.
		mDV.mPaint.setStrokeWidth(iStroke);
		mIVeraser.setBackgroundResource(R.drawable.btn_draw_eraser_tab);
    	mDV.mMode = true;
    	// CLEAR mode makes strokes remove pixels instead of adding color; offEraser resets the
    	// xfermode to null to paint again.
    	mDV.mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    	
		bEraser = true;
		// Clearing the crayon highlight shows that no color is active while erasing.
		mCrayonSelector.setCrayonImage(null);
	}
	
	private void offEraser(){
		mIVeraser.setBackgroundResource(R.drawable.btn_draw_eraser);
    	mDV.mMode = false;
    	mDV.mPaint.setXfermode(null);
	}
	@Override
	public void onCrayonSelected(View v) {
		// Any crayon tap leaves eraser mode first and then recomputes the paint color, so
		// selecting a color always ends erasing.
		mCrayonSelector.setCrayonImage(v);
		mSelectedView = v;
		offEraser();
		setUI();
	}
	
	@Override
	public void onBuyCrayonSet(int crayonSetNumber) {
		CrayonBuyDialog mCrayonBuyDialog = CrayonBuyDialog.newInstance(crayonSetNumber);
		mCrayonBuyDialog.show(getSupportFragmentManager(), "buyCrayon");
		mCrayonBuyDialog.setOnNeedCrayonListener(this);
	}
	
	@Override
	public void onMyCrayon(){
		mTopMenu.setCrayon();
		// After a purchase, retries the crayon that setUI had refused, now that the set may be
		// owned.
		onCrayonSelected(mSelectedTempView);
	}
	
	@Override
	public void onNeedCrayon() {
		NeedCrayonsDialog mNeedCrayonsDialog = new NeedCrayonsDialog();
		mNeedCrayonsDialog.show(getSupportFragmentManager(), "needCrayon");
		mNeedCrayonsDialog.setOnBuyListener(this);
	}
	
	@Override
	public void onBuy() {
		onPurchase(null);
	}
	public void setUI(){
		for(int i=0;i<mViewList.length;i++){
			// Compares against each crayon view; when nothing matches, the previous index is kept.
			if(mSelectedView.equals(mViewList[i])){
				iSelectedViewPosition = i;
				// Example: tapping index 7 while fCrayonSet1 is not 1.0f stores the tapped view in
				// mSelectedTempView, switches to red and recurses; red is index 0, which passes
				// the test, so the recursion stops after one step.
				if( (iSelectedViewPosition > 4 && iSelectedViewPosition < 10 && PurchaseManager.getInstance().getData().fCrayonSet1 != 1.0f) ||
						(iSelectedViewPosition > 9 && iSelectedViewPosition < 15 && PurchaseManager.getInstance().getData().fCrayonSet2 != 1.0f) ){
					iSelectedViewPosition = 0;
					mSelectedTempView = mSelectedView;
					mSelectedView = mCrayonSelector.mIVred;
					setUI();
				}
				break;
			}
		}
		// Applied after the loop, so a locked crayon ends up painting with red's color.
		mDV.mPaint.setColor(mColorList.mDatas.get(iSelectedViewPosition).iColor);
	}
	
	private void getIntentData(){
		Intent data = getIntent();
		// Defaults to package 1 and position 0 when the intent carries no extras.
		iSelectedPackage = data.getIntExtra("package", 1);
		iPosition = data.getIntExtra("position", 0);
		setImageResource(iPosition);
		// A sound is loaded only for positions below 45; other pictures play none.
		if(iPosition < 45){
			Sound.getInstance().loadPlaySFX(
				mPaintSound.soundData[iPosition]
			);
		}
		
		GoogleAnalytics mGA = GoogleAnalytics.getInstance(this);
		Tracker mT          = mGA.getTracker(getResources().getString(R.string.log_tracker));
		mT.sendEvent(getResources().getString(R.string.log_painting), getResources().getString(R.string.log_painting_set) + iSelectedPackage, String.valueOf(iPosition), null);
	}
	
	private void setImageResource(int position){
		// Only package 1 is handled; any other package leaves both image views unchanged.
		switch(iSelectedPackage){
		case 1:
			if(position < 45){
				// The image id is a fixed base plus the picture position, so drawables for this
				// package must be consecutive in that order; base + 3 is the picture at position
				// 3.
				iSelectedImageResource = 2130837871 + position;
				mDrawBack.setVisibility(View.GONE);
				mDraw.setBackgroundResource(iSelectedImageResource);
			}else if(position >= 45){
				iSelectedImageResource = 2130837871 + position;
				// Positions above 50 draw into the back layer stretched to fill the parent, while
				// 45 to 50 use the foreground view like positions below 45.
				if(position > 50){
					mDrawBack.setVisibility(View.VISIBLE);
					mDrawBack.setBackgroundResource(iSelectedImageResource);
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mDrawBack.getLayoutParams();
					lp.width  = RelativeLayout.LayoutParams.MATCH_PARENT;
					lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
					mDrawBack.setLayoutParams(lp);
				}else{
					mDrawBack.setVisibility(View.GONE);
					mDraw.setBackgroundResource(iSelectedImageResource);
				}
			}
			break;
		}
	}
	
	/**
	 * The drawing layout is captured through its drawing cache into ColorGame/ on external
	 * storage. The flag is passed to BitmapManager. Returns false when the file could not be
	 * written.
	 */
	private boolean saveImage(boolean isScannering){
		try {
			// The cache is enabled only around the capture and disabled right after, so the
			// snapshot reflects the layout at this moment.
			mRLdraw.setDrawingCacheEnabled(true);
			mDir = new File(Environment.getExternalStorageDirectory(),"ColorGame/");
			// An IOException from the write is caught below and turned into a false result, so
			// callers skip sharing or the toast.
			BitmapManager.getInstance().saveBitmapFile(mRLdraw.getDrawingCache(), mDir, isScannering);
			mRLdraw.setDrawingCacheEnabled(false);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	private void accountCheck(){
		GoogleAccount mGoogleAccount = new GoogleAccount();
		
		// Without a Google account the drawing is not snapshotted; the dialog leads to the
		// add-account screen, and onActivityResult calls this method again.
		if(mGoogleAccount.getGoogleAccount() == null){
			GoogleAccountDialog mGoogleAccountDialog = new GoogleAccountDialog();
			mGoogleAccountDialog.show(getSupportFragmentManager(), "googleAccountCheck");
			mGoogleAccountDialog.setOnGoogleAccountListener(new GoogleAccountDialog.OnGoogleAccountListener(){
				@Override
				public void onGoogleAccount() {
					Intent intent = new Intent(Settings.ACTION_ADD_ACCOUNT);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					// Restricts the add-account screen to providers for contacts sync.
					intent.putExtra(Settings.EXTRA_AUTHORITIES, new String[]{"com.android.contacts"});
					startActivityForResult(intent, ACTIVITYRESULT_ACCOUNT);
				}
			});
		}else{
			mRLdraw.setDrawingCacheEnabled(true);
			// Writes the snapshot before the connect dialog appears, so the file path used by the
			// upload and the contest launch refers to this drawing.
			BitmapManager.getInstance().saveBitmapFileForJunidoll(mRLdraw.getDrawingCache());
			mRLdraw.setDrawingCacheEnabled(false);
			JunidollConnectDialog mJunidollConnectDialog = new JunidollConnectDialog();
			mJunidollConnectDialog.show(getSupportFragmentManager(), "junidollConnect");
			mJunidollConnectDialog.setOnJunidollListener(this);
		}
	}
	
	private void goJunidoll(){
		try {
			   // Used only as an installed check: it throws NameNotFoundException when the package
			   // is absent, which opens the download dialog instead.
			   getPackageManager().getApplicationInfo("net.LorraLia.JuniDoll", PackageManager.GET_META_DATA);
			   Intent i = new Intent();
			   i.setClassName("net.LorraLia.JuniDoll", "net.LorraLia.JuniDoll.Views.SplashActivity");

			   if( iType == 0 ){
				   i.putExtra("ViewName", "gallery");
			   }else if( iType == 1 ){
				   // The contest view receives the saved snapshot's path; the gallery view
				   // receives no file.
				   i.putExtra("File", BitmapManager.getInstance().getFilePath());
				   i.putExtra("ViewName", "contest");
			   }
			   
			   try{
				   startActivity(i);
			   }catch(SecurityException e){
				   Toast.makeText(this, "Please Update Junimong App", Toast.LENGTH_SHORT).show();
			   }
			   
			  } catch (PackageManager.NameNotFoundException e) {
			   // 설치되어있지 않다면 다운로드 팝업 실행
				  JunidollDialog mJunidollDialog = new JunidollDialog();
				  mJunidollDialog.show(getSupportFragmentManager(), "junidoll");
			  }
	}
	
	private void requestGalleryImageUpload(){
		GoogleAccount mGoogleAccount = new GoogleAccount();
		
		// Sends the snapshot path, the stored nick and the account name; onJunidoll and onNick
		// only call this after a nick is known.
		GalleryUploadRequest mGalleryUploadRequest = new GalleryUploadRequest(
				BitmapManager.getInstance().getFilePath(), 
				AppProperty.getInstance().getNick(), 
				mGoogleAccount.getGoogleAccount()
		);
		
		mGalleryUploadRequest.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener(){
			@Override
			public void onDownloadCompleted(int code, NetworkRequest request) {
				if(code == NetworkRequest.PROCESS_SUCCESS){
					Result mResult = (Result) request.getResult();
					if(mNetworkProcessingDialog != null){
						mNetworkProcessingDialog.dismiss();
						mNetworkProcessingDialog = null;
					}
					// The external app opens only when the server answers "true", ignoring case;
					// any other answer just closes the progress dialog.
					if(mResult.sResult.equalsIgnoreCase("true")){
						goJunidoll();
					}
				}else{
					if(mNetworkProcessingDialog != null){
						mNetworkProcessingDialog.dismiss();
						mNetworkProcessingDialog = null;
					}
					GameNetworkCheckDialog mCheckDialog = new GameNetworkCheckDialog();
					mCheckDialog.show(getSupportFragmentManager(), "networkcheck");
				}
			}
		});
		
		// The Handler is created on the calling UI thread, which binds it to that thread's looper.
		DownloadThread mDownloadThread = new DownloadThread(new Handler(), mGalleryUploadRequest);
		mDownloadThread.start();
		
		// Shown after the thread starts and made non-cancelable, so the user waits until the
		// listener dismisses it; the null check prevents a second dialog.
		if(mNetworkProcessingDialog == null){
			mNetworkProcessingDialog = new NetworkProcessingDialog();
			mNetworkProcessingDialog.show(getSupportFragmentManager(), "networkprocess");
			mNetworkProcessingDialog.setCancelable(false);
		}
	}
	

	@Override
	public void onJunidoll(int type) {
		iType = type;
		// A missing nick defers the action: the choice is kept in iType and onNick resumes it once
		// the nick is entered.
		if(AppProperty.getInstance().getNick() != null){
			if( type == 0 ){
				requestGalleryImageUpload();
			}else if( type == 1 ){
				goJunidoll();
			}
		}else{
			NickDialog mNickDialog = new NickDialog();
			mNickDialog.show(getSupportFragmentManager(), "nick");
			mNickDialog.setOnNickListener(this);
		}
	}

	@Override
	public void onNick() {
		if( iType == 0 ){
			requestGalleryImageUpload();
		}else if( iType == 1 ){
			goJunidoll();
		}
	}
	
	@Override
	public void onViewJuni() {
		// Fades the send icon in over one second; the listener makes it visible when the fade
		// starts, undoing initJuni.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(1000);
		
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, 0.5f, 0.5f);
		scaleAnimation.setDuration(1000);
		scaleAnimation.setRepeatCount(5);
		scaleAnimation.setRepeatMode(Animation.REVERSE);

		alphaAnimation.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationStart(Animation animation) {
				mTopMenu.mIVlanguage.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {}
		});
		
		mTopMenu.mIVlanguage.setAnimation(alphaAnimation);
		mTopMenu.mIVlanguage.startAnimation(alphaAnimation);
	}
	
	private void initJuni(){
		// Resets DrawingView's flag and hides the icon, so it stays hidden until DrawingView
		// triggers onViewJuni again.
		mDV.setViewJuni(false);
		mTopMenu.mIVlanguage.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Music stops whenever the activity loses the foreground; onResume restarts it.
		Music.getInstance().stopMusic();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		Music.getInstance().restartMusic();
		// Refreshes the crayon display, since purchases in BillingActivity may have changed it
		// while this screen was hidden.
		mTopMenu.setCrayon();
		// Clears the in-app move flag set before navigating, now that this activity is in front
		// again.
		Music.getInstance().setActivityMove(false);
		// Keeps Unity Ads attached to the activity currently in front.
		UnityAds.changeActivity(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Starts the main background music on return unless getMusic reports 1.
		if(Music.getInstance().getMusic() != 1) {
			playBGMusic();
		}
	}
	
	private void playBGMusic() {
		Music.getInstance().playBGM(Music.MAIN);
	}
	
	@Override
	public void onBackPressed(){
		// Back always asks for confirmation through the exit dialog instead of closing directly.
		onBack(null);
	}
	
	@Override
	protected void onStart() {
		// Flurry sessions open in onStart and close in onStop, bracketing the visible period.
		FlurryAgent.onStartSession(this, Analytics.FLURRY_API_KEY);
		super.onStart();
	}

	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}
	
	private void onVideoFinish() {
		// Resets the painting counter, so the next video is shown only after another full run of
		// paintings.
		MyApplication.clearPaintingCount();
		Music.getInstance().setActivityMove(true);
		Intent intent = new Intent(this,PaintListActivity.class);
		intent.putExtra("position", iPosition);
		startActivity(intent);
		finish();
	}
	
	private void initUnityAds() {
		UnityAds.init(this, "YOUR_UNITY_GAME_ID", unityAdsListener);
	}
	
	private void showUnityAds() {
        // When no video is ready the user is not kept waiting; the exit goes ahead as if the video
        // had finished.
        if(UnityAds.canShow()) {
        	// Listener and zone are set just before show, so the completion callback reaches
        	// onVideoFinish.
        	UnityAds.setListener(unityAdsListener);
            UnityAds.setZone("video");
            UnityAds.show();
        } else {
        	onVideoFinish();
        }
	}
}
