package com.britevel.sdk.request2;

import android.app.Application;

import com.britevel.sdk.database.DownloadDbHelper;
import com.britevel.sdk.download.DownloadListener;

public class ContextRequest extends RequestBase<ContextRequest> {
    public Application application;
    public DownloadDbHelper database;
    public DownloadListener listener;
    public String url;
    public String savePath;
    /**
     * @param application 全局变量
     * @param url         请求地址
     * @param savePath    保存路径
     * @param database    数据库实体类
     * @param listener    加载进度接口
     */
    public ContextRequest(Application application, DownloadDbHelper database, String url, String savePath, DownloadListener listener) {
        // The private constructor sets url, savePath and listener. Callers can only reach this one,
        // so all five values are given together.
        this(url, savePath, listener);
        this.application = application;
        this.database = database;
    }


    /**
     * @param url      请求地址
     * @param savePath 保存路径
     * @param listener 加载进度接口
     */
    private ContextRequest(String url, String savePath, DownloadListener listener) {
        this.url = url;
        this.savePath = savePath;

        this.listener = listener;
    }


}
