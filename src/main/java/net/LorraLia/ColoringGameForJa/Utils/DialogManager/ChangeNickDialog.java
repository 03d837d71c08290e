/*
 * Shows a modal nickname dialog that accepts only letters and digits, reports a confirmed name to
 * an optional listener and saves it in AppProperty. The constructor does all the setup: the
 * layout, a title and cancel button chosen by the first-game flag, the input filter and both
 * button handlers. On a first game the cancel button is hidden, so a valid name or the back key
 * are the only ways out.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;

public class ChangeNickDialog extends Dialog {
	OnNickChangedListener mListener;

	private Context mContext;
	private ImageView mIVtitle;
	private ImageButton mIByes;
	private ImageButton mIBno;
	private EditText mETnick;

	public interface OnNickChangedListener{
        void onNickChanged(String nick);
    }

    public void setOnNickChangedListener(OnNickChangedListener listener){
        this.mListener = listener;
    }
	
	public ChangeNickDialog(Context context) {
		super(context);
		mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_nick_change);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
		setCanceledOnTouchOutside(false);
		// Because cancel is disabled, the back key closes the dialog only through the key listener
		// below.
		setCancelable(false);
		setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
				}
				// Returning false lets the key event go on to default handling after the dismiss.
				return false;
			}
		});

		mIVtitle = (ImageView) findViewById(R.id.iv_change_nick_title);
		mIByes = (ImageButton) findViewById(R.id.ib_yes);
		mIBno = (ImageButton) findViewById(R.id.ib_no);

		mETnick = (EditText) findViewById(R.id.et_nick);

		if (AppProperty.getInstance().getFirstGame()) {
			mIVtitle.setBackgroundResource(R.drawable.img_game_name);
			mIBno.setVisibility(View.GONE);
		} else {
			mIVtitle.setBackgroundResource(R.drawable.img_game_change_nick);
			mIBno.setVisibility(View.VISIBLE);
		}

		mETnick.setHint(AppProperty.getInstance().getNick());
		mETnick.addTextChangedListener(new TextWatcher() {
			String beforeStr;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				beforeStr = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				int size = s.length();
				// Only growth is checked: the characters from the old length onward are scanned,
				// and a deletion skips the check.
				if (size > 0 && size > beforeStr.length()) {
					// an insert or replace (previously there was nothing, or
					// the previous string was shorter)
					for (int i = beforeStr.length(); i < size; i++) {
						if (Character.isLetterOrDigit(s.charAt(i)) == false) {
							// not a letter or a digit, so it must not match
							//
							if (size == i + 1) {
								// remove the illegal char and put back the
								// previous text
								mETnick.setText(beforeStr);
								// Moves the cursor to the end of the restored text. The setText
								// call runs this watcher again, but the restored text is shorter
								// than beforeStr, so no loop follows.
								mETnick.setSelection(mETnick.length());
							}
						}
					}
				}
			}
		});

		mIByes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String sNick = mETnick.getText().toString();
				// A nickname needs at least two characters. It is passed to the listener first,
				// and only then saved and the first-game flag cleared.
				if (sNick.length() >= 2) {
					if (mListener != null) {
						mListener.onNickChanged(sNick);
					}
					dismiss();
					AppProperty.getInstance().setNick(sNick);
					AppProperty.getInstance().setFirstGame(false);
				} else {
					Toast.makeText(mContext, "Too Short", Toast.LENGTH_LONG)
							.show();
				}
			}
		});

		mIBno.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
