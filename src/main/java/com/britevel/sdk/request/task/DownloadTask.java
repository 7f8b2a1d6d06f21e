package com.britevel.sdk.request.task;

import android.app.Application;

import com.britevel.sdk.database.DownloadDbHelper;
import com.britevel.sdk.download.DownloadListener;
import com.britevel.sdk.request2.ContextRequest;

/**
 * 下载任务：由 ImageLoadHandler 交给 DownloadManager，断点记录在 database 中。
 */
public final class DownloadTask extends ContextRequest {

    /**
     * @param url  下载地址
     * @param path 保存路径
     */
    public DownloadTask(Application application, DownloadDbHelper database, String url, String path, DownloadListener listener) {
        super(application, database, url, path, listener);
    }
}
