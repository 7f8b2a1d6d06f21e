// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.net.AsyncWeiboRunner; the real SDK is
// not served on Maven Central.
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one HTTP request on a worker thread and reports the body (on HTTP 200) or a
 * WeiboException to the listener on the main thread.
 */
public class AsyncWeiboRunner {
    private static final int TIMEOUT_MS = 15 * 1000;

    private final Context context;

    public AsyncWeiboRunner(Context context) {
        this.context = context;
    }

    /**
     * GET sends the parameters in the query, POST as a form body.
     */
    public void requestAsync(final String url, final WeiboParameters params, final String httpMethod,
                             final RequestListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = request(url, params, httpMethod);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete(body);
                        }
                    });
                } catch (final WeiboException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onWeiboException(e);
                        }
                    });
                }
            }
        }, "AsyncWeiboRunner").start();
    }

    private static String request(String url, WeiboParameters params, String httpMethod) {
        boolean post = "POST".equalsIgnoreCase(httpMethod);
        String query = params == null ? "" : params.encodeUrl();
        HttpURLConnection conn = null;
        try {
            String target = url;
            if (!post && query.length() > 0) {
                target = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
            }
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            InputStream in = code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
            String body = in == null ? "" : readAll(in);
            if (code != HttpURLConnection.HTTP_OK) {
                throw new WeiboException("HTTP " + code + ": " + body);
            }
            return body;
        } catch (IOException e) {
            throw new WeiboException(e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
