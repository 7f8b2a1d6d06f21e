/*
 * Opens another PrivateWebActivity for a URL the page asks for. Values starting with "http" pass
 * as given. Other values are treated as paths under the offline resource directory and are
 * accepted only if they resolve inside it. The page always gets a result code, 0 or -1.
 */
package com.britevel.hrt.activity.web;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.helper.AppPaths;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class GoUrlHandler implements BridgeHandler {
    final PrivateWebActivity activity;

    GoUrlHandler(PrivateWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handle(String data, JsCallback callback) {
        Logger.debugHrtLog("handler = goUrl, data from web = " + data);
        Result result = new Result();
        try {
            JSONObject object = new JSONObject(data);
            String goUrl = object.isNull("url") ? null : object.getString("url");
            // Rejected cases are a missing url, or a relative path that resolves outside the
            // directory, such as "../x.html". The message ends up as the fixed text set last.
            if (goUrl == null || (!goUrl.startsWith("http") && !isInsideResourceDir(goUrl))) {
                result.setMsg(this.activity.getResources().getString(R.string.msg_web_call_back_fail));
                result.setCode("-1");
                result.setMsg("参数错误");
            } else {
                result.setMsg(this.activity.getResources().getString(R.string.msg_web_call_back_success));
                result.setCode("0");
                // relative paths point into the local resource directory
                if (!goUrl.startsWith("http")) {
                    goUrl = "file://" + AppPaths.getOfflineDir() + File.separator + goUrl;
                }
                Logger.debugHrtLog("go Url =" + goUrl);
                // The title falls back to a fixed text when the page sends none.
                PrivateWebActivity.startWithInfo(this.activity, goUrl, object.isNull("title") ? "跳转网页" : object.getString("title"));
            }
            callback.onCallBack(JSON.toJSONString(result));
        } catch (JSONException e) {
            e.printStackTrace();
            result.setCode("-1");
            result.setMsg(this.activity.getResources().getString(R.string.msg_web_call_back_fail));
            callback.onCallBack(JSON.toJSONString(result));
        }
    }

    /**
     * Query and fragment are cut first, so "a.html?x=1#top" is checked as "a.html". Both paths are
     * canonicalized, which resolves ".." and symbolic links. The target must start with the base
     * plus a separator, so a sibling such as "<dir>2/x.html", or the base itself, does not count
     * as inside. Any IOException counts as outside.
     */
    private static boolean isInsideResourceDir(String relative) {
        String path = relative;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        try {
            File base = new File(String.valueOf(AppPaths.getOfflineDir())).getCanonicalFile();
            File target = new File(base, path).getCanonicalFile();
            return target.getPath().startsWith(base.getPath().endsWith(File.separator)
                    ? base.getPath() : base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
