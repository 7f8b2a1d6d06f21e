/*
 * Background thread that walks the offline dir recursively and computes an MD5 for every existing
 * file. The results go into offline_data as rows of local_path_name and md5, keyed by path, so a
 * file hashed again replaces its row. These stored hashes are what FileIntegrityThread later
 * compares against. Nothing happens when external storage is not mounted or the dir is empty.
 */
package com.britevel.hrt.service;

import android.content.ContentValues;

import com.britevel.hrt.helper.AppPaths;
import com.britevel.sdk.util.FileUtils;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.Md5Utils;
import com.britevel.sdk.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

final class FileChecksumThread extends Thread {
    final CommonService service;

    FileChecksumThread(CommonService commonService) {
        service = commonService;
    }

    public final void run() {
        if (FileUtils.isExternalStorageMounted()) {
            ArrayList<String> filesList = new ArrayList<>();
            FileUtils.listFilesRecursively(filesList, AppPaths.getOfflineDir());
            if (filesList.size() > 0) {
                ArrayList<ContentValues> offlineList = new ArrayList<>();
                for (String p : filesList) {
                    File file = new File(p);
                    if (file.exists()) {
                        // A file whose hash comes back empty gets no row, so the integrity check
                        // never looks at it.
                        String md5 = Md5Utils.md5File(file);
                        if (!StringUtils.isEmpty(md5)) {
                            Logger.debugHrtLog("校验:" + p + "=" + md5);
                            ContentValues data = new ContentValues();
                            data.put("local_path_name", p);
                            data.put("md5", md5);
                            offlineList.add(data);
                        }
                    }
                }
                // All rows are written in one upsertAll call; a failure there is printed and
                // swallowed.
                if (offlineList.size() > 0) {
                    try {
                        service.database.upsertAll("offline_data", offlineList, "local_path_name");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
