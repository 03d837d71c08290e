/*
 * Serves image requests from one background thread in the order they arrive. A file already at the
 * request's path is reused; otherwise it is downloaded there first. Decoding also runs on the
 * worker, and the result is posted to the main thread. mPending is the shared state: enqueue adds
 * a request, remove withdraws it, and each delivery must take it out of the set before calling
 * back, so a request that was removed, or already answered, is never called.
 */
package net.LorraLia.ColoringGameForJa.Utils.Network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads images one after another on a worker thread, keeps each at its request's file path
 * and hands the decoded bitmap to the request on the main thread. A removed request gets no
 * callback.
 */
public class ImageManager {
	private static ImageManager instance = null;

	/**
	 * A single worker means downloads never overlap; a slow image delays every image queued after
	 * it.
	 */
	private ExecutorService mExecutor = Executors.newSingleThreadExecutor();
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Synchronized because the worker thread reads the set while the main thread adds and removes.
	 */
	private Set<ImageRequest> mPending = Collections.synchronizedSet(new HashSet<ImageRequest>());

	public static ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	public void enqueue(final ImageRequest request) {
		mPending.add(request);
		mExecutor.execute(new Runnable() {
			public void run() {
				load(request);
			}
		});
	}

	public void remove(ImageRequest request) {
		mPending.remove(request);
	}

	private void load(final ImageRequest request) {
		// A request withdrawn before its turn comes costs no network traffic.
		if (!mPending.contains(request))
			return;
		File file = request.getFilePath();
		Bitmap bitmap = null;
		try {
			// The file's existence is the cache check; there is no expiry, so a stale file is
			// served as it is.
			if (!file.exists())
				download(request, file);
			// decodeFile returns null for a missing or unreadable file, and that null becomes the
			// error callback below.
			bitmap = BitmapFactory.decodeFile(file.getPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		final Bitmap result = bitmap;
		mHandler.post(new Runnable() {
			public void run() {
				// The last check happens on the main thread. If remove ran while the download was
				// under way, this call returns false and no callback follows. Taking the request
				// out here also means it is answered at most once per enqueue.
				if (!mPending.remove(request))
					return;
				if (result != null)
					request.process(mHandler, result);
				else
					request.postError(mHandler, NetworkRequest.PROCESS_DOWNLOAD_FAIL);
			}
		});
	}

	private void download(ImageRequest request, File file) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) request.getRequestUrl().openConnection();
		connection.setConnectTimeout(request.getConnectionTimeout());
		connection.setReadTimeout(request.getConnectionTimeout());
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode());
			// Bytes go to a ".part" file that is renamed only when complete, so an interrupted
			// download never leaves a truncated file that the exists() check would treat as
			// cached.
			File part = new File(file.getPath() + ".part");
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
			out.close();
			in.close();
			part.renameTo(file);
		} finally {
			connection.disconnect();
		}
	}
}
