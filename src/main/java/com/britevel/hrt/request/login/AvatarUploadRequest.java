/*
 * Builds a POST that uploads an avatar image as a Base64 string together with the member id, token
 * and client details. The constructor picks JSON_POST format, or JSON_POST_NEW when
 * ConfigCaches.isOpenApi is set. fetchUrl reads the same flag to choose between a fixed upload
 * address and the open API URL. buildParams reads the whole file during construction, so the file
 * at path must exist at that point.
 */
package com.britevel.hrt.request.login;

import android.util.Base64;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.util.FileUtils;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.ToolBaseUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 上传照片请求
 */
public class AvatarUploadRequest extends HrtBaseRequest {
    public String path;
    public String token;
    public String mId;

    public AvatarUploadRequest(String mid, String token, String path) {
        format = TaskEnum.ParamFormat.JSON_POST;
        if (ConfigCaches.isOpenApi) {
            format = TaskEnum.ParamFormat.JSON_POST_NEW;
        }
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.mId = mid;
        this.token = token;
        this.path = path;
        setApiId("hrt.MP.Member.UploadAvatar");
        buildParams();
    }

    @Override
    public String fetchUrl() {
        String url = "http://203.0.113.3:21210/member/baseinfo/upload/avatar.htm";
        if (ConfigCaches.isOpenApi) {
            url = ConfigCaches.openApiUrl;
        }
        HrtLogUtils.w("AvatarUploadRequest URL=" + url);
        return url;
    }

    @Override
    protected void buildParams() {
        addParam("memberId", mId);
        addParam("token", token);
        addParam("channelId", "ANDROID");
        addParam("transactionUuid", ToolBaseUtils.createSeq());
        addParam("appVersion", ToolBaseUtils.getVersionBuild(HrtApplication.getInstance()));
        // The file name is taken from path and added before the file is read, so it is present
        // even when reading fails.
        addParam("imageFileName", FileUtils.getFileName(path));
        // 获得图片的base64字符串
        byte[] data = null;
        // The buffer size comes from available() and one read() call fills it. If opening or
        // reading throws, the stack trace is printed and no imageBytes parameter is added, while
        // the parameters added earlier remain.
        try (InputStream inputStream = new FileInputStream(path)) {
            int length = inputStream.available();
            data = new byte[length];
            inputStream.read(data);
            // NO_PADDING drops the trailing = signs and NO_WRAP keeps the output on one line; for
            // example, 4 bytes encode to 6 characters instead of 8.
            addParam("imageBytes", Base64.encodeToString(data, Base64.NO_PADDING | Base64.NO_WRAP));
            HrtLogUtils.w("imageBytes=" + Base64.encodeToString(data, Base64.NO_PADDING | Base64.NO_WRAP));
            HrtLogUtils.w("imageBytes Base64 OK");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
