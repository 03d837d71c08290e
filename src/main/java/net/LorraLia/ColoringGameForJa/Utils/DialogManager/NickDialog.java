package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;

/**
 * Fragment form of ChangeNickDialog: asks for a nickname under the same rules, stores it and then
 * tells the listener.
 */
public class NickDialog extends DialogFragment {
	OnNickListener mListener;

	public interface OnNickListener {
		public void onNick();
	}

	public void setOnNickListener(OnNickListener listener) {
		mListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The rules for a valid nickname live in ChangeNickDialog.
		ChangeNickDialog mChangeNickDialog = new ChangeNickDialog(getActivity());
		mChangeNickDialog.setOnNickChangedListener(new ChangeNickDialog.OnNickChangedListener() {
			@Override
			public void onNickChanged(String nick) {
				// The nick is stored before the listener runs, so the listener can read it back
				// from AppProperty.
				AppProperty.getInstance().setNick(nick);
				if (mListener != null)
					mListener.onNick();
			}
		});
		return mChangeNickDialog;
	}
}
