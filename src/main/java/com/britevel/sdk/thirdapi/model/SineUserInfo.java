package com.britevel.sdk.thirdapi.model;

/**
 * WeiboUser under the name the older SinaUtil uses; parse gives null for empty or malformed text.
 */
public class SineUserInfo extends WeiboUser {

    public static SineUserInfo parse(String json) {
        return parse(json, SineUserInfo.class);
    }
}
