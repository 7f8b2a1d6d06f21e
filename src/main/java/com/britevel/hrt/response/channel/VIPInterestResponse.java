/*
 * Response wrapper whose data object holds the activitys list of RightsBean, reached through a
 * plain getter and setter pair.
 */
package com.britevel.hrt.response.channel;

import com.britevel.hrt.bean.rights.RightsBean;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.bean.BaseBean;

import java.util.List;

/**
 * 会员权益活动列表
 */
public class VIPInterestResponse extends HrtBaseResponse {

    public static class DataBean extends BaseBean {
        public List<RightsBean> activitys;
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
