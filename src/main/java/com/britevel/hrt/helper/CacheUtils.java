package com.britevel.hrt.helper;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.britevel.sdk.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps objects as JSON text, one file per key under AppPaths' object folder, so they outlive the
 * process and the settings page's "clear cache". A string is kept as a JSON string too, so every
 * reader parses the same way. The several names are the same two operations, write and read.
 */
public final class CacheUtils {

    /** 当前登录用户的信息 */
    public static final String USER_INFO_KEY = "USERINFO_SAVE_KEY";

    private CacheUtils() {
    }

    private static File fileOf(Context context, String key) {
        return new File(AppPaths.getObjectDir(), key);
    }

    /**
     * Writes value under key, replacing what was there. A null value removes the key.
     */
    public static boolean put(Context context, String key, Object value) {
        if (value == null) {
            remove(context, key);
            return true;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(context, key));
            out.write(JSON.toJSONString(value).getBytes("UTF-8"));
            out.flush();
            return true;
        } catch (IOException e) {
            Logger.errorWithTagThrowable("CacheUtils", "write " + key, e);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * The value kept under key, or null when there is none or it cannot be read as type.
     */
    public static <T> T loadObject(Context context, String key, TypeReference<T> type) {
        File file = fileOf(context, key);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return JSON.parseObject(new String(bytes, 0, read, "UTF-8"), type.getType());
        } catch (Exception e) {
            Logger.errorWithTagThrowable("CacheUtils", "read " + key, e);
            return null;
        } finally {
            close(in);
        }
    }

    public static void remove(Context context, String key) {
        File file = fileOf(context, key);
        if (file.exists()) {
            file.delete();
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Ignore
            }
        }
    }
}
