package com.britevel.hrt.activity.setting;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存的最后一步：清空系统给应用的缓存目录（内部 cache 和外部存储上的 cache，网页缓存也在其中）。
 * 目录本身保留，只删其中内容；CacheUtils 保存的对象不在这里，不受影响。
 */
final class CacheCleaner {

    private CacheCleaner() {
    }

    static void clear(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
