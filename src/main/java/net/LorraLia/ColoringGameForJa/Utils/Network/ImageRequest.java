/*
 * A NetworkRequest for one image URL that keeps the decoded Bitmap and reports completion to the
 * listener on the handler's thread; getFilePath names its cache file after the URL's last segment.
 */
package net.LorraLia.ColoringGameForJa.Utils.Network;

import android.graphics.Bitmap;
import android.os.Handler;

import java.io.File;
import java.io.InputStream;

public class ImageRequest extends NetworkRequest {
    Bitmap bitmap;

    public ImageRequest(String url) {
        urlString = url;
    }

    public boolean process(Handler handler, InputStream stream) {
        return true;
    }

    public File getFilePath() {
        String filename = urlString.substring(urlString.lastIndexOf("/"));
        return new File(FileCache.getInstance().getCacheDirectory(), filename);
    }

    public boolean process(Handler handler, Bitmap result) {
        bitmap = result;
        handler.post(new Runnable() {
            public void run() {
                listener.onDownloadCompleted(NetworkRequest.PROCESS_SUCCESS, ImageRequest.this);
            }
        });
        return true;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getBitmap(String url) {
        if (url != null && url.compareTo(urlString) == 0 && bitmap != null) {
            return bitmap;
        }
        return null;
    }
}
