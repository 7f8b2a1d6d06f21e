package com.britevel.sdk.j.handler;

import com.britevel.sdk.download.DownloadManager;
import com.britevel.sdk.task.Task;
import com.britevel.sdk.http.HttpClient;
import com.britevel.sdk.request2.ContextRequest;

public final class ImageLoadHandler implements ResultHandler{
    private DownloadManager imageLoader;

    private ContextRequest response;

    @Override
    public final void handleCode(int requestCode) {
        HttpClient.getInstance().cancelByTag(requestCode);
    }

    @Override
    public final void handleResult(Task task) {
        response = (ContextRequest) task.getCallback();
        imageLoader = DownloadManager.getInstance(response.database);
        imageLoader.addTask(response.url,
                response.params, response.listener);
        if (response != null) response = null;
    }
}
