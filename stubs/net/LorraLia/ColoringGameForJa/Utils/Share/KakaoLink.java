package net.LorraLia.ColoringGameForJa.Utils.Share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

/**
 * Stand-in for Kakao's KakaoTalk link library: builds the kakaolink intent from its arguments and
 * starts it when an installed app handles it.
 */
public class KakaoLink {
	private final Context mContext;
	private final String sBase;

	KakaoLink(Context context, String base) {
		mContext = context;
		sBase = base;
	}

	public static KakaoLink getLink(Context context) {
		return new KakaoLink(context, "kakaolink://sendurl");
	}

	public boolean isAvailableIntent() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sBase));
		return !mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	public void openKakaoAppLink(Context context, String url, String message, String appId, String appVer,
			String appName, String encoding, ArrayList<Map<String, String>> metaInfoArray) {
		JSONArray metaInfo = new JSONArray();
		for (Map<String, String> item : metaInfoArray)
			metaInfo.put(new JSONObject(item));
		open(context, encoding, "msg", message, "url", url, "appid", appId, "appver", appVer, "appname", appName,
				"apiver", "2.0", "metainfo", metaInfo.toString());
	}

	/**
	 * Starts the link with the given name and value pairs as its query, encoded in encoding.
	 */
	void open(Context context, String encoding, String... pairs) {
		StringBuilder query = new StringBuilder(sBase);
		try {
			for (int i = 0; i < pairs.length; i += 2)
				query.append(i == 0 ? '?' : '&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], encoding));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(query.toString()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
