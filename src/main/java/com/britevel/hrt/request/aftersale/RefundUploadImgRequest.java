/*
 * Uploads one refund image as the request body: fetchRequestBody wraps the file at the stored path
 * with media type image/jpg, and buildParams adds the user id, token and fixed upload fields as
 * parameters. The upload goes to a fixed URL rather than a config cache entry, with format
 * JSON_POST and method POST.
 */
package com.britevel.hrt.request.aftersale;

import android.util.Base64;

import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.hrt.upload.ProgressUploadListener;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.HrtLogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RefundUploadImgRequest extends HrtBaseRequest {
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");

    private String imgepath;
    private ProgressUploadListener listener;
    public RefundUploadImgRequest(String image) {
        this.imgepath = image;
        this.format = TaskEnum.ParamFormat.JSON_POST;
        this.requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.setApiId("xx.xx.xxx");

        buildParams();
    }

    @Override
    public String fetchUrl() {
        return "http://203.0.113.3:2810/Tools/Ueditor/";
    }

    @Override
    protected void buildParams() {

        addParam("use_id",HrtConstants.HRT_USERID); // 用户id
        addParam("token",HrtConstants.HRT_TOKEN);
        addParam("action","uploadimage"); // 方法
        addParam("device_type","android");
        addParam("encode","utf-8");
        addParam("img_action","shopmember");
        addParam("use","member");
            // 读取图片并转为 Base64，仅用于日志输出
            try (InputStream in = new FileInputStream(imgepath)) {
                // Reads the file into one array sized by available(). A missing or unreadable file
                // is only printed here, so the request is still built.
                int length = in.available();
                byte[] bytes = new byte[length];
                in.read(bytes);
                // NO_PADDING drops the trailing '=' characters and NO_WRAP keeps the encoded text
                // on one line.
                String upload_imgs = Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP);
                HrtLogUtils.w("upload_imgs="+ upload_imgs);
                HrtLogUtils.w("upload_imgs Base64 OK");

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

    }

    @Override
    public RequestBody fetchRequestBody() {
        // The file is only wrapped here and okhttp reads it when the body is written, so the path
        // must still name the image when the request is sent.
        RequestBody body = RequestBody.create(MEDIA_TYPE_PNG, new File(imgepath));
        return body;
    }

}
