/*
 * Uploads a local file as the request body: the constructor keeps the path and progress listener,
 * and fetchRequestBody wraps a file body in ProgressUploadBody with that listener. buildParams
 * adds nothing.
 */
package com.britevel.hrt.upload;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 上传图片
 **/
public class UploadRequest extends HrtBaseRequest
{

    public UploadRequest (String localFileUrl, ProgressUploadListener listener) {
        this.localFileUrl = localFileUrl;
        this.listener = listener;
        this.format = TaskEnum.ParamFormat.STRING;
        buildParams();
    }

    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    private String localFileUrl;

    private ProgressUploadListener listener;

    @Override
    public String fetchMethodName () {
        return "";
    }

    @Override
    public String fetchUrl () {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.HOME_PAGE.value);
    }

    @Override
    protected void buildParams () {

    }

    @Override
    public RequestBody fetchRequestBody () {
        // The type is always image/png whatever the file is; okhttp reads the file only when the
        // body is written, so it must still exist then.
        RequestBody body = RequestBody.create(MEDIA_TYPE_PNG, new File(localFileUrl));
        RequestBody progressBody = new ProgressUploadBody(body, listener);
        return progressBody;
    }

}
