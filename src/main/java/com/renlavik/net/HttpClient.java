/*
 * Sends HTTP requests through one shared OkHttpClient. init2 prepares the builder with the
 * HttpConfig timeouts and the persistent cookie jar. For https URLs, request then adds a TLS
 * socket factory and strict hostname checks and builds the client on first use. It puts GET params
 * in the query string and, for other methods, params and files in a POST body. It runs the call in
 * an HttpTask that reports back to the callback.
 */
package com.renlavik.net;

import android.content.Context;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class HttpClient
{
    /**
     * Built once from clientBuilder on the first request and reused for all later ones.
     */
    static OkHttpClient client;
    static OkHttpClient.Builder clientBuilder;
    public static String sessionId = "";

    static
    {
        clientBuilder = null;
    }

    /**
     * Adds each param as key=value, URL-encoding only the value, in the map's iteration order; the
     * first gets '?' when the URL has none, the rest '&'. For a.htm and {q: "x y"} the result is
     * a.htm?q=x+y.
     */
    private static String appendParams(String url, Map<String, String> params)
    {
        StringBuilder builder = new StringBuilder(url);
        if ((params != null) && (!params.isEmpty()))
        {
            for (String key : params.keySet())
            {
                String value = params.get(key);
                try
                {
                    value = URLEncoder.encode(value, "utf-8");
                }
                catch (UnsupportedEncodingException e)
                {
                    // If encoding fails the raw value is used.
                    e.printStackTrace();
                }
                if (builder.indexOf("?") == -1) {
                    builder.append("?").append(key).append("=").append(value);
                } else {
                    builder.append("&").append(key).append("=").append(value);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Must run before the first request, since clientBuilder is null until then; timeouts are read
     * from HttpConfig here, so later changes to HttpConfig do not apply.
     */
    public static void init2(Context context)
    {
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(HttpConfig.connectTimeout, TimeUnit.SECONDS);
        clientBuilder.readTimeout(HttpConfig.readTimeout, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(HttpConfig.writeTimeout, TimeUnit.SECONDS);
        clientBuilder.cookieJar(PersistentCookieJar.getInstance(context));
    }

    /**
     * Same as the five-argument form with no files.
     */
    public static void request(String url, int method, Map<String, String> params, HttpCallback callback)
    {
        request(url, method, params, null, callback);
    }

    /*提交执行方法*/
    public static void request(String url, int method, Map<String, String> params, Map<String, File> files, HttpCallback callback)
    {
        // Trust comes from the platform's default store, because the trust manager factory is
        // initialised with a null KeyStore; the key store is empty, so no client certificate is
        // offered.
        if (url.startsWith("https"))
        {
            try
            {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(keyStore, new char[0]);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                sslContext.init(keyManagerFactory.getKeyManagers(), trustManagers, new SecureRandom());
                clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
            }
            catch (Exception e)
            {
                // On a setup failure the builder keeps its earlier socket factory and the request
                // still goes ahead.
                e.printStackTrace();
            }
            clientBuilder.hostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        }
        // Later changes to clientBuilder do not affect a client that is already built.
        if (client == null) {
            client = clientBuilder.build();
        }
        // The tag is the URL without query params; for GET the URL is then replaced with the query
        // form.
        Request.Builder requestBuilder = new Request.Builder().url(url).tag(url);
        if (method == HttpMethod.GET) {
            requestBuilder.url(appendParams(url, params));
        } else {
            // Every method other than GET sends a POST body.
            attachBody(params, files, requestBuilder);
        }
        new HttpTask(callback, requestBuilder).execute();
    }

    /*提交内容判断*/
    private static void attachBody(Map<String, String> params, Map<String, File> files, Request.Builder requestBuilder)
    {
        // At least one file selects a multipart body with form-data parts; otherwise a URL-encoded
        // form is posted, even when it has no fields.
        if ((files != null) && (!files.isEmpty()))
        {
            MultipartBody.Builder multipart = new MultipartBody.Builder();
            if ((params != null) && (!params.isEmpty()))
            {
                for (String key : params.keySet())
                {
                    Headers headers = Headers.of("Content-Disposition", "form-data; name=\"" + key + "\"");
                    // Text parts are created with no media type.
                    RequestBody body = RequestBody.create(null, params.get(key));
                    multipart.addPart(headers, body);
                }
            }
            if ((files != null) && (!files.isEmpty()))
            {
                for (String key : files.keySet())
                {
                    File file = files.get(key);
                    String fileName = file.toString();
                    // The content type is guessed from the file name's extension, with
                    // application/octet-stream when unknown.
                    String contentType = URLConnection.getFileNameMap().getContentTypeFor(fileName);
                    if (contentType == null) {
                        contentType = "application/octet-stream";
                    }
                    RequestBody body = RequestBody.create(MediaType.parse(contentType), file);
                    multipart.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\"; " + "filename=\"" + file.getName() + "\""), body);
                }
            }
            requestBuilder.post(multipart.build());
        }
        else
        {
            FormBody.Builder form = new FormBody.Builder();
            if ((params != null) && (!params.isEmpty()))
            {
                for (String key : params.keySet()) {
                    form.add(key, params.get(key));
                }
            }
            requestBuilder.post(form.build());
        }
    }
}
