/*
 * Handles the "confirm" bridge call. The page's JSON is parsed into a JsDialog, and a
 * non-cancelable ConfirmDialog with a text input is shown from it. Empty labels fall back to the
 * localized confirm and cancel strings. The dialog text is both shown as content and prefilled
 * into the input. The callback is stored in webView.pendingCallback before parsing, and
 * ConfirmDialogListener later answers it when the user presses a button.
 */
package com.britevel.sdk.jsbridge;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.ControlIds;
import com.britevel.sdk.StringRes;
import com.britevel.sdk.bean.JsDialog;
import com.britevel.sdk.ui2.ConfirmDialog;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;

final class ConfirmHandler implements BridgeHandler {

	final BridgeWebView webView;

	ConfirmHandler(BridgeWebView webView){ this.webView = webView;}

	@Override
	public final void handle(String in, JsCallback callback) {

		// Stored before parsing, so when parsing yields null no dialog appears and this callback
		// is never answered.
		webView.pendingCallback = callback;

		Logger.debugLog("handler = confirm, data from web = " + in);
		JsDialog jsDialog = JSON.parseObject(in, JsDialog.class);
		Logger.debugLog("JsDialog = " + JSON.toJSONString(jsDialog));
		if (jsDialog != null) {

			String confirmLabel = "";

			String cancelLabel = "";
			if (StringUtils.isEmpty(jsDialog.confirmLabel)) {
				confirmLabel = webView.getResources().getString(
						StringRes.confirm);
			} else {
				confirmLabel = jsDialog.confirmLabel;
			}
			if (StringUtils.isEmpty(jsDialog.cancelLabel)) {
				cancelLabel = webView.getResources().getString(
						StringRes.cancel);
			} else {
				cancelLabel = jsDialog.cancelLabel;
			}
			final ConfirmDialog confirmDialog = new ConfirmDialog(webView.context, ControlIds.dialogTheme);
			if (!TextUtils.isEmpty(jsDialog.text)) {
				confirmDialog.setContentText(jsDialog.text);
			}
			confirmDialog.setCancelText(cancelLabel);
			confirmDialog.setOkText(confirmLabel);

			confirmDialog.setCancelable(false);

			final EditText input = confirmDialog.showInputView();
			if (!StringUtils.isEmpty(jsDialog.text)) {
				input.setText(jsDialog.text);
				Spannable spanText = input.getText();// 获取Spannable
				// Puts the cursor after the last character; for example, text "abc" gives position
				// 3.
				Selection.setSelection(spanText, jsDialog.text.length()); // 设置光标位置
			}

			if (!StringUtils.isEmpty(jsDialog.title)) {
				confirmDialog.showTitle(jsDialog.title);
			}

			// A maxLength of 0 or less means no limit. The filter is added after the prefill, so a
			// prefilled text longer than maxLength is kept; only later edits are capped, for
			// example at 10 characters when maxLength is 10.
			if (jsDialog.maxLength > 0) {
				input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(jsDialog.maxLength) });
			}

			confirmDialog.setConfirmCallback(new ConfirmDialogListener(this, input));

			confirmDialog.show();

		}

	}
}
