/*
 * Hands the download described by a task's ContextRequest to the DownloadManager tied to that
 * request's database, or cancels HTTP calls by tag.
 */
package com.britevel.sdk.j.handler;

import com.britevel.sdk.download.DownloadManager;
import com.britevel.sdk.task.Task;
import com.britevel.sdk.http.HttpClient;
import com.britevel.sdk.request2.ContextRequest;

public final class ImageLoadHandler implements ResultHandler{
    private DownloadManager downloadManager;

    private ContextRequest request;

    @Override
    public final void handleCode(int requestCode) {
        HttpClient.getInstance().cancelByTag(requestCode);
    }

    @Override
    public final void handleResult(Task task) {
        // The callback must be a non-null ContextRequest, since it is read straight away for the
        // database, url, save path and listener.
        request = (ContextRequest) task.getCallback();
        downloadManager = DownloadManager.getInstance(request.database);
        downloadManager.addTask(request.url,
                request.savePath, request.listener);
        if (request != null) request = null;
    }
}
