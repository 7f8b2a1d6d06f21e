/*
 * Reads a membership card application record from a reply whose payload sits under data. parse
 * logs the raw JSON, renames the first data key to RETURN_DATA and hands the result to the
 * inherited parser. The renamed key matches the JSONField name on setData, which receives that
 * payload as a string. setData takes the first entry of its applyList array and copies its status,
 * delivery number, courier company name and apply id into the fields the getters return.
 */
package com.britevel.hrt.response.cardparkage;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

/**
 * Description 会员卡领取情况获取<br>
 */
public class CardApplyRecordResponse extends HrtBaseResponse {

    private String applyStatus;
    private String deliveryNo;
    private String applyId;
    private String mCompanyName;

    /**
     * 申请状态为 A 或 F 时为 true
     */
    private boolean isAlreadyApply = false;

    public String getApplyId() {
        return applyId;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public boolean isAlreadyApply() {
        return isAlreadyApply;
    }

    @Override
    public ResponseCodes parse(String json) {
        Logger.debugHrtLog("CardApplyRecordResponse data:" + json);
        //替换data为RETURN_DATA
        if (!TextUtils.isEmpty(json) && json.contains("data")) {
            // The lookbehind skips a "data" whose opening quote is escaped, so a quoted "data"
            // inside a string value is not renamed. Only the first match changes, so
            // {"code":0,"data":{...}} becomes {"code":0,"RETURN_DATA":{...}}. With no match the
            // JSON passes through unchanged.
            json = json.replaceFirst("(?<!\\\\)\"data\"\\s*:", "\"RETURN_DATA\":");
        }
        return super.parse(json);
    }

    public void setAlreadyApply(boolean alreadyApply) {
        isAlreadyApply = alreadyApply;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setCompanyName(String companyName) {
        this.mCompanyName = companyName;
    }

    @JSONField(name = "RETURN_DATA")
    public void setData(String applyList) {
        // A null or empty payload, a missing applyList key or an empty array leaves every field
        // untouched.
        if (!TextUtils.isEmpty(applyList)) {
            JSONObject object = JSON.parseObject(applyList);
            if (object.containsKey("applyList")) {
                JSONArray array = JSON.parseArray(object.getString("applyList"));
                if (array != null && array.size() > 0) {
                    // Only the first record is read; any later entries of applyList are ignored.
                    JSONObject arrayObject = array.getJSONObject(0);
                    if (arrayObject != null && arrayObject.containsKey("applyStatus")) {
                        applyStatus = arrayObject.getString("applyStatus");
                        if (applyStatus != null) {
                            // Status A or F sets the flag. Any other status is stored but leaves
                            // isAlreadyApply at its previous value, which is false by default.
                            if (applyStatus.equals("A") || applyStatus.equals("F")) {
                                isAlreadyApply = true;
                                Logger.debugHrtLog("CardApplyRecordResponse TYPE = " + applyStatus);
                            }
                        }
                    }
                    if (arrayObject != null && arrayObject.containsKey("deliveryNo")) {
                        deliveryNo = arrayObject.getString("deliveryNo");
                    }
                    if (arrayObject != null && arrayObject.containsKey("deliveryCompanyName")) {
                        this.mCompanyName = arrayObject.getString("deliveryCompanyName");
                    }
                    if (arrayObject != null && arrayObject.containsKey("applyId")) {
                        this.applyId = arrayObject.getString("applyId");
                    }
                }
            }
        }
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }
}
