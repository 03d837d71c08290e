package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

/**
 * Makes the waiting dialog shown while a server request runs; the request's callback dismisses it
 * through getLastDialog.
 */
public class DialogManager {
	private static DialogManager instance = null;

	private Dialog mLastDialog;

	public static DialogManager getInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}

	public Dialog getDialog(Activity activity, int id) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setCancelable(false);
		// Only the newest dialog is kept; making a second before the first is dismissed leaves
		// getLastDialog pointing at the second.
		mLastDialog = dialog;
		return dialog;
	}

	public Dialog getLastDialog() {
		return mLastDialog;
	}
}
