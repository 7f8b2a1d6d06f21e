package com.britevel.hrt.bean.init;

public class VersionBean {
    /**
     * isForce is a Boolean object that starts as false. It is null only if null is assigned.
     */
    public Boolean isForce = false;//强制更新还是升级
    public String appUrl;//下载地址
    public String versionName;//版本名字
    public String mark; //应用描述 标记
    public String versionCode; //版本号
    public String buildVersion;
    public String id;
    public String versionDate; //版本时间
    public String platform;
    public int force_maxNo;//强制升级最大版本
    public int force_minNo;//强制升级最小版本
    public int frequency;//升级频率
}
