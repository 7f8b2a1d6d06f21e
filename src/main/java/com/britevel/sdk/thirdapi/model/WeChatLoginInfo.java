/*
 * Plain bean for a WeChat user profile: nine private fields, each with a getter and setter, plus a
 * toString that prints all of them.
 */
package com.britevel.sdk.thirdapi.model;

/**
 * Filled by fastjson through its setters (WXUserInfo is this class under the name WXUtil uses).
 * toString uses lowercase labels such as openid and headimgurl, which differ from the field
 * names.
 */
public class WeChatLoginInfo {

    private String openId;
    private String nickName;
    /**
     * Held as an int, so a profile without this value leaves it at 0 and the getter cannot tell an
     * absent value from 0.
     */
    private int sex;
    private String language;
    private String city;
    private String province;
    private String country;
    private String headImgUrl;
    /**
     * Kept alongside openId; neither is checked against or derived from the other here.
     */
    private String unionId;

    /**
     * Getters and setters do no checks or conversion; values are stored exactly as given, null
     * included.
     */
    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, because Java string concatenation turns a null
        // reference into that word, and quotes are still added, so a missing city shows as
        // city='null'.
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
