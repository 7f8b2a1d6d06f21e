/*
 * Builds a POST request that asks the server to add a receiving address, sending method
 * add.receive.address plus the district, user id, street, mobile, name, phone and postcode read
 * from one AddressInfo. The constructor stores the info before it calls buildParams, and the URL
 * is looked up in the cached config under the CART key.
 */
package com.britevel.hrt.request.address;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

/**
 * 添加地址
 */
public class AddAddressRequest extends HrtBaseRequest {
    /**
     * Read only by buildParams, which calls its getters, so a null info throws a
     * NullPointerException from the constructor.
     */
    AddressInfo mAddressInfo;
    public AddAddressRequest(AddressInfo info) {
        this.format = TaskEnum.ParamFormat.JSON_POST_NEW;
        this.requestMethod = TaskEnum.TaskRequestMothed.POST;
        mAddressInfo = info;

        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.CART.value);
    }

    @Override
    protected void buildParams() {
        addParam("method","add.receive.address"); // 方法
        addParam("districtId",mAddressInfo.getDistrictId()); // 区域id
        addParam("mId",mAddressInfo.getmId()); // 用户id
        addParam("raDetail",mAddressInfo.getRaDetail());//街道地址
        addParam("raMobilePhone",mAddressInfo.getRaMobilePhone());//手机
        addParam("raName",mAddressInfo.getRaName());//名字
        addParam("raPhone",mAddressInfo.getRaPhone());//电话
        addParam("raPostCode",mAddressInfo.getRaPostCode());// 邮编
    }

}
