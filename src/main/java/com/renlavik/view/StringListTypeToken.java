/*
 * Gson type token for List<String>, used to read back the Last-Modified lists stored by the
 * caching client; the owner reference is only stored.
 */
package com.renlavik.view;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListTypeToken extends TypeToken<List<String>> {
    
    final CachingWebViewClient owner;
    
    StringListTypeToken(CachingWebViewClient owner){
        this.owner  = owner;
    }
    
}
