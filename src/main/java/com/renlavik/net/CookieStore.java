package com.renlavik.net;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Cookies of the wallet module, kept for the life of the process and grouped by domain, then by
 * cookie name, so a newer cookie of the same name replaces the older one.
 */
public final class CookieStore {
    public final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public CookieStore(Context context) {
    }

    public final void save(List<Cookie> list) {
        if (list == null) {
            return;
        }
        for (Cookie cookie : list) {
            Map<String, Cookie> byName = cookies.get(cookie.domain());
            if (byName == null) {
                byName = new HashMap<>();
                cookies.put(cookie.domain(), byName);
            }
            byName.put(cookie.name(), cookie);
        }
    }
}
