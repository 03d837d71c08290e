package net.LorraLia.ColoringGameForJa.Utils.Language;

import net.LorraLia.ColoringGameForJa.R;

/**
 * A class convert int code to String.<p>
 */
public class LanguageConvert {

    /**
     * Maps a stored language code to the key string that getLanguageToResoure expects. Unknown
     * codes, including 0 and 6, give "us_english". The keys are matched exactly, spelling
     * included, so a change here must be made in getLanguageToResoure too.
     */
    public static String getLanguageToString(int iLanguage) {
        String sLanguage = "us_english";

        switch (iLanguage) {
            case 1:
                sLanguage = "korean";
                break;
            case 2:
                sLanguage = "us_english";
                break;
            case 3:
                sLanguage = "japanese";
                break;
            case 4:
                sLanguage = "simplified_chinese";
                break;
            case 5:
                sLanguage = "traditional_chinese";
                break;
            case 7:
                sLanguage = "finnesh";
                break;
            case 8:
                sLanguage = "french";
                break;
            case 9:
                sLanguage = "german";
                break;
            case 10:
                sLanguage = "ukrainian";
                break;
            case 11:
                sLanguage = "ressian";
                break;
            case 12:
                sLanguage = "tuekey";
                break;
            case 13:
                sLanguage = "spain";
                break;
            case 14:
                sLanguage = "vietnam";
                break;
            case 15:
                sLanguage = "indeonesia";
                break;
            case 16:
                sLanguage = "italy";
                break;
            case 17:
                sLanguage = "portugal";
                break;
            case 18:
                sLanguage = "thailand";
                break;
            case 19:
                // This key has a space and capitals, unlike the others; getLanguageToResoure
                // matches it exactly.
                sLanguage = "United Kingdom";
                break;
            case 20:
                sLanguage = "netherlands";
                break;
            case 21:
                sLanguage = "saudiarabia";
                break;
            default:
                sLanguage = "us_english";
                break;
        }

        return sLanguage;

    }

    /**
     * Parses a decimal code string. Only the listed values are accepted; anything else, including
     * "6", "0", padded or signed text, gives 2 (US English). A null argument throws
     * NullPointerException.
     */
    public static int getLanguageToInt(String sLanguage) {
        int iLanguage = 2;
        if (sLanguage.equals("1"))
            iLanguage = 1;
        else if (sLanguage.equals("2"))
            iLanguage = 2;
        else if (sLanguage.equals("3"))
            iLanguage = 3;
        else if (sLanguage.equals("4"))
            iLanguage = 4;
        else if (sLanguage.equals("5"))
            iLanguage = 5;
        else if (sLanguage.equals("7"))
            iLanguage = 7;
        else if (sLanguage.equals("8"))
            iLanguage = 8;
        else if (sLanguage.equals("9"))
            iLanguage = 9;
        else if (sLanguage.equals("10"))
            iLanguage = 10;
        else if (sLanguage.equals("11"))
            iLanguage = 11;
        else if (sLanguage.equals("13"))
            iLanguage = 13;
        else if (sLanguage.equals("12"))
            iLanguage = 12;
        else if (sLanguage.equals("14"))
            iLanguage = 14;
        else if (sLanguage.equals("15"))
            iLanguage = 15;
        else if (sLanguage.equals("16"))
            iLanguage = 16;
        else if (sLanguage.equals("18"))
            iLanguage = 18;
        else if (sLanguage.equals("17"))
            iLanguage = 17;
        else if (sLanguage.equals("19"))
            iLanguage = 19;
        else if (sLanguage.equals("20"))
            iLanguage = 20;
        else if (sLanguage.equals("21"))
            iLanguage = 21;

        return iLanguage;
    }

    /**
     * Maps a key from getLanguageToString to its mini flag drawable. Unknown keys return 0, which
     * is not a valid resource id, so callers must check it before loading. A null argument throws
     * NullPointerException.
     */
    public static int getLanguageToResoure(String sLanguage) {
        int resId = 0;
        if (sLanguage.equals("korean"))
            resId = R.drawable.img_language_mini_ko;
        else if (sLanguage.equals("us_english"))
            resId = R.drawable.img_language_mini_en;
        else if (sLanguage.equals("japanese"))
            resId = R.drawable.img_language_mini_ja;
        else if (sLanguage.equals("simplified_chinese"))
            resId = R.drawable.img_language_mini_cn;
        else if (sLanguage.equals("traditional_chinese"))
            resId = R.drawable.img_language_mini_tw;
        else if (sLanguage.equals("finnesh"))
            resId = R.drawable.img_language_mini_fi;
        else if (sLanguage.equals("french"))
            resId = R.drawable.img_language_mini_fr;
        else if (sLanguage.equals("german"))
            resId = R.drawable.img_language_mini_ge;
        else if (sLanguage.equals("ukrainian"))
            resId = R.drawable.img_language_mini_ua;
        else if (sLanguage.equals("ressian"))
            resId = R.drawable.img_language_mini_ru;
        else if (sLanguage.equals("spain"))
            resId = R.drawable.img_language_mini_es;
        else if (sLanguage.equals("tuekey"))
            resId = R.drawable.img_language_mini_tr;
        else if (sLanguage.equals("vietnam"))
            resId = R.drawable.img_language_mini_vi;
        else if (sLanguage.equals("indeonesia"))
            resId = R.drawable.img_language_mini_id;
        else if (sLanguage.equals("italy"))
            resId = R.drawable.img_language_mini_it;
        else if (sLanguage.equals("thailand"))
            resId = R.drawable.img_language_mini_th;
        else if (sLanguage.equals("portugal"))
            resId = R.drawable.img_language_mini_pt;
        else if (sLanguage.equals("United Kingdom"))
            resId = R.drawable.img_language_mini_uk;
        else if (sLanguage.equals("netherlands"))
            resId = R.drawable.img_language_mini_de;
        else if (sLanguage.equals("saudiarabia"))
            resId = R.drawable.img_language_mini_ar;

        // Stays 0 when no key matched.
        return resId;
    }


}
