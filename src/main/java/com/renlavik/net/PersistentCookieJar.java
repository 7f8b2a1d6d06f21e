/*
 * Process-wide OkHttp cookie jar backed by a CookieStore on the application context.
 * getInstance(Context) creates it once under a lock, and the no-argument getInstance returns null
 * until then.
 */
package com.renlavik.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar
        implements CookieJar
{
    private static PersistentCookieJar instance;
    public final CookieStore cookieStore;

    private PersistentCookieJar(Context context)
    {
        this.cookieStore = new CookieStore(context);
    }

    public static PersistentCookieJar getInstance()
    {
        return instance;
    }

    public static PersistentCookieJar getInstance(Context context)
    {
        if (instance == null) {
            synchronized (PersistentCookieJar.class)
            {
                if (instance == null) {
                    // Holding the application context keeps no Activity alive through the
                    // singleton.
                    instance = new PersistentCookieJar(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final List<Cookie> loadForRequest(HttpUrl url)
    {
        CookieStore store = this.cookieStore;
        ArrayList<Cookie> cookies = new ArrayList<>();
        // Cookies of every stored host that the request host equals or is a subdomain of
        for (String host : store.cookies.keySet()) {
            if (url.host().equals(host)
                    || url.host().endsWith(host.startsWith(".") ? host : "." + host)) {
                cookies.addAll(store.cookies.get(host).values());
            }
        }
        return cookies;
    }

    public final void saveFromResponse(HttpUrl url, List<Cookie> cookies)
    {
        // The response URL is not used; all cookies go to the store.
        this.cookieStore.save(cookies);
    }
}
