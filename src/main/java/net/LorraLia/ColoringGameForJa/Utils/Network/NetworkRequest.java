package net.LorraLia.ColoringGameForJa.Utils.Network;

import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.LorraLia.ColoringGameForJa.Utils.Parser.InputStreamParser;
import net.LorraLia.ColoringGameForJa.Utils.Parser.InputStreamParserException;

/**
 * A class make http request info.<p>
 * For DownloadTask, Make http request information.
 */
public class NetworkRequest {
    /**
     * Constant value for request success.
     */
    public static final int PROCESS_SUCCESS = 200;

    /**
     * Constant value for request is bad ,does not exist, or cannot be fulfilled.
     */
    public static final int PROCESS_BAD_REQUEST = 400;

    /**
     * Constant value for request is unauthorized.
     */
    public static final int PROCESS_UNAUTHORIZED = 401;

    /**
     * Constant value for URL exists but the requested capability does not exist.
     */
    public static final int PROCESS_FORBIDDEN = 403;

    /**
     * Constant value for requested URL does not exist.
     */
    public static final int PROCESS_NOT_FOUND = 404;

    /**
     * Constant value for request time out.
     */
    public static final int PROCESS_REQUEST_TIME_OUT = 408;

    /**
     * Constant value for no content.
     */
    public static final int PROCESS_NO_CONTENT = 204;

    /**
     * Constant value for the Internet server has an error.
     */
    public static final int PROCESS_SERVER_ERROR = 500;

    /**
     * Constant value for http parse fail.
     * Unknown reason
     */
    public static final int PROCESS_PARSE_FAIL = 0;

    /**
     * Constant value for http request fail.
     * The reason for dying or client side.
     */
    public static final int PROCESS_DOWNLOAD_FAIL = 1;

    /**
     * Connection time out in milliseconds.
     */
    public static final int REQUEST_TIME_OUT = 10000;

    /**
     * Parser for request.<p>
     */
    public InputStreamParser parser;

    /**
     * Result object for request.<p>
     */
    public Object resultObject;

    /**
     * Url string for request.<p>
     */
    public String urlString;

    /**
     * A interface for callback function.<p>
     */
    public interface OnDownloadCompletedListener {

        /**
         * Called when the request has finished, with the result code.<p>
         */
        public void onDownloadCompleted(int errorCode, NetworkRequest request);

    }

    /**
     * A reference param for OnDownloadCompletedListener interface<p>
     */
    public OnDownloadCompletedListener listener;

    /**
     * OnDownloadCompletedListener setter method.<p>
     */
    public void setOnDownloadCompletedListener(OnDownloadCompletedListener param) {
        listener = param;
    }

    /**
     * Method get Setting URL Connection information.<p>
     */
    public URL getRequestUrl() {
        // Returns null when urlString is malformed or null; callers must check.
        URL url = null;
        try {
            url = new URL(urlString);

        } catch (MalformedURLException e) {
        }
        return url;
    }

    /**
     * Method get Request result.<p>
     */
    public Object getResult() {
        return resultObject;
    }

    /**
     * Parser setter method.<p>
     */
    public void setParser(InputStreamParser param) {
        parser = param;
    }


    /**
     * Parser getter method.<p>
     */
    public InputStreamParser getParser() {
        return parser;
    }

    /*
     * Get HttpURLconnection method(GET, POST, HEAD, OPTIONS, PUT, DELETE, TRACE) or
     * WebDAV methods(PROPFIND, PROPATCH, MKCOL, COPY, MOVE, LOCK, UNLOCK).
     * @return GET.
     */
    public String getMethod() {
        return "GET";
    }

    /**
     * Configure HttpUrlConnection.<p>
     *
     * @return true
     */
    public boolean setConnectionConfig(HttpURLConnection connection) {
        return true;
    }

    /**
     * Set request headers when an authentication key is present.<p>
     *
     * @return true
     */
    public boolean setHeader(HttpURLConnection connection) {
        // keyString defaults to "" and a non-empty value turns on both headers; setting it to null
        // throws NullPointerException here.
        if (!keyString.equalsIgnoreCase("")) {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            connection.setRequestProperty("Authentication", keyString);
        }
        return true;
    }

    /**
     * Write request output to HttpUrlConnection.<p>
     *
     * @return true
     */
    public boolean setOutput(HttpURLConnection connection) throws IOException {
        return true;
    }

    /**
     * String reference for Authentication.<p>
     */
    public String keyString = "";

    /**
     * Flag whether the request needs to be signed.<p>
     */
    public boolean isNeedSign = false;

    /**
     * Time out getter method.<p>
     */
    public int getConnectionTimeout() {
        return REQUEST_TIME_OUT;
    }

    /**
     * process method pass inputstream of http connection to function that returs result object by parsing the inputstream.<p>
     *
     * @return true is return when success,false is return when fail
     */
    public boolean process(Handler handler, InputStream stream) {
        // Stays false only when parsing throws InputStreamParserException. Other runtime
        // exceptions still close the stream but propagate without posting an error.
        boolean isSuccess = false;
        try {
            // With no parser, success is still reported and resultObject keeps its old value.
            if (parser != null) {
                parser.doParse(stream);
                resultObject = parser.getResult();
            }

            // The listener runs later on the handler's thread, after this method has returned true
            // and closed the stream.
            handler.post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onDownloadCompleted(NetworkRequest.PROCESS_SUCCESS, NetworkRequest.this);
                    }
                }
            });

            isSuccess = true;

        } catch (InputStreamParserException e) {
            e.printStackTrace();

        } finally {
            // The stream is closed on both success and failure, so callers must not reuse it.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Posted after the stream is closed, so a failed parse reports only PROCESS_PARSE_FAIL.
        if (!isSuccess) {
            this.postError(handler, PROCESS_PARSE_FAIL);
        }

        return isSuccess;
    }

    /**
     * PostError method .<p>
     * Posts the error code to the listener on the handler's thread.
     *
     * @return true
     */
    public boolean postError(Handler handler, final int errorCode) {
        // Delivery is asynchronous; the return value says nothing about whether a listener was
        // called.
        handler.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onDownloadCompleted(errorCode, NetworkRequest.this);
                }
            }
        });
        return true;
    }
}
