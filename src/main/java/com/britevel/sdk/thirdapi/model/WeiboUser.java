package com.britevel.sdk.thirdapi.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

/**
 * A Weibo user profile as the users/show API returns it (keys such as idstr, screen_name,
 * profile_image_url, avatar_large are matched to the properties below by fastjson, which ignores
 * case and underscores). parse gives null for empty or malformed text.
 */
public class WeiboUser {

    private String idstr;
    private String screenName;
    private String name;
    private String gender;
    private String location;
    private String profileImageUrl;
    private String avatarLarge;

    public static WeiboUser parse(String json) {
        return parse(json, WeiboUser.class);
    }

    protected static <T extends WeiboUser> T parse(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, type);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getIdstr() {
        return idstr;
    }

    public void setIdstr(String idstr) {
        this.idstr = idstr;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * "m", "f" or "n" as Weibo sends it.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getAvatarLarge() {
        return avatarLarge;
    }

    public void setAvatarLarge(String avatarLarge) {
        this.avatarLarge = avatarLarge;
    }
}
