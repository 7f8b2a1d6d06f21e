package com.britevel.sdk.thirdapi.model;

/**
 * No setters or constructor are shown here. toString uses lowercase labels such as openid and
 * headimgurl, which differ from the field names.
 */
public class WeChatLoginInfo {

    private String openId;
    private String nickName;
    private int sex;
    private String language;
    private String city;
    private String province;
    private String country;
    private String headImgUrl;
    private String unionId;

    @Override
    public String toString() {
        return "WeiChatLoginInfo{" +
                "openid='" + openId + '\'' +
                ", nickname='" + nickName + '\'' +
                ", sex=" + sex +
                ", language='" + language + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", country='" + country + '\'' +
                ", headimgurl='" + headImgUrl + '\'' +
                ", unionid='" + unionId + '\'' +
                '}';
    }
}
