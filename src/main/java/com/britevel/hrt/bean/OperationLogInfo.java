/*
 * Records one user operation for logging: when it happened, its kind, the clicked element, the
 * page, an identifier, a description and the page the user stayed on. The kind is meant to be one
 * of the three string constants declared here, but setType accepts any string.
 */
package com.britevel.hrt.bean;

import com.britevel.sdk.bean.BaseBean;

public class OperationLogInfo extends BaseBean {

    /**
     * Values intended for the type field; type is a plain String, so nothing restricts it to these
     * three.
     */
    public static final String TYPE_PAGE = "page"; //横滑
    public static final String TYPE_CLICK = "click"; //点击
    public static final String TYPE_SEARCH = "search"; //搜索

    private String time;
    private String type;
    private String clickName;
    private String pageName;
    private String desc;
    private String identifier;
    private String anchorPageName;//停留页面信息

    /**
     * Leaves every field null until the setters fill them.
     */
    public OperationLogInfo() {
    }

    /**
     * Argument order differs from field order: identifier comes before desc. anchorPageName is not
     * a parameter and stays null until setAnchorPageName is called.
     */
    public OperationLogInfo(String time, String type, String clickName, String pageName, String identifier, String desc) {
        this.time = time;
        this.type = type;
        this.clickName = clickName;
        this.pageName = pageName;
        this.desc = desc;
        this.identifier = identifier;
    }

    public String getAnchorPageName() {
        return anchorPageName;
    }

    public String getClickName() {
        return clickName;
    }

    public String getDesc() {
        return desc;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getPageName() {
        return pageName;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setAnchorPageName(String anchorPageName) {
        this.anchorPageName = anchorPageName;
    }

    public void setClickName(String clickName) {
        this.clickName = clickName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
