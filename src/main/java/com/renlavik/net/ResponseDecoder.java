/*
 * Decodes one response body into a requested type, on demand.
 */
package com.renlavik.net;

public abstract interface ResponseDecoder
{
    public abstract <T> T decode(Class type);
}
