/*
 * Lets the user pick English or Japanese in a plain Dialog. Tapping a flag image stores the choice
 * in AppProperty, closes the dialog and then tells the listener. Everything is wired in the
 * constructor, including a Google Analytics screen view, so the view is logged when the object is
 * built, even before show. Back cancels without changing the language or calling the listener.
 */
package net.LorraLia.ColoringGameForJa.Utils.DialogManager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForJa.Datas.Language.LanguageDatas;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;

public class LanguageDefaultDialog extends Dialog {
    /**************************************************
     *
     * XML 变量区
     *
     **************************************************
     */
    public ImageView mIVen;
    public ImageView mIVja;
    public Context mContext;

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
     * Public and also set through the setter. It must be non-null by the time a flag is tapped,
     * because onChanged calls it without a check.
     */
    public OnLanguageChangedListener mListener;

    public interface OnLanguageChangedListener {
        public void onLanguageChanged();
    }

    public LanguageDefaultDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_language);
        getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
		/* 获取全部XML 控件 */
        mIVen = (ImageView) findViewById(R.id.iv_language_en);
        mIVja = (ImageView) findViewById(R.id.iv_language_ja);
        /* 设置监听 */
        this.setCancelable(true);

        mIVen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The language is saved before onChanged, so the listener already sees the new
                // value.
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
        GoogleAnalytics.getInstance(getContext()).getTracker(getContext().getResources().getString(R.string.log_tracker))
                .sendView(getContext().getResources().getString(R.string.log_language));
    }

    /**
     * Dismisses first and then notifies, so the listener runs with the dialog already closing.
     */
    private void onChanged() {
        dismiss();
        mListener.onLanguageChanged();
    }

}
