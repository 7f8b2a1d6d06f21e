/*
 * Deletes the image pipeline's disk caches and the app's cache directories off the UI thread, then
 * reports through the activity's handler so the UI update runs on that handler's thread.
 */
package com.britevel.hrt.activity.setting;

import android.os.Message;

import com.britevel.hrt.helper.AppPaths;
import com.britevel.sdk.util.FileUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

final class ClearCacheThread extends Thread {

    final SettingActivity activity;

    ClearCacheThread(SettingActivity settingactivity) {
        super();
        activity = settingactivity;
    }

    @Override
    public final void run() {
        // A fresh Message is used for each run, and its what is set only once the outcome is
        // known.
        Message msg = new Message();
        // The steps run in order, and the first one that throws skips the rest, so the failure
        // code 1002 is sent instead of 1001.
        try {
            Fresco.getImagePipeline().clearDiskCaches();
            FileUtils.deletePath(AppPaths.getApkDir());
            FileUtils.deletePath(AppPaths.getImageCacheDir());
            FileUtils.deletePath(AppPaths.getTempDir());
            FileUtils.deletePath(AppPaths.getCacheDir());
            FileUtils.deletePath(AppPaths.getFileCacheDir());
            FileUtils.deletePath(AppPaths.getDataCacheDir());
            CacheCleaner.clear(activity);
            msg.what = 1001;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = 1002;
            activity.handler.sendMessage(msg);
        }
    }
}
