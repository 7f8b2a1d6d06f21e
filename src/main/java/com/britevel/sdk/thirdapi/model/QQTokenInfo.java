package com.britevel.sdk.thirdapi.model;

/**
 * QqTokenInfo under the name QQUtil uses, with the openid accessors spelled as the QQ login JSON
 * key ("openid"); they read and write the same openId.
 */
public class QQTokenInfo extends QqTokenInfo {

    private static final long serialVersionUID = 1L;

    public String getOpenid() {
        return getOpenId();
    }

    public void setOpenid(String openid) {
        setOpenId(openid);
    }
}
