/*
 * A plain Dialog, built wholly in its constructor, that shows how many crayons were gained and
 * closes when its OK button is pressed.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import net.LorraLia.ColoringGameForJa.R;

public class CrossPointDefaultDialog extends Dialog {

	public TextView mTVresult;
	public ImageButton mIBok;
	public CrossPointDefaultDialog(Context context, float point) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_cross_point);
		getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);

		mTVresult = (TextView) findViewById(R.id.tv_coupon_result);
		mIBok = (ImageButton) findViewById(R.id.ib_ok);

				// The cast truncates toward zero, so a point of 12.9 is shown as " + 12 Crayon  ".
				int iPoint = (int)(point);
		mTVresult.setText(" + " + iPoint + " Crayon  ");
		mIBok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
