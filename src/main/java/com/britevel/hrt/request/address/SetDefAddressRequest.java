/*
 * Builds a POST request that marks one receiving address as the user's default, sending method
 * set.default.receive.address to the CART config URL.
 */
package com.britevel.hrt.request.address;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

/**
 * 设置默认地址
 */
public class SetDefAddressRequest extends HrtBaseRequest {
    AddressInfo mAddressInfo;
    public SetDefAddressRequest(AddressInfo info) {
        this.format = TaskEnum.ParamFormat.JSON_POST_NEW;
        this.requestMethod = TaskEnum.TaskRequestMothed.POST;
        mAddressInfo = info;

        // Called last so that buildParams sees mAddressInfo and reads mId and raId from it. A null
        // info throws a NullPointerException there when its getters run.
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.CART.value);
    }

    @Override
    protected void buildParams() {
        addParam("method","set.default.receive.address"); // 方法
        addParam("mId",mAddressInfo.getmId()); // 用户id
        addParam("raId",mAddressInfo.getRaId()); // 地址id
    }

}
