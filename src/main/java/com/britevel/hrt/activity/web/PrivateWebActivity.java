/*
 * Adds shopping calls to the common web page. It reads an optional product and count from the
 * intent, registers the purchase, address, URL and payment handlers, and returns chosen addresses
 * to the page. GetAddressHandler stores addressCallback and starts an address screen.
 * onActivityResult turns the returned AddressInfo into a JsAddressInfo and answers that callback.
 */
package com.britevel.hrt.activity.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.bean.JsBean.JsAddressInfo;
import com.britevel.hrt.response.product.GetProductDetailResponse;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

public class PrivateWebActivity extends CommonWebActivity implements View.OnClickListener {
    /**
     * The product comes from extra 3 and the count from extra 4. They are null and 0 when the page
     * was opened without them, as startDefault and startWithInfo do.
     */
    GetProductDetailResponse.DataBean productDetail;

    int buyCount;
    protected JsCallback addressCallback;

    /**
     * Used by GoUrlHandler to chain pages; a null title leaves extra 2 out.
     */
    public static void startWithInfo(Context context, String url, String title) {
        Intent intent = new Intent(context, PrivateWebActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", url);
        if (title != null) {
            intent.putExtra("com.britevel.hrt.EXTRA_INFO2", title);
        }
        context.startActivity(intent);
    }

    @Override
    protected final void loadIntentData() {
        // super reads url and title and may start the unpack service; the product data is then
        // read from the same extras.
        super.loadIntentData();
        Logger.debugHrtLog("getBundle SubmitOrderWebActivity");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("com.britevel.hrt.EXTRA_INFO3")) {
                productDetail = (GetProductDetailResponse.DataBean) extras.getSerializable("com.britevel.hrt.EXTRA_INFO3");
                // buyCount is read only together with the product, so a count without extra 3 is
                // ignored.
                buyCount = extras.getInt("com.britevel.hrt.EXTRA_INFO4");
            }
        }
    }

    @Override
    protected final void registerJsHandlers() {
        // The common handlers go in first. The names below are what page scripts call, and each
        // handler shares this activity's fields.
        super.registerJsHandlers();
        webView.registerHandler("goSubmitOrder", new GoSubmitOrderHandler(this));

        webView.registerHandler("getBuyGoods", new GetBuyGoodsHandler(this));

        webView.registerHandler("getAddress", new GetAddressHandler(this));

        webView.registerHandler("goUrl", new GoUrlHandler(this));

        webView.registerHandler("goPurchaseVC", new GoPurchaseHandler(this));

        webView.registerHandler("getPayParam", new GetPayParamHandler(this));

        webView.registerHandler("goPasswordSuccess", new GoPasswordSuccessHandler(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or missing data leaves any stored callback unanswered.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            // For an address picked from the list started with 10011, the fields are copied
            // untrimmed and the detail is appended directly to the full name, e.g. "Region A" +
            // "Room 5" gives "Region ARoom 5".
            case 10011:
                AddressInfo address = (AddressInfo) data.getSerializableExtra("com.britevel.hrt.EXTRA_INFO1");
                if (addressCallback != null) {
                    JsAddressInfo addressInfo = new JsAddressInfo();

                    addressInfo.addressName = address.getRaName();
                    addressInfo.addressPhone = address.getRaMobilePhone();
                    addressInfo.address = address.getFullName() + address.getRaDetail();
                    addressInfo.addressId = address.getRaId();

                    Result result = new Result();
                    result.setMsg(getResources().getString(R.string.msg_web_call_back_success));
                    result.setCode("0");
                    result.setData(addressInfo);
                    Logger.debugHrtLog("get addresssInfo" + " :" + JSON.toJSONString(result));
                    addressCallback.onCallBack(JSON.toJSONString(result));
                }
                return;
            // Only 10022 falls through to the code below. That code reads the address from the
            // extras bundle and trims each field before the same conversion.
            case 10022:
                break;
            case 20002:
                // 20002 answers userInfoCallback with the current token and phone.
                sendUserInfo();
                return;
            default:
                return;
        }

        // data was already checked for null at the top, so only the bundle and key checks can skip
        // this block.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("com.britevel.hrt.EXTRA_INFO1")) {
                AddressInfo address = (AddressInfo) bundle.getSerializable("com.britevel.hrt.EXTRA_INFO1");
                if (addressCallback != null) {
                    JsAddressInfo addressInfo = new JsAddressInfo();

                    addressInfo.addressName = address.getRaName().trim();
                    addressInfo.addressPhone = address.getRaMobilePhone().trim();
                    addressInfo.address = address.getFullName().trim() + address.getRaDetail().trim();
                    addressInfo.addressId = address.getRaId();

                    Result result = new Result();
                    result.setMsg(getResources().getString(R.string.msg_web_call_back_success));
                    result.setCode("0");
                    result.setData(addressInfo);
                    Logger.debugHrtLog("add addresssInfo" + " :" + JSON.toJSONString(result));
                    addressCallback.onCallBack(JSON.toJSONString(result));
                }
            }
        }

    }
}
