/*
 * Sets up crash reporting through the CrashReport library. init reads the current process name
 * from /proc and compares it with the package name. Uploads are enabled only for the process named
 * like the package, or for one whose name cannot be read. The result goes into a UserStrategy,
 * which is passed in together with a scene tag and an app id.
 */
package com.britevel.hrt.config;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class CrashReportHelper {

    private static CrashReportHelper instance;

    public static CrashReportHelper getInstance() {
        if (instance == null) {
            instance = new CrashReportHelper();
        }
        return instance;
    }

    // 从 /proc/<pid>/cmdline 读取进程名
    private static String readProcessName(final int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline holds NUL-separated arguments; trim strips the trailing NUL characters
            // because it removes every character up to U+0020.
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static void init(final Context context) {
        final String packageName = context.getPackageName();
        final String processName = readProcessName(android.os.Process.myPid());
        final CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
        boolean shouldUploadProcess;
        // A null name or one equal to the package name enables uploading; any other process does
        // not upload.
        if (processName == null || processName.equals(packageName)) {
            shouldUploadProcess = true;
        } else {
            shouldUploadProcess = false;
        }
        userStrategy.setUploadProcess(shouldUploadProcess);
        final int sceneTag = 9527;
        CrashReport.setUserSceneTag(context, sceneTag);
        final String appId = "YOUR_BUGLY_APP_ID";
        final boolean debug = false;
        CrashReport.initCrashReport(context, appId, debug, userStrategy);
    }
}
