/*
 * Describes one available patch package: its download link, checksum, current version, the range
 * of versions it applies to and whether installing it is forced. Fields are plain storage with
 * getters and setters and no checks.
 */
package com.britevel.hrt.bean.init;

import com.britevel.sdk.bean.BaseBean;

public class ApatchBean extends BaseBean {

    private String downUrl;  //升级包路径
    private String md5;
    private int minNo; //最小升级版本
    private int maxNo;//最大升级版本
    private String ver;//当前版本
    private boolean force;

    public String getDownUrl() {
        return downUrl;
    }

    /**
     * Returned as stored; minNo and maxNo are not checked against each other.
     */
    public int getMaxNo() {
        return maxNo;
    }

    public String getMd5() {
        return md5;
    }

    public int getMinNo() {
        return minNo;
    }

    public String getVer() {
        return ver;
    }

    /**
     * false unless set.
     */
    public boolean isForce() {
        return force;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setMaxNo(int maxNo) {
        this.maxNo = maxNo;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMinNo(int minNo) {
        this.minNo = minNo;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
