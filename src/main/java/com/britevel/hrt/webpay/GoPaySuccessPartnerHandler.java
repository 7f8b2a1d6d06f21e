/*
 * Handles the "goPaySuccessPartner" bridge call from PayCheckFragment. A non-empty payload is
 * parsed as a JSON object, and its "payObject" string becomes the fragment's payCheckBean. When
 * that bean parses, ApiRequests is initialised and a pay-check request is sent with the fragment
 * as listener, so the response arrives in its update method. The activity is then finished, and on
 * every path the Result is serialised and returned to the page.
 */
package com.britevel.hrt.webpay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.order.OrderPayCheckBean;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;

final class GoPaySuccessPartnerHandler implements BridgeHandler {
    final PayCheckFragment fragment;

    GoPaySuccessPartnerHandler(PayCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handle(String s, JsCallback jsCallback) {
        Logger.debug("goPaySuccessPartner = "+s);
        Result<JSONObject> data = new Result<>();
        if(!StringUtils.isEmpty(s)&&!s.equals("null")){
            JSONObject jsonObject = JSON.parseObject(s);
            if(jsonObject == null){
                data.setMsg(fragment.getResources().getString(R.string.sdk_data_failed));
                data.setCode("-1");
                data.setMsg("签名数据不能为空");
            }else{
                // Replaces the payCheckBean the fragment read from its arguments, so later reads
                // in the fragment see the page's version.
                fragment.payCheckBean = JSON.parseObject(jsonObject.getString("payObject"),OrderPayCheckBean.class);
                if(fragment.payCheckBean != null){
                    ApiRequests.init(fragment.getActivity().getApplication());
                    ApiRequests.getPayCheck(fragment.payCheckBean, fragment);
                }
                data.setMsg(fragment.getResources().getString(R.string.sdk_pay_success));
                data.setCode("0");
                data.setData(jsonObject);
                fragment.getActivity().finish();
            }
        }else{
            fragment.getActivity().finish();
        }

        // Runs after finish(), so the page still gets an answer while its activity closes; on an
        // empty or "null" payload nothing is set on the Result before it is sent.
        jsCallback.onCallBack(JSON.toJSONString(data));
    }
}
