/*
 * Uploads one image file as a multipart form POST to an upload path under ServerConfig.storeUrl,
 * with the token in the query string rather than in parameters. The constructor never calls
 * prepareParams, which is empty; the body comes from getRequestBody instead.
 */
package com.britevel.hrt.i.refund;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.hrt.request.BaseRequest;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传图片
 */
public final class UploadImageRequest extends BaseRequest {
    public UploadImageRequest(String imagePath,String imageName){
        bodyType = ContentType.UPLOAD_FILE;
        requestMethod = HttpMethod.POST;
        this.imagePath = imagePath;
        this.imageName = imageName;
        useToken = false;
    }
    private String imageName;
    private String imagePath;
    private static final MediaType mediaType = MediaType.parse("image/jpeg");

    @Override
    public String getUrl() {
        // storeUrl and the token are both read on each call, and the token is appended as is,
        // without URL encoding.
        return ServerConfig.storeUrl + "/Tools/Ueditor/?action=uploadimage&device_type=android&img_action=shopmember&encode=utf-8&use=member&token=" + HrtApplication.getToken();
    }

    @Override
    protected void prepareParams() {
    }

    @Override
    public RequestBody getRequestBody() {
        // The file is sent as part 'upload_imgs' under imageName and labelled image/jpeg. OkHttp
        // reads its bytes from imagePath when the body is written.
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addPart(MultipartBody.Part.createFormData("upload_imgs", imageName, RequestBody.create(mediaType, new File(imagePath))))
                .build();
    }
}
