/*
 * Static helpers for an Android SDK. They cover date formatting and parsing on shared
 * SimpleDateFormat fields, month lengths, random IDs, and joining and comparing strings. They also
 * query the device: storage size, the foreground activity, connectivity, app version and network
 * type. Only getDeviceId reads and writes state held outside this class: it caches its result
 * through PrefsHelper and tests emptiness with StringUtils. The formatter fields are shared by
 * every caller, and the GMT+8 methods reset the zone on their formatter at each call.
 */
package com.britevel.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

public class CommonUtils {
    /**
     * Shared millisecond formatter; getTimeStamp sets its zone to GMT+8 on every call, so any
     * other user of this field also formats in that zone afterwards.
     */
    public static SimpleDateFormat timeMillisFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss:SSS");
    /**
     * Shared by all callers; getCurrentDateTime pins its zone to GMT+8 before each use.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * Formats in the device's default zone for getToday; DATE_FORMAT refers to this same object,
     * so a zone set through either name affects both.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");
    public static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Another name for dateFormat (yyyy-MM-dd), the same shared instance.
     */
    public static final SimpleDateFormat DATE_FORMAT = dateFormat;
    /**
     * Upper 64 bits of a random UUID, computed once when the class is initialised and constant
     * after that.
     */
    public static long randomHighBits = UUID.randomUUID()
            .getMostSignificantBits();

