/*
 * Holds key/value fields and sends them as one url-encoded POST body. DownloadThread calls
 * setConnectionConfig before setOutput, so the content type is declared before the body is
 * written. MultiPartRequest reuses the field list with a different body format.
 */
package net.LorraLia.ColoringGameForJa.Utils.Network;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * A request that POSTs its form fields url-encoded in UTF-8.
 */
public class PostRequest extends NetworkRequest {
	/**
	 * Protected so that MultiPartRequest can write the same fields in its own format.
	 */
	protected ArrayList<FormData> mFormData = new ArrayList<FormData>();

	public void addFormData(String key, String value) {
		mFormData.add(new FormData(key, value));
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public boolean setConnectionConfig(HttpURLConnection connection) {
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		return true;
	}

	@Override
	public boolean setOutput(HttpURLConnection connection) throws IOException {
		StringBuilder body = new StringBuilder();
		for (FormData data : mFormData) {
			// A separator goes only between pairs; an empty field list sends an empty body.
			if (body.length() > 0)
				body.append('&');
			// Key and value are both encoded, so "nick" with "a b&c" becomes nick=a+b%26c, and the
			// & inside the value cannot split the pair.
			body.append(URLEncoder.encode(data.key, "UTF-8")).append('=').append(URLEncoder.encode(data.value, "UTF-8"));
		}
		OutputStream out = connection.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		return true;
	}
}
