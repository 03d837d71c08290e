package net.LorraLia.ColoringGameForJa.Utils.Logs;

import android.util.Log;

import net.LorraLia.ColoringGameForJa.R;
import net.LorraLia.ColoringGameForJa.Utils.MyApplication;

/**
 * A class output log.<p>
 * Replace android.util.Log<p>
 * If you need remove log,make private level(e,w,i,d,v) function to null like e();.
 */
public class Logs {

	/**
	 * ERROR level; logs nothing.
	 * 
	 * @param msg
	 *            The message, ignored.
	 */
	public static void e(String msg) {
	}

	/**
	 * Send an WARN log message.
	 * 
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void w(String msg) {

		// The tag is read from resources on every call, so MyApplication must already hold a
		// context before any log call.
		Log.w(MyApplication.getContext().getResources()
				.getString(R.string.app_name), msg);

	}

	/**
	 * Send an INFO log message.
	 * 
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void i(String msg) {

		Log.i(MyApplication.getContext().getResources()
				.getString(R.string.app_name), msg);

	}

	/**
	 * Send an DEBUG log message.
	 * 
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void d(String msg) {

		Log.d(MyApplication.getContext().getResources()
				.getString(R.string.app_name), msg);

	}

	/**
	 * Send an VERBOSE log message.
	 * 
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void v(String msg) {

		Log.v(MyApplication.getContext().getResources()
				.getString(R.string.app_name), msg);

	}

}
