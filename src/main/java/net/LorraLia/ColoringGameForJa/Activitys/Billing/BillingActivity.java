/*
 * Runs the crayon store screen: it buys crayon packs through an in-app billing helper, adds
 * crayons earned from Tapjoy offers, coupons and rewarded videos, and shows the balance in a top
 * menu. StoreManager's app type chooses the path: type 11 sends activity results to mIabHelper and
 * hides the five pack images, and type 12 handles them through mSamsungIapHelper. Every credit
 * reads fMyCrayon from PurchaseManager, adds an amount, writes it back with setCrayon and then
 * refreshes mTopMenu. The screen reads its back target from the launching intent, so callers must
 * pass a Class extra under "class".
 */
package net.LorraLia.ColoringGameForJa.Activitys.Billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import net.LorraLia.ColoringGameForJa.Activitys.Addon.TopMenu;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container.Coupon.CouponUseRequest;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.Coupon.Coupon;
import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Analytics.Analytics;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Billing.Billing;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.Billing.Google.Purchase;
import net.LorraLia.ColoringGameForJa.Utils.Billing.Sam.vo.PurchaseVO;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.CouponResultDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.CouponUseDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.CrossPointDefaultDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.DialogManager;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.GameNetworkCheckDialog;
import net.LorraLia.ColoringGameForJa.Utils.DialogManager.LanguageDialog;
import net.LorraLia.ColoringGameForJa.Utils.IAB.InAppBilling;
import net.LorraLia.ColoringGameForJa.Utils.Language.Language;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;
import net.LorraLia.ColoringGameForJa.Utils.Network.DownloadThread;
import net.LorraLia.ColoringGameForJa.Utils.Network.NetworkRequest;
import net.LorraLia.ColoringGameForJa.Utils.Sound.Music.Music;
import net.LorraLia.ColoringGameForJa.Utils.StoreManager.StoreManager;

public class BillingActivity extends FragmentActivity implements LanguageDialog.OnLanguageChangedListener, CouponUseDialog.OnCouponResultListener {

	/**
	 * Activity that onBack returns to. It is read from the intent and passed on again when the
	 * screen restarts for a language change.
	 */
	private Class mBackClass;

	private Language mLanguage = new Language();

	// Top Menu
	private LinearLayout mLLtop;
	private TopMenu mTopMenu;

	// InApp
	private InAppBilling mInAppBilling = new InAppBilling(this, this);

	// Billing Purchase Item
	private ImageView mIV100;
	private ImageView mIV330;
	private ImageView mIV600;
	private ImageView mIV1300;
	private ImageView mIV12600;
	/**
	 * Store item id of the last purchase. onBuy sets it, or a type 12 payment result overwrites
	 * it. onInAppBillingSamsungFinished maps it to a crayon amount, so it must be set before that
	 * callback fires.
	 */
	private String mItemId;

	// Tapjoy
	boolean earnedPoints = false;

