/*
 * Runs on the splash activity's handler after a patch download finishes. It checks the file
 * against the bean's MD5, adds it to the application's patch manager, and then either continues or
 * shows the update dialog. A forced patch that fails the check or cannot be added stops at the
 * retry dialog instead.
 */
package com.britevel.hrt.activity;

import android.text.TextUtils;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.download.DownloadTask;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.Md5Utils;

import java.io.File;

final class PatchApplyRunnable implements Runnable {

    final DownloadTask mDownloadTask;

    final ApatchDownloadListener mOuter;

    PatchApplyRunnable(ApatchDownloadListener outer, DownloadTask downloadTask) {
        mOuter = outer;
        mDownloadTask = downloadTask;
    }

    @Override
    public final void run() {
        // A path that does not end in ".apatch" is skipped entirely, and no next step is taken.
        if (mDownloadTask.localPath.endsWith(".apatch")) {
            File file = new File(mDownloadTask.localPath);
            if (Md5Utils.verifyFile(file, mOuter.mBean.getMd5())) {
                Logger.debugHrtLog("apatch = " + mDownloadTask.localPath);
                try {
                    HrtApplication.getInstance().patchManager.addPatch(mDownloadTask.localPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mOuter.mBean.isForce()) {
                        mOuter.mActivity.showRetryDialog();
                        return;
                    }
                }
                Logger.debug("apatch:" + mDownloadTask.localPath + " added.");
            } else {
                // A mismatched file is deleted before anything else, so it cannot be picked up
                // later.
                file.delete();
                Logger.debug("下载的补丁文件MD5校验失败,请服务器确认补丁是否做了md5");
                if (mOuter.mBean.isForce()) {
                    mOuter.mActivity.showRetryDialog();
                    return;
                }
            }
            if (mOuter.mCheckLastTime) {
                String lastCheckTime = mOuter.mActivity.mHelper.getString("last_check_time");
                // Continues without the dialog only when a check time is stored and its day
                // distance from versionDate is below frequency. For example, with frequency 3 a
                // gap of 2 goes on, while a gap of 3 or no stored time shows the dialog. Math.abs
                // makes the order of the two dates irrelevant.
                if (!TextUtils.isEmpty(lastCheckTime)
                        && Math.abs(AppNavigator.getDateDistance(lastCheckTime, mOuter.mActivity.versionBean.versionDate)) < mOuter.mActivity.versionBean.frequency) {
                    mOuter.mActivity.goNext();
                } else {
                    mOuter.mActivity.showUpdateDialog(mOuter.mActivity.versionBean.mark);
                }
            } else {
                mOuter.mActivity.goNext();
            }
        }
    }
}
