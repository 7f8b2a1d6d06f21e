/*
 * Result of an image upload: a file id bound from the file_id key, and a state that is either set
 * to SUCCESS or left unset. parse only delegates to the inherited parser.
 */
package com.britevel.hrt.response.aftersale;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;

/**
 * Description 上传图片返回信息<br>
 */
public class UploadImageResponse extends HrtBaseResponse {

    private String fileId;
    private String state;

    public String getFileId() {
        return fileId;
    }

    public String getState() {
        return state;
    }

    @Override
    public ResponseCodes parse(String json) {
        return super.parse(json);
    }

    @JSONField(name = "file_id")
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    @JSONField(name = "state")
    public void setState(String state) {
        // Any value containing SUCCESS, such as "UPLOAD_SUCCESS", is stored as "SUCCESS"; null,
        // empty or other text leaves state as it was.
        if (!TextUtils.isEmpty(state)) {
            if (state.contains("SUCCESS")) {
                this.state = "SUCCESS";
            }
        }
    }
}
