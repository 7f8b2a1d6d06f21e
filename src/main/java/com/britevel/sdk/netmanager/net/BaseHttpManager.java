/*
 * Sends one BaseRequest through OkHttp and turns the reply into a BaseResponse for an observer.
 * HttpTask.execute shows the progress dialog, builds the OkHttp request from the method and
 * parameter format, tags it with the observer's hash code and enqueues it. OkHttp's callbacks then
 * either sort out the kind of failure or, through onUpdate, store the token header, parse the body
 * and detect an expired login. Every outcome except cancellation ends in onPostExecute, which
 * dismisses the dialog and notifies the observer on the main thread. The gzip flag and the
 * database are static, so every manager and task shares them.
 */
package com.britevel.sdk.netmanager.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.britevel.sdk.common.LibConstants;
import com.britevel.sdk.db.LibDBHelper;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.eventbus.LibBaseEvent;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.http.HttpClient;
import com.britevel.sdk.http.TrustAllHostnameVerifier;
import com.britevel.sdk.netmanager.request.BaseRequest;
import com.britevel.sdk.netmanager.response.BaseResponse;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.PreferencesHelper;
import com.britevel.sdk.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.Hashtable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseHttpManager extends BaseManager {

    protected OkHttpClient okhttp;
    protected Hashtable<String, String> headers;
    /**
     * Static, so calling setCompress on any manager changes the request headers for all managers.
     */
    protected static boolean isCompress = false;
    /**
     * Static database handed to every HttpTask and used when a response asks for its body to be
     * saved.
     */
    protected static LibDBHelper db;

    public BaseHttpManager() {
        super();
    }


    /**
     * Takes effect at the next execute, which reads the flag while building the headers.
     */
    public synchronized void setCompress(boolean isCompress) {
        BaseHttpManager.isCompress = isCompress;
    }

    /**
     * Inner class: create it through a manager, e.g. manager.new HttpTask(...). tipId is a
     * string resource id for the dialog text, and 0 means none.
     */
    public class HttpTask extends BaseTask {
        public HttpTask(Context context, BaseRequest request,
                        BaseResponse response, Observer observer) {
            super(context, request, response, observer, db);
        }

        public HttpTask(Context context, int tipId, BaseRequest request,
                        BaseResponse response, Observer observer) {
            super(context, tipId, request, response, observer, db);
        }

        public HttpTask(Context context, boolean outTouchUnCanelRequest, BaseRequest request,
                        BaseResponse response, Observer observer) {
            super(context, outTouchUnCanelRequest, request, response, observer, db);
        }

        /**
         * Fullest form, used by TaskNetInvoker; the shorter ones fall back to tipId 0 and a false
         * cancel flag in BaseTask.
         */
        public HttpTask(Context context, int tipId, boolean outTouchUnCanelRequest,
                        BaseRequest request, BaseResponse response, Observer observer) {
            super(context, tipId, outTouchUnCanelRequest, request, response, observer, db);
        }

        @Override
        public void execute() {
            // Shows the progress dialog, if there is tip text, before the request goes out, so it
            // covers the whole wait.
            onPreExecute();

            // Taken from the HttpClient singleton on every call, so all tasks send through the
            // same client and its settings.
            okhttp = okHttpUitls.getClient();
            // HTTPS installs the default hostname verifier on the shared HttpClient singleton.
            // Plain HTTP leaves it unchanged.
            if (mRequest.requestType.equals(TaskEnum.TaskRequestType.HTTPS)) {
                HttpClient.getInstance().setHostnameVerifier(
                        new TrustAllHostnameVerifier(HttpClient.getInstance()));
            } else if (mRequest.requestType.equals(TaskEnum.TaskRequestType.HTTP)) {

            }

            // 准备request
            okRequest = new Request.Builder();
            // The method and format choose how the parameters are encoded: for GET, JSON goes
            // through fetchJson2Get and STRING through fetchGet; for POST, each of the three JSON
            // formats has its own body builder and any other format uses fetchRequestBody. Each
            // branch tags the call with mObserver.hashCode(), the same number deleteInvoke passes
            // to cancelByTag.
            if (mRequest.requestMethod == TaskEnum.TaskRequestMothed.GET) {
                if (mRequest.format == TaskEnum.ParamFormat.JSON) {
                    okRequest.url(mRequest.fetchJson2Get())// Params
                            .get().tag(mObserver.hashCode());
                } else if (mRequest.format == TaskEnum.ParamFormat.STRING) {
                    okRequest.url(mRequest.fetchGet())// Params
                            .get().tag(mObserver.hashCode());
                }
            } else if (mRequest.requestMethod == TaskEnum.TaskRequestMothed.POST) {
                if (mRequest.format == TaskEnum.ParamFormat.JSON_POST) {
                    okRequest.url(mRequest.fetchUrl())// URL
                            .post(mRequest.fetchJsonRequestBody())// Params
                            .tag(mObserver.hashCode());
                } else if (mRequest.format == TaskEnum.ParamFormat.JSON_OPEN_API) {
                    okRequest.url(mRequest.fetchUrl())// URL
                            .post(mRequest.fetchJson2OpenAPI())// Params
                            .tag(mObserver.hashCode());
                } else if (mRequest.format == TaskEnum.ParamFormat.JSON_POST_NEW) {
                    okRequest.url(mRequest.fetchUrl())// URL
                            .post(mRequest.fetchRequestJsonBodyNew())// Params
                            .tag(mObserver.hashCode());
                } else {
                    okRequest.url(mRequest.fetchUrl())// URL
                            .post(mRequest.fetchRequestBody())// Params
                            .tag(mObserver.hashCode());
                }
            }

            // 先看是都需要gzip压缩，如果不需要请剔除后面的逻辑
            if (isCompress) {
                // Goes into the request's header map before addHeaders copies that map onto the
                // builder, so it must stay above that call.
                mRequest.getHttpHeaders().put("accept-encoding", "gzip");
            }
            mRequest.addHeaders(okRequest, mRequest.getHttpHeaders());// 设置头部信息
            // ----无缓存处理----------
            okhttp.newCall(okRequest.build()).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // OkHttp calls this on a background thread. RESPONSE_FAIL is the default for
                    // failures that match none of the cases below. The exception message is used only if
                    // neither msg nor RETURN_DESC is already set.
                    mResponse.code = BaseResponse.RESPONSE_FAIL;
                    // Text already set by the server wins over the exception text; the timeout and
                    // no-network cases below overwrite msg anyway.
                    if (StringUtils.isEmpty(mResponse.msg) && StringUtils.isEmpty(mResponse.RETURN_DESC)) {
                        mResponse.msg = e.getMessage();
                    }
                    if (e != null) {
                        // A timeout is matched on the exception or its direct cause and reported
                        // as HTTP 408, HTTP_CLIENT_TIMEOUT.
                        if (e instanceof SocketTimeoutException
                                || (e.getCause() != null && e.getCause() instanceof SocketTimeoutException)) {// 判断是超时逻辑
                            mResponse.msg = "网络异常，请检查你的网络！";
                            mResponse.code = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
                            // Every case except cancellation calls onPostExecute.
                            // Cancellation (RESPONSE_CANCEL) never notifies the observer or dismisses
                            // the dialog.
                            onPostExecute(mResponse);
                        } else if (!StringUtils.isEmpty(e.getMessage()) && e.getMessage().equals("Canceled")) {// 判断是取消了
                            // 请求取消
                            mResponse.code = BaseResponse.RESPONSE_CANCEL;// 自定义
                        } else if (e instanceof ConnectException
                                || (e.getCause() != null && e.getCause() instanceof ConnectException)) {
                            // A refused connection, on the exception or its cause, is reported as
                            // RESPONSE_NO_NETWORK with the same network text as a timeout.
                            mResponse.msg = "网络异常，请检查你的网络！";
                            mResponse.code = BaseResponse.RESPONSE_NO_NETWORK;
                            onPostExecute(mResponse);
                        } else {
                            // Any other failure keeps RESPONSE_FAIL and the message chosen above.
                            onPostExecute(mResponse);
                        }
                        e.printStackTrace();
                    }
                    // Logged for every failure, cancellation included.
                    HrtLogUtils.w("fail call=" + call.request());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The server may send a new token in a response header; an absent or empty
                    // header leaves the stored token alone.
                    String token = response.header("token");
                    if (!StringUtils.isEmpty(token)) {
                        // Preferences are written only when no token is held in memory or the new
                        // one differs, so an unchanged token costs no write. Example: held "a",
                        // header "b" gives "b" in both preferences and HRT_TOKEN; a later header
                        // "b" writes nothing.
                        if (StringUtils.isEmpty(LibConstants.HRT_TOKEN) || !token.equals(LibConstants.HRT_TOKEN)) {
                            PreferencesHelper preferencesHelper = new PreferencesHelper(mContext);
                            preferencesHelper.put("token", token);
                        }
                        LibConstants.HRT_TOKEN = token;
                    }

                    HrtLogUtils.w("success call=" + call.request());
                    // Runs on OkHttp's background thread; the task's own mResponse is passed in
                    // and may be replaced by a parsed object.
                    onUpdate(mRequest, mResponse, response);
                }
            });
            // Counts execute calls in preferences under HTTP_REQUEST_SEQ_STATUS, starting from 0:
            // a stored 4 becomes 5. It runs right after enqueue, before any reply, so failed and
            // cancelled requests are counted too.
            int requestSeq = (Integer) PreferencesHelper.getValue("HTTP_REQUEST_SEQ_STATUS", 0);
            PreferencesHelper.setValue("HTTP_REQUEST_SEQ_STATUS", ++requestSeq);

        }

        /**
         * Handles any reply OkHttp delivered, successful or not. The mResponse parameter shadows
         * the task's field, so a parsed object replaces it only locally, and that object is what
         * onPostExecute passes to the observer.
         */
        public void onUpdate(BaseRequest mRequest, BaseResponse mResponse, Response response) {
            // 数据处理回调
            if (response != null && response.isSuccessful()) {
                try {
                    // 缓存数据
                    String body = response.body().string();
                    // Saves the raw body text, before any parsing or key renaming.
                    if (mResponse.isSaveDB) {
                        mResponse.saveToDB(mDB, mRequest, body);
                    }
                    if (body != null) {
                        // A body without a colon cannot be a JSON object with members, so it is
                        // kept unparsed in result. Example: a body of OK ends up in result
                        // unchanged.
                        if (body.indexOf(":") == -1) {
                            mResponse.result = body;
                        } else {
                            if (StringUtils.isEmpty(body)) {
                                return;
                            }
                            // Replies wrapped in a RESPONSE object are unwrapped and only the
                            // inner object is parsed; if the lookup gives null, the whole body is
                            // parsed.
                            if (body.contains("RESPONSE")) {
                                JSONObject obj = com.alibaba.fastjson.JSON
                                        .parseObject(body).getJSONObject(
                                                "RESPONSE");
                                String jsonString = obj != null ? obj.toJSONString() : body;
                                if (!TextUtils.isEmpty(jsonString)
                                        && jsonString.contains("RETURN_DATA")) {
                                    // Only the first RETURN_DATA is renamed, so nested ones keep
                                    // their name. Example: {"RETURN_DATA":{"RETURN_DATA":1}}
                                    // becomes {"data":{"RETURN_DATA":1}}.
                                    jsonString = jsonString.replaceFirst(
                                            "RETURN_DATA", "data");
                                }
                                // The object returned by parse is the one sent to the observer;
                                // the cast requires parse to return a BaseResponse.
                                mResponse = (BaseResponse) mResponse.parse(jsonString);
                            } else {
                                mResponse = (BaseResponse) mResponse.parse(body);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // 设置登录过期的提示
                    if (mResponse != null
                            && !StringUtils.isEmpty(mResponse.RETURN_CODE)
                            && mResponse.RETURN_CODE.equals("E1B00002")) {
                        // The finally block runs even after an IOException, so a 2xx reply always
                        // reaches onPostExecute. An E1B00002 return code also posts EVENT_NEED_LOGIN on
                        // the default EventBus.
                        mResponse.msg = "用户登录状态过期，请重新登录!";
                        // Posted on the OkHttp thread, before onPostExecute queues the observer
                        // notification for the main thread.
                        LibBaseEvent event = new LibBaseEvent(EventMessage.EVENT_NEED_LOGIN);
                        EventBus.getDefault().post(event);
                    }
                    onPostExecute(mResponse);
                }
            } else {
                // A non-2xx reply carries the HTTP status code and reason phrase, for example 404
                // with its message, and the body is closed without being read.
                mResponse.code = response.code();
                mResponse.msg = response.message();
                response.close();
                onPostExecute(mResponse);
            }
        }
    }

}
