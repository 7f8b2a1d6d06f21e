/*
 * Wraps WeChat login and sharing: getApi, login and the two share methods forward to WXUtil, while
 * handleAuthCode runs the auth-code exchange itself. That exchange is a chain of two background
 * GETs, each result posted back to the main thread. onToken parses the token reply, posts a token
 * event and, on success, starts the user-info GET whose parsed profile is posted as a second
 * event. Every event carries a Result with code "0" or "-1", a message and optional data.
 */
package com.britevel.sdk.thirdapi.wechat;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.thirdapi.model.ShareContent;
import com.britevel.sdk.thirdapi.model.WeChatLoginInfo;
import com.britevel.sdk.thirdapi.wx.WXUtil;
import com.britevel.sdk.util.Logger;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信登录与分享（新一代，与 QqHelper、WeiboShareHelper 并列）。SDK 的调用交给旧的 WXUtil，两者共用同一个
 * IWXAPI；授权码换取 token 和用户信息的结果以事件 EVENT_WX_GET_TOKEN 和 EVENT_WX_GET_USERINFO 发到应用的
 * EventBus，code "0" 成功，"-1" 失败。
 */
public final class WeChatHelper {

    private WeChatHelper() {
    }

    /**
     * 微信 API，未安装微信时提示并返回 null
     */
    public static IWXAPI getApi(Context context) {
        return WXUtil.getIWXAPI(context);
    }

    /**
     * 微信登录：发出授权请求，结果由 WXEntryActivity 收到后交给 handleAuthCode
     */
    public static void login(Context context) {
        WXUtil.login(context);
    }

    /**
     * 分享给微信好友
     */
    public static void shareToFriend(Activity activity, ShareContent content) {
        WXUtil.shareToWX(activity, content);
    }

    /**
     * 分享到微信朋友圈
     */
    public static void shareToMoments(Activity activity, ShareContent content) {
        WXUtil.shareToWXCircle(activity, content);
    }

    /**
     * 用授权码换取 access_token（EVENT_WX_GET_TOKEN），成功后再取用户信息（EVENT_WX_GET_USERINFO）。请求在后台线程，事件在主线程发出。
     */
    public static void handleAuthCode(final String code) {
        // The handler is bound to the main looper, so onToken and the events it posts run on the
        // main thread whatever thread calls this.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network call stays off the main thread; get returns null on any failure,
                // which onToken treats like an error reply.
                final String tokenText = get(WXUtil.getTokenUrl(code));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onToken(tokenText);
                    }
                });
            }
        }, "wechat-auth").start();
    }

    private static void onToken(String tokenText) {
        JSONObject token = parse(tokenText);
        // A missing reply, text that is not JSON, or a reply without access_token all count as
        // failure.
        if (token == null || token.getString("access_token") == null) {
            post(EventMessage.EVENT_WX_GET_TOKEN, "-1", errorOf(token, "微信登录失败"), null);
            return;
        }
        // On success the raw token JSON text is the event data, posted before the user-info
        // request starts.
        post(EventMessage.EVENT_WX_GET_TOKEN, "0", "token info", tokenText);
        final String userInfoUrl = WXUtil.getUserInfoUrl(token.getString("access_token"), token.getString("openid"));
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String userText = get(userInfoUrl);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject user = parse(userText);
                        if (user == null || user.getString("openid") == null) {
                            post(EventMessage.EVENT_WX_GET_USERINFO, "-1", errorOf(user, "获取微信用户信息失败"), null);
                        } else {
                            // The text is parsed a second time, now into WeChatLoginInfo, which
                            // becomes the event data.
                            post(EventMessage.EVENT_WX_GET_USERINFO, "0", "user info", JSON.parseObject(userText, WeChatLoginInfo.class));
                        }
                    }
                });
            }
        }, "wechat-user").start();
    }

    private static JSONObject parse(String text) {
        try {
            // Null text gives null without parsing; any parse exception is logged and also gives
            // null, so callers only check for null.
            return text == null ? null : JSON.parseObject(text);
        } catch (Exception e) {
            Logger.debugHrtLog("WeChat reply not JSON: " + text);
            return null;
        }
    }

    // 微信接口出错时回复 {"errcode":..,"errmsg":..}
    private static String errorOf(JSONObject reply, String fallback) {
        // Example: a reply {"errmsg":"x"} yields "x"; a null reply or one without errmsg yields
        // the fallback text.
        return reply != null && reply.getString("errmsg") != null ? reply.getString("errmsg") : fallback;
    }

    /**
     * Wraps code, message and data in a Result, attaches it to an EventMessage of the given type,
     * and posts it on the default EventBus.
     */
    private static void post(int params, String code, String msg, Object data) {
        Result<Object> result = new Result<>();
        result.setCode(code);
        result.setMsg(msg);
        result.setData(data);
        EventMessage event = new EventMessage(params);
        event.setResult(result);
        EventBus.getDefault().post(event);
    }

    /**
     * GET，HTTP 200 时返回正文，否则 null
     */
    private static String get(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            // Both timeouts are five seconds (5 * 1000 ms), so a stalled server ends the call with
            // an IOException and a null result.
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // Copies the body in 1024-byte chunks until read returns -1 at end of stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            Logger.debugHrtLog("WeChat request failed: " + e.getMessage());
            return null;
        } finally {
            // The connection is released on every path, including the early return and the
            // exception.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
