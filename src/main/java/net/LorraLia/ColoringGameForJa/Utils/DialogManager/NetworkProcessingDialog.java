package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Fragment form of the waiting dialog, shown while an upload runs.
 */
public class NetworkProcessingDialog extends DialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Going through DialogManager makes this the dialog getLastDialog returns, so the
		// request's callback can dismiss it.
		return DialogManager.getInstance().getDialog(getActivity(), 100);
	}
}
