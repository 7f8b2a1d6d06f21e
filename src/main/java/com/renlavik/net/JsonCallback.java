/*
 * Wraps each successful body in a GsonDecoder and hands it to handleResponse.
 */
package com.renlavik.net;

public abstract class JsonCallback
        implements HttpCallback
{
    public abstract void handleResponse(ResponseDecoder decoder);

    public void onSuccess(String json)
    {
        handleResponse(new GsonDecoder(this, json));
    }
}
