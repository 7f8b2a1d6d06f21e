package com.britevel.hrt.helper;

import com.britevel.sdk.bean.CommonHttpAttrs;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.k.signing.ApiRequest;
import com.britevel.sdk.k.signing.ApiSigner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text and the request signature for requests that fill their own HRT_ATTRS.
 */
public final class ApiUtils {

    private ApiUtils() {
    }

    /**
     * date in the given SimpleDateFormat pattern, in the device time zone.
     */
    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * The same Sign that BaseRequest computes: upper-case MD5 over the HRT_ATTRS and REQUEST_DATA
     * in key order, followed by the secret AppConfig.token. Call it after every other attribute is
     * set.
     */
    public static String sign(CommonHttpAttrs attrs, String requestData) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setAppSubId(attrs.getApp_Sub_ID());
        apiRequest.setAppToken(attrs.getApp_Token());
        apiRequest.setApiId(attrs.getApi_ID());
        apiRequest.setApiVersion(attrs.getApi_Version());
        apiRequest.setTimeStamp(attrs.getTime_Stamp());
        apiRequest.setSignMethod(attrs.getSign_Method());
        apiRequest.setFormat(attrs.getFormat());
        apiRequest.setPartnerId(attrs.getPartner_id());
        apiRequest.setSysId(attrs.getSys_ID());
        apiRequest.setAppPubId(attrs.getApp_Pub_ID());
        apiRequest.setRequestData(requestData);
        return ApiSigner.buildSignature(apiRequest, AppConfig.token, "UTF-8");
    }
}
