/*
 * Converts a language setting between three forms: the int codes from LanguageDatas, the key
 * strings held in its STR_ constants, and the drawable ids of small language images.
 * getLanguageToString and getLanguageToResource chain, from int code to key to drawable id, and
 * both compare against the same STR_ constants, so the two lists must change together.
 * getLanguageToInt reads a code written as decimal digits; it tests literal strings, not the
 * constants, so its results agree with the other methods only while each constant has the number
 * its branch tests. Every method is static and keeps no state.
 */
package net.LorraLia.ColoringGameForJa.Utils.Language;

import net.LorraLia.ColoringGameForJa.Datas.Language.LanguageDatas;
import net.LorraLia.ColoringGameForJa.R;

/**
 * A class convert int code to String.<p>
 */
public class LanguageConvert {

    /**
     * Maps a stored language code to the key string that getLanguageToResource expects. Unknown
     * codes, including 0 and 6, give "us_english". The keys are matched exactly, spelling
     * included, so a change here must be made in getLanguageToResource too.
     */
    public static String getLanguageToString(int iLanguage) {
        // Every branch of the switch, default included, overwrites this, so the returned value
        // always comes from the switch.
        String sLanguage = LanguageDatas.STR_US_ENGLISH;

        // Example trace: TRADITIONAL_CHINESE selects STR_TRADITIONAL_CHINESE, which
        // getLanguageToResource then turns into img_language_mini_tw.
        switch (iLanguage) {
            case LanguageDatas.KOREAN:
                sLanguage = LanguageDatas.STR_KOREAN;
                break;
            case LanguageDatas.US_ENGLISH:
                sLanguage = LanguageDatas.STR_US_ENGLISH;
                break;
            case LanguageDatas.JAPANESE:
                sLanguage = LanguageDatas.STR_JAPANESE;
                break;
            case LanguageDatas.SIMPLIFIED_CHINESE:
                sLanguage = LanguageDatas.STR_SIMPLIFIED_CHINESE;
                break;
            case LanguageDatas.TRADITIONAL_CHINESE:
                sLanguage = LanguageDatas.STR_TRADITIONAL_CHINESE;
                break;
            case LanguageDatas.FINNISH:
                sLanguage = LanguageDatas.STR_FINNISH;
                break;
            case LanguageDatas.FRENCH:
                sLanguage = LanguageDatas.STR_FRENCH;
                break;
            case LanguageDatas.GERMAN:
                sLanguage = LanguageDatas.STR_GERMAN;
                break;
            case LanguageDatas.UKRAINIAN:
                sLanguage = LanguageDatas.STR_UKRAINIAN;
                break;
            case LanguageDatas.RUSSIAN:
                sLanguage = LanguageDatas.STR_RUSSIAN;
                break;
            case LanguageDatas.TURKEY:
                sLanguage = LanguageDatas.STR_TURKEY;
                break;
            case LanguageDatas.SPAIN:
                sLanguage = LanguageDatas.STR_SPAIN;
                break;
            case LanguageDatas.VIETNAM:
                sLanguage = LanguageDatas.STR_VIETNAM;
                break;
            case LanguageDatas.INDONESIA:
                sLanguage = LanguageDatas.STR_INDONESIA;
                break;
            case LanguageDatas.ITALY:
                sLanguage = LanguageDatas.STR_ITALY;
                break;
            case LanguageDatas.PORTUGAL:
                sLanguage = LanguageDatas.STR_PORTUGAL;
                break;
            case LanguageDatas.THAILAND:
                sLanguage = LanguageDatas.STR_THAILAND;
                break;
            case LanguageDatas.UNITED_KINGDOM:
                // This key has a space and capitals, unlike the others; getLanguageToResource
                // matches it exactly.
                sLanguage = LanguageDatas.STR_UNITED_KINGDOM;
                break;
            case LanguageDatas.NETHERLAND:
                sLanguage = LanguageDatas.STR_NETHERLAND;
                break;
            case LanguageDatas.SAUDIARABIA:
                sLanguage = LanguageDatas.STR_SAUDIARABIA;
                break;
            default:
                sLanguage = LanguageDatas.STR_US_ENGLISH;
                break;
        }

        return sLanguage;

    }

