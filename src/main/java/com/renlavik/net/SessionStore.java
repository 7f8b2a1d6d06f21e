/*
 * Process-wide session cookie string, null until set; HttpTask splits it on ';' into Cookie
 * headers.
 */
package com.renlavik.net;

public final class SessionStore
{
    private static String sessionCookie;

    public static String getSessionCookie()
    {
        return sessionCookie;
    }

    public static void setSessionCookie(String cookie)
    {
        sessionCookie = cookie;
    }
}
