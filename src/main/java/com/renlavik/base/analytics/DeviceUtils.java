/*
 * Collects device facts for the wallet profile: version code, OS release, a fixed channel, IMEI,
 * MAC and a device id. Each lookup catches its own failure and falls back, giving 0 for the
 * version code and null for IMEI and MAC. getDeviceId turns to the Android ID when no IMEI is
 * available.
 */
package com.renlavik.base.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device facts for the wallet's device profile. Identifiers the system withholds (IMEI without
 * the phone permission, MAC on newer systems) come back as null.
 */
public final class DeviceUtils {

    /** 与钱包请求中的 channel 参数相同 */
    private static final String CHANNEL = "HRT";

    /**
     * The class is only a holder of static methods.
     */
    private DeviceUtils() {
    }

    public static int getVersionCode(Context context) {
        try {
            // Reads the app's own package. On NameNotFoundException the result is 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getChannel(Context context) {
        // The context is ignored; every caller gets the same constant.
        return CHANNEL;
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId throws SecurityException without the phone-state permission. That case
            // is caught below and gives null.
            return tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * The IMEI where it can be read, otherwise the Android ID.
     */
    public static String getDeviceId(Context context) {
        String id = getImei(context);
        // An empty IMEI counts as missing, just like null, so it also falls back to the Android
        // ID.
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            // A missing Wi-Fi service or connection info gives null rather than an exception.
            return info == null ? null : info.getMacAddress();
        } catch (SecurityException e) {
            return null;
        }
    }
}
