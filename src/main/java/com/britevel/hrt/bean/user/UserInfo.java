package com.britevel.hrt.bean.user;

import com.britevel.sdk.bean.BaseBean;

/**
 * The signed-in member's profile as the member API returns it: nickname, avatar, gender ("0" or
 * "1"), birthdate, level (1, 2, 3 and up) and growth value, the virtual card number, mobile, and the
 * real name with its certificate type and number. Cached by HrtApplication and passed between
 * screens as a Serializable extra.
 */
public class UserInfo extends BaseBean {

    private String nickname;
    private String avatarUrl;
    private String gender;
    private String birthdate;
    private int memberLevel;
    private int growthValue;
    private String virtualCardNo;
    private String mobile;
    private String memberName;
    private String certType;
    private String certCode;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public int getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(int growthValue) {
        this.growthValue = growthValue;
    }

    public String getVirtualCardNo() {
        return virtualCardNo;
    }

    public void setVirtualCardNo(String virtualCardNo) {
        this.virtualCardNo = virtualCardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertCode() {
        return certCode;
    }

    public void setCertCode(String certCode) {
        this.certCode = certCode;
    }
}
