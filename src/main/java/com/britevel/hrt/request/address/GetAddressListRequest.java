/*
 * Builds a POST request for a user's receiving-address list, sending only mId and method
 * get.receipt.info to the CART config URL.
 */
package com.britevel.hrt.request.address;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.common.LibConstants;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.StringUtils;

/**
 * 获取地址列表
 */
public class GetAddressListRequest extends HrtBaseRequest {
    /**
     * Field initializers run before the constructor body, so this default user id is in place
     * unless the constructor gets an id; an argument that StringUtils.isEmpty rejects keeps the
     * default.
     */
    String mId = LibConstants.HRT_USERID;
    public GetAddressListRequest(String mId) {
        this.format = TaskEnum.ParamFormat.JSON_POST_NEW;
        this.requestMethod = TaskEnum.TaskRequestMothed.POST;
        if(!StringUtils.isEmpty(mId)) this.mId = mId;
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.CART.value);
    }

    @Override
    protected void buildParams() {
        addParam("mId", mId); // 用户id
        addParam("method","get.receipt.info"); // 方法
    }

}
