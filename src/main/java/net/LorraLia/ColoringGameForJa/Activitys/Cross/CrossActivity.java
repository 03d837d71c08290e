/*
 * Shows a screen that lists other apps to promote and gives one-time crayon rewards for reviewing,
 * liking and sharing this app. On every resume, setDefault shows or hides the reward buttons from
 * PurchaseManager flags, fetches the cross-marketing list on a DownloadThread, and registers this
 * activity with CrossManager. The list callback drops this app's own package and filters the rest
 * through CrossManager. It credits crayons for unpaid packages, then fetches the list again.
 * Tapping a list item records it and opens its store page; installs that CrossManager reports
 * through onInstalled send an install-update request. The reward buttons start activities for
 * result, and onActivityResult grants the reward that matches the request code.
 */
package net.LorraLia.ColoringGameForJa.Activitys.Cross;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import net.LorraLia.ColoringGameForJa.Activitys.Addon.TopMenu;
import net.LorraLia.ColoringGameForJa.Activitys.MainMenuActivity;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Cross.CrossMarketingInstallUpdateRequest;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Cross.CrossMarketingListRequest;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Cross.CrossMarketing;
import net.LorraLia.ColoringGameForJa.Datas.Container.Cross.CrossAdapter;
import net.LorraLia.ColoringGameForJa.Datas.CrossManager.CrossManager;
import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Billing.Billing;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.CrossPointDefaultDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.DialogManager;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.GameNetworkCheckDefaultDialog;
import net.LorraLia.ColoringGameForJa.Utils.InAppBrowser.InAppBrowser;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;
import net.LorraLia.ColoringGameForJa.Utils.Network.DownloadThread;
import net.LorraLia.ColoringGameForJa.Utils.Network.NetworkRequest;
import net.LorraLia.ColoringGameForJa.Utils.NetworkState.NetworkState;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;
import net.LorraLia.ColoringGameForJa.Utils.Share.Share;
import net.LorraLia.ColoringGameForJa.Utils.Sound.Music.Music;
import net.LorraLia.ColoringGameForJa.Utils.StoreManager.StoreManager;

/**
 * Implements CrossManager.OnInstalledListener so CrossManager can call onInstalled with a pk. The
 * listener is registered in setDefault and cleared in onDestroy.
 */
public class CrossActivity extends Activity implements CrossManager.OnInstalledListener
{
	// Request Code
	private static final int MARKET_RESULT = 1;
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult. They must stay
	 * distinct, or a result would grant the wrong reward.
	 */
	private static final int FACEBOOK_RESULT = 2;
	private static final int FACEBOOK_SHARE_RESULT = 3;
	
	/**
	 * Taken from the application at field initialisation, so it exists before onCreate. FILE and
	 * the own-package filter in the list callback rely on it.
	 */
	private Context mContext = MyApplication.getContext();
	
	/**
	 * Only its existence is tested, in fileCheck. The file is never read or written here.
	 */
	private File FILE = new File(mContext.getFilesDir(), "check.Data");
	
	// Class
	private Class mBackClass;
	
	// Layout & Relative & Linear & ListView
	private LinearLayout mLLtop;
	/**
	 * The review, like and share reward buttons; checkReviewLike sets their visibility.
	 */
	private RelativeLayout mRLreview, mRLlike, mRLshare;
	
	
	private ListView mLVcross;
	
	// ImageView
	private ImageView mIVback;
	
	// TextView
	private TextView mTVnoApp;
	
	// TopMenu
	private TopMenu mTopMenu;
	
	/**
	 * Its mData is indexed by the clicked list position, so it must stay in step with what the
	 * ListView shows.
	 */
	private CrossAdapter mCrossAdapter;
	
	
	/**
	 * Rebuilt on every resume by setDefault. It is only used as the share fallback when the
	 * Facebook app is not installed.
	 */
	private Share mShare;
	
