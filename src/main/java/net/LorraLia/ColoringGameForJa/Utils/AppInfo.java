/*
 * Reads the versionName of the app's own package through the PackageManager, and returns null when
 * the lookup throws NameNotFoundException.
 */
package net.LorraLia.ColoringGameForJa.Utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {
	public static String getVersionName() {
		String version = null;
		try {
		    PackageInfo i = MyApplication.getContext().getPackageManager().getPackageInfo(MyApplication.getContext().getPackageName(), 0);
		    version = i.versionName;
		} catch(PackageManager.NameNotFoundException e) { }
		return version;
	}
}
