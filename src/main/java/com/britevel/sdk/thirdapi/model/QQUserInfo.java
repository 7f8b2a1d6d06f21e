package com.britevel.sdk.thirdapi.model;

/**
 * QqLoginInfo under the name QQUtil uses, with the setter spellings it calls: setOpenID writes
 * the openId and setnHeadIcon the headIcon.
 */
public class QQUserInfo extends QqLoginInfo {

    public void setOpenID(String openId) {
        setOpenId(openId);
    }

    public void setnHeadIcon(String headIcon) {
        setHeadIcon(headIcon);
    }
}
