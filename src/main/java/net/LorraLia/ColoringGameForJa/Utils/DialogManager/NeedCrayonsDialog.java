/*
 * Fragment version of the not-enough-crayons notice. When the view is created it logs a Google
 * Analytics screen view and posts a one-second message that calls onBuy and dismisses. The
 * listener is kept only in a field, so it is null after the fragment is recreated.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForJa.R;

public class NeedCrayonsDialog extends DialogFragment {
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_need_crayon, container,
                false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
		/* 设置监听 */
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // With no listener nothing happens, and the dialog stays until the user cancels
                // it; a DialogFragment is cancelable by default.
                if (mListener != null) {
                    mListener.onBuy();
                    NeedCrayonsDialog.this.dismiss();
                }
            }
        };
        mHandler.sendEmptyMessageDelayed(0, DIALOG_SHOW_TIME);
        // Runs before the view is returned and needs the fragment to be attached to an activity.
        GoogleAnalytics.getInstance(this.getActivity().getApplicationContext()).getTracker(getResources().getString(R.string.log_tracker))
                .sendView(getResources().getString(R.string.log_crayon_need));
        return mView;
    }

}
