/*
 * Fills in the top bar of a screen from a given layout view: back, billing and language icons,
 * plus a counter for the player's crayons. The constructor looks up the views, then sets the
 * language icon from the stored app language, then shows the crayon count taken from the
 * PurchaseManager data. setCrayon is public so the count can be refreshed after the purchase data
 * changes.
 */
package net.LorraLia.ColoringGameForJa.Activitys.Addon;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.LorraLia.ColoringGameForJa.Datas.Language.LanguageDatas;
import net.LorraLia.ColoringGameForJa.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForJa.Datas.Structure.Purchase.PurchaseData;
import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;

/**
 * Like the crayon selector, this is a helper wrapped around an existing view rather than a started
 * activity; the back, billing and language views are public so the caller can attach click
 * handlers.
 */
public class TopMenu extends FragmentActivity {
    //View
    private View mView;
    //-------------------------------------------------------------------------------
    //ImageView
    public ImageView mIVback, mIVbilling, mIVlanguage;
    public TextView mTVmyCrayon;

    /**
     * Order matters: setTopViews must run first, because setLanguageImage and setCrayon write into
     * the views it looks up.
     */
    public TopMenu(View view) {
        mView = view;
        setTopViews();
        setLanguageImage();
        setCrayon();
    }

    private void setTopViews() {
        mIVback = (ImageView) mView.findViewById(R.id.iv_back);
        mIVbilling = (ImageView) mView.findViewById(R.id.iv_billing);
        mIVlanguage = (ImageView) mView.findViewById(R.id.iv_language);
        mTVmyCrayon = (TextView) mView.findViewById(R.id.tv_my_crayon);
    }

    /**
     * Maps the language id from AppProperty to a small flag drawable by switching on the
     * LanguageDatas constants; the image is chosen once at construction, so a later language
     * change shows only on a new TopMenu.
     */
    private void setLanguageImage() {
        int iLanguage = AppProperty.getInstance().getLanguage();
        switch (iLanguage) {
            case LanguageDatas.KOREAN:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_ko);
                break;
            case LanguageDatas.US_ENGLISH:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_en);
                break;
            case LanguageDatas.JAPANESE:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_ja);
                break;
            case LanguageDatas.SIMPLIFIED_CHINESE:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_cn);
                break;
            case LanguageDatas.TRADITIONAL_CHINESE:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_tw);
                break;
            case LanguageDatas.FINNISH:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_fi);
                break;
            case LanguageDatas.FRENCH:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_fr);
                break;
            case LanguageDatas.GERMAN:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_ge);
                break;
            case LanguageDatas.UKRAINIAN:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_ua);
                break;
            case LanguageDatas.RUSSIAN:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_ru);
                break;
            case LanguageDatas.TURKEY:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_tr);
                break;
            case LanguageDatas.SPAIN:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_es);
                break;
            case LanguageDatas.VIETNAM:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_vi);
                break;
            case LanguageDatas.INDONESIA:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_id);
                break;
            case LanguageDatas.ITALY:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_it);
                break;
            case LanguageDatas.PORTUGAL:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_pt);
                break;
            case LanguageDatas.THAILAND:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_th);
                break;
            case LanguageDatas.UNITED_KINGDOM:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_uk);
                break;
            case LanguageDatas.NETHERLAND:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_de);
                break;
            case LanguageDatas.SAUDIARABIA:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_ar);
                break;
            // Any id not listed here falls back to the same image as US_ENGLISH, so an unknown or
            // unset language still shows an icon.
            default:
                mIVlanguage.setBackgroundResource(R.drawable.img_language_mini_en);
                break;
        }
    }

    /**
     * Reads the current purchase data each time it is called, so calling it again after a purchase
     * updates the text with no other state to reset.
     */
    public void setCrayon() {
        PurchaseData mPurchase = PurchaseManager.getInstance().getData();
        // The stored count is cast to int before being turned into text, so the counter always
        // shows a whole number.
        mTVmyCrayon.setText(String.valueOf((int) mPurchase.fMyCrayon));
    }
}