    /**
     * Parses a code stored as text by exact string comparison, so "02", " 2" or "6" match no
     * branch and give US_ENGLISH, while a null argument throws NullPointerException at the first
     * equals call.
     */
    public static int getLanguageToInt(String sLanguage) {
        // This starting value is also the result for any string that no branch matches.
        int iLanguage = LanguageDatas.US_ENGLISH;
        // Each branch is an independent equality test, so the order, including "13" before "12"
        // and "18" before "17", does not change the result; "6" has no branch.
        if (sLanguage.equals("1"))
            iLanguage = LanguageDatas.KOREAN;
        else if (sLanguage.equals("2"))
            iLanguage = LanguageDatas.US_ENGLISH;
        else if (sLanguage.equals("3"))
            iLanguage = LanguageDatas.JAPANESE;
        else if (sLanguage.equals("4"))
            iLanguage = LanguageDatas.SIMPLIFIED_CHINESE;
        else if (sLanguage.equals("5"))
            iLanguage = LanguageDatas.TRADITIONAL_CHINESE;
        else if (sLanguage.equals("7"))
            iLanguage = LanguageDatas.FINNISH;
        else if (sLanguage.equals("8"))
            iLanguage = LanguageDatas.FRENCH;
        else if (sLanguage.equals("9"))
            iLanguage = LanguageDatas.GERMAN;
        else if (sLanguage.equals("10"))
            iLanguage = LanguageDatas.UKRAINIAN;
        else if (sLanguage.equals("11"))
            iLanguage = LanguageDatas.RUSSIAN;
        else if (sLanguage.equals("13"))
            iLanguage = LanguageDatas.SPAIN;
        else if (sLanguage.equals("12"))
            iLanguage = LanguageDatas.TURKEY;
        else if (sLanguage.equals("14"))
            iLanguage = LanguageDatas.VIETNAM;
        else if (sLanguage.equals("15"))
            iLanguage = LanguageDatas.INDONESIA;
        else if (sLanguage.equals("16"))
            iLanguage = LanguageDatas.ITALY;
        else if (sLanguage.equals("18"))
            iLanguage = LanguageDatas.THAILAND;
        else if (sLanguage.equals("17"))
            iLanguage = LanguageDatas.PORTUGAL;
        else if (sLanguage.equals("19"))
            iLanguage = LanguageDatas.UNITED_KINGDOM;
        else if (sLanguage.equals("20"))
            iLanguage = LanguageDatas.NETHERLAND;
        else if (sLanguage.equals("21"))
            iLanguage = LanguageDatas.SAUDIARABIA;

        // Example: "9" returns GERMAN, while "abc" keeps the US_ENGLISH starting value.
        return iLanguage;
    }

    /**
     * Maps a key string, as returned by getLanguageToString, to the drawable id of its small
     * language image; the comparison is exact and case-sensitive, so a key that differs only in
     * letter case finds no image.
     */
    public static int getLanguageToResource(String sLanguage) {
        // 0 is never a valid Android resource id, so callers can read a 0 result as no image for
        // this key.
        int resId = 0;
        // A null key throws NullPointerException here, because equals is called on the argument.
        if (sLanguage.equals(LanguageDatas.STR_KOREAN))
            resId = R.drawable.img_language_mini_ko;
        else if (sLanguage.equals(LanguageDatas.STR_US_ENGLISH))
            resId = R.drawable.img_language_mini_en;
        else if (sLanguage.equals(LanguageDatas.STR_JAPANESE))
            resId = R.drawable.img_language_mini_ja;
        else if (sLanguage.equals(LanguageDatas.STR_SIMPLIFIED_CHINESE))
            resId = R.drawable.img_language_mini_cn;
        else if (sLanguage.equals(LanguageDatas.STR_TRADITIONAL_CHINESE))
            resId = R.drawable.img_language_mini_tw;
        else if (sLanguage.equals(LanguageDatas.STR_FINNISH))
            resId = R.drawable.img_language_mini_fi;
        else if (sLanguage.equals(LanguageDatas.STR_FRENCH))
            resId = R.drawable.img_language_mini_fr;
        else if (sLanguage.equals(LanguageDatas.STR_GERMAN))
            resId = R.drawable.img_language_mini_ge;
        else if (sLanguage.equals(LanguageDatas.STR_UKRAINIAN))
            resId = R.drawable.img_language_mini_ua;
        else if (sLanguage.equals(LanguageDatas.STR_RUSSIAN))
            resId = R.drawable.img_language_mini_ru;
        else if (sLanguage.equals(LanguageDatas.STR_SPAIN))
            resId = R.drawable.img_language_mini_es;
        else if (sLanguage.equals(LanguageDatas.STR_TURKEY))
            resId = R.drawable.img_language_mini_tr;
        else if (sLanguage.equals(LanguageDatas.STR_VIETNAM))
            resId = R.drawable.img_language_mini_vi;
        else if (sLanguage.equals(LanguageDatas.STR_INDONESIA))
            resId = R.drawable.img_language_mini_id;
        else if (sLanguage.equals(LanguageDatas.STR_ITALY))
            resId = R.drawable.img_language_mini_it;
        else if (sLanguage.equals(LanguageDatas.STR_THAILAND))
            resId = R.drawable.img_language_mini_th;
        else if (sLanguage.equals(LanguageDatas.STR_PORTUGAL))
            resId = R.drawable.img_language_mini_pt;
        else if (sLanguage.equals(LanguageDatas.STR_UNITED_KINGDOM))
            resId = R.drawable.img_language_mini_uk;
        else if (sLanguage.equals(LanguageDatas.STR_NETHERLAND))
            resId = R.drawable.img_language_mini_de;
        else if (sLanguage.equals(LanguageDatas.STR_SAUDIARABIA))
            resId = R.drawable.img_language_mini_ar;

        // Example: getLanguageToResource(getLanguageToString(JAPANESE)) gives
        // R.drawable.img_language_mini_ja, and any unmatched key gives 0.
        return resId;
    }


}
