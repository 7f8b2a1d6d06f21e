/*
 * Stores the caller's tip id in the inherited tag field and adds nothing else to the base
 * response.
 */
package com.britevel.hrt.upload;

import com.britevel.sdk.netmanager.response.BaseResponse;

/**
 * 上传文件的返回：按发起时的提示 id 打标签，内容由基类解析。
 **/
public class UploadResponse extends BaseResponse
{

    public UploadResponse (int tipId) {
        super();
        this.tag = tipId;
    }
}