    /**
     * 计算每月多少天
     */
    public static int getDaysInMonth(int year, int month) {
        int daysOfMonth = 0;
        boolean isLeap = false;
        // Gregorian rule: divisible by 4, except centuries not divisible by 400, e.g. 2024 gives February 29 days.
        switch (year % 4) {
            case 0:
                // Example: 1900 is divisible by 4 and 100 but not by 400, so it is not leap and
                // February has 28 days; 2000 is divisible by 400, so it is leap.
                isLeap = year % 100 != 0 || year % 400 == 0;
                break;
            default:
                isLeap = false;
                break;
        }

        // 按照月份取每月的天数
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysOfMonth = 31;
                break;
            case 2:
                daysOfMonth = isLeap ? 29 : 28;
                break;
            // Any month outside 1 to 12, such as 0 or 13, also lands here and gets 30 rather than
            // an error.
            default:
                daysOfMonth = 30;
        }
        return daysOfMonth;
    }

    /**
     * 生成UUID随机数
     */
    public static String generateUuid() {
        UUID uuid = UUID.randomUUID();
        String tmpStr = uuid.toString();
        // UUID.toString gives 36 characters with four hyphens; removing them leaves 32 lowercase
        // hex digits.
        return tmpStr.trim().replaceAll("-", "");
    }

    /**
     * 连接多行文本
     */
    public static String listToString(List<? extends Object> lines) {
        // Every element, including the last, is followed by a newline, so ["a", "b"] gives
        // "a\nb\n". A null or empty list gives the empty string, and a null element throws
        // NullPointerException.
        final StringBuffer text = new StringBuffer(64);
        if (lines != null && lines.size() > 0) {
            for (Object line : lines) {
                text.append(line.toString());
                text.append("\n");
            }
        }
        return text.toString();
    }

    /**
     * 比较两个字符串，返回从小到大的顺序
     */
    public static int compareStrings(String str1, String str2) {
        // If either string is null or empty the result is 0, so "" and "b" compare as equal;
        // otherwise the order is String.compareTo, by UTF-16 code units.
        if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2))
            return str1.compareTo(str2);
        return 0;
    }

    /**
     * 返回今日日期字符串，格式为yyyy-MM-dd
     */
    public static String getToday() {
        // Uses the device time zone, unlike getCurrentDateTime and getTimeStamp, which fix GMT+8.
        return dateFormat.format(new Date());
    }

    /**
     * 将日期字符串转化为毫秒
     */
    public static long parseToMillis(String curre_date, String pattern) {

        long timeStamp = 0;
        try {
            // A new formatter is built for each call from the caller's pattern, in the device's
            // default zone.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date date = sdf.parse(curre_date);
            timeStamp = date.getTime();

        } catch (ParseException e) {
            // On a parse failure timeStamp stays 0, so the method returns the epoch;
            // DateFormat.parse also accepts input whose leading part matches and ignores the rest.
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * 返回当前日期时间，格式为yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {

        Date nowDate = new Date();
        // The zone is set before formatting on each call, so the output is UTC+8 wall time
        // whatever the device zone is.
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return dateTimeFormat.format(nowDate);
    }

    /**
     * 返回当前日期时间，格式为yyyy-MM-dd HH:mm:ss:SSS
     */
    public static String getTimeStamp() {

        Date nowDate = new Date();
        // Same GMT+8 handling as getCurrentDateTime; the milliseconds follow the seconds after a
        // colon, not a dot.
        timeMillisFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return timeMillisFormat.format(nowDate);
    }

    /**
     * 获取设备总存储空间，字节表示
     */
    public static long getTotalStorage() {
        File sysPath = Environment.getDataDirectory();
        StatFs sysStat = new StatFs(sysPath.getPath());
        long blockSize = sysStat.getBlockSize();
        long totalBlocks = sysStat.getBlockCount();
        // Both factors are longs before the multiply, so large partitions don't overflow int. E.g.
        // 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000 bytes. This is the total
        // size of the data partition, not its free space.
        long totalMemory = blockSize * totalBlocks;
        return totalMemory;
    }

    /**
     * 判断指定类名的Activity是否正在前台显示
     */
    public static boolean isTopActivity(Context context, String activityName) {
        boolean result = false;
        String topActivityName = "";

        // A null context or an empty name returns false without querying the system.
        if (context != null && !TextUtils.isEmpty(activityName)) {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Only the most recent task is requested; its top activity's fully qualified class
            // name must equal activityName exactly.
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
            if (taskList != null && taskList.size() > 0) {
                topActivityName = taskList.get(0).topActivity.getClassName();

                if (activityName.equals(topActivityName)) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 判断当前网络是否可用，包括移动网络和WiFi网络
     *
     * @return 返回可用性
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo net = cm.getActiveNetworkInfo();

            // Only the active network counts, and isAvailable is checked here, whereas
            // getNetworkType requires isConnected.
            if (net != null && net.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取设备ID
     *
     * @return 设备ID
     */
    public static String getDeviceId(Context context) {
        // A cached ID is returned first, so the value stays the same across calls; PrefsHelper
        // stores it encrypted and getString decrypts it.
        PrefsHelper prefsHelper = new PrefsHelper(context);
        String deviceId = prefsHelper.getString("deviceId");
        if (!StringUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        deviceId = telephonyManager.getDeviceId();

        // Falls back from device ID to subscriber ID, then to the Wi-Fi MAC address with colons
        // removed, and to a random UUID when no real MAC address is available.
        if (StringUtils.isEmpty(deviceId)) {
            // 设备识别码为空时改用用户识别码
            deviceId = telephonyManager.getSubscriberId();
            if (StringUtils.isEmpty(deviceId)) {
                // 获取Mac地址
                WifiManager wifi = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                String mac = info.getMacAddress();
                if (StringUtils.isEmpty(mac) || "02:00:00:00:00:00".equals(mac)) {
                    deviceId = generateUuid();
                } else {
                    // E.g. a MAC of aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
                    deviceId = mac.replace(":", "");
                }
            }
        }

        // Whichever source produced the ID is cached here, so later calls return it from
        // preferences without touching telephony or Wi-Fi.
        if (!StringUtils.isEmpty(deviceId)) {
            prefsHelper.putString("deviceId", deviceId);
        }

        return deviceId;

    }

    /**
     * 获取程序的版本名
     */
    public static String getVersionName(Context context) {
        // Stays empty when the package lookup fails.
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore
        }
        return versionName;
    }

    /**
     * 获取程序的版本号
     */
    public static String getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore
        }

        // The int code is returned as text, and as "0" when the package lookup fails.
        return String.valueOf(versionCode);
    }

    /**
     * 获取程序的版本号
     */
    public static String getVersionCodeString(Context context) {
        // Gives exactly the same result as getVersionCode.
        return getVersionCode(context);

    }

    /**
     * 获取手机网络类型
     */
    public static String getNetworkType(Context context) {
        // Stays empty when there is no connected active network, or when that network is neither
        // Wi-Fi nor mobile.
        String networkType = "";
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = "WIFI";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // 获取网络类型，如果为手机网络则判断是3G或2G
                networkType = info.getSubtypeName();
                // Logs at error level. networkType starts as the raw subtype name, and the switch
                // below overrides it for the subtype codes it lists.
                Logger.errorWithTag("GetNetworkType", "Network getSubtypeName : "
                        + networkType);
                int networkSubType = info.getSubtype();
                switch (networkSubType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = "2G";
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        networkType = "3G";
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = "4G";
                        break;

                    default:
                        // Unlisted subtype codes keep the raw subtype name unless it is one of the
                        // three names below. E.g. a subtype named "WCDMA" under an unlisted code
                        // still yields "3G".
                        String _strSubTypeName = networkType;
                        // If the same, it is considered 3G cellular network
                        if (_strSubTypeName.equalsIgnoreCase("TD-SCDMA")
                                || _strSubTypeName.equalsIgnoreCase("WCDMA")
                                || _strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                            networkType = "3G";
                        }
                        break;
                }
                Logger.errorWithTag("GetNetworkType", "Network getSubtype : "
                        + Integer.valueOf(networkSubType).toString());

            }
        }
        Logger.errorWithTag("GetNetworkType", "Network Type : " + networkType);
        return networkType;
    }

}
