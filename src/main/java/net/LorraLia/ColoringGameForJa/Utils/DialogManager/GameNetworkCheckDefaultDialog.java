/*
 * A plain Dialog for a network check, set up in its constructor. It cannot be cancelled by
 * touching outside it or through the normal cancel path. It closes only through its two buttons or
 * the back key.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import net.LorraLia.ColoringGameForJa.R;

public class GameNetworkCheckDefaultDialog extends Dialog {

	public ImageButton mIBcancel;
	public ImageButton mIBok;

	OnNetworkCheckDialogListener mListener;

	public interface OnNetworkCheckDialogListener {
		public void onOk();
	}

	public void setOnNetworkCheckDialogListener(
			OnNetworkCheckDialogListener listener) {
		mListener = listener;
	}

	public GameNetworkCheckDefaultDialog(Context context) {
		super(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_network_check);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		setCanceledOnTouchOutside(false);
		// With cancel turned off, the key listener below is the only thing that lets the back key
		// still close the dialog.
		setCancelable(false);


		setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Runs for every back key event, press and release alike. Returning false leaves
				// the event to default handling, which does not cancel here.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
				}
				return false;
			}
		});

		mIBcancel = (ImageButton) findViewById(R.id.ib_game_network_cancel);
		mIBok = (ImageButton) findViewById(R.id.ib_game_network_ok);

		// Both buttons only dismiss the dialog.
		mIBcancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		mIBok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

}
