/*
 * Reads the startup configuration delivered under the "value" key and spreads it into app state.
 * setData stores the raw string and calls parseStr. parseStr caches the config and stops with an
 * app-error event when the reported status is not 200. Otherwise it fills apatchBeanList and
 * versionBean, caches the version, and saves the first offline resource pack and the white list in
 * preferences. isSuccess is judged separately, from the status field.
 */
package com.britevel.hrt.response.init;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.init.ApatchBean;
import com.britevel.hrt.bean.init.VersionBean;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.PrefsHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GetInitResponse extends HrtBaseResponse {
    public String data;
    public String status;
    public VersionBean versionBean = new VersionBean();
    public List<ApatchBean> apatchBeanList;

    /**
     * The whole parse runs as a side effect of this setter, so each assignment of "value" rewrites
     * caches and preferences.
     */
    @JSONField(name = "value")
    public void setData(String value) {
        this.data = value;
        Logger.debugHrtLog("value=" + value);
        parseStr();
    }

    private void parseStr() {
        if (!TextUtils.isEmpty(data)) {
            JSONObject obj = ServerConfig.parseConfig(data);
            // The raw config is cached before the status check, so it is kept even when a bad
            // status stops the parse.
            CacheUtils.put(HrtApplication.getInstance(), "key_caches_config", data);
            // Both keys must be present for the check; if either is missing, parsing goes on as if
            // the status were fine.
            if (obj.containsKey("status") && obj.containsKey("statusURL")) {
                int status = obj.getInteger("status");
                String statusURL = obj.getString("statusURL");
                // any status other than 200 posts the status page URL instead of continuing
                if (status != 200) {
                    HrtEvent event = new HrtEvent(HrtEvent.EVENT_APP_ERROR);
                    Result<String> result = new Result<>();
                    result.setData(statusURL);
                    event.setResult(result);
                    EventBus.getDefault().post(event);
                    // Returning here skips hotpatch, version, offline pack and white list, leaving
                    // versionBean at its defaults and apatchBeanList null.
                    return;
                }
            }

            JSONObject hotpatch = obj.getJSONObject("hotpatch");
            if (hotpatch != null) {
                String apath = hotpatch.getString("android");
                if (!TextUtils.isEmpty(apath)) {
                    apatchBeanList = JSON.parseArray(apath, ApatchBean.class);
                }
            }
            JSONObject versionObj = obj.getJSONObject("latestVersion");
            if (versionObj != null) {
                JSONObject androidObj = versionObj.getJSONObject("android");
                if (androidObj != null) {
                    versionBean.appUrl = androidObj.getString("downUrl");
                    // getIntValue yields 0 for a missing number, so both codes then become "0";
                    // versionCode and buildVersion always hold the same text.
                    versionBean.versionCode = "" + androidObj.getIntValue("no");
                    versionBean.buildVersion = "" + androidObj.getIntValue("no");
                    versionBean.versionName = androidObj.getString("ver");
                    JSONObject forceObj = androidObj.getJSONObject("force");
                    if (forceObj != null) {
                        versionBean.force_maxNo = forceObj.getIntValue("maxNo");
                        versionBean.force_minNo = forceObj.getIntValue("minNo");
                    }
                    versionBean.mark = androidObj.getString("features");
                    if (versionBean.mark != null) {
                        // Turns each literal "/n" in the features text into a real line break, so
                        // "a/nb" becomes two lines.
                        versionBean.mark = versionBean.mark.replace("/n", "\n");
                    }
                    CacheUtils.put(HrtApplication.getInstance(), "key_caches_version", versionBean);
                }
            }

            if (obj.containsKey("offlinerespack")) {
                JSONArray offline = obj.getJSONArray("offlinerespack");
                // Only the first pack is stored, in its string form; an empty array leaves the
                // earlier stored value in place.
                if (offline.size() > 0) {
                    new PrefsHelper(HrtApplication.getInstance()).putString("offlinerespack", String.valueOf(offline.get(0)));
                }
            }

            if (obj.containsKey("whiteList")) {
                new PrefsHelper(HrtApplication.getInstance()).putString("whiteList", obj.getString("whiteList"));
            }


        }
    }

    @Override
    public boolean isSuccess() {
        // True only when status equals "1"; a null or empty status counts as failure.
        return TextUtils.isEmpty(status) ? false : status.equals("1");
    }

    public List<ApatchBean> getApatchBeanList() {
        return apatchBeanList;
    }
}
