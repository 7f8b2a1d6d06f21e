/*
 * Channel floor reply. setData parses the data value as a JSON object, copies its id, name and
 * type into fields, and turns its cmContent string into the AdverFloor list kept in mAdverFloors.
 */
package com.britevel.hrt.response.channel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.bean.home.AdverFloor;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;

import java.util.List;

/**
 * Description 频道楼层的返回信息<br>
 */
public class GetChannelResponse extends HrtBaseResponse {
    private String cmName;
    private int cmType;
    public int cmId;
    public List<AdverFloor> mAdverFloors;

    public String getCmName() {
        return cmName;
    }

    public int getCmType() {
        return cmType;
    }

    public void setCmName(String cmName) {
        this.cmName = cmName;
    }

    public void setCmType(int cmType) {
        this.cmType = cmType;
    }

    @JSONField(name = "data")
    public void setData(String data) {
        String cmContent;
        // A null payload returns early and leaves every field as it was.
        if (data == null) {
            return;
        }
        JSONObject object = JSON.parseObject(data);
        cmId = object.getInteger("cmId");
        cmName = object.getString("cmName");
        cmType = object.getInteger("cmType");
        cmContent = object.getString("cmContent");
        Logger.debugHrtLog("cmContent=" + cmContent);
        JSON.parseArray(cmContent);
        // An empty or absent cmContent leaves mAdverFloors unset. Otherwise it is parsed as a JSON
        // array of AdverFloor, so "[{...},{...}]" gives two floors.
        if (!StringUtils.isEmpty(cmContent)) {
            mAdverFloors = JSONObject.parseObject(cmContent, new TypeReference<List<AdverFloor>>() {
            });
        }
    }
}
