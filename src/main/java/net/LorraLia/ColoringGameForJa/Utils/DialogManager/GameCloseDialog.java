/*
 * A plain Dialog, wired up in its constructor, that asks whether to close the game. Each button
 * reports its choice to the optional listener and then dismisses.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import net.LorraLia.ColoringGameForJa.R;

public class GameCloseDialog extends Dialog {

	public ImageButton mIBcancel;
	public ImageButton mIBok;

	OnCloseDialogListener mListener;

	public interface OnCloseDialogListener {
		public void onCancel();

		public void onOk();
	}

	public void setOnCloseDialogListener(OnCloseDialogListener listener) {
		mListener = listener;
	}


	public GameCloseDialog(Context context) {
		super(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_game_close);
		// Color 0 is fully transparent, so only the layout's own images show, with no window box
		// behind them.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));


		mIBcancel = (ImageButton) findViewById(R.id.ib_game_cancle);
		mIBok = (ImageButton) findViewById(R.id.ib_game_ok);

		mIBcancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no listener set, either button just closes the dialog.
				if (mListener != null)
					mListener.onCancel();

				dismiss();
			}
		});

		mIBok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null)
					mListener.onOk();

				dismiss();
			}
		});
	}

}
