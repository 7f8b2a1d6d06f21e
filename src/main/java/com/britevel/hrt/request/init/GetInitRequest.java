/*
 * Builds the GET request that fetches the app start config item. The constructor fixes string
 * parameter format and the GET method, then fills the parameters once, while fetchUrl picks the
 * host each time it is called. Both methods read the stored environmentState preference, falling
 * back to ConfigCaches.environmentState, so the host and the env parameter follow the same value.
 */
package com.britevel.hrt.request.init;

import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.PreferencesHelper;

/**
* <p> 获取初始接口请求
 */
public class GetInitRequest extends HrtBaseRequest {
    private String version = null;

    public GetInitRequest(){
        format = TaskEnum.ParamFormat.STRING;
        requestMethod = TaskEnum.TaskRequestMothed.GET;
        // buildParams runs here, at construction, so a later change to environmentState changes
        // the URL but not the env parameter already added.
        buildParams();
    }

    @Override
    public String fetchUrl() {
        int env = (int) PreferencesHelper.getValue("environmentState", ConfigCaches.environmentState);
        // The Java system property hrt.api.base (e.g. http://127.0.0.1:18080) replaces both hosts.
        if (System.getProperty("hrt.api.base") != null) return System.getProperty("hrt.api.base") + "/api/config/item";
        // 3 为线上环境
        if(env == 3){
            return "http://203.0.113.1:2811/api/config/item";
        }else {
            return "http://203.0.113.2:84/api/config/item";
        }
    }

    @Override
    protected void buildParams() {
        if(version == null) {
            addParam("version", "1_0_0_0");
        }else{
            addParam("version", version);
        }
        addParam("app", "HRT");
        // Value 3 adds online, 2 qa and 1 rd; any other value adds no env parameter at all, while
        // fetchUrl still sends such a value to the non-online host.
        int environmentState = (int) PreferencesHelper.getValue("environmentState", ConfigCaches.environmentState);
        if(environmentState == 3){
            addParam("env", "online");
        }else if(environmentState == 2){
            addParam("env", "qa");
        }else if(environmentState == 1){
            addParam("env", "rd");
        }
        addParam("key", "app_start_config");
    }
}
