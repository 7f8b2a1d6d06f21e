/*
 * Integer method codes; HttpClient.request treats any code but GET as POST.
 */
package com.renlavik.net;

public final class HttpMethod
{
    public static final int GET = 2;
    public static final int POST = 1;
    private static final int[] values = {
            POST,GET
    };

    protected HttpMethod() {}
}
