/*
 * Reads a points summary. parse renames the first unescaped "data" key to "RETURN_DATA" and calls
 * the base parse. setRetData is bound to that name and copies holdPoints, availablePoints and
 * points out of a cPoints object into public string fields. setData and getData only hold a raw
 * string and play no part in that extraction.
 */
package com.britevel.hrt.response.point;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

public class QuerySommaryResponse extends HrtBaseResponse {
    private String data;

    public String code;
    public String holdPoints;
    public String availablePoints;
    public String points;

    public String getData() {
        return data;
    }

    /**
     * Throws NullPointerException while code is still null, because equals is called on the field
     * rather than on the literal.
     */
    public boolean IsOk() {
        return code.equals("00000000");
    }

    @Override
    public ResponseCodes parse(String data)
    {
        Logger.debugHrtLog("QuerySommaryResponse data:" + data);
        //data={"cPoints":{"holdPoints":...,"availablePoints":...,"points":...}}
        if(!TextUtils.isEmpty(data) && data.contains("data")) {
            data = data.replaceFirst("(?<!\\\\)\"data\"\\s*:", "\"RETURN_DATA\":");
        }
        return super.parse(data);
    }

    public void setData(String data) {
        this.data = data;
    }

    @JSONField(name = "RETURN_DATA")
    public void setRetData(String value) {
        Logger.debugHrtLog("value=" + value);
        if (!TextUtils.isEmpty(value)) {
            JSONObject jsonObject = JSON.parseObject(value);
            if (jsonObject.containsKey("data") || jsonObject.containsKey("cPoints")) {
                // Accepts two shapes. {"data":{"cPoints":{...}}} is read through the inner object,
                // and {"cPoints":{...}} at the top level is read directly. With neither key, all
                // three fields are left as they were.
                JSONObject jObj0 = jsonObject.containsKey("data") ? jsonObject.getJSONObject("data") : jsonObject;
                if (jObj0.containsKey("cPoints")) {
                    JSONObject jObj1 = jObj0.getJSONObject("cPoints");
                    // Values are kept as strings, and any key absent from cPoints leaves its field
                    // unchanged.
                    if (jObj1.containsKey("holdPoints")) {
                        holdPoints = jObj1.getString("holdPoints");
                    }
                    if (jObj1.containsKey("availablePoints")) {
                        availablePoints = jObj1.getString("availablePoints");
                    }
                    if (jObj1.containsKey("points")) {
                        points = jObj1.getString("points");
                    }
                }
            }
        }
    }
}
