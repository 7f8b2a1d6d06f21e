package com.britevel.sdk.thirdapi.model;

/**
 * WeChatLoginInfo under the name WXUtil uses: the WeChat user profile of sns/userinfo (openid,
 * nickname, sex, language, city, province, country, headimgurl, unionid; fastjson matches these
 * keys to the properties ignoring case).
 */
public class WXUserInfo extends WeChatLoginInfo {
}
