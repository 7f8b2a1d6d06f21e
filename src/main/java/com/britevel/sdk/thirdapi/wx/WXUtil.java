/*
 * Wraps the WeChat SDK for sharing a web page to a chat or to Moments and for OAuth sign-in, and
 * fetches the access token and user profile over HTTP. getIWXAPI lazily creates and registers one
 * shared IWXAPI, which every share and login call reuses; when WeChat is missing it shows a toast
 * and returns null, and the caller does nothing. Sign-in happens in steps: login only sends the
 * SendAuth request, and getWXTokenInfo is then called with the authorization code WeChat hands
 * back. getWXTokenInfo exchanges the code for a token, posts EVENT_WX_GET_TOKEN, and on success
 * chains into getWXUserInfo, which posts EVENT_WX_GET_USERINFO. Both HTTP steps run in AsyncTasks,
 * and their events are posted from onPostExecute.
 */
package com.britevel.sdk.thirdapi.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.R;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.common.LibConstants;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.eventbus.LibBaseEvent;
import com.britevel.sdk.thirdapi.model.ShareContent;
import com.britevel.sdk.thirdapi.model.WXUserInfo;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.HrtToast;
import com.britevel.sdk.utils.StringUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class WXUtil {

    //wx允许应用请求的authorization_code作用域列表，此处填写snsapi_userinfo
    private final static String SCOPE = "snsapi_userinfo";
    //用于保持请求和回调的状态，授权请求后原样带回给第三方，建议第三方带上该参数，可设置为简单的随机数加session来校验
    private final static String STATE = "lls_engzo_wechat_login";

    /**
     * getTokenUrl fills this template in order with the app id, the app secret and the
     * authorization code.
     */
    private final static String GET_WEI_TOEKN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";

    /**
     * Filled with the access token and then the openid, by either getUserInfoUrl overload.
     */
    private final static String GET_WEI_USER_INFO = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s";


    /**
     * Assigned only after the install check and app registration both succeed, so while it is
     * non-null it is always a registered instance.
     */
    private static IWXAPI mIWXAPI;

    /**
     * The application context is used so that the cached instance does not hold on to the caller's
     * Context.
     */
    public static IWXAPI getIWXAPI(Context context) {
        if (mIWXAPI == null) {
            IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), LibConstants.WX_APP_ID, true);
            if (!api.isWXAppInstalled()) {
                HrtToast.makeText(context,
                        context.getString(R.string.share_install_wx_tips),
                        Toast.LENGTH_SHORT);
                return null;
            }
            // 将应用的appId注册到微信
            api.registerApp(LibConstants.WX_APP_ID);
            mIWXAPI = api;
        }
        return mIWXAPI;
    }


    /**
     * Shares to a single chat. A null shareContent is ignored, but only after the API has been
     * obtained, so a missing WeChat app still shows the install toast.
     */
    public static void shareToWX(Context context, ShareContent shareContent) {
        if (mIWXAPI == null) {
            mIWXAPI = getIWXAPI(context);
        }
        if (mIWXAPI != null) {
            if (shareContent == null) {
                return;
            }
            // 初始化一个WXWebpageObject，填写url
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareContent.link;

            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareContent.title;
            msg.description = shareContent.desc;
            Bitmap bmp = BitmapFactory.decodeResource(context
                    .getResources(), R.mipmap.wxshare);
            // The bundled thumbnail is JPEG-encoded and then recycled, because this bitmap is not
            // used again.
            msg.thumbData = bmpToByteArray(bmp, true);

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // WXSceneSession targets a chat. This is the only difference from shareToWXCircle,
            // which uses WXSceneTimeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // 调用api接口发送数据到微信
            mIWXAPI.sendReq(req);
        }
    }

    /**
     * Identical to shareToWX except for the scene, so a change to the message layout must be made
     * in both methods.
     */
    public static void shareToWXCircle(Context context, ShareContent shareContent) {
        if (mIWXAPI == null) {
            mIWXAPI = getIWXAPI(context);
        }
        if (mIWXAPI != null) {
            if (shareContent == null) {
                return;
            }
            // 初始化一个WXWebpageObject，填写url
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareContent.link;

            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareContent.title;
            msg.description = shareContent.desc;
            Bitmap bmp = BitmapFactory.decodeResource(context
                    .getResources(), R.mipmap.wxshare);
            msg.thumbData = bmpToByteArray(bmp, true);

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            //分享到朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            // 调用api接口发送数据到微信
            mIWXAPI.sendReq(req);
        }
    }

    /**
     * 登录
     */
    public static void login(Context context) {
        // Sends the authorization request with the fixed scope and state. WeChat echoes the state
        // back with the code, which is later passed to getWXTokenInfo.
        if (mIWXAPI == null) {
            mIWXAPI = getIWXAPI(context);
        }
        if (mIWXAPI != null) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = SCOPE;
            req.state = STATE;
            mIWXAPI.sendReq(req);
        }
    }

    private static String buildTransaction(final String type) {
        // Appends the current milliseconds to the type: "webpage" followed by 1234 gives
        // "webpage1234", and a null type gives just "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 压缩图片
     */
    private static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        // Encodes at JPEG quality 100 and returns the bytes. When needRecycle is true the bitmap
        // is recycled and must not be touched afterwards.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            // Recycling comes after compress, because compress still reads the pixels.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream releases nothing, so a failure here is only printed.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取token的url地址
     */
    public static String getTokenUrl(String code) {
        // The code is inserted as given, without URL encoding.
        return String.format(GET_WEI_TOEKN_URL,
                LibConstants.WX_APP_ID,
                LibConstants.WX_APP_SECRET,
                code);
    }

    /**
     * 获取用户个人信息的URL地址
     */
    public static String getUserInfoUrl(String data) {
        // Expects the token endpoint's JSON. It returns null when the text is not valid JSON or
        // lacks access_token or openid, since getString throws JSONException for a missing key.
        String access_token;
        String openid;
        String userInfoUrl = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            access_token = jsonObject.getString("access_token");
            openid = jsonObject.getString("openid");
            userInfoUrl = String.format(GET_WEI_USER_INFO, access_token, openid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userInfoUrl;
    }

    /**
     * 获取用户个人信息的URL地址
     */
    public static String getUserInfoUrl(String access_token, String openid) {
        // Builds the same URL from values that are already extracted, with no parsing.
        return String.format(GET_WEI_USER_INFO, access_token, openid);
    }


    /**
     * The network read runs in doInBackground, and the result is handled in onPostExecute on the
     * main thread.
     */
    public static void getWXTokenInfo(final String code) {
        AsyncTask<Void, Void, Object> task = new AsyncTask<Void, Void, Object>() {
            @Override
            protected String doInBackground(Void... params) {
                String ret = null;
                InputStream inputStream = null;
                try {
                    URL url = new URL(getTokenUrl(code));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // Connect and read timeouts are both 5000 ms. A timeout raises an IOException
                    // and leaves ret null.
                    conn.setConnectTimeout(5 * 1000);
                    conn.setReadTimeout(5 * 1000);
                    // Any status other than 200 leaves ret null, which onPostExecute reports as a
                    // token error.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        inputStream = conn.getInputStream();
                        byte[] buff = new byte[1024];
                        int offset = 0;
                        // Copies the body in 1024-byte chunks until read returns -1 at end of
                        // stream.
                        while ((offset = inputStream.read(buff)) != -1) {
                            byteArrayOutputStream.write(buff, 0, offset);
                        }
                        // The body is decoded as UTF-8.
                        ret = new String(byteArrayOutputStream.toByteArray(), "UTF-8");
                        HrtLogUtils.w("WX get token");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return ret;
            }

            @Override
            protected void onPostExecute(Object ret) {
                // ret is null or the response text from doInBackground.
                String tokenStr = (String) ret;
                Result<String> result = new Result<>();
                result.setMsg("token info");
                result.setData(tokenStr);
                LibBaseEvent event = new LibBaseEvent(EventMessage.EVENT_WX_GET_TOKEN);
                event.setResult(result);
                // Success needs non-empty text that contains both access_token and openid.
                if (!StringUtils.isEmpty(tokenStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(tokenStr);
                        String access_token = jsonObject.getString("access_token");
                        String openid = jsonObject.getString("openid");
                        // The token event is posted with code "0" and the raw token JSON as its
                        // data, before the user-info request starts.
                        result.setCode("0");
                        EventBus.getDefault().post(event);
                        getWXUserInfo(access_token, openid);
                        // This return keeps the success path from falling through to the error
                        // post below.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reuses the same event: the code becomes "-1" and the message is replaced, while
                // the data keeps the raw response or null.
                result.setCode("-1");
                result.setMsg("token error");
                EventBus.getDefault().post(event);
            }
        };
        task.execute();
    }

    /**
     * Fetches the profile for the given token and openid and posts it as EVENT_WX_GET_USERINFO.
     */
    public static void getWXUserInfo(final String token, final String openId) {
        AsyncTask<Void, Void, Object> task = new AsyncTask<Void, Void, Object>() {
            @Override
            protected String doInBackground(Void... params) {
                String ret = null;
                InputStream inputStream = null;
                try {
                    // The user-info URL is built directly from the token and openid passed in.
                    URL url = new URL(getUserInfoUrl(token, openId));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(5 * 1000);
                    conn.setReadTimeout(5 * 1000);
                    // As in the token request, a non-200 status or an IOException leaves ret null.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        inputStream = conn.getInputStream();
                        byte[] buff = new byte[1024];
                        int offset = 0;
                        while ((offset = inputStream.read(buff)) != -1) {
                            byteArrayOutputStream.write(buff, 0, offset);
                        }
                        ret = new String(byteArrayOutputStream.toByteArray(), "UTF-8");
                        HrtLogUtils.w("WX get user " + ret);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return ret;
            }

            @Override
            protected void onPostExecute(Object ret) {
                String data = (String) ret;
                // When the response is null or empty, no event is posted.
                if (!StringUtils.isEmpty(data)) {
                    // fastjson maps the response's JSON fields onto WXUserInfo.
                    WXUserInfo wxUserInfo = JSON.parseObject(data, WXUserInfo.class);
                    Result<WXUserInfo> result = new Result<>();
                    result.setMsg("token");
                    result.setCode("0");
                    result.setData(wxUserInfo);
                    LibBaseEvent event = new LibBaseEvent(EventMessage.EVENT_WX_GET_USERINFO);
                    event.setResult(result);
                    EventBus.getDefault().post(event);
                    // Logs the whole result as JSON after the event has been posted.
                    HrtLogUtils.w("WX get user Result:" + JSON.toJSONString(result));
                }
            }
        };
        task.execute();
    }


}
