/*
 * Builds, sends and parses one HTTP call. resetResult posts the loading event, assembles an OkHttp
 * request from the params' method, body type, url and headers, tags it with the callback's hash
 * code and enqueues it with an OkHttpCallback. parseResponse later turns the body into a
 * BaseResponse2, optionally saving the raw text first, and always ends in postErrorEvent, which
 * closes the waiting dialog and hands the response to the callback on HttpClient's handler.
 */
package com.britevel.sdk.j.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.database.DownloadDbHelper;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.task.Protocol;
import com.britevel.sdk.request.callback.RequestCallback;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public final class OkHttpRequest extends BaseRequest {
    protected OkHttpClient client;
    /**
     * Static, so turning gzip on affects every request built afterwards.
     */
    protected static boolean gzipEnabled = false;
    /**
     * Static and shared by all instances; whatever it holds when the constructor runs is passed to
     * the base as the cache database helper.
     */
    protected static DownloadDbHelper sharedCacheDbHelper;


    /**
     * Leaves the request fields null; resetResult needs the full constructor.
     */
    public OkHttpRequest() {
    }

    public OkHttpRequest(int loadingMessageId,
                         boolean saveToCache,
                         com.britevel.sdk.request.BaseRequest params,
                         BaseResponse2 result,
                         WeakReference<RequestCallback> listenerRef,
                         int ownerHashCode) {
        // listenerRef must be non-null, since the base constructor reads it.
        super(loadingMessageId, saveToCache, params,
                result, ownerHashCode, listenerRef, sharedCacheDbHelper);
    }

    @Override
    public final void resetResult() {
        // Posted first so a loading indicator appears before the network call starts.
        postLoadEvent();
        client = manager.getClient();
        if (params.protocol.equals(Protocol.HTTPS)) {
            try {
                client = manager.getClient();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(params.getUrl()) && params.getUrl().startsWith("https")){
            try {
                client = manager.getClient();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (params.protocol.equals(Protocol.HTTP)) {
            // plain HTTP keeps the default client
        }
        // A fresh builder per send, so a second send does not inherit the previous url or body.
        requestBuilder = new Request.Builder();
        // GET supports only the JSON and STRING body types; any other, or a method other than GET
        // and POST, leaves the url unset and Request.Builder.build throws.
        if (params.requestMethod == HttpMethod.GET) {
            if (params.bodyType == ContentType.JSON) {
                // JSON GETs use the signed url builder, STRING GETs the plain one.
                String url = params.buildSignedGetUrl();
                // The tag is the live callback's hash code, so the callback must still exist here
                // or get() returns null and this throws.
                requestBuilder.url(url).get().tag(listenerRef.get().hashCode());
            } else if (params.bodyType == ContentType.STRING) {
                String url = params.buildGetUrl();
                requestBuilder.url(url).get().tag(listenerRef.get().hashCode());
            }
        } else if (params.requestMethod == HttpMethod.POST) {
            // POST bodies: JSON_POST sends plain JSON, UPLOAD_FILE the params' prepared body,
            // JSON_POST_NEW the other JSON builder, and every remaining type a form body.
            if (params.bodyType == ContentType.JSON_POST) {
                requestBuilder.url(params.getUrl())
                        .post(params.buildPlainJsonBody())
                        .tag(listenerRef.get().hashCode());
            } else if (params.bodyType == ContentType.UPLOAD_FILE) {
                requestBuilder.url(params.getUrl())
                        .post(params.getRequestBody())
                        .tag(listenerRef.get().hashCode());
            } else if (params.bodyType == ContentType.JSON_POST_NEW) {
                requestBuilder.url(params.getUrl())
                        .post(params.buildJsonBody())
                        .tag(listenerRef.get().hashCode());
            } else {
                requestBuilder.url(params.getUrl())
                        .post(params.buildFormBody())
                        .tag(listenerRef.get().hashCode());
            }
        }
        // Writes into the params' own header map, so the header stays there for any later send
        // with the same params.
        if (gzipEnabled) params.getHeaders().put("accept-encoding", "gzip");
        for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
            // header replaces an earlier value of the same name, so each key in the map is sent
            // once.
            requestBuilder.header(header.getKey(), header.getValue());
        }
        Call call = client.newCall(requestBuilder.build());
        // Asynchronous; this returns at once and the outcome reaches OkHttpCallback on OkHttp's
        // thread.
        call.enqueue(new OkHttpCallback(this));
    }

    /**
     * The result argument shadows the field; reassigning it below leaves this.result unchanged,
     * and only the local value is what postErrorEvent delivers.
     */
    public final void parseResponse(final com.britevel.sdk.request.BaseRequest params, BaseResponse2 result, Response response) {
        // Stays empty when the body is null, which then fails the JSON check below.
        String content = "";
        // 请求成功
        if (response != null && response.isSuccessful()) {
            try {
                if (response.body() != null) {
                    // string reads the whole body into memory and closes it, so it can be read
                    // only once.
                    content = response.body().string();
                    Logger.info("-------------response start---------------------------------");
                    Logger.info("response content: [ "+content +"]");
                    Logger.info("-------------response end---------------------------------");
                }
                if (result.isSaveDB) {
                    // The raw text is saved before any parsing, so a body that later fails to
                    // parse is still stored.
                    result.saveToDB(cacheDbHelper, params, content);
                }
                // Content needs both a colon and a brace to be parsed: OK gets the format-error
                // message with the raw text kept in result.result, while {"a":1} goes on to parse.
                if (content != null) {
                    // 检测JSON是否有效
                    if (content.indexOf(":") != -1 && content.indexOf("{") != -1) {
                        // 检测数据是否有效
                        if (!StringUtils.isEmpty(content)) {
                            // A plain substring test: RESPONSE anywhere in the text, even inside a
                            // value, selects the unwrapping path, and that key must then hold a
                            // JSON object or the step throws.
                            if (content.contains("RESPONSE")) {
                                String chgRespStr = JSON.parseObject(content).getJSONObject("RESPONSE").toJSONString();
                                if (!TextUtils.isEmpty(chgRespStr) && chgRespStr.contains("RETURN_DATA")){
                                    // Only the first RETURN_DATA in the unwrapped text is renamed
                                    // to data; any later occurrence stays as it is.
                                    chgRespStr = chgRespStr.replaceFirst("RETURN_DATA", "data");
                                }
                                // parse returns the object used from here on, which may be a
                                // different instance from the one passed in.
                                result = (BaseResponse2) result.parse(chgRespStr);
                            } else {
                                result = (BaseResponse2) result.parse(content);
                            }
                        }
                    } else {
                        result.msg = "数据格式不正确";
                        result.result = content;
                        Logger.error("数据格式不正确: [" + content+"]");
                    }
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // Covers a failed body read and a JSON parse error alike; the code becomes generic
                // failure with the exception text.
                result.code = BaseResponse2.RESPONSE_FAIL;
                result.msg = e.getMessage();
            } finally {
                // Runs whatever happened above; a RETURN_CODE equal to this value replaces the
                // message with a re-login text and posts the token-invalid event.
                if (result != null && !StringUtils.isEmpty(result.RETURN_CODE) && result.RETURN_CODE.equals("E1B00002")) {
                    result.msg = "用户登录状态过期，请重新登录!";
                    EventMessage eventMessage = new EventMessage(EventMessage.EVENT_TOKEN_INVALID);
                    EventBus.getDefault().post(eventMessage);
                }
                // The values are copied into a new list so later changes to params do not alter
                // the delivered result.
                if (params.getValues() != null && result != null)
                    result.paramValues = new ArrayList<>(params.getValues());

                // Posted on success too, as the only path by which the callback gets its response;
                // a null result reaches ResultNotifier but notifyObserver skips it.
                postErrorEvent(result);
            }
        } else {
            // 请求失败
            result.code = response.code();
            // For a non-2xx status the HTTP code and reason phrase replace the result's code and
            // message.
            result.msg = response.message();
            // Closing releases the connection, since the body is never read on this path.
            response.close();
            if (params.getValues() != null && result != null)
                result.paramValues = new ArrayList<>(params.getValues());
            // 处理请求错误类型
            postErrorEvent(result);
        }
    }
}
