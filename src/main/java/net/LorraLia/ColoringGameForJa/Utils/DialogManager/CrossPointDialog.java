/*
 * Fragment form of the crayon gain notice. newInstance stores the point in the arguments, onCreate
 * reads it back into fPoint, and onCreateView shows it as a whole number next to an OK button that
 * dismisses the dialog.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import net.LorraLia.ColoringGameForJa.R;

public class CrossPointDialog extends DialogFragment {

	public TextView mTVresult;

	public ImageButton mIBok;

	public float fPoint;

	public static CrossPointDialog newInstance(float point) {
		CrossPointDialog mCrossPointDialog = new CrossPointDialog();

		Bundle args = new Bundle();
		// The arguments Bundle is kept when the fragment is recreated, so the point survives where
		// a plain constructor field would be lost.
		args.putFloat("point", point);

		mCrossPointDialog.setArguments(args);
		return mCrossPointDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		fPoint = getArguments().getFloat("point");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.dialog_cross_point, container,
				false);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);

		mTVresult = (TextView) mView.findViewById(R.id.tv_coupon_result);
		mIBok = (ImageButton) mView.findViewById(R.id.ib_ok);

		// Truncates toward zero, so 7.99 is displayed as 7.
		int iPoint = (int)(fPoint);

		mTVresult.setText(" + " + iPoint + " Crayon  ");

		mIBok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		return mView;
	}
}
