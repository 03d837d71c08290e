/*
 * Shows the outcome of a coupon request as a message chosen from the result code passed to
 * newInstance, with an OK button that closes the dialog. The code is saved in the fragment
 * arguments, read in onCreate and mapped to a string resource in onCreateView.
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

import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Data.Coupon.CouponType;
import net.LorraLia.ColoringGameForJa.R;

public class CouponResultDialog extends DialogFragment {
	public TextView mTVresult;
	public ImageButton mIBok;

	public static CouponResultDialog newInstance(int code) {
		CouponResultDialog mCouponResultDialog = new CouponResultDialog();

		Bundle args = new Bundle();
		args.putInt("code", code);
		mCouponResultDialog.setArguments(args);

		return mCouponResultDialog;
	}

	public int iCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog must be built through newInstance, because the code is read from the
		// arguments.
		iCode = getArguments().getInt("code");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.dialog_coupon_result, container,
				false);
		// Requesting no title works here because onCreateView runs before the dialog's content is
		// set.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(
				R.drawable.img_box_bg);
		mTVresult = (TextView) mView.findViewById(R.id.tv_coupon_result);
		mIBok = (ImageButton) mView.findViewById(R.id.ib_ok);

		// A code that matches none of the CouponType constants leaves the message empty.
		String sResult = "";
		if (iCode == CouponType.RESULT_OK) // OK
			sResult = getResources().getString(R.string.coupon_ok);
		else if (iCode == CouponType.RESULT_USED) // 이미 사용한 쿠폰
			sResult = getResources().getString(R.string.coupon_used);
		else if (iCode == CouponType.RESULT_NOT_MATCH)// 생성되지 않은 쿠폰
			sResult = getResources().getString(R.string.coupon_not_match);
		else if (iCode == CouponType.RESULT_EXPIRE_DATE)// 사용 만료된 쿠폰
			sResult = getResources().getString(R.string.coupon_expire_date);
		else if (iCode == CouponType.RESULT_POINT_ERROR)// 포인트 오류
			sResult = getResources().getString(R.string.coupon_point_error);
		else if (iCode == CouponType.RESULT_COUNT_OVER)// 쿠폰 사용 요청 초과
			sResult = getResources().getString(R.string.coupon_count_over);

		mTVresult.setText(sResult);

		// The OK button only closes the dialog; nothing is reported back to the caller.
		mIBok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

			}
		});

		return mView;
	}
}
