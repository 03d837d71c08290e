/*
 * Collects a coupon code typed across three input fields and passes the joined string to a
 * listener. Focus moves forward once a field holds four characters, and moves back when backspace
 * is pressed in an empty field, so the three boxes act like one entry. The confirm button needs at
 * least twelve characters in total before it reports the code and closes.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import net.LorraLia.ColoringGameForJa.R;

public class CouponUseDialog extends DialogFragment {
    OnCouponResultListener mListener;
	public interface OnCouponResultListener{
        void onCouponResult(String couponCode);
    }

    public void setOnCouponResultListener(OnCouponResultListener listener){
        this.mListener = listener;
    }

    public ImageButton mIByes;

	public EditText mETcode1;
	public EditText mETcode2;
	public EditText mETcode3;

	@Override
	public void onSaveInstanceState(Bundle arg) {
		// Calls only the superclass; neither the listener nor the field contents are saved here.
		super.onSaveInstanceState(arg);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.dialog_coupon_use, container,
				false);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(
				R.drawable.img_box_bg);
		getDialog().setCanceledOnTouchOutside(false);

		mIByes = (ImageButton) mView.findViewById(R.id.ib_ok);

		mETcode1 = (EditText) mView.findViewById(R.id.et_code_1);
		mETcode1.setNextFocusDownId(R.id.et_code_2);
		mETcode2 = (EditText) mView.findViewById(R.id.et_code_2);
		mETcode2.setNextFocusDownId(R.id.et_code_3);
		mETcode3 = (EditText) mView.findViewById(R.id.et_code_3);

		mIByes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The fields are joined with no separator, so ABCD, EFGH and IJKL give a
				// 12-character code that passes the check.
				String sCode = mETcode1.getText().toString()
						+ mETcode2.getText().toString()
						+ mETcode3.getText().toString();
				if (sCode.length() >= 12) {
                    if (mListener != null) {
                        mListener.onCouponResult(sCode);
                    }
					// The dialog closes even when no listener is set, and the code is then
					// discarded.
					dismiss();
				} else {
					Toast.makeText(getActivity(), "Too Short", Toast.LENGTH_LONG).show();
				}
			}
		});

		mETcode1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// A length above 3, meaning a fourth character, sends focus to the next field. The
				// third field has no watcher, so focus stays there.
				if (s.toString().length() > 3) {
					mETcode2.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		mETcode2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (s.toString().length() > 3) {
					mETcode3.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Backspace in an empty second or third field moves focus to the previous field;
				// the first field has no field before it.
				if (keyCode == KeyEvent.KEYCODE_DEL) { // 67 == backspace
					if (mETcode2.isFocused()) {
						if (mETcode2.getText().length() == 0) {
							mETcode1.requestFocus();
						}
					} else if (mETcode3.isFocused()) {
						if (mETcode3.getText().length() == 0) {
							mETcode2.requestFocus();
						}
					}
				}
				// Returning false leaves the key to the focused field, so backspace still deletes
				// text as usual.
				return false;
			}
		});
		return mView;
	}
}
