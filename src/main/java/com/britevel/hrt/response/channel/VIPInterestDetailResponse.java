/*
 * Detail reply for VIP interests, exposing its payload as a public DataBean with a shop list and
 * rights. toString appends that payload to the inherited mBuilder and returns the builder's text.
 */
package com.britevel.hrt.response.channel;

import com.britevel.hrt.bean.rights.RightsBean;
import com.britevel.hrt.bean.rights.RightsShopBean;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.bean.BaseBean;

import java.util.List;

public class VIPInterestDetailResponse extends HrtBaseResponse {

    public static class DataBean extends BaseBean {
        public List<RightsShopBean> shops;
        public RightsBean activitys;
    }

    public DataBean data;

    @Override
    public String toString() {
        super.toString();
        mBuilder.append("data:").append(data);
        return mBuilder.toString();
    }
}
