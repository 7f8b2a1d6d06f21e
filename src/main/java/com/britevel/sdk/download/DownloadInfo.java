/*
 * Holds one download task: its source URL, target directory, full file path, byte counters and
 * callback. Equality and hashing use only the URL, so two tasks for the same URL count as one
 * entry in hash-based collections.
 */
package com.britevel.sdk.download;

import android.text.TextUtils;

import com.britevel.sdk.util.FileUtils;

import java.io.File;

/**
 * 下载信息
 */
public class DownloadInfo {
    public String url;

    public String saveFilePath;

    public String fullPathName;

    /**
     * Bytes already fetched; stays 0 unless a constructor sets it.
     */
    public long downloaded = 0l;

    public long totalSize = 0l;

    public IDownloadCallback callback;

    /**
     * Sets only the URL, so saveFilePath and fullPathName stay null.
     */
    public DownloadInfo(String url) {
        this.url = url;
    }

    public DownloadInfo(String url, String saveFilePath,
                        long downloaded, IDownloadCallback callback) {
        this.url = url;
        this.saveFilePath = saveFilePath;
        this.downloaded = downloaded;
        this.callback = callback;
        // Joins the directory with the name FileUtils.getFileName returns for the url; for
        // example, /sdcard/dl and a.apk give /sdcard/dl/a.apk.
        fullPathName = saveFilePath + File.separator + FileUtils.getFileName(url);
    }

    public DownloadInfo(String url, String saveFilePath,
                        long downloaded, long totalSize,
                        IDownloadCallback callback) {
        this.url = url;
        this.saveFilePath = saveFilePath;
        this.downloaded = downloaded;
        this.totalSize = totalSize;
        this.callback = callback;
        fullPathName = saveFilePath + File.separator + FileUtils.getFileName(url);
    }

    public DownloadInfo(String url, String saveFilePath, IDownloadCallback callback) {
        this.url = url;
        this.saveFilePath = saveFilePath;
        this.callback = callback;
        fullPathName = saveFilePath + File.separator + FileUtils.getFileName(url);
    }

    @Override
    public int hashCode() {
        // Hashes by URL to match equals; a null or empty URL uses the object's identity hash
        // instead.
        return TextUtils.isEmpty(this.url) ? super.hashCode() : this.url.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Casts without a type check and calls equals on this.url, so this.url must be non-null
        // and o must be a DownloadInfo.
        return this.url.equals(((DownloadInfo) o).url);
    }
}
