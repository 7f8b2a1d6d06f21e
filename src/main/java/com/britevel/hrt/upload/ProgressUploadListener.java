package com.britevel.hrt.upload;

/**
 * 上传进度监听
 **/
public interface ProgressUploadListener
{

    /**上传进度回调*/
    void onUpladProgress (long totalBytes, long remainingBytes, boolean done);

}
