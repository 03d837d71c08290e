package net.LorraLia.ColoringGameForJa.Utils.EnglishResource;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import net.LorraLia.ColoringGameForJa.Utils.Language.Language;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;

/**
 * A string resource in English whatever language is set; like Sound.englishPlaySFX it switches the
 * resources to English for the lookup and then reapplies the app language.
 */
public class EnglishResource {
	public static String getEnglishText(int resId) {
		Resources resources = MyApplication.getContext().getResources();
		Configuration configuration = new Configuration();
		configuration.locale = Locale.US;
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		String text = resources.getString(resId);
		// Constructing Language reapplies the app language; without it the resources stay in
		// English after this call.
		new Language();
		return text;
	}
}
