/*
 * Parses a point-detail response whose list sits under a nested "data" key. parse logs the raw
 * body, renames the first unescaped "data" key to "RETURN_DATA", and then hands the text to the
 * base parse. setData(String) is annotated with that new name; it parses the value again and fills
 * dataList with PointInfo entries. The rename must come before super.parse, because the annotation
 * only matches "RETURN_DATA".
 */
package com.britevel.hrt.response.point;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.bean.PointInfo;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

import java.util.List;

/**
 * Description: 查询积分明细对象
 */

public class QueryPointListResponse extends HrtBaseResponse {

    private List<PointInfo> dataList;

    public List<PointInfo> getDataList() {
        return dataList;
    }

    @Override
    public ResponseCodes parse(String data)
    {
        Logger.debugHrtLog("QueryDetailListResponse data:" + data);
        // replaceFirst renames the first quoted "data" key. A body without it passes through
        // unchanged.
        if(!TextUtils.isEmpty(data) && data.contains("data")) {
            // The lookbehind skips a "data" preceded by a backslash, which is one escaped inside a
            // string. For example, {"data":{"data":[...]}} becomes {"RETURN_DATA":{"data":[...]}},
            // so the inner key survives for setData.
            data = data.replaceFirst("(?<!\\\\)\"data\"\\s*:", "\"RETURN_DATA\":");
        }
        return super.parse(data);
    }

    @JSONField(name = "RETURN_DATA")
    public void setData(String value) {
        Logger.debugHrtLog("value=" + value);
        if (!TextUtils.isEmpty(value)) {
            JSONObject jsonObject = JSON.parseObject(value);
            // Without an inner "data" key, dataList keeps whatever value it already had.
            if (jsonObject.containsKey("data")) {
                // 返回数据体
                dataList = JSONObject.parseObject(
                        jsonObject.getString("data"),
                        new TypeReference<List<PointInfo>>() {
                        });
            }
        }
    }

    public void setDataList(List<PointInfo> dataList) {
        this.dataList = dataList;
    }
}
