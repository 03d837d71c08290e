/*
 * Fragment form of the network check. Its OK button tells the optional listener before closing,
 * while its cancel button only closes.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import net.LorraLia.ColoringGameForJa.R;

public class GameNetworkCheckDialog extends DialogFragment {

	public ImageButton mIBcancel;
	public ImageButton mIBok;

	/**
	 * Set through setOnNetworkCheckDialogListener. As a plain field, it is lost when the fragment
	 * is recreated.
	 */
	OnNetworkCheckDialogListener mListener;

	public interface OnNetworkCheckDialogListener {
		public void onOk();
	}

	public void setOnNetworkCheckDialogListener(
			OnNetworkCheckDialogListener listener) {
		mListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View mView = inflater.inflate(R.layout.dialog_network_check, container, false);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background lets the layout's images draw without the default dialog
		// frame.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));



		mIBcancel = (ImageButton) mView.findViewById(R.id.ib_game_network_cancel);
		mIBok = (ImageButton) mView.findViewById(R.id.ib_game_network_ok);

		mIBcancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dismiss();
			}
		});

		mIBok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is called first, then dismiss. With no listener set, OK behaves
				// like cancel.
				if (mListener != null)
					mListener.onOk();

				dismiss();
			}
		});
		return mView;
	}
}
