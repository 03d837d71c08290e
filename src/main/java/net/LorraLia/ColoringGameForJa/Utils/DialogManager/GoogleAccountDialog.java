/*
 * Asks a yes/no question in a DialogFragment. Yes notifies the optional listener and then
 * dismisses; no only dismisses. The view is built in onCreateView, where the title bar is removed,
 * a boxed background is applied and a Google Analytics screen view is logged.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForJa.R;

public class GoogleAccountDialog extends DialogFragment {
    /**************************************************
     *
     * XML 变量区
     *
     **************************************************
     */
    public ImageButton mIByes;
    public ImageButton mIBno;
    /**************************************************
     *
     * 自定义结果监听
     *
     **************************************************
     */
    OnGoogleAccountListener mListener;

    public void setOnGoogleAccountListener(OnGoogleAccountListener listener) {
        mListener = listener;
    }

    public interface OnGoogleAccountListener {
        public void onGoogleAccount();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater
                .inflate(R.layout.dialog_goole_acount, container, false);
        // Requested on the fragment's dialog while the view is still being built, before this
        // method returns it.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
        /* 获取全部XML 控件 */
        mIByes = (ImageButton) mView.findViewById(R.id.ib_yes);
        mIBno = (ImageButton) mView.findViewById(R.id.ib_no);

		/* 设置监听 */

        mIByes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onGoogleAccount();
                dismiss();
            }
        });
        mIBno.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs on every view creation, so a recreated dialog is counted again.
        GoogleAnalytics.getInstance(this.getActivity().getApplicationContext()).getTracker(getResources().getString(R.string.log_tracker))
                .sendView(getResources().getString(R.string.log_google_acount));
        return mView;
    }
}
