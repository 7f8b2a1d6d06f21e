package com.britevel.sdk.thirdapi.model;

import java.io.Serializable;

/**
 *
 * @description 分享的内容
 */
public class ShareContent implements Serializable {

    public String title; // 分享的标题
    public String desc; // 分享的描述
    public String imgUrl; // 分享的图片
    public String link; // 分享的链接
    /**
     * QqHelper reads title, desc, link and imgUrl but never target.
     */
    public int target;  // 分享目标

}
