/*
 * Carries one offline resource package's description between other code through plain getters and
 * setters on private fields. It covers the package's identity, the version range it applies to,
 * where to fetch and store it, and its checksum. No setter checks its input, so null strings and
 * zero numbers are stored as given. Unset int fields read back as 0 and the force flag as false.
 */
package com.britevel.hrt.bean;

import com.britevel.sdk.bean.BaseBean;

public class OfflineResPack extends BaseBean {
    /**
     * Used by Java serialization when this bean is serialized; changing it makes instances written
     * earlier unreadable.
     */
    private static final long serialVersionUID = 6916759854543856738L;

    /**
     * 资源包id
     */
    private String id;
    /**
     * 资源包名称
     */
    private String cart;
    /**
     * 资源包版本
     */
    private String ver;
    /**
     * 本地文件路径
     */
    private String localPath;
    /**
     * 最大版本号
     */
    private int maxNo;
    /**
     * 最小版本号
     */
    private int minNo;
    /**
     * 是否强制升级
     */
    private boolean force;
    /**
     * 下载路径链接
     */
    private String downUrl;
    /**
     * 包含再local.zip的所以文件的md5值
     */
    private String md5;
    /**
     * 保存的本地文件名
     */
    private String zipName;

    public String getCart() {
        return cart;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getId() {
        return id;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Returned as stored; nothing here keeps it at or above getMinNo.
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

    public String getZipName() {
        return zipName;
    }

    /**
     * Boolean getter uses the is-prefix, so under bean naming the property is called force.
     */
    public boolean isForce() {
        return force;
    }

    public void setCart(String cart) {
        this.cart = cart;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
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

    public void setZipName(String zipName) {
        this.zipName = zipName;
    }
}
