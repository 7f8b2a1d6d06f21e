/*
 * Static helpers for the wallet: request parameters and the device description, both read from
 * BaseActivity.getDeviceInfo, plus a contact-name check and a recursive delete.
 */
package com.renlavik.utils;

import com.renlavik.base.activitys.BaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 钱包模块的通用小工具；设备描述参数取自 BaseActivity.getDeviceInfo。
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * 每个请求都带的参数（client、channel、mobileTypeDesc），每次返回一个新的可修改的 Map。
     */
    public static Map<String, String> getBaseParams() {
        // Copies the device info into a new HashMap, so callers can add request fields without
        // changing the map getDeviceInfo returned.
        return new HashMap<String, String>(BaseActivity.getDeviceInfo());
    }

    /**
     * 手机型号、系统版本、序列号和指纹，以 ## 分隔，最长 240 个字符。
     */
    public static String getMobileTypeDesc() {
        return BaseActivity.getDeviceInfo().get("mobileTypeDesc");
    }

    /**
     * 联系人姓名只能由汉字、字母、间隔号（·）、点和空格组成。
     */
    public static boolean isValidName(String name) {
        // The trim check rejects all-space names such as "   ", which the pattern alone would
        // accept; "张 三" passes, while "Anne-Marie" fails on the hyphen.
        return name != null && name.trim().length() > 0
                && name.matches("[\\u4e00-\\u9fa5A-Za-z\\u00b7\\u2022. ]+");
    }

    /**
     * 删除目录及其中全部文件；传入普通文件时只删该文件。
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        // listFiles gives null for a plain file, so the recursion stops there; the children's
        // results are ignored, and dir.delete then returns false if any child remained.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }
}
