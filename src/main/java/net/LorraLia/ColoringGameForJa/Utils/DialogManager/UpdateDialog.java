/*
 * An alert dialog fragment with a single OK button. The owner registers an OnUpdateListener
 * beforehand; pressing OK calls it, and the AlertDialog closes itself after the click.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import net.LorraLia.ColoringGameForJa.R;

/**
 * Says that a newer version exists; OK tells the listener.
 */
public class UpdateDialog extends DialogFragment {
	/**
	 * Held only in memory; without a listener, OK just closes the dialog.
	 */
	OnUpdateListener mListener;

	public interface OnUpdateListener {
		public void onUpdate();
	}

	public void setOnUpdateListener(OnUpdateListener listener) {
		mListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setMessage(R.string.update_message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The null check lets the dialog be shown with no listener set.
						if (mListener != null)
							mListener.onUpdate();
					}
				})
				.create();
	}
}
