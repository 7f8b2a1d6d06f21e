/*
 * Background thread that rechecks the files recorded in offline_data. Each entry with a non-empty
 * path and hash is compared with the file's current MD5, and files that no longer exist are
 * skipped. An empty or differing hash deletes the whole offline dir and relaunches CommonService,
 * whose start command then revalidates, unzips or downloads the pack again.
 */
package com.britevel.hrt.service;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.helper.AppPaths;
import com.britevel.sdk.util.FileUtils;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.Md5Utils;
import com.britevel.sdk.util.StringUtils;

import java.io.File;
import java.util.Map;

/**
 * 校验离线资源文件完整性 对比MD5
 */
final class FileIntegrityThread extends Thread {
    final CommonService service;
    FileIntegrityThread(CommonService commonService) {
        service = commonService;
    }

    public final void run() {
        if (FileUtils.isExternalStorageMounted()) {
            // Path-to-MD5 map as recorded earlier by FileChecksumThread.
            Map<String, String> md5Map = service.database.getOfflineMd5Map();
            if (md5Map != null && md5Map.size() > 0) {
                for (Map.Entry<String, String> e : md5Map.entrySet()) {
                    if (e != null && !StringUtils.isEmpty(e.getKey()) && !StringUtils.isEmpty(e.getValue())) {
                        Logger.debugHrtLog("key= " + e.getKey() + " and value= " + e.getValue());

                        File file = new File(e.getKey());
                        if (file.exists()) {
                            String md5 = Md5Utils.md5File(file);
                            if (StringUtils.isEmpty(md5) || !md5.equals(e.getValue())) {
                                Logger.debugHrtLog("文件有问题：" + e.getKey());
                                Logger.debugHrtLog("计算出来的MD5：" + md5);
                                // Removing the whole dir also removes the zip, so the relaunched
                                // service cannot reuse it and must copy it from assets or download
                                // it.
                                FileUtils.deletePath(AppPaths.getOfflineDir());
                                CommonService.launch(HrtApplication.getInstance());
                                // One bad file is enough, so the remaining entries are not
                                // checked.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
