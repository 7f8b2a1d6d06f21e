/*
 * Holds the reply with the current member's profile. The full profile sits in data, while the
 * avatar URL, nickname, gender, birthday and virtual card number may also come as top-level
 * fields, each with a plain getter and setter. Nothing here copies the top-level values into data
 * or the other way round, so a caller only sees a value in the place where it was filled.
 */
package com.britevel.hrt.response.login;

import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.hrt.response.HrtBaseResponse;

/**
 * 当前登录会员的资料。data 为完整资料；头像、昵称、性别、生日、虚拟卡号也可能直接在响应顶层。
 */
public class GetUserInfoResponse extends HrtBaseResponse {
    private UserInfo data;
    private String avatarUrl;
    private String nickname;
    private String gender;
    private String birthDay;
    private String virtualCardNo;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getVirtualCardNo() {
        return virtualCardNo;
    }

    public void setVirtualCardNo(String virtualCardNo) {
        this.virtualCardNo = virtualCardNo;
    }
}
