package com.britevel.hrt.helper;

import android.net.Uri;
import android.text.TextUtils;

import com.britevel.hrt.config.ServerConfig;

/**
 * Builds the address a picture is loaded from. A path without a scheme lives on the image server,
 * so ServerConfig.imageUrl goes in front of it ("a/b.jpg" gives imageUrl + "a/b.jpg"). For an
 * http(s) address with both sizes above 0 the size of the view is asked for as w and h query
 * parameters, e.g. "http://h/a.jpg" at 200x100 gives "http://h/a.jpg?w=200&h=100".
 */
public final class ImageUrlBuilder {

    private ImageUrlBuilder() {
    }

    public static Uri build(String url, int width, int height) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
            return Uri.EMPTY;
        }
        String address = url.trim();
        if (!address.contains("://")) {
            String base = ServerConfig.imageUrl == null ? "" : ServerConfig.imageUrl;
            if (base.endsWith("/") && address.startsWith("/")) {
                address = address.substring(1);
            } else if (base.length() > 0 && !base.endsWith("/") && !address.startsWith("/")) {
                address = "/" + address;
            }
            address = base + address;
        }
        if (width > 0 && height > 0 && (address.startsWith("http://") || address.startsWith("https://"))) {
            int hash = address.indexOf('#');
            String fragment = "";
            if (hash >= 0) {
                fragment = address.substring(hash);
                address = address.substring(0, hash);
            }
            address = address + (address.indexOf('?') >= 0 ? "&" : "?") + "w=" + width + "&h=" + height + fragment;
        }
        return Uri.parse(address);
    }
}
