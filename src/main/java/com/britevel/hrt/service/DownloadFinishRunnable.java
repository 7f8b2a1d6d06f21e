/*
 * Posted to the service's main handler when the offline zip download finishes. It checks the file
 * against the pack's MD5 and unzips it into the offline dir. It then upserts the
 * offline_data_configure row keyed by id and starts a fresh FileChecksumThread to hash the
 * extracted files. It reads offlineResPack from the service, so that field must still describe the
 * pack being downloaded.
 */
package com.britevel.hrt.service;

import android.content.ContentValues;

import com.britevel.hrt.helper.AppPaths;
import com.britevel.sdk.download.DownloadTask;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.Md5Utils;
import com.britevel.sdk.util.ZipUtils;

import java.io.File;

final class DownloadFinishRunnable implements Runnable {
    final OfflineDownloadListener listener;
    final DownloadTask downloadResult;

    DownloadFinishRunnable(OfflineDownloadListener offlineDownloadListener, DownloadTask downloadTask) {
        listener = offlineDownloadListener;
        downloadResult = downloadTask;
    }

    public final void run() {
        // Only downloads saved with a .zip path are handled; any other finished task is ignored.
        if (downloadResult.localPath.endsWith(".zip")) {
            Logger.debugHrtLog("下载离线资源zip文件成功");
            File zipFile = new File(downloadResult.localPath);
            if (Md5Utils.verifyFile(zipFile, listener.service.offlineResPack.getMd5())) {
                Logger.debugHrtLog("md5校验成功！MD5：" + (listener.service.offlineResPack.getMd5()));
                try {
                    if (ZipUtils.unzip(downloadResult.localPath, AppPaths.getOfflineDir())) {
                        Logger.debugHrtLog("离线资源包解压成功！！");
                        ContentValues data = new ContentValues();
                        data.put("id", listener.service.offlineResPack.getId());
                        data.put("md5", listener.service.offlineResPack.getMd5());
                        data.put("down_url", listener.service.offlineResPack.getDownUrl());
                        // localPath was set to the offline dir by CommonService before the
                        // download was queued.
                        data.put("local_path", listener.service.offlineResPack.getLocalPath());
                        data.put("boot_file", listener.service.offlineResPack.getCart());
                        listener.service.database.upsert("offline_data_configure", data, "id");
                        listener.service.checksumThread = new FileChecksumThread(listener.service);
                        listener.service.checksumThread.start();//校验文件
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.debugHrtLog("zip:" + downloadResult.localPath);
            } else {
                // The mismatched file is deleted so a later start does not treat it as a usable
                // local copy.
                zipFile.delete();
                Logger.debugHrtLog("下载离线资源包MD5校验失败,请服务器确认是否做了md5");
            }
        }
    }
}
