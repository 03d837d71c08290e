/*
 * Offers two choices, gallery and contest, in a DialogFragment and reports the pick to an optional
 * listener as an int code. Each button passes its code, logs a Google Analytics event for that
 * choice and then dismisses. The event is sent only when a listener is set. Creating the view also
 * logs a screen view. The listener is not saved, so after recreation the buttons only dismiss.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForJa.R;

public class JunidollConnectDialog extends DialogFragment {
    /**************************************************
     *
     * XML 变量区
     *
     **************************************************
     */
    public ImageButton mIBgalley;
    public ImageButton mIBcontest;
    /**************************************************
     *
     * 自定义结果监听
     *
     **************************************************
     */

    public static final int JUNIDOLL_GALLERY = 0;
    public static final int JUNIDOLL_CONTEST = 1;
    public static final String INTENT_GALLERY = "gallery";
    public static final String INTENT_CONTEST = "contest";

    public void setOnJunidollListener(OnJunidollListener listener) {
        mListener = listener;
    }

    /**
     * Set through setOnJunidollListener and null until then.
     */
    OnJunidollListener mListener;

    public interface OnJunidollListener {
        public void onJunidoll(int kind);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater
                .inflate(R.layout.dialog_junidoll_connect, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own artwork shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        /* 获取全部XML 控件 */
        mIBgalley = (ImageButton) mView.findViewById(R.id.ib_gallery);
        mIBcontest = (ImageButton) mView.findViewById(R.id.ib_contest);

		/* 设置监听 */

        mIBgalley.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The analytics event sits inside the null check, so a click with no listener is
                // neither reported nor logged; it only dismisses.
                if (mListener != null) {
                    mListener.onJunidoll(JUNIDOLL_GALLERY);
                    // The category is the connect screen string and the action is the gallery
                    // string; the label and value are passed as null.
                    GoogleAnalytics.getInstance(JunidollConnectDialog.this.getActivity().getApplicationContext()).getTracker(getResources().getString(R.string.log_tracker))
                            .sendEvent(getResources().getString(R.string.log_junidoll_connect), getResources().getString(R.string.log_junidoll_connect_gallery), null, null);
                }
                dismiss();
            }
        });
        mIBcontest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Same shape as the gallery branch, with code 1 and the contest action string.
                    mListener.onJunidoll(JUNIDOLL_CONTEST);
                    GoogleAnalytics.getInstance(JunidollConnectDialog.this.getActivity().getApplicationContext()).getTracker(getResources().getString(R.string.log_tracker))
                            .sendEvent(getResources().getString(R.string.log_junidoll_connect), getResources().getString(R.string.log_junidoll_connect_contest), null, null);
                }
                dismiss();
            }
        });
        GoogleAnalytics.getInstance(this.getActivity().getApplicationContext()).getTracker(getResources().getString(R.string.log_tracker))
                .sendView(getResources().getString(R.string.log_junidoll_connect));
        return mView;
    }
}
