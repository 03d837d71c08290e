/*
 * Extends PostRequest to send its fields as multipart/form-data. A file field streams the bytes of
 * the file at its value's path; any other field sends its value as text. setConnectionConfig
 * announces the boundary that setOutput then uses to separate the parts.
 */
package net.LorraLia.ColoringGameForJa.Utils.Network;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * A request that POSTs its fields as multipart/form-data; a file field sends the bytes of the file
 * its value names.
 */
public class MultiPartRequest extends PostRequest {
	/**
	 * The boundary is fixed once per process, from the clock, so the header and every part share
	 * it.
	 */
	private static final String BOUNDARY = "----ColorGameBoundary" + Long.toHexString(System.nanoTime());

	/**
	 * The value is the file's path on the device; contentType is copied into that part's headers.
	 */
	public void addFormData(String key, String path, String contentType) {
		mFormData.add(new FormData(key, path, contentType));
	}

	@Override
	public boolean setConnectionConfig(HttpURLConnection connection) {
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		return true;
	}

	@Override
	public boolean setOutput(HttpURLConnection connection) throws IOException {
		OutputStream out = connection.getOutputStream();
		for (FormData data : mFormData) {
			// For key "nick" and value "Ann" the part is --B, CRLF, Content-Disposition:
			// form-data; name="nick", a blank line, Ann, then CRLF, where B is the boundary.
			String head = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + data.key + "\"";
			if (data.type == FormData.FORM_DATA_TYPE_FILE) {
				File file = new File(data.value);
				// Only the file's last name component goes into filename; the folders of the path
				// stay on the device.
				out.write((head + "; filename=\"" + file.getName() + "\"\r\nContent-Type: " + data.contentType + "\r\n\r\n").getBytes("UTF-8"));
				FileInputStream in = new FileInputStream(file);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; )
					out.write(buffer, 0, n);
				in.close();
			} else {
				out.write((head + "\r\n\r\n" + data.value).getBytes("UTF-8"));
			}
			// Ends each part's content so that the next boundary begins on a line of its own.
			out.write("\r\n".getBytes("UTF-8"));
		}
		// The boundary with a trailing "--" tells the server no more parts follow.
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		out.close();
		return true;
	}
}
