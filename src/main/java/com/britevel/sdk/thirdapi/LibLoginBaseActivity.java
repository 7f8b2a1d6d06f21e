/*
 * Base activity that routes onActivityResult to the QQ and Weibo SDKs. QQ login and share request
 * codes go to Tencent with this activity as listener. Code 32973 goes to the Weibo SSO handler
 * when one is held, and all other codes are only logged. Its own IUiListener methods only log, and
 * the Observer2 and initView bodies are empty, so subclasses override them to act on results.
 */
package com.britevel.sdk.thirdapi;

import android.content.Intent;

import com.britevel.sdk.activity.LibBaseActivity;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.j.request.Observer2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.thirdapi.qq.QqHelper;
import com.britevel.sdk.thirdapi.weibo.WeiboShareHelper;
import com.britevel.sdk.util.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class LibLoginBaseActivity extends LibBaseActivity implements Observer2, IUiListener {
	@Override
	protected void initView() {

	}

	// 11101: QQ 登录, 10103 / 10104: QQ / QQ空间 分享, 32973: 微博 SSO 授权
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debugHrtLog("onActivityResult " + "requestCode: " + requestCode);
		if (requestCode == 11101) {
			Logger.debugHrtLog("QQ 登录 回调!");
			// Called only so the shared Tencent instance exists before the static result call; the
			// return value is unused.
			QqHelper.getTencent(this);
			Tencent.onActivityResultData(requestCode, resultCode, data, this);
		} else if (requestCode == 10103 || requestCode == 10104) {
			Logger.debugHrtLog("QQ 分享 回调!");
			QqHelper.getTencent(this);
			Tencent.onActivityResultData(requestCode, resultCode, data, this);
		} else {
			if (requestCode == 32973) {
				if (WeiboShareHelper.getSsoHandler() != null) {
					WeiboShareHelper.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
				}
			}
		}
		Logger.debugHrtLog("onActivityResult " + "requestCode: " + requestCode);
	}

	@Override
	public void update(Observable2 observable, BaseResponse2 httpResponse) {

	}

	@Override
	public void onComplete(Object o) {

	}

	@Override
	public void onError(UiError e) {
		Logger.debugHrtLog("QQ login onError!");
	}

	@Override
	public void onCancel() {
		Logger.debugHrtLog("QQ login cancel!");
	}
}
