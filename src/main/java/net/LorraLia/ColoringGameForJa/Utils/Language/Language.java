/*
 * Chooses the app's display language and applies it to the shared application resources.
 * Construction does the detection: when the stored code is 0 it reads the system locale, stores
 * English or Japanese on a match, and falls back to US English on any exception; the finally block
 * then always calls languageChange. languageChange can also be called on its own after the stored
 * code changes, to turn that code into a Locale and apply it.
 */
package net.LorraLia.ColoringGameForJa.Utils.Language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import net.LorraLia.ColoringGameForJa.Datas.Language.LanguageDatas;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;
import net.LorraLia.ColoringGameForJa.Utils.PropertyManager.AppProperty;

public class Language {
    /**
     * Application-wide context taken from MyApplication in the constructor; languageChange reads
     * its resources.
     */
    private Context mContext;

    public Language() {
        mContext = MyApplication.getContext();
        try {
            // 0 means no language is stored yet; any nonzero code is left as it is and detection
            // is skipped.
            if(AppProperty.getInstance().getLanguage() == 0) {
                Configuration sysConf = mContext.getResources().getConfiguration();
                Locale systemLanguage = sysConf.locale;

                // getISO3Language gives a three-letter language code and throws
                // MissingResourceException when none exists, which lands in the catch below.
                String sSystemLanguage = systemLanguage.getISO3Language().toString();

                // Only English and Japanese are detected; for any other system language, such as
                // "fra", nothing is stored, the code stays 0, detection runs again on the next
                // construction, and languageChange gives US English through its default branch.
                if(sSystemLanguage.equalsIgnoreCase("eng")) {
                    AppProperty.getInstance().setLanguage(LanguageDatas.US_ENGLISH);
                } else if(sSystemLanguage.equalsIgnoreCase("jpn")) {
                    AppProperty.getInstance().setLanguage(LanguageDatas.JAPANESE);
                }

            }
        } catch(Exception e) {
            // Catches any exception from the block, not only a missing ISO3 code, so a failure
            // while reading the configuration also ends in US English.
            AppProperty.getInstance().setLanguage(LanguageDatas.US_ENGLISH);
        } finally {
            // Runs on both paths, so the resources are updated even when detection failed or was
            // skipped.
            languageChange();
        }
    }

    /**
     * Maps the stored code to a Locale, makes it the JVM default and applies it to the context's
     * resources, so later resource lookups use that locale.
     */
    public void languageChange() {

        Configuration mConfiguration = new Configuration();
        Locale mlocale = null;

        switch(AppProperty.getInstance().getLanguage()) {
            case LanguageDatas.KOREAN:
                mlocale     = new Locale(Locale.KOREAN.getLanguage().toString(), Locale.KOREA.getCountry().toString(), Locale.KOREA.getVariant().toString());
                break;
            case LanguageDatas.US_ENGLISH:
                mlocale     = new Locale(Locale.ENGLISH.getLanguage().toString(), Locale.US.getCountry().toString(), Locale.US.getVariant().toString());
                break;
            case LanguageDatas.JAPANESE:
                mlocale     = new Locale(Locale.JAPANESE.getLanguage().toString(), Locale.JAPAN.getCountry().toString(), Locale.JAPAN.getVariant().toString());
                break;
            case LanguageDatas.SIMPLIFIED_CHINESE:
                mlocale     = new Locale(Locale.CHINESE.getLanguage().toString(), Locale.CHINA.getCountry().toString(), Locale.CHINA.getVariant().toString());
                break;
            case LanguageDatas.TRADITIONAL_CHINESE:
                // Both parts come from TAIWAN, giving language "zh" with country "TW".
                mlocale     = new Locale(Locale.TAIWAN.getLanguage().toString(), Locale.TAIWAN.getCountry().toString(), Locale.TAIWAN.getVariant().toString());
                break;
            case LanguageDatas.FINNISH:
                mlocale     = new Locale("fi");	// Finnish
                break;
            case LanguageDatas.FRENCH:
                mlocale     = new Locale(Locale.FRENCH.getLanguage().toString(), Locale.FRANCE.getCountry().toString(), Locale.FRANCE.getVariant().toString());
                break;
            case LanguageDatas.GERMAN:
                // Language comes from GERMANY ("de") but country and variant come from GERMAN,
                // which has none, so the result is a bare "de" locale.
                mlocale     = new Locale(Locale.GERMANY.getLanguage().toString(), Locale.GERMAN.getCountry().toString(), Locale.GERMAN.getVariant().toString());
                break;
            case LanguageDatas.UKRAINIAN:
                mlocale     = new Locale("uk");	// Ukraine
                break;
            case LanguageDatas.RUSSIAN:
                mlocale     = new Locale("ru");	// Russia
                break;
            case LanguageDatas.TURKEY:
                mlocale     = new Locale("tr");	// Turkey
                break;
            case LanguageDatas.SPAIN:
                mlocale     = new Locale("es");	// Spain
                break;
            case LanguageDatas.VIETNAM:
                mlocale     = new Locale("vi");	// Vietnam
                break;
            case LanguageDatas.INDONESIA:
                mlocale     = new Locale("in");	// Indonesia
                break;
            case LanguageDatas.ITALY:
                mlocale     = new Locale(Locale.ITALY.getLanguage().toString(), Locale.ITALY.getCountry().toString(), Locale.ITALY.getVariant().toString());
                break;
            case LanguageDatas.PORTUGAL:
                mlocale     = new Locale("pt");	// Portuguese
                break;
            case LanguageDatas.THAILAND:
                mlocale     = new Locale("th");	// Thailand
                break;
            case LanguageDatas.UNITED_KINGDOM:
                mlocale     = new Locale(Locale.UK.getLanguage().toString(), Locale.UK.getCountry().toString(), Locale.UK.getVariant().toString());
                break;
            case LanguageDatas.NETHERLAND:
                mlocale     = new Locale("nl");	// Netherlands
                break;
            case LanguageDatas.SAUDIARABIA:
                mlocale     = new Locale("sa");	// SAUDIARABIA
                break;
            // Any code without its own case lands here and gets the same en_US locale as the
            // US_ENGLISH case.
            default:
                mlocale     = new Locale(Locale.ENGLISH.getLanguage().toString(), Locale.US.getCountry().toString(), Locale.US.getVariant().toString());
                break;
        }

        // Changes the process-wide default, so Locale-sensitive formatting elsewhere follows the
        // chosen language too.
        Locale.setDefault(mlocale);
        mConfiguration.locale = mlocale;
        mContext.getResources().updateConfiguration(mConfiguration, mContext.getResources().getDisplayMetrics());
    }

}
