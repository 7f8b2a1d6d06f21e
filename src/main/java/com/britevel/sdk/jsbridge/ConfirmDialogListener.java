/*
 * Receives the outcome of the input dialog built by ConfirmHandler and reports it to the callback
 * that handler stored in webView.pendingCallback. Both paths send fastjson JSON of a Result with
 * code "0". The page tells the two apart by msg, which is the localized cancel or confirm string,
 * and by data, which is null on cancel or the typed text on confirm. Both paths then hide the soft
 * keyboard through the input field's window token. pendingCallback is left set afterwards.
 */
package com.britevel.sdk.jsbridge;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.StringRes;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.ui2.CancelableCallback;
import com.britevel.sdk.util.Logger;

final class ConfirmDialogListener implements CancelableCallback {
    final ConfirmHandler owner;
    final EditText input;

    ConfirmDialogListener(ConfirmHandler owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void cancel() {
        // The reply is skipped when no callback is pending, but the keyboard is still hidden
        // below.
        if (owner.webView.pendingCallback != null) {
            Result result = new Result();
            result.setMsg(owner.webView.getResources().getString(StringRes.cancel));
            result.setCode("0");
            result.setData(null);
            Logger.debugLog("cancelLabel :" + JSON.toJSONString(result));
            owner.webView.pendingCallback.onCallBack(JSON.toJSONString(result));
        }
        InputMethodManager imm =
                (InputMethodManager) owner.webView.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 关闭软键盘
        imm.hideSoftInputFromWindow(
                input.getWindowToken(), 0);
    }

    @Override 
    public final void submit() {
        if (owner.webView.pendingCallback != null) {
            Result result = new Result();
            result.setMsg(owner.webView.getResources().getString(StringRes.confirm));
            result.setCode("0");
            // Holds the typed text, which may be an empty string, unlike the null sent on cancel.
            result.setData(input.getText().toString());
            Logger.debugLog("confirmLabel :" + JSON.toJSONString(result));
            owner.webView.pendingCallback.onCallBack(JSON.toJSONString(result));
        }
        InputMethodManager imm =
                (InputMethodManager) owner.webView.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 关闭软键盘
        imm.hideSoftInputFromWindow(
                input.getWindowToken(), 0);
    }
}
