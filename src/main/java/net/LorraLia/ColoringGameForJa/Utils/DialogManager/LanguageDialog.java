/*
 * Makes the same language choice as the plain-dialog version, hosted in a DialogFragment. Each
 * flag stores US English or Japanese in AppProperty, then onChanged dismisses and notifies. The
 * listener comes from the setter or, when that is absent, from the host activity, so the callback
 * still works after the fragment is recreated. Google Analytics records a screen view every time
 * the view is created.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForJa.Datas.Language.LanguageDatas;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;

public class LanguageDialog extends DialogFragment {
    /**************************************************
     *
     * XML 变量区
     *
     **************************************************
     */
    public ImageView mIVen;
    public ImageView mIVja;
    /**************************************************
     *
     * 自定义结果监听
     *
     **************************************************
     */

    public void setOnLanguageChangedListener(OnLanguageChangedListener listener) {
        mListener = listener;
    }

    /**
     * When it is not set, as after a recreation, onChanged tells the host activity instead.
     */
    public OnLanguageChangedListener mListener;

    /**
     * A host activity that shows this dialog without calling the setter must implement this
     * interface.
     */
    public interface OnLanguageChangedListener {
        public void onLanguageChanged();
    }

    /**
     * Adds nothing to the saved state; after recreation the listener is null until onChanged
     * falls back to the host activity.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater
                .inflate(R.layout.dialog_language, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
        /* 获取全部XML 控件 */
        mIVen = (ImageView) mView.findViewById(R.id.iv_language_en);
        mIVja = (ImageView) mView.findViewById(R.id.iv_language_ja);
        /* 设置监听 */
        this.setCancelable(true);

        mIVen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stored before onChanged, so the listener reads the new language.
                AppProperty.getInstance().setLanguage(LanguageDatas.US_ENGLISH);
                onChanged();
            }
        });
        mIVja.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppProperty.getInstance().setLanguage(LanguageDatas.JAPANESE);
                onChanged();
            }
        });

        GoogleAnalytics.getInstance(this.getActivity().getApplicationContext()).getTracker(getResources().getString(R.string.log_tracker))
                .sendView(getResources().getString(R.string.log_language));
        return mView;
    }

    /**
     * The cast throws ClassCastException if the host activity lacks the interface. The fallback is
     * kept in mListener, so later taps reuse it. Notifying after dismiss means the listener runs
     * with the fragment already leaving.
     */
    private void onChanged() {
        if (mListener == null)
            mListener = (OnLanguageChangedListener) getActivity();
        dismiss();
        mListener.onLanguageChanged();
    }

}
