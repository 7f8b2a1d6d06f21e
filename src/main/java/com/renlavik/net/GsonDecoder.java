/*
 * Decodes the stored response body with a new Gson on every call; a JSON syntax error yields null
 * instead of an exception, which BaseJsonCallback treats as an invalid response.
 */
package com.renlavik.net;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class GsonDecoder
        implements ResponseDecoder
{
    final JsonCallback callback;
    final String json;

    GsonDecoder(JsonCallback callback, String json)
    {
        this.callback = callback;
        this.json = json;
    }

    public final <T> T decode(Class type)
    {
        Object result = null;
        try
        {
            result = new Gson().fromJson(this.json, type);
        }
        catch (JsonSyntaxException e) {}
        return (T) result;
    }
}
