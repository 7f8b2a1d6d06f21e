/*
 * Holds the request timeouts in seconds, read by HttpClient.init2, and a debug flag; useTestServer
 * switches ApiEndpoint to plain http and a fixed test WEB_ROOT.
 */
package com.renlavik.net;

public final class HttpConfig
{
    public static int connectTimeout = 60;
    public static boolean debugMode = false;
    public static int readTimeout = 60;
    public static int writeTimeout = 60;

    public static void useTestServer()
    {
        debugMode = true;
        ApiEndpoint.SERVER_PROTOCOL = "http://";
        ApiEndpoint.HTTP_IP = "10.241.48.157";
        ApiEndpoint.HTTP_PORT = ":8080";
        ApiEndpoint.HTTP_PROJECTNAME = "/mdbs";
        ApiEndpoint.WEB_ROOT = ApiEndpoint.SERVER_PROTOCOL + ApiEndpoint.HTTP_IP + ApiEndpoint.HTTP_PORT + ApiEndpoint.HTTP_PROJECTNAME + "/";
        ApiEndpoint.HTTP_IP = "203.0.113.10";
        // This last assignment is the WEB_ROOT that ApiEndpoint.toString then uses.
        ApiEndpoint.WEB_ROOT = "http://203.0.113.10:21905/mdbs/";
    }
}