	/**
	 * The order of steps matters. mTopMenu must exist before onResume calls setCrayon, and the
	 * helper from setInApp is created before the finished listener is attached. Ads start last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_billing);
		getIntentData();
		addTopMenu();
		addViews();
		setInApp();
		setInAppBillingFinishedProcess();
		setTapjoy();
		GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker)).sendView(getResources().getString(R.string.log_market));
		initAds();
	}

	private void getIntentData() {
		Intent data = getIntent();
		// Throws if the intent has no extras. The extra must hold a Class object.
		mBackClass = (Class) data.getExtras().get("class");
	}

	private void addTopMenu() {
		mLLtop = (LinearLayout) findViewById(R.id.ll_top_menu);
		View mView = LayoutInflater.from(this).inflate(R.layout.layout_top_menu, null);
		mLLtop.addView(mView, mLLtop.getLayoutParams());
		mTopMenu = new TopMenu(mView);
	}

	public void onBack(View v) {
		Intent intent = new Intent(this, mBackClass);
		// CLEAR_TOP with SINGLE_TOP reuses an existing instance of mBackClass on the back stack
		// and removes activities above it, instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	public void onBilling(View v) {

	}

	public void onChangeLanguage(View v) {
		LanguageDialog mLanguageDialog = new LanguageDialog();
		mLanguageDialog.show(getSupportFragmentManager(), "language");
		mLanguageDialog.setOnLanguageChangedListener(this);
	}

	@Override
	public void onLanguageChanged() {
		mLanguage.languageChange();
		Intent intent = new Intent(this, BillingActivity.class);
		intent.putExtra("class", mBackClass);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Music.getInstance().stopMusic();
		TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(false);
		TapjoyConnect.getTapjoyConnectInstance().appPause();
		AdColony.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Music.getInstance().restartMusic();
		TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(true);
		TapjoyConnect.getTapjoyConnectInstance().appResume();
		// Only asks Tapjoy for the balance, and both callbacks ignore it. Crayons are credited in
		// the earned-points notifier registered in setTapjoy.
		getTapjoyPoint();
		mTopMenu.setCrayon();
		// Tells Unity Ads and AdColony which activity is in front so they can show videos over it.
		UnityAds.changeActivity(BillingActivity.this);
		AdColony.resume(BillingActivity.this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Starts the main background track again unless Music reports state 1.
		if (Music.getInstance().getMusic() != 1) {
			playBGMusic();
		}
	}

	private void playBGMusic() {
		Music.getInstance().playBGM(Music.MAIN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For type 11 the result goes to the IAB helper first. The base class only receives it if
		// the helper does not consume it.
		if (StoreManager.getInstance().getAppType() == 11) {
			if (!mInAppBilling.mIabHelper.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else if (StoreManager.getInstance().getAppType() == 12) {
			// 1: payment activity, 2: Samsung account activity
			if (requestCode == 1) {
				if (data != null) {
					// statusCode starts non-zero, so a result without extras never reaches the
					// successful-purchase branch.
					int statusCode = 1;
					String errorString = "";
					Bundle extras = data.getExtras();
					if (extras != null) {
						extras.getString("THIRD_PARTY_NAME");
						statusCode = extras.getInt("STATUS_CODE");
						errorString = extras.getString("ERROR_STRING");
						mItemId = extras.getString("ITEM_ID");
					} else {
						mInAppBilling.mSamsungIapHelper.showIapDialog(BillingActivity.this, this.getString(R.string.dlg_title_payment_error),
								this.getString(R.string.msg_payment_was_not_processed_successfully), false, null);
					}

					if (resultCode == Activity.RESULT_OK) {
						if (statusCode == 0) {
							// On success the RESULT_OBJECT extra is parsed into a PurchaseVO and
							// handed to the helper to verify.
							PurchaseVO purchaseVO = new PurchaseVO(extras.getString("RESULT_OBJECT"));
							mInAppBilling.mSamsungIapHelper.verifyPurchaseResult(BillingActivity.this, purchaseVO);
						} else {
							mInAppBilling.mSamsungIapHelper.showIapDialog(BillingActivity.this, getString(R.string.dlg_title_payment_error), errorString,
									false, null);
						}
					} else if (resultCode == Activity.RESULT_CANCELED) {
						mInAppBilling.mSamsungIapHelper.showIapDialog(BillingActivity.this, getString(R.string.dlg_title_payment_cancelled),
								getString(R.string.dlg_msg_payment_cancelled), false, null);
					}
				}
			} else if (requestCode == 2) {
				if (resultCode == Activity.RESULT_OK) {
					// Once the account step returns OK, the helper binds the IAP service to
					// continue the purchase.
					mInAppBilling.bindIapService();
				} else if (resultCode == Activity.RESULT_CANCELED) {
					mInAppBilling.mSamsungIapHelper.dismissProgressDialog();
					mInAppBilling.mSamsungIapHelper.showIapDialog(BillingActivity.this, getString(R.string.dlg_title_samsungaccount_authentication),
							getString(R.string.msg_authentication_has_been_cancelled), false, null);
				}
			}
		}
	}

	private void addViews() {
		mIV100 = (ImageView) findViewById(R.id.iv_100);
		mIV330 = (ImageView) findViewById(R.id.iv_330);
		mIV600 = (ImageView) findViewById(R.id.iv_600);
		mIV1300 = (ImageView) findViewById(R.id.iv_1300);
		mIV12600 = (ImageView) findViewById(R.id.iv_12600);

		// Type 11 hides all five pack images and any other type shows them. The state is set once,
		// in onCreate.
		if (StoreManager.getInstance().getAppType() == 11) {
			mIV100.setVisibility(View.GONE);
			mIV330.setVisibility(View.GONE);
			mIV600.setVisibility(View.GONE);
			mIV1300.setVisibility(View.GONE);
			mIV12600.setVisibility(View.GONE);
		} else {
			mIV100.setVisibility(View.VISIBLE);
			mIV330.setVisibility(View.VISIBLE);
			mIV600.setVisibility(View.VISIBLE);
			mIV1300.setVisibility(View.VISIBLE);
			mIV12600.setVisibility(View.VISIBLE);
		}
	}

	private void setInApp() {
		mInAppBilling.setInAppHelper();
	}

	public void onBuy(View v) {
		// Each image maps to one product key, and getItemId turns that key into the id used by the
		// current store. If the view matches none of the five, mItemId keeps its previous value
		// and that item is bought again.
		if (v.equals(mIV100)) {
			mItemId = mInAppBilling.getItemId("color_game_1000");
		} else if (v.equals(mIV330)) {
			mItemId = mInAppBilling.getItemId("color_game_3000");
		} else if (v.equals(mIV600)) {
			mItemId = mInAppBilling.getItemId("color_game_5000");
		} else if (v.equals(mIV1300)) {
			mItemId = mInAppBilling.getItemId("color_game_10000");
		} else if (v.equals(mIV12600)) {
			mItemId = mInAppBilling.getItemId("color_game_90000");
		}
		mInAppBilling.buy(mItemId);

		// Logs the chosen item id as the event label.
		GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker))
				.sendEvent(getResources().getString(R.string.log_crayon_save), getResources().getString(R.string.log_crayon), mItemId, null);
	}

	public void onFree(View v) {
		TapjoyConnect.getTapjoyConnectInstance().showOffers();
	}

	public void onFreeCross(View v) {
		// Videos are rate-limited by MyApplication. When they are blocked, the toast shows the
		// remaining wait, for example "42 seconds left".
		if (MyApplication.isFreeBillingPossible()) {
			showAds();
		} else {
			Toast.makeText(this, MyApplication.getLeftBillingPossibleSecond() + " seconds left", Toast.LENGTH_SHORT).show();
		}
	}

	private void setTapjoy() {
		TapjoyConnect.requestTapjoyConnect(getApplicationContext(),
				Billing.TAPJOY_ID, Billing.TAPJOY_KEY, null);
		// Each earned amount is added to the local crayons first and then spent on the Tapjoy
		// side. For example, 25 earned points add 25 crayons, and then 25 points are spent.
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier() {
			@Override
			public void earnedTapPoints(final int amount) {
				updateCrayon(amount);
				spendTapjoy(amount);
			}
		});
	}

	private void spendTapjoy(int amount) {
		// Both spend callbacks are empty, so a failed spend is ignored.
		TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(amount, new TapjoySpendPointsNotifier() {
			@Override
			public void getSpendPointsResponse(String currencyName, int pointTotal) {
			}

			@Override
			public void getSpendPointsResponseFailed(String error) {
			}
		});
	}

	private void getTapjoyPoint() {
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(new TapjoyNotifier() {
			@Override
			public void getUpdatePoints(String currencyName, int pointTotal) {
			}

			@Override
			public void getUpdatePointsFailed(String error) {

			}
		});
	}

	private void updateCrayon(final int amount) {
		// Posted to the UI thread because it refreshes mTopMenu's views.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				float fMyCrayon = PurchaseManager.getInstance().getData().fMyCrayon;
				fMyCrayon += amount;
				PurchaseManager.getInstance().setCrayon(fMyCrayon);

				mTopMenu.setCrayon();
			}
		});
	}

	private void setInAppBillingFinishedProcess() {
		mInAppBilling.setOnInAppBillingFinishedListener(new InAppBilling.OnInAppBillingFinishedListener() {
			@Override
			public void onInAppBillingFinished(int result, Purchase purchase) {
				// Only credits when both the result code and the purchase state are 0. For
				// example, the sku "color_game_3000" adds 330 crayons. An unknown sku adds 0, but
				// the balance is still written and refreshed.
				if (result == 0 && purchase.getPurchaseState() == 0) {
					int addCrayon = 0;
					if (purchase.getSku().equals("color_game_1000")) {
						addCrayon = 100;
					} else if (purchase.getSku().equals("color_game_3000")) {
						addCrayon = 330;
					} else if (purchase.getSku().equals("color_game_5000")) {
						addCrayon = 600;
					} else if (purchase.getSku().equals("color_game_10000")) {
						addCrayon = 1300;
					} else if (purchase.getSku().equals("color_game_90000")) {
						addCrayon = 12600;
					}
					float fMyCrayon = PurchaseManager.getInstance().getData().fMyCrayon;
					fMyCrayon += addCrayon;
					PurchaseManager.getInstance().setCrayon(fMyCrayon);
					mTopMenu.setCrayon();
				}
			}

			@Override
			public void onInAppBillingSamsungFinished() {
				int addCrayon = 0;
				// Same amounts as the sku table above, keyed by the item ids the type 12 store
				// uses. For example, "000001005489" adds 330.
				if (mItemId.equals("000001005488")) {
					addCrayon = 100;
				} else if (mItemId.equals("000001005489")) {
					addCrayon = 330;
				} else if (mItemId.equals("000001005490")) {
					addCrayon = 600;
				} else if (mItemId.equals("000001005491")) {
					addCrayon = 1300;
				} else if (mItemId.equals("000001005492")) {
					addCrayon = 12600;
				}
				float fMyCrayon = PurchaseManager.getInstance().getData().fMyCrayon;
				fMyCrayon += addCrayon;
				PurchaseManager.getInstance().setCrayon(fMyCrayon);
				mTopMenu.setCrayon();
			}
		});
	}

	public void onCoupon(View v) {
		CouponUseDialog mCouponUseDialog = new CouponUseDialog();
		mCouponUseDialog.setOnCouponResultListener(this);
		mCouponUseDialog.show(getSupportFragmentManager(), "code");

		GoogleAnalytics.getInstance(this).getTracker(getResources().getString(R.string.log_tracker)).sendView(getResources().getString(R.string.log_coupon));
	}

	@Override
	public void onCouponResult(String code) {
		// Sends the code with the current balance truncated to an int, so 120.7 crayons are sent
		// as 120.
		CouponUseRequest request = new CouponUseRequest(code, Integer.valueOf(String.valueOf((int) PurchaseManager.getInstance().getData().fMyCrayon)));
		request.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener() {
			@Override
			public void onDownloadCompleted(int result, NetworkRequest request) {
				// Dismisses DialogManager's last dialog before checking the result, for both
				// success and failure.
				DialogManager.getInstance().getLastDialog().dismiss();
				if (result == 200) {
					Coupon item = (Coupon) request.getResult();
					int code = item.iResultCode;
					// Only result code 1 changes the balance. Any other server code goes straight
					// to the result dialog.
					if (code == 1) {
						float fMyCrayon = PurchaseManager.getInstance().getData().fMyCrayon;
						if (item.iFree == 1) {
							// Free coupons count up in fFreeCoupon, and at most 3 are credited.
							// When the count is already 3, code becomes 6 and the balance is
							// written back unchanged.
							if (PurchaseManager.getInstance().getData().fFreeCoupon < 3) {
								fMyCrayon = PurchaseManager.getInstance().getData().fMyCrayon;
								fMyCrayon += item.iPoint;
								// Negative point values can lower the balance but are clamped at
								// 0. For example, 50 crayons with iPoint -80 gives 0.
								if (fMyCrayon < 0) {
									fMyCrayon = 0;
								}
								PurchaseManager.getInstance().setFreeCount(PurchaseManager.getInstance().getData().fFreeCoupon + 1);
							} else {
								// free coupon limit reached; shown by the result dialog below
								code = 6;
							}
						} else if (item.iFree == 0) {
							fMyCrayon = PurchaseManager.getInstance().getData().fMyCrayon;
							fMyCrayon += item.iPoint;
							if (fMyCrayon < 0) {
								fMyCrayon = 0;
							}
						}

						PurchaseManager.getInstance().setCrayon(fMyCrayon);
						mTopMenu.setCrayon();

						GoogleAnalytics.getInstance(BillingActivity.this).getTracker(getResources().getString(R.string.log_tracker))
								.sendEvent(getResources().getString(R.string.log_crayon_save), getResources().getString(R.string.log_coupon), item.iPoint + "", null);
					}
					onResultDialog(code);
				} else {
					GameNetworkCheckDialog checkDialog = new GameNetworkCheckDialog();
					checkDialog.show(getSupportFragmentManager(), "GameNetworkCheck");
				}
			}
		});
		// The Handler is created on the calling thread and so binds to that thread's looper.
		// showDialog(100) opens the dialog from onCreateDialog after the request starts.
		DownloadThread th = new DownloadThread(new Handler(), request);
		th.start();
		showDialog(100);
	}

	private void onResultDialog(int code) {
		CouponResultDialog mCouponResultDialog = CouponResultDialog.newInstance(code);
		mCouponResultDialog.show(getSupportFragmentManager(), "codeResult");
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Only id 100 is built here, taken from DialogManager. Any other id returns null.
		case 100:
			dialog = DialogManager.getInstance().getDialog(BillingActivity.this, id);
			break;
		}
		return dialog;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		onBack(null);
	}

	@Override
	protected void onStart() {
		// Flurry sessions start before super.onStart and end in onStop, which pairs each session
		// with the visible period.
		FlurryAgent.onStartSession(this, Analytics.FLURRY_API_KEY);
		super.onStart();
	}

	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	// ********** ADS Part ********** //
	private IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
		@Override
		public void onShow() {
		}

		@Override
		public void onHide() {
		}

		// Each started Unity video counts toward today's Unity total, which showAds checks before
		// it picks a network.
		@Override
		public void onVideoStarted() {
			MyApplication.addTodayUnityCount();
		}

		@Override
		public void onVideoCompleted(String zone, boolean skip) {
			onVideoComplete();
		}

		@Override
		public void onFetchCompleted() {
		}

		@Override
		public void onFetchFailed() {
		}
	};

	/**
	 * The shared reward path for both ad networks. It counts a free billing use, records the
	 * watched video in PurchaseManager and shows a dialog built with 5.0F. If showing the dialog
	 * throws, the stack trace is printed and the exception does not propagate.
	 */
	private void onVideoComplete() {
		MyApplication.addFreeBillingCount();
		PurchaseManager.getInstance().giveVideoAdsWatched();
		CrossPointDefaultDialog dialog = new CrossPointDefaultDialog(this, 5.0F);
		try {
			dialog.show();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private void initAds() {
		initUnityAds();
		initAdcolony();
	}

	private void initUnityAds() {
		UnityAds.init(this, "YOUR_UNITY_GAME_ID", unityAdsListener);
	}

	private void initAdcolony() {
		// The listener registered here is empty, so availability changes are not tracked.
		// showAdColonyAds checks isReady at show time instead.
		AdColony.configure(BillingActivity.this, "version:1.0,store:google", "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");

		// Add the (unimplemented) ad availability listener:
		AdColony.addAdAvailabilityListener(new AdColonyAdAvailabilityListener() {
			@Override
			public void onAdColonyAdAvailabilityChange(boolean availability, String zone_id) {
			}
		});
	}

	private void showAds() {
		// Unity is used while today's Unity count still has room, and AdColony otherwise.
		if (MyApplication.isHaveExtraTodayUnityCount()) {
			showUnityAds();
		} else {
			showAdColonyAds();
		}
	}

	private void showUnityAds() {
		// If Unity cannot show a video, this also falls back to AdColony. The listener and the
		// "rewardedVideo" zone are set again before every show.
		if (UnityAds.canShow()) {
			UnityAds.setListener(unityAdsListener);
			UnityAds.setZone("rewardedVideo");
			UnityAds.show();
		} else {
			showAdColonyAds();
		}
	}

	private void showAdColonyAds() {
		// Create an ad
		AdColonyVideoAd ad = new AdColonyVideoAd("YOUR_ADCOLONY_ZONE_ID").withListener(new AdColonyAdListener() {
			@Override
			public void onAdColonyAdStarted(AdColonyAd ad) {
			}

			@Override
			public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
				// Rewards only when the attempt actually displayed the ad. A failed or unshown
				// attempt credits nothing.
				if (ad.shown()) {
					onVideoComplete();
				}
			}
		});
		if (ad.isReady())
			ad.show();
		else
			Toast.makeText(BillingActivity.this, "Advertising is not ready", Toast.LENGTH_SHORT).show();
	}

}
