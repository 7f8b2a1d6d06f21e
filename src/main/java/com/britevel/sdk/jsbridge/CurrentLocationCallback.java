/*
 * Reports the outcome of a location request to the page as JSON text through the stored
 * JsCallback. A failure is sent as a fastjson-serialized Result carrying the given code and
 * message, while a success reply is assembled by hand from the LocationInfo inside the Result.
 */
package com.britevel.sdk.jsbridge;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.location.LocationCallback;
import com.britevel.sdk.location.LocationInfo;
import com.britevel.sdk.util.Logger;

/**
 * 把定位结果拼成JSON字符串回调给js
 */

final class CurrentLocationCallback implements LocationCallback<Result> {


    final LocationHandler bridge;
    /**
     * Page callback that receives the JSON text of either reply.
     */
    final JsCallback callback;

    CurrentLocationCallback(LocationHandler bridge, JsCallback callback) {
        this.bridge = bridge;
        this.callback = callback;

    }


    @Override
    public final void onFailure(String errorid, String message) {

        Result result = new Result<>();
        result.setMsg(message);
        result.setCode(errorid);
        result.setData(null);//data为null
        Logger.debugHrtLog("getCurrentLocation Fail:" + JSON.toJSONString(result));
        callback.onCallBack(JSON.toJSONString(result));
    }


    @Override
    public final void onSuccess(Result result) {


        // Logged through Logger.error, which prints at the default ERROR level, unlike the
        // debugHrtLog lines, which stay silent at that level.
        Logger.error("getCurrentLocation OK:" + JSON.toJSONString(result));
        // The Result's data is cast to LocationInfo, so a success result must carry one.
        LocationInfo locationInfo = (LocationInfo) (result.getData());
        // Every field is written as a quoted string, latitude and longitude included, and a null
        // getter value becomes the text null, e.g.
        // {"data":{"country":"X",...,"latitude":"31.2","longitude":"121.4"},"code":"0","msg":"ok","success":true}.
        StringBuffer sb = new StringBuffer();
        sb.append("{\"data\":");

        sb.append("{");
        sb.append("\"country\":" + "\"" + locationInfo.getCountry() + "\"");
        sb.append(",");
        sb.append("\"addStr\":" + "\"" + locationInfo.getAddrStr() + "\"");
        sb.append(",");
        sb.append("\"province\":" + "\"" + locationInfo.getProvince() + "\"");
        sb.append(",");
        sb.append("\"city\":" + "\"" + locationInfo.getCity() + "\"");
        sb.append(",");
        sb.append("\"cityCode\":" + "\"" + locationInfo.getCityCode() + "\"");
        sb.append(",");
        sb.append("\"district\":" + "\"" + locationInfo.getDistrict() + "\"");
        sb.append(",");
        sb.append("\"street\":" + "\"" + locationInfo.getStreet() + "\"");
        sb.append(",");
        sb.append("\"streetNumber\":" + "\"" + locationInfo.getStreetNumber() + "\"");
        sb.append(",");
        sb.append("\"latitude\":" + "\"" + locationInfo.getLatitude() + "\"");
        sb.append(",");
        sb.append("\"longitude\":" + "\"" + locationInfo.getLongitude() + "\"");
        sb.append("}");
        sb.append(",");

        // code is always the string "0" whatever code the incoming Result holds, while success is
        // an unquoted boolean.
        sb.append("\"code\":" + "\"" + 0 + "\"");
        sb.append(",");
        sb.append("\"msg\":" + "\"" + result.getMsg() + "\"");

        sb.append(",");
        sb.append("\"success\":" + "true");
        sb.append("}");

        Logger.error("fomat string: " + sb.toString());

        callback.onCallBack(sb.toString());
    }
}
