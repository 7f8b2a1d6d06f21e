/*
 * Answers the one-button confirm dialog by sending the page a Result with code "0", data "0" and
 * the localized confirm text, the same reply the two-button dialog gives on confirm, through the
 * callback ConfirmHandler2 stored on the web view; nothing is sent when that callback is null.
 */
package com.britevel.sdk.jsbridge;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.StringRes;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.ui2.SubmitCallback;
import com.britevel.sdk.util.Logger;

final class ConfirmDialogListener2 implements SubmitCallback {
    final ConfirmHandler2 handler;

    ConfirmDialogListener2(ConfirmHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final void submit() {
        if (handler.webView.confirmCallback != null) {
            Result result = new Result<>();
            result.setMsg(handler.webView.getResources().getString(StringRes.confirm));
            result.setCode("0");
            result.setData("0");
            Logger.debugHrtLog("confirmLabel :" + JSON.toJSONString(result));
            handler.webView.confirmCallback.onCallBack(JSON.toJSONString(result));
        }
    }
}
