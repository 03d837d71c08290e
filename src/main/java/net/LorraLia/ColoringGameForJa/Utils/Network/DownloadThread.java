/*
 * Carries out one NetworkRequest on a background thread. The request configures the connection and
 * writes its own body. A 200 response is handed to the request's process, any other status to
 * postError with that status as the code, and an I/O failure to postError with
 * PROCESS_DOWNLOAD_FAIL. Posting the result to the UI goes through the handler the request
 * receives.
 */
package net.LorraLia.ColoringGameForJa.Utils.Network;

import android.os.Handler;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Runs one request on its own thread; the result reaches the request's listener through the
 * handler.
 */
public class DownloadThread extends Thread {
	private Handler mHandler;
	private NetworkRequest mRequest;

	public DownloadThread(Handler handler, NetworkRequest request) {
		mHandler = handler;
		mRequest = request;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		try {
			// The method, timeouts, headers and configuration must all be set before setOutput
			// writes the body, because once the output stream is open the request line and headers
			// are fixed.
			connection = (HttpURLConnection) mRequest.getRequestUrl().openConnection();
			connection.setRequestMethod(mRequest.getMethod());
			connection.setConnectTimeout(mRequest.getConnectionTimeout());
			// The read timeout reuses the connect timeout value.
			connection.setReadTimeout(mRequest.getConnectionTimeout());
			mRequest.setConnectionConfig(connection);
			mRequest.setHeader(connection);
			mRequest.setOutput(connection);

			// Sends the request if it has not gone out yet, and blocks until the status line
			// arrives.
			int status = connection.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK)
				mRequest.process(mHandler, connection.getInputStream());
			else
				mRequest.postError(mHandler, status);
		} catch (IOException e) {
			// Failures to connect, write or read all collapse into this one code, so a listener
			// cannot tell them apart.
			mRequest.postError(mHandler, NetworkRequest.PROCESS_DOWNLOAD_FAIL);
		} finally {
			// Runs on success and on failure alike, so the socket is released on every path the
			// try block takes.
			if (connection != null)
				connection.disconnect();
		}
	}
}
