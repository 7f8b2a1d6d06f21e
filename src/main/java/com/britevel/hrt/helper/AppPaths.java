package com.britevel.hrt.helper;

import com.britevel.sdk.application.BaseApplication;
import com.britevel.sdk.util.FileUtils;

import java.io.File;

/**
 * Where the app keeps its files: everything sits under the app's private files folder, in "hrt".
 * Each getter creates its folder when missing. The unzipped H5 pack is both the offline folder and
 * the resource folder that local pages are opened from.
 */
public final class AppPaths {

    private static final String ROOT_NAME = "hrt";

    /**
     * Objects kept by CacheUtils.
     */
    static final String OBJECT_DIR = "objects";

    private AppPaths() {
    }

    private static String dir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /** 本地页面的根目录，即离线H5资源包解压目录 */
    public static String getRootPath() {
        return getOfflineDir();
    }

    private static String sub(String name) {
        return dir(BaseApplication.appContext.getFilesDir().getAbsolutePath() + File.separator + ROOT_NAME
                + File.separator + name);
    }

    /** 离线H5资源包解压目录 */
    public static String getOfflineDir() {
        return sub("offline");
    }

    public static String getPatchDir() {
        return sub("patch");
    }

    public static String getApkDir() {
        return sub("apk");
    }

    public static String getDatabaseDir() {
        return sub("database");
    }

    /**
     * Ends with a separator: callers append a file name directly.
     */
    public static String getImageDir() {
        return sub("image") + File.separator;
    }

    public static String getTempDir() {
        return sub("temp");
    }

    /** 缓存目录，设置页“清除缓存”会删掉 */
    public static String getCacheDir() {
        return sub("cache");
    }

    public static String getImageCacheDir() {
        return dir(getCacheDir() + File.separator + "image");
    }

    public static String getFileCacheDir() {
        return dir(getCacheDir() + File.separator + "file");
    }

    public static String getDataCacheDir() {
        return dir(getCacheDir() + File.separator + "data");
    }

    static String getObjectDir() {
        return sub(OBJECT_DIR);
    }

    /**
     * 退出登录时清除用户的本地数据：缓存的用户信息、数据缓存和拍照/裁剪的图片。
     */
    public static void clearUserCache() {
        CacheUtils.remove(BaseApplication.appContext, CacheUtils.USER_INFO_KEY);
        FileUtils.deletePath(getDataCacheDir());
        FileUtils.deletePath(getImageDir());
    }

    /**
     * 登录失效时调用，清除内容同 clearUserCache。
     */
    public static void clearUserData() {
        clearUserCache();
    }
}
