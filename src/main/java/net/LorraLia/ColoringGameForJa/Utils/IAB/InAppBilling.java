/*
 * Sends purchases of five consumable SKUs through one of two billing helpers, picked by the app
 * type read from StoreManager: type 11 uses IabHelper, type 12 uses SamsungIapHelper, and any
 * other type creates neither and makes buy do nothing. setInAppHelper must run before buy or
 * bindIapService, since both helper fields stay null until then. On the IabHelper path, setup
 * queries the inventory and consumes a leftover owned item, and buy launches a purchase flow whose
 * callback consumes the item and reports to mListener. On the SamsungIapHelper path, buy stores
 * the item and opens the account step, bindIapService binds and initializes the service,
 * onSucceedInitIap starts the purchase, and onPaymentOk notifies mListener.
 */
package net.LorraLia.ColoringGameForJa.Utils.IAB;

import android.app.Activity;
import android.content.Context;

import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.Billing.Google.IabHelper;
import net.LorraLia.ColoringGameForJa.Utils.Billing.Google.IabResult;
import net.LorraLia.ColoringGameForJa.Utils.Billing.Google.Inventory;
import net.LorraLia.ColoringGameForJa.Utils.Billing.Google.Purchase;
import net.LorraLia.ColoringGameForJa.Utils.Billing.Sam.SamsungIapHelper;
import net.LorraLia.ColoringGameForJa.Utils.StoreManager.StoreManager;

/**
 * Implements the SamsungIapHelper listeners itself, so setSamungInApp registers this instance and
 * those results arrive in onSucceedInitIap and onPaymentOk.
 */
public class InAppBilling implements SamsungIapHelper.OnInitIapListener, SamsungIapHelper.OnPaymentResultListener {
	
	private Activity mActivity;
	private Context mContext;
	/**
	 * May stay null; every call site checks it first, so results are dropped when no listener is
	 * set.
	 */
	public OnInAppBillingFinishedListener mListener;
	
	public static final int IN_APP_BILLING_SUCCESS = 0;
	public static final int IN_APP_BILLING_FAIL = 1;

	private int mIapMode = 0;
	public SamsungIapHelper mSamsungIapHelper;
	/**
	 * Written by buy on the SamsungIapHelper path and read later by onSucceedInitIap, so the
	 * purchase started is the item of the latest buy call.
	 */
	private String sItemId;

	// 11 = Google Play, 12 = Samsung Apps
	private int iType = StoreManager.getInstance().getAppType();
	
	/**
	 * Filled only by a successful inventory query; each holds the owned purchase for its SKU, or
	 * null when that SKU is not owned.
	 */
	private Purchase mPurchaseCrayon100;
	private Purchase mPurchaseCrayon330;
	private Purchase mPurchaseCrayon600;
	private Purchase mPurchaseCrayon1300;
	private Purchase mPurchaseCrayon12600;
	
	public IabHelper mIabHelper;

	/**
	 * The first method serves the IabHelper path with a result code and a purchase; the second
	 * serves the SamsungIapHelper path and carries no item data.
	 */
	public interface OnInAppBillingFinishedListener {
		public void onInAppBillingFinished(int resultCode, Purchase purchase);

		public void onInAppBillingSamsungFinished();
	}

	public InAppBilling(Activity activity, Context context) {
		mActivity = activity;
		mContext = context;
	}

	public void setOnInAppBillingFinishedListener(
			OnInAppBillingFinishedListener listener) {
		mListener = listener;
	}

	public void setInAppHelper() {
		if (iType == 11) {
			setGoogleInApp();
		} else if (iType == 12) {
			setSamungInApp();
		}
	}

