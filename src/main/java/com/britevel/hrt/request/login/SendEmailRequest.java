/*
 * Builds the parameters for sending a password recovery email. Only skey comes from the caller;
 * the page and merchant tags are fixed literals and the timestamp is taken when the request is
 * built.
 */
package com.britevel.hrt.request.login;

import com.britevel.hrt.request.HrtBaseRequest;

/**
 * 找回密码之发送邮件请求封装
 *
 */
public class SendEmailRequest extends HrtBaseRequest {

    private static final long serialVersionUID = -336354111701166137L;

    /**
     * 业务key
     */
    public String skey;

    /**
     * 请求来源标识
     */
    public String pageId;

    /**
     * 页面BIZ标识
     */
    public String mid;

    /**
     * 时间戳
     */
    public String t;

    public SendEmailRequest(String skey) {
        this.skey = skey;
        buildParams();
    }

    @Override
    public String fetchUrl() {
        // Returns an empty address; no endpoint is looked up for this request.
        return "";
    }

    @Override
    protected void buildParams() {
        addParam("skey", skey);
        addParam("pageId", "findPassword");
        addParam("mid", "head_merchant");
        // The timestamp is the epoch time in milliseconds when the constructor runs, so each
        // instance carries its own value, while the pageId, mid and t fields themselves stay
        // unassigned.
        addParam("t", System.currentTimeMillis());
    }
}