	@Override
	protected void onActivityResult(int reqeustCode, int resultCode, Intent data)
	{
		// Rewards are granted for any resultCode, so simply returning from the store or the
		// browser counts. Codes 1 (review) and 2 (like) show a 50-point dialog and log an
		// analytics event; share (code 3) goes through giveFaceShare.
		if (reqeustCode == MARKET_RESULT)
		{
			PurchaseManager.getInstance().giveFreeReivewLike(1); //review
			
			CrossPointDefaultDialog dialog = new CrossPointDefaultDialog(this, 50f);
			dialog.show();
			
			
			GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker))
			.sendEvent(getResources().getString(R.string.log_cross), 
					getResources().getString(R.string.log_cross_review), 
					null, 
					null);
		}
		else if (reqeustCode == FACEBOOK_RESULT)
		{
			PurchaseManager.getInstance().giveFreeReivewLike(2); //like
			
			CrossPointDefaultDialog dialog = new CrossPointDefaultDialog(this, 50f);
			dialog.show();
			
			GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker))
			.sendEvent(getResources().getString(R.string.log_cross), 
					getResources().getString(R.string.log_cross_like), 
					null, 
					null);
		}
		else if (reqeustCode == FACEBOOK_SHARE_RESULT)
		{
			giveFaceShare();
		}
		
		
		// The base class gets the result only after the reward has been handled.
		super.onActivityResult(reqeustCode, resultCode, data);
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cross);
		
		// Must run first: the launching intent must carry extras with a Class under "class", which
		// onBack uses.
		getIntentData();
		
		fileCheck();
		
		// addViews has to run before addViewsEventListener and setAdapter, because both use the
		// views it finds. Data loading waits until onResume.
		addViews();
		
		addViewsEventListener();
		
		setAdapter();
		
		GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker)).sendView(getResources().getString(R.string.log_cross));
	}
	
	
	private void fileCheck()
	{
		if (!FILE.exists())
			CrossManager.getInstance().notFileExists();
	}



	private void getIntentData()
	{
		Intent data = getIntent();
		mBackClass = (Class) data.getExtras().get("class");
	}
	
	public void onBack(View v)
	{
		// Returning to the main menu uses CLEAR_TOP|SINGLE_TOP, which reuses the existing menu
		// instance and removes activities above it. Any other caller is reached by simply
		// finishing. setActivityMove(true) is reset to false in the next onResume.
		if(mBackClass.equals(MainMenuActivity.class))
		{
			Music.getInstance().setActivityMove(true);
			Intent intent = new Intent(this, mBackClass);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}else{
			finish();
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Music stops on pause and restarts in onResume.
		Music.getInstance().stopMusic();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		Music.getInstance().restartMusic();
		
		// Runs on every resume, so the reward buttons and the app list refresh after the user
		// comes back from the store, the browser or a share.
		setDefault();
		Music.getInstance().setActivityMove(false);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Unregisters so CrossManager stops calling onInstalled on this finished activity.
		CrossManager.getInstance().setOnInstalledListener(null);
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		
		// Replays the main background music on restart unless getMusic() returns 1.
		if (Music.getInstance().getMusic() != 1)
		{
			playBGMusic();
		}
	}
	
	private void playBGMusic()
	{
		Music.getInstance().playBGM(Music.MAIN);
	}
	
	
	private void addViews()
	{
		mIVback = (ImageView) findViewById(R.id.iv_back);
		mLVcross = (ListView) findViewById(R.id.lv_cross);
		mTVnoApp = (TextView) findViewById(R.id.tv_no_app);
		
		mRLreview = (RelativeLayout) findViewById(R.id.rl_review);
		mRLlike = (RelativeLayout) findViewById(R.id.rl_like);
		mRLshare = (RelativeLayout) findViewById(R.id.rl_share);
		
	}
	
	private void addViewsEventListener()
	{
		// Each of the three reward buttons checks the network first; when offline it only shows
		// GameNetworkCheckDefaultDialog.
		mRLreview.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if( NetworkState.getInstance().checkNetworkState())
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, StoreManager.getInstance().getMarketUri());
					startActivityForResult(intent, MARKET_RESULT);
				}
				else
				{
					GameNetworkCheckDefaultDialog checkDialog = new GameNetworkCheckDefaultDialog(CrossActivity.this);
					checkDialog.show();
				}
			}
		});
		
		mRLlike.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if( NetworkState.getInstance().checkNetworkState())
				{
					Intent intent = new Intent(CrossActivity.this, InAppBrowser.class);
					intent.putExtra("url", getString(R.string.url_facebook));
					startActivityForResult(intent, FACEBOOK_RESULT);
				}
				else
				{
					GameNetworkCheckDefaultDialog checkDialog = new GameNetworkCheckDefaultDialog(CrossActivity.this);
					checkDialog.show();
				}
			}
		});
		
		mRLshare.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if( NetworkState.getInstance().checkNetworkState())
				{
					// Share through the Facebook app if installed, otherwise through the Share helper
					try {
				        // Throws NameNotFoundException when the Facebook app is absent, which
				        // sends control to the Share fallback in the catch block.
				        getPackageManager().getApplicationInfo("com.facebook.katana", PackageManager.GET_META_DATA);

				        Intent intent = new Intent(Intent.ACTION_SEND);
				        intent.setPackage("com.facebook.katana");
				        intent.setType("text/plain");
				        
				    	// The shared text depends on the store type; any other type sends the
				    	// intent with no EXTRA_TEXT.
				    	if (StoreManager.getInstance().getAppType() == Billing.GOOGLE)
				    	{
				    		intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=net.LorraLia.ColoringGameForIn");
				    	}
				    	else if (StoreManager.getInstance().getAppType() == Billing.SAMSUNG)
				    	{
				    		intent.putExtra(Intent.EXTRA_TEXT, "http://apps.samsung.com/mercury/topApps/topAppsDetail.as?productId=000000713425");
				    	}
				    	
				        startActivityForResult(intent, FACEBOOK_SHARE_RESULT);
					} catch (PackageManager.NameNotFoundException e) {
						// Fallback share through mShare using shareFaceBundle. On its result
						// callback it grants the share reward and then refreshes the buttons, so
						// the share button hides.
						mShare.shareFace(shareFaceBundle());
						mShare.setOnFacebookShareResultListener(new Share.OnFacebookShareResultListener()
						{
							@Override
							public void onFacebookShareResult()
							{
								giveFaceShare();
								checkReviewLike();
							}
						});
				    }
					
				}
				else
				{
					GameNetworkCheckDefaultDialog checkDialog = new GameNetworkCheckDefaultDialog(CrossActivity.this);
					checkDialog.show();
				}
			}
		});
	}
	
	//// Functional Method
	private void setAdapter ()
	{
		// Created once in onCreate. Each list callback replaces its contents through clearAll and
		// addItem.
		mCrossAdapter = new CrossAdapter(this);
		mLVcross.setAdapter(mCrossAdapter);
		
		mLVcross.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> view, View v, int position, long id)
			{
				if( NetworkState.getInstance().checkNetworkState())
				{
					// Records the tapped item with CrossManager, then opens its store page. It
					// uses plain startActivity, so nothing comes back to onActivityResult.
					CrossManager.getInstance().savePackage(mCrossAdapter.mData.get(position));
					Intent intent = new Intent(Intent.ACTION_VIEW , StoreManager.getInstance().getMarketUri(mCrossAdapter.mData.get(position).sPackage));
					startActivity(intent);
				}
				else
				{
					GameNetworkCheckDefaultDialog checkDialog = new GameNetworkCheckDefaultDialog(CrossActivity.this);
					checkDialog.show();
				}
			}
		});
	}
	
	private void setDefault()
	{
		// Kept hidden until the list callback decides whether there is anything to show.
		mTVnoApp.setVisibility(View.GONE);
		
		checkReviewLike();
		
		crossMarketingListReqeust();
		
		CrossManager.getInstance().setOnInstalledListener(this);
		
		mShare = new Share(this);
		
	}
	
	private void checkReviewLike()
	{
		// A flag equal to 1.0 hides its button, otherwise the button is shown. Example: fReview
		// 1.0 hides review, fLike 0 keeps like visible.
		if (PurchaseManager.getInstance().getData().fReview == 1.0)
			mRLreview.setVisibility(View.GONE);
		else
			mRLreview.setVisibility(View.VISIBLE);
		
		if (PurchaseManager.getInstance().getData().fLike == 1.0)
			mRLlike.setVisibility(View.GONE);
		else
			mRLlike.setVisibility(View.VISIBLE);
		
		if (PurchaseManager.getInstance().getData().fShare_colorgame == 1.0)
			mRLshare.setVisibility(View.GONE);
		else
			mRLshare.setVisibility(View.VISIBLE);
		
		// For the GOOGLE store type the review button is hidden regardless of fReview.
		if (StoreManager.getInstance().getAppType() == Billing.GOOGLE)
			mRLreview.setVisibility(View.GONE);
		
	}
	
	

	///////////////////// NetworkReqeust
	private void crossMarketingListReqeust()
	{
		CrossMarketingListRequest request = new CrossMarketingListRequest();
		request.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener()
		{
			@Override
			public void onDownloadCompleted(int result, NetworkRequest request)
			{
				// Dismisses DialogManager's last dialog, meaning the progress dialog shown by
				// showDialog(100) below. This runs for every result code.
				DialogManager.getInstance().getLastDialog().dismiss();
				
				// On any non-OK result nothing else changes, and the adapter keeps its previous
				// items.
				if (result == HttpURLConnection.HTTP_OK)
				{
					CrossMarketing item = (CrossMarketing) request.getResult();
					// The base URL is stored before items reach the adapter, so later image
					// requests can use it.
					AppProperty.getInstance().setImageRequestPath(item.sBaseURL);
					if (item.mData != null)
					{
						if (item.mData.size() > 0)
						{
							// Drop this app itself from the list
							for (int i=0; i < item.mData.size(); i++)
							{
								if (mContext.getPackageName().equals(item.mData.get(i).sPackage))
									item.mData.remove(i);
							}
							
							mCrossAdapter.clearAll();
							
							// Only the list returned by checkPayedPackage is shown. An empty
							// result shows the no-app text instead.
							ArrayList<CrossMarketing.Items> list = CrossManager.getInstance().checkPayedPackage(item.mData);
							if (list.size() > 0)
							{
								mTVnoApp.setVisibility(View.GONE);
								mCrossAdapter.addItem(list);
							}
							else
								mTVnoApp.setVisibility(View.VISIBLE);
							
							if (CrossManager.getInstance().getUnPayedPackage() != null)
								if (CrossManager.getInstance().getUnPayedPackage().size() > 0)
								{
										
									// Unpaid packages are turned into points and added to the
									// crayon total. Example: fMyCrayon 100 and p 30 give
									// setCrayon(130) and a dialog showing 30. The list is then
									// requested again, which shows another progress dialog.
									float p = CrossManager.getInstance().getUnPayedPackageToPoint();
									
									if (p > 0)
									{
										float fMyCrayon = PurchaseManager.getInstance().getData().fMyCrayon + p;
										PurchaseManager.getInstance().setCrayon(fMyCrayon);
										
										CrossPointDefaultDialog dialog = new CrossPointDefaultDialog(CrossActivity.this, p);
										dialog.show();
										
										crossMarketingListReqeust();
									}
									
								}
							
							
						}
						else
						{
							// An empty server list clears the adapter and shows the no-app text.
							mCrossAdapter.clearAll();
							mTVnoApp.setVisibility(View.VISIBLE);
						}
					}
				}
				
			}
		});
		
		// The Handler is created on the thread that calls this method. The progress dialog is
		// requested right after the thread starts.
		DownloadThread th = new DownloadThread(new Handler(), request);
		th.start();
		showDialog(100);
	}
	
	
	private void crossMarketingInstallUpdateReqeust(int pk)
	{
		// Reports the install identified by pk to the server; the completion result is ignored.
		CrossMarketingInstallUpdateRequest request = new CrossMarketingInstallUpdateRequest(pk);
		request.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener()
		{
			@Override
			public void onDownloadCompleted(int result, NetworkRequest request)
			{
			}
		});
		
		DownloadThread th = new DownloadThread(new Handler(), request);
		th.start();
	}
	
	
	@Override
	public void onInstalled(int pk)
	{
		// Called by CrossManager while this activity is registered as its listener.
		crossMarketingInstallUpdateReqeust(pk);
	}
	
	private Bundle shareFaceBundle ()
	{
		Bundle parameters = new Bundle();
		
		
		// The link depends on the store type; any other type leaves out "link" while still filling
		// the name, caption, description and picture.
		if (StoreManager.getInstance().getAppType() == Billing.GOOGLE)
			parameters.putString("link", "https://play.google.com/store/apps/details?id=net.LorraLia.ColoringGameForIn");
		else if (StoreManager.getInstance().getAppType() == Billing.SAMSUNG)
			parameters.putString("link", "http://apps.samsung.com/mercury/topApps/topAppsDetail.as?productId=000000713425");
		
		parameters.putString("name", getResources().getString(R.string.share_facebook_name));
		parameters.putString("caption", getResources().getString(R.string.share_facebook_caption));
		parameters.putString("description", getResources().getString(R.string.share_facebook_description));
		
		parameters.putString("picture", "www.studio.example/image/AppsImages/PopCrayon.png");
		return parameters;
	}
	
	private void giveFaceShare()
	{
		// Share reward: giveFreeReivewLike(3), a 70-point dialog, and an event whose action and
		// label are both log_cross_share.
		PurchaseManager.getInstance().giveFreeReivewLike(3); //share
		
		CrossPointDefaultDialog dialog = new CrossPointDefaultDialog(CrossActivity.this, 70f);
		dialog.show();
		
		GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker))
				.sendEvent(getResources().getString(R.string.log_cross), 
						getResources().getString(R.string.log_cross_share), 
						getResources().getString(R.string.log_cross_share), 
						null);
		
	}
	
	
	
	/////////////////////////////////// Dialog
	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Only id 100 builds a dialog, taken from DialogManager; any other id returns null.
		Dialog dialog = null;
		
		switch (id)
		{
			case 100:
				dialog = DialogManager.getInstance().getDialog(this, id);
				break;
				
		}
		return dialog;
	}

	@Override
	public void onBackPressed() {
		// super finishes this activity first, then onBack may bring the main menu forward.
		super.onBackPressed();
		onBack(null);
	}
	
	
	@Override
	protected void onStart() {
		// The Flurry session starts here and ends in onStop, covering the time the activity is
		// visible.
		FlurryAgent.onStartSession(this, Analytics.FLURRY_API_KEY);
		
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		
		super.onStop();
	}
	
}
