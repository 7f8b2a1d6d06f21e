/*
 * Handles the page's confirm request by storing the page's callback on the web view, parsing the
 * JSON request into a JsDialog and showing a non-cancelable ConfirmDialog. The dialog's button
 * listener later answers through that stored callback. Type "0" gives a single-button dialog wired
 * to ConfirmDialogListener2; anything else gives a confirm/cancel pair wired to
 * CancelableDialogListener. Both listeners read the callback from the web view when clicked, so a
 * newer request replaces the callback that an older open dialog would answer.
 */
package com.britevel.sdk.jsbridge;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.ControlIds;
import com.britevel.sdk.StringRes;
import com.britevel.sdk.bean.JsDialog;
import com.britevel.sdk.ui2.ConfirmDialog;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;

final class ConfirmHandler2 implements BridgeHandler {
    final BridgeWebView webView;

    ConfirmHandler2(BridgeWebView bridgeWebView) {
        this.webView = bridgeWebView;
    }

    @Override
    public final void handle(String data, JsCallback callback) {

        //保存回调，供弹框按钮使用
        webView.confirmCallback = callback;
        Logger.debugHrtLog("handler = confirm, data from web = " + data);
        JsDialog jsDialog = JSON.parseObject(data, JsDialog.class);

        Logger.debugHrtLog("JsDialog = " + JSON.toJSONString(jsDialog));
        // When the request parses to null or has empty text, no dialog is shown and the callback
        // is not invoked here.
        if (jsDialog != null && !TextUtils.isEmpty(jsDialog.text)) {
            //按钮文字，未传时使用默认文字
            String confirmLabel;
            // Blank labels fall back to the localized confirm and cancel strings, so
            // {"text":"Delete?"} gets both defaults.
            if (StringUtils.isEmpty(jsDialog.confirmLabel)) {
                confirmLabel = webView.getResources().getString(StringRes.confirm);
            } else {
                confirmLabel = jsDialog.confirmLabel;
            }

            String cancelText;
            if (StringUtils.isEmpty(jsDialog.cancelLabel)) {
                cancelText = webView.getResources().getString(StringRes.cancel);
            } else {
                cancelText = jsDialog.cancelLabel;
            }

            // Only the exact type "0" picks the single-button form; a missing type or another
            // value such as "1" goes to the two-button branch.
            if (!StringUtils.isEmpty(jsDialog.type) && jsDialog.type.equals("0")) {
                ConfirmDialog confirmDialog =
                        new ConfirmDialog(webView.context, ControlIds.dialogTheme);
                ConfirmDialogListener2 listener = new ConfirmDialogListener2(this);

                confirmDialog.setLoadingMode();
                confirmDialog.setContentText(jsDialog.text);
                if (!StringUtils.isEmpty(jsDialog.title)) {
                    confirmDialog.showTitle(jsDialog.title);
                }
                confirmDialog.setCloseText(confirmLabel);
                confirmDialog.setSubmitCallback(listener);
                confirmDialog.setCancelable(false);
                confirmDialog.show();

            } else {
                ConfirmDialog confirmDialog =
                        new ConfirmDialog(webView.context, ControlIds.dialogTheme);
                confirmDialog.setContentText(jsDialog.text);
                if (!StringUtils.isEmpty(jsDialog.title)) {
                    confirmDialog.showTitle(jsDialog.title);
                }
                confirmDialog.setOkText(confirmLabel);
                confirmDialog.setCancelText(cancelText);
                CancelableDialogListener listener = new CancelableDialogListener(this);
                confirmDialog.setConfirmCallback(listener);

                confirmDialog.setCancelable(false);
                confirmDialog.show();
            }
        }
    }
}
