/*
 * Asks the player to confirm leaving. Yes notifies the OnExitListener and closes the dialog, while
 * No only closes it. Each time the view is created, it is reported to analytics as a screen view.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForJa.R;

public class ExitDialog extends DialogFragment{

	public ImageButton mIByes;
	public ImageButton mIBno;

	/**
	 * Null until setOnExitListener is called. Until then, Yes only dismisses the dialog.
	 */
	OnExitListener mListener;

	public interface OnExitListener {
		public void onExit();
	}

	public void setOnExitListener(OnExitListener listener)
	{
		mListener = listener;
	}

	@Override
	public void onSaveInstanceState(Bundle arg) {
			super.onSaveInstanceState(arg);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View mView = inflater.inflate(R.layout.dialog_exit, container, false);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(
				R.drawable.img_box_bg);

		mIByes = (ImageButton) mView.findViewById(R.id.ib_yes);
		mIBno = (ImageButton) mView.findViewById(R.id.ib_no);

		mIByes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// onExit is called before dismiss, so the caller acts while the dialog is still
				// showing.
				if( mListener != null )
					mListener.onExit();
				dismiss();
			}
		});

		mIBno.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

        GoogleAnalytics.getInstance(getActivity().getApplicationContext()).getTracker( getResources().getString(R.string.log_tracker) ).sendView(getResources().getString(R.string.log_dialog_exit));
		return mView;
	}

}
