package net.LorraLia.ColoringGameForJa.Utils.Share;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for Kakao's KakaoStory link library: builds the storylink intent from its arguments and
 * starts it when an installed app handles it.
 */
public class StoryLink extends KakaoLink {
	private StoryLink(Context context) {
		super(context, "storylink://posting");
	}

	public static StoryLink getLink(Context context) {
		return new StoryLink(context);
	}

	public void openKakaoLink(Context context, String post, String appId, String appVer, String appName,
			String encoding, Map<String, Object> urlInfo) {
		JSONObject info = new JSONObject();
		try {
			for (Map.Entry<String, Object> entry : urlInfo.entrySet()) {
				Object value = entry.getValue();
				info.put(entry.getKey(), value instanceof String[] ? new JSONArray((Object) value) : value);
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		open(context, encoding, "post", post, "appid", appId, "appver", appVer, "appname", appName,
				"apiver", "1.0", "urlinfo", info.toString());
	}
}
