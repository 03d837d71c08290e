/*
 * Reports whether the current screen layout counts as large or extra-large, reading the
 * configuration through the MyApplication context.
 */
package net.LorraLia.ColoringGameForJa.Utils.CheckTablet;

import android.content.Context;
import android.content.res.Configuration;

import net.LorraLia.ColoringGameForJa.Utils.MyApplication;

public class CheckTablet {
	public boolean checkTablet() {
		final int iLargeBit = Configuration.SCREENLAYOUT_SIZE_LARGE;
		final int ixLargeBit = Configuration.SCREENLAYOUT_SIZE_XLARGE;
		
		Context mContext = MyApplication.getContext();
        Configuration mConfiguration = mContext.getResources().getConfiguration();
        // Each size constant is tested as a bit pattern against screenLayout, and a match on
        // either one makes the result true.
        return (mConfiguration.screenLayout & iLargeBit) == iLargeBit ||
                (mConfiguration.screenLayout & ixLargeBit) == ixLargeBit;
    }
}
