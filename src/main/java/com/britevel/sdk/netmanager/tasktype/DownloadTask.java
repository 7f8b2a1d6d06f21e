/*
 * Holds the inputs of one file download: the source URL, the save path and the callback, plus an
 * optional Application and LibDBHelper.
 */
package com.britevel.sdk.netmanager.tasktype;

import android.app.Application;

import com.britevel.sdk.db.LibDBHelper;
import com.britevel.sdk.download.IDownloadCallback;

/**
 * download
 */

public class DownloadTask extends BaseRequestTask<DownloadTask> {

    public String mDwonUrl, mSavePath;
    public Application mApplication;
    public LibDBHelper mDB;
    public IDownloadCallback mCallback;

    public DownloadTask(String dwonUrl, String savePath, IDownloadCallback callback) {
        this.mDwonUrl = dwonUrl;
        this.mSavePath = savePath;
        this.mCallback = callback;
    }

    /**
     * The three-argument constructor leaves mApplication and mDB null, so any code reading them
     * must allow for that.
     */
    public DownloadTask(Application app, LibDBHelper db, String dwonUrl, String savePath, IDownloadCallback callback) {
        this(dwonUrl, savePath, callback);
        this.mApplication = app;
        this.mDB = db;
    }
}