	private void setGoogleInApp() {
		mIabHelper = new IabHelper(
				mContext,
				"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjRDi6F0toBNDPrVIAazTZvAvTnpfdWws/ACkHSLAwx26V3DmHa+qxdZ/ORbsCXfSCMzEzqIhN1Ut2SZxn2omZk5Fnvq235GWFz17/XUXngYZmVBgLsO+RdyycjSVT0BLCktGponBwSPoXrSdnVHVu2ZS+488CluDCIKKnjDkAOVcYCJuNuSIG9st7XC4ykqqQBXVKxGs2qH/qr/WCRr5nfcI5HHsQMJJezCSuQCFl2PvOCp259lWa7iKbbOaSPSVhbB8RKSSpNTPCNJuzT7Vcf6a8JDA4CqGhby3PZfptB5nXsm2SJZwk4mhHLWabeCqMaOkAyfc1izg9v7BN7qBtwIDAQAB");
		// Setup runs asynchronously; the inventory is queried only when it succeeds, and a failed
		// setup is not reported to mListener.
		mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (result.isSuccess()) {

					mIabHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}
		});
	}

	// Consumes the first owned item found in the inventory
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			// SKUs are checked in the order below, one consume per query: with the 3000 and 10000
			// items both owned, only the 3000 item is consumed and the other waits for a later
			// query.
			if (!result.isFailure()) {
				mPurchaseCrayon100 = inventory.getPurchase("color_game_1000");
				mPurchaseCrayon330 = inventory.getPurchase("color_game_3000");
				mPurchaseCrayon600 = inventory.getPurchase("color_game_5000");
				mPurchaseCrayon1300 = inventory.getPurchase("color_game_10000");
				mPurchaseCrayon12600 = inventory.getPurchase("color_game_90000");

				if (mPurchaseCrayon100 != null
						&& verifyDeveloperPayload(mPurchaseCrayon100)) {
					mIabHelper.consumeAsync(
							inventory.getPurchase("color_game_1000"),
							mConsumeFinishedListener);
				} else if (mPurchaseCrayon330 != null
						&& verifyDeveloperPayload(mPurchaseCrayon330)) {
					mIabHelper.consumeAsync(
							inventory.getPurchase("color_game_3000"),
							mConsumeFinishedListener);
				} else if (mPurchaseCrayon600 != null
						&& verifyDeveloperPayload(mPurchaseCrayon600)) {
					mIabHelper.consumeAsync(
							inventory.getPurchase("color_game_5000"),
							mConsumeFinishedListener);
				} else if (mPurchaseCrayon1300 != null
						&& verifyDeveloperPayload(mPurchaseCrayon1300)) {
					mIabHelper.consumeAsync(
							inventory.getPurchase("color_game_10000"),
							mConsumeFinishedListener);
				} else if (mPurchaseCrayon12600 != null
						&& verifyDeveloperPayload(mPurchaseCrayon12600)) {
					mIabHelper.consumeAsync(
							inventory.getPurchase("color_game_90000"),
							mConsumeFinishedListener);
				}
			}
		}
	};

	/**
	 * item must not be null on type 11, because item.equals is called on it. Any SKU string,
	 * listed or not, reaches launchPurchaseFlow.
	 */
	public void buy(String item) {

		if (iType == 11) {
			if (item.equals("color_game_1000")) {
				Purchase mPurchase = mPurchaseCrayon100;
			} else if (item.equals("color_game_3000")) {
				Purchase mPurchase = mPurchaseCrayon330;
			} else if (item.equals("color_game_5000")) {
				Purchase mPurchase = mPurchaseCrayon600;
			} else if (item.equals("color_game_10000")) {
				Purchase mPurchase = mPurchaseCrayon1300;
			} else if (item.equals("color_game_90000")) {
				Purchase mPurchase = mPurchaseCrayon12600;
			}
			// The result comes back in mPurchaseFinishedListener; the last argument is the extra
			// data sent with the purchase, here an empty string.
			mIabHelper.launchPurchaseFlow(mActivity, item, 10001,
					mPurchaseFinishedListener, "");
		} else if (iType == 12) {
			sItemId = item;
			checkInstalledIapPackage();
		}
	}

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {

			if (result.isFailure()) {
				if (mListener != null) {
					mListener.onInAppBillingFinished(IN_APP_BILLING_FAIL, null);
				}
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				return;
			}

			// Each of the five listed SKUs is consumed so it can be bought again; an unlisted SKU
			// is not consumed but is still reported as a success below.
			if (purchase.getSku().equals("color_game_1000")) {
				mIabHelper.consumeAsync(purchase,
						mConsumeFinishedListener);

			} else if (purchase.getSku().equals("color_game_3000")) {
				mIabHelper.consumeAsync(purchase,
						mConsumeFinishedListener);

			} else if (purchase.getSku().equals("color_game_5000")) {
				mIabHelper.consumeAsync(purchase,
						mConsumeFinishedListener);

			} else if (purchase.getSku().equals("color_game_10000")) {
				mIabHelper.consumeAsync(purchase,
						mConsumeFinishedListener);

			} else if (purchase.getSku().equals("color_game_90000")) {
				mIabHelper.consumeAsync(purchase,
						mConsumeFinishedListener);

			}
			// Success is reported as soon as the consume request starts, not when it finishes, so
			// the listener may run before the item is consumed.
			if (mListener != null) {
				mListener.onInAppBillingFinished(IN_APP_BILLING_SUCCESS, purchase);
			}
		}
	};

	/** Reads the developer payload but accepts every purchase. */
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();

		return true;
	}

	// Callback for when a consumption is finished
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// The consume result is not acted on; neither success nor failure reaches mListener.
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			result.isSuccess();
		}
	};

	/**
	 * 삼성을 위한 메서드
	 */
	private void setSamungInApp() {
		mSamsungIapHelper = SamsungIapHelper.getInstance(mContext, mIapMode);

		// Set a listener which will be called when initialization succeeds.
		mSamsungIapHelper.setOnInitIapListener(this);

		// Set a listener which will be called when a purchase process is
		// completed.
		mSamsungIapHelper.setOnPaymentResultListener(this);

	}

	/**
	 * Ends in one of three branches: a valid installed package gets the progress dialog and the
	 * account activity, an installed but invalid package gets an error dialog, and a missing
	 * package starts the install flow.
	 */
	private void checkInstalledIapPackage() {
		if (mSamsungIapHelper.isInstalledIapPackage(mContext)) { // First, check
																	// IAP
																	// package
																	// whether
																	// being
																	// installed
																	// or not.
			if (mSamsungIapHelper.isValidIapPackage(mContext)) { // Second,
																	// check IAP
																	// package
																	// whether
																	// being
																	// valid one
																	// or not.
				mSamsungIapHelper.showProgressDialog(mContext);
				mSamsungIapHelper.startAccountActivity(mActivity);
			} else {
				mSamsungIapHelper.showIapDialog(
						mActivity,
						mContext.getString(R.string.in_app_purchase),
						mContext.getString(R.string.invalid_iap_package),
						true, null);
			}
		} else {
			mSamsungIapHelper.installIapPackage(mActivity);
		}
	}

	/**
	 * 결제 서비스 초기화 및 IAP 서비스에 접근하기 위한 서비스 바인딩 처리
	 */
	public void bindIapService() {
		// Needs mSamsungIapHelper, set by setInAppHelper on app type 12. A bind result of 0 goes
		// on to init; any other value closes the progress dialog and shows the bind-failure
		// message.
		mSamsungIapHelper
				.bindIapService(new SamsungIapHelper.OnIapBindListener() {

					@Override
					public void onBindIapFinished(int iResult) {
						if (iResult == 0) {
							mSamsungIapHelper.safeInitIap(mActivity);
						} else {
							mSamsungIapHelper.dismissProgressDialog();
							mSamsungIapHelper
									.showIapDialog(
											mActivity,
											mContext.getString(R.string.in_app_purchase),
											mContext.getString(R.string.msg_iap_service_bind_failed),
											false, null);
						}
					}
				});
	}

	/**
	 * 초기화가 성공되었을 경우 호출되는 이벤트 리스너
	 */
	@Override
	public void onSucceedInitIap() {
		mSamsungIapHelper.dismissProgressDialog();

		// Closes the progress dialog opened in checkInstalledIapPackage, then starts the purchase
		// of the item stored by the latest buy call; sItemId is null if buy was never called.
		mSamsungIapHelper.startPurchase(mActivity, 1, "100000101076", sItemId);

	}

	@Override
	public void onPaymentOk() {
		// onInAppBillingSamsungFinished passes no item or purchase, so the listener must track
		// which item was bought.
		if (mListener != null) {
			mListener.onInAppBillingSamsungFinished();
		}
	}
	
	/**
	 * Maps a SKU to the ID for the current store: type 11 returns the SKU unchanged, type 12 a
	 * store-specific ID. An unlisted or null item, or another app type, gives the empty string;
	 * "color_game_5000" gives "color_game_5000" on type 11 and "" on type 13.
	 */
	public String getItemId(String item) {
		String itemId = "";

		if ("color_game_1000".equals(item)) {
			if (iType == 11) {
				itemId = item;
			} else if (iType == 12) {
				itemId = "000001005488";
			}
		} else if ("color_game_3000".equals(item)) {
			if (iType == 11) {
				itemId = item;
			} else if (iType == 12) {
				itemId = "000001005489";
			}
		} else if ("color_game_5000".equals(item)) {
			if (iType == 11) {
				itemId = item;
			} else if (iType == 12) {
				itemId = "000001005490";
			}
		} else if ("color_game_10000".equals(item)) {
			if (iType == 11) {
				itemId = item;
			} else if (iType == 12) {
				itemId = "000001005491";
			}
		} else if ("color_game_90000".equals(item)) {
			if (iType == 11) {
				itemId = item;
			} else if (iType == 12) {
				itemId = "000001005492";
			}
		}
		return itemId;
	}

}
