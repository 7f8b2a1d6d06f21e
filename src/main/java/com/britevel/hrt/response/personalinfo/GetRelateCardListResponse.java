/*
 * Carries a RelateMemberCardListBean. The getData and setData pair exposes the private
 * cardListBean field under the property name data.
 */
package com.britevel.hrt.response.personalinfo;

import com.britevel.hrt.bean.peronal.RelateMemberCardListBean;
import com.britevel.hrt.response.HrtBaseResponse;

/**
 * Description: 获取卡列表查询的响应
 */
public class GetRelateCardListResponse extends HrtBaseResponse {

    private RelateMemberCardListBean cardListBean;
    public RelateMemberCardListBean getData() {
        return cardListBean;
    }

    public void setData(RelateMemberCardListBean  data) {
        this.cardListBean = data;
    }
}
