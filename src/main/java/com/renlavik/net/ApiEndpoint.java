/*
 * Lists server pages by relative path; toString joins the current WEB_ROOT with the path, so each
 * URL reflects WEB_ROOT at call time, not at class load.
 */
package com.renlavik.net;

import java.io.Serializable;

public enum ApiEndpoint implements Serializable
{
    KEY_LIVE_CHECK_SUCCESS_TO("addRefundCardIndex.htm"),
    KEY_CARD_INDEX("cardIndex.htm"),
    /**
     * This and KEY_LIVING_INFO_UP_LOAD map to the same path.
     */
    KEY_LIVINGINFO_UPLOAD("livingInfoUpload.htm"),
    KEY_CONTACTINFO_UP_LOAD("contactInfoUpload.htm"),
    KEY_LIVING_INFO_UP_LOAD("livingInfoUpload.htm"),
    KEY_ID_CARD_UPLOAD("idCardUpload.htm"),
    KEY_HRT_GOTO_LOGIN("hrtGotoLogin.htm"),
    KEY_QUERY_ACC_STATUS("hrtQueryAccStatus.htm"),
    KEY_UPLOAD_REAL_NAME_AUTH2("hrtFaceRecognition.htm"),
    KEY_WALLET_INDEX("walletIndex.htm"),
    KEY_UPLOAD_REAL_NAME_AUTH("hrtUploadRealNameAuth.htm");

    public static String HTTP_IP;
    public static String HTTP_PORT;
    public static String HTTP_PROJECTNAME;
    public static String SERVER_PROTOCOL;
    public static String WEB_ROOT;
    String path;

    static
    {
        SERVER_PROTOCOL = "https://";
        HTTP_IP = "m.portal.example";
        HTTP_PORT = "";
        HTTP_PROJECTNAME = "";
        // WEB_ROOT is computed once here; changing the parts later does not rebuild it unless
        // WEB_ROOT itself is reassigned, as HttpConfig.useTestServer does.
        WEB_ROOT = (SERVER_PROTOCOL + HTTP_IP + HTTP_PORT + HTTP_PROJECTNAME + "/");
        // The Java system property hrt.api.base (e.g. http://127.0.0.1:18080) points the wallet at a local server.
        if (System.getProperty("hrt.api.base") != null) WEB_ROOT = System.getProperty("hrt.api.base") + "/wallet/";
    }

    ApiEndpoint(String path)
    {
        this.path = path;
    }

    public String toString()
    {
        // With hrt.api.base set to B, KEY_CARD_INDEX gives B/wallet/cardIndex.htm.
        return WEB_ROOT + this.path;
    }
}
