/*
 * Shows a crayon set picture for a fixed delay, then either buys that set through PurchaseManager
 * or tells the caller the player lacks crayons, and closes itself. The set number goes from
 * newInstance into the fragment arguments and is read into iNum in onCreate. onCreateView uses it
 * to pick the picture and, one second later, to choose the purchase type. The outcome is reported
 * through an OnNeedCrayonListener, which must be set before the delay ends for the caller to hear
 * anything.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForJa.R;

public class CrayonBuyDialog extends DialogFragment {

	/**
	 * Delay in milliseconds given to sendEmptyMessageDelayed before the purchase check runs.
	 */
	private final int DIALOG_SHOW_TIME = 1000;

	private ImageView mIVcrayon;

	public static final int CRAYON_TYPE_ONE = 1;
	public static final int CRAYON_TYPE_TWO = 2;

	/**
	 * Set number from the arguments. The value 1 selects set one, and any other value selects set
	 * two, for both the picture and the purchase.
	 */
	int iNum;

	OnNeedCrayonListener mListener;

	public interface OnNeedCrayonListener {
		public void onNeedCrayon();
		public void onMyCrayon();
	}

	public void setOnNeedCrayonListener(OnNeedCrayonListener listener)
	{
		mListener = listener;
	}

	public static CrayonBuyDialog newInstance(int num) {
		CrayonBuyDialog mCrayonBuyDialog = new CrayonBuyDialog();

		Bundle args = new Bundle();
		args.putInt("num", num);

		mCrayonBuyDialog.setArguments(args);
		return mCrayonBuyDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be built through newInstance. Without arguments, getArguments()
		// returns null and this line throws.
		iNum = getArguments().getInt("num");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.dialog_buy_crayon, container, false);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);

		mIVcrayon = (ImageView) mView.findViewById(R.id.iv_crayon);

        GoogleAnalytics.getInstance(getActivity().getApplicationContext()).getTracker( getResources().getString(R.string.log_tracker) ).sendView(getResources().getString(R.string.log_crayon_buy));
		if (iNum == 1)
		{
			mIVcrayon.setBackgroundResource(R.drawable.img_crayon_set_1);
		}
		else
		{
			mIVcrayon.setBackgroundResource(R.drawable.img_crayon_set_2);
		}
        // The set number is sent as the event label, so each set can be counted separately.
        GoogleAnalytics.getInstance(getActivity().getApplicationContext()).getTracker( getResources().getString(R.string.log_tracker) ).sendEvent(getResources().getString(R.string.log_crayon_spend), getResources().getString(R.string.log_crayon_set), String.valueOf(iNum), null);

		// Buy the set after the dialog has been shown for a moment
		new Handler()
		{
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);

				// Example: a balance of 150 calls onNeedCrayon and buys nothing. A balance of 250
				// with iNum 2 buys CRAYON_TYPE_TWO and then calls onMyCrayon.
				if( PurchaseManager.getInstance().getData().fMyCrayon < 200 )
				{
					if( mListener != null )
						mListener.onNeedCrayon();
				}
				else
				{
					if (iNum == 1)
						PurchaseManager.getInstance().buyCrayonSet(CrayonBuyDialog.CRAYON_TYPE_ONE);
					else
						PurchaseManager.getInstance().buyCrayonSet(CrayonBuyDialog.CRAYON_TYPE_TWO);
					if( mListener != null )
						mListener.onMyCrayon();

				}

				// Reached on both branches, so the dialog closes after the check whatever the
				// balance.
				dismiss();
			}
		}.sendEmptyMessageDelayed(0, DIALOG_SHOW_TIME);

		return mView;
	}
}
