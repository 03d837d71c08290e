package net.LorraLia.ColoringGameForJa.Utils.Billing.Sam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import net.LorraLia.ColoringGameForJa.Utils.Billing.Sam.vo.PurchaseVO;

/**
 * Stand-in for Samsung in-app purchase: the Samsung purchase app is never installed here, so no
 * payment ever completes.
 */
public class SamsungIapHelper {
	public interface OnInitIapListener {
		void onSucceedInitIap();
	}

	public interface OnPaymentResultListener {
		void onPaymentOk();
	}

	public interface OnIapBindListener {
		void onBindIapFinished(int result);
	}

	private static SamsungIapHelper instance;

	private ProgressDialog mProgressDialog;

	public static SamsungIapHelper getInstance(Context context, int mode) {
		if (instance == null)
			instance = new SamsungIapHelper();
		return instance;
	}

	public void setOnInitIapListener(OnInitIapListener listener) {
	}

	public void setOnPaymentResultListener(OnPaymentResultListener listener) {
	}

	/**
	 * Always false here, while the real helper looks for Samsung's purchase app among the
	 * installed packages.
	 */
	public boolean isInstalledIapPackage(Context context) {
		return false;
	}

	public boolean isValidIapPackage(Context context) {
		return false;
	}

	public void installIapPackage(Activity activity) {
		showIapDialog(activity, "Samsung Apps", "Samsung in-app purchase is not available.", false, null);
	}

	public void showProgressDialog(Context context) {
		mProgressDialog = ProgressDialog.show(context, "", "", true);
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing())
			mProgressDialog.dismiss();
	}

	public void startAccountActivity(Activity activity) {
	}

	public void bindIapService(OnIapBindListener listener) {
		listener.onBindIapFinished(-1);
	}

	public void safeInitIap(Activity activity) {
	}

	/**
	 * Opens nothing here, so no payment result comes back, while the real helper starts Samsung's
	 * payment activity.
	 */
	public void startPurchase(Activity activity, int requestCode, String itemGroupId, String itemId) {
	}

	public void verifyPurchaseResult(Activity activity, PurchaseVO purchase) {
	}

	public void showIapDialog(Activity activity, String title, String message, final boolean finishActivity, final Runnable onClick) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (onClick != null)
							onClick.run();
					}
				}).show();
	}
}
