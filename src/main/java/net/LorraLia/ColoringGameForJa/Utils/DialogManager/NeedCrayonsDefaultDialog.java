/*
 * Shows a not-enough-crayons notice in a plain Dialog and, one second later, calls the listener's
 * onBuy and closes. The timer and the Google Analytics screen view both start in the constructor,
 * before show. Back and outside taps cannot cancel it.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForJa.R;

@SuppressLint("NewApi")
public class NeedCrayonsDefaultDialog extends Dialog {
    /**************************************************
     *
     * 变量区
     *
     **************************************************
     */
    private final int DIALOG_SHOW_TIME = 1000;
    /**************************************************
     *
     * 自定义结果监听
     *
     **************************************************
     */

    public void setOnBuyListener(OnBuyListener listener) {
        mListener = listener;
    }

    OnBuyListener mListener;

    public interface OnBuyListener {
        public void onBuy();
    }


    public NeedCrayonsDefaultDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_need_crayon);
        // Overridden at once by the box background set on the next line.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
		/* 设置监听 */
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // With no listener the message does nothing, and because the dialog is not
                // cancelable it stays open.
                if (mListener != null) {
                    mListener.onBuy();
                    NeedCrayonsDefaultDialog.this.dismiss();
                }
            }
        };
        mHandler.sendEmptyMessageDelayed(0, DIALOG_SHOW_TIME);
        GoogleAnalytics.getInstance(context).getTracker(context.getResources().getString(R.string.log_tracker))
                .sendView(context.getResources().getString(R.string.log_crayon_need));
    }
}
