/*
 * Builds an uppercase MD5 signature for an ApiRequest. Eleven fields go into a key-sorted map and
 * are joined as key=value& pairs, then the token argument is appended and the whole string is
 * hashed. The result is logged and returned, or is null when hashing throws.
 */
package com.britevel.sdk.k.signing;

import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.Md5Utils;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 数据签名
 */
public final class ApiSigner {
	 
    public static String buildSignature(ApiRequest apiRequest, String appToken, String rsaPublicKey) {

        rsaPublicKey.isEmpty();

        // TreeMap orders keys by char code, giving Api_ID, Api_Version, App_Pub_ID, App_Sub_ID,
        // App_Token, Format, Partner_ID, REQUEST_DATA, Sign_Method, Sys_ID, Time_Stamp; null
        // values are appended as the text null.
        SortedMap<String, String> sortedParamMap = new TreeMap<String, String>();
        sortedParamMap.put("App_Sub_ID", apiRequest.getAppSubId());
        sortedParamMap.put("App_Token", apiRequest.getAppToken());
        sortedParamMap.put("Api_ID", apiRequest.getApiId());
        sortedParamMap.put("Api_Version", apiRequest.getApiVersion());
        sortedParamMap.put("Time_Stamp", apiRequest.getTimeStamp());
        sortedParamMap.put("Sign_Method", apiRequest.getSignMethod());
        sortedParamMap.put("Format", apiRequest.getFormat());
        sortedParamMap.put("Partner_ID", apiRequest.getPartnerId());
        sortedParamMap.put("Sys_ID", apiRequest.getSysId());
        sortedParamMap.put("App_Pub_ID", apiRequest.getAppPubId());
        sortedParamMap.put("REQUEST_DATA", apiRequest.getRequestData());

        StringBuffer buffer = new StringBuffer();
        String key = null;
        String value = null;
        for (Map.Entry<String, String> entry : sortedParamMap.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();
            buffer.append(key).append("=").append(value).append("&");
        }
        // The token follows the last ampersand, as in ...Sys_ID=s&Time_Stamp=t&tok, with no key of
        // its own.
        buffer.append(appToken);

        String result = null;
        try {
            result = Md5Utils.md5Hex(buffer.toString()).toUpperCase();
        } catch (Exception e) {

        }
        Logger.debugHrtLog("sign result ===" + result);
        return result;
    }
}
