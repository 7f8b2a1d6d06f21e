/*
 * Runs a registration screen where the user enters a phone number and a six-digit code, with
 * buttons for QQ, WeChat and Weibo login. onCreate binds the views, attaches text watchers and
 * focus listeners that receive this activity, and creates the countdown handler on the main
 * looper. Asking for a code posts a message to that handler and sends a "LOGINCODE" request; only
 * a failed request is reported, in update. The third-party logins show a progress dialog that
 * busEvent dismisses when a token result or a cancel event arrives, and a successful token result
 * leaves through finishWithResult.
 */
package com.britevel.hrt.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseHeadActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.response.login.GetPhoneCodeResponse;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.thirdapi.qq.QqHelper;
import com.britevel.sdk.thirdapi.wechat.WeChatHelper;
import com.britevel.sdk.thirdapi.weibo.WeiboShareHelper;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

public class RegisterActivity extends HrtBaseHeadActivity implements
		View.OnClickListener {
	EditText phoneEdit = null;
	EditText codeEdit;
	Button getCodeButton;
	private Button nextButton;
	ImageButton clearPhoneButton;
	ImageButton clearCodeButton;
	Handler handler;
	/**
	 * The starting value 60 also decides the get-code button: refreshButtonStates enables that
	 * button only while this still equals 60.
	 */
	int countdownSeconds = 60;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		setTitle(R.string.title_register);
		getCodeButton = (Button) findViewById(R.id.login_phone_next);
		nextButton = (Button)findViewById(R.id.btn_next);
		codeEdit = (EditText)findViewById(R.id.register_code_edit);
		clearPhoneButton = (ImageButton)findViewById(R.id.phoneClearButton);
		clearCodeButton = (ImageButton)findViewById(R.id.codeClearButton);
		phoneEdit = (EditText)findViewById(R.id.login_phone_edit);

		if(phoneEdit!=null){
			phoneEdit.requestFocus();
		}

		phoneEdit.addTextChangedListener(new RegisterTextWatcher(this));
		phoneEdit.setOnFocusChangeListener(new RegisterPhoneFocusListener(this));
		codeEdit.addTextChangedListener(new RegisterCodeWatcher(this));
		codeEdit.setOnFocusChangeListener(new RegisterCodeFocusListener(this));

		// The handler is built once, on the main looper, so its messages run on the UI thread.
		if (handler == null) {
			handler = new RegisterCountdownHandler(this, getMainLooper());
		}

		RegisterActivity.this.handler = handler;
	}
	private void showProgress() {
		try {
			// The dialog is created lazily and reused. show() comes before setContentView, so the
			// dialog's default content is replaced by layout_progress_bar, and the message text is
			// then cleared. Any exception is printed, and the dialog may then stay unshown.
			if (progressDialog == null)
				progressDialog = new ProgressDialog(this);
			if (!progressDialog.isShowing()) {
				progressDialog.setMessage("");
				progressDialog.show();
				progressDialog.setContentView(R.layout.layout_progress_bar);
				TextView loadingText = (TextView) progressDialog.findViewById(R.id.tv_msg);
				loadingText.setText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void dismissProgress() {
		// Does nothing when the dialog was never created or is already hidden.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back_btn: // 返回
			finishWithResult();
			break;
		case R.id.qq_login: // qq登录
			// The progress dialog stays up until busEvent gets a non-null token result or a cancel
			// event.
			showProgress();
			QqHelper.login(this);
			break;
		case R.id.wx_login: // 微信登录
			showProgress();
			WeChatHelper.login(this);
			break;
		case R.id.sina_login: // 新浪登录
			showProgress();
			WeiboShareHelper.login(this);
			break;
		case R.id.account_pwd_login: // 帐号密码登录
			ToastUtils.showToastTextIfContext(this, "账号密码登录下个周期开发");
			break;
		case R.id.register_entry: // 注册
			ToastUtils.showToastTextIfContext(this, "注册下个周期开发");
			break;
		//发送验证码
		case R.id.login_phone_next:
		     // The trimmed number must be non-empty; otherwise a hint is shown and focus goes back
		     // to the field. The handler message is posted before the code request is sent, and
		     // this activity is passed as the request's last argument.
		     String phone = phoneEdit.getText().toString().trim();

			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showToastIfContext(RegisterActivity.this, R.string.pls_enter_value);
				phoneEdit.requestFocus();
			} else {
				handler.sendEmptyMessage(20001);
				ApiRequests.getPhoneCode(this,
						phone,
						"LOGINCODE",
						this);
			}

			break;
		case R.id.btn_next:
			//校验手机号是否为空

			String numberStr = phoneEdit.getText().toString().trim();

			// Only emptiness is checked here; a non-empty number leads to no further action in
			// this branch.
			if (TextUtils.isEmpty(numberStr)) {
				ToastUtils.showToastIfContext(RegisterActivity.this, R.string.pls_enter_value);
				phoneEdit.requestFocus();
			}

			break;
		case R.id.codeClearButton:
			// setText(null) empties the field and, like typing, fires its text watcher.
			codeEdit.setText(null);
			break;
		case R.id.phoneClearButton:
			phoneEdit.setText(null);

	}
	}

	private void finishWithResult() {
		// Sends the user home, then reports RESULT_OK with an empty intent before finishing, so a
		// caller that started this screen for a result sees success.
		AppNavigator.goHome(RegisterActivity.this);
		Intent resIntent = new Intent();

		setResult(RESULT_OK, resIntent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * 事件响应方法
	 */
	@Override
	public void busEvent(EventMessage event) {
		// Token events close the progress dialog and, on success, toast and leave via
		// finishWithResult. User-info events only toast failures and leave the dialog alone. A
		// null result is ignored in every case, so the dialog stays up until another event
		// dismisses it.
		switch (event.getParams()) {
		case EventMessage.EVENT_WX_GET_TOKEN:{
				Logger.debugHrtLog("EVENT_WX_GET_TOKEN");

			Result result = event.getResult();

			if (result != null ) {
				dismissProgress();
				if (result.isSuccess()) {
					ToastUtils.showToastTextIfContext(this, "微信登录成功");
					finishWithResult();
				} else {
					ToastUtils.showToastTextIfContext(this, result.getMsg());
				}
			}
		}
			break;

		case EventMessage.EVENT_WX_GET_USERINFO:{
				Logger.debugHrtLog("REQUEST_EVENT_WX_GET_USERINFO:"
						+ JSON.toJSONString(event.getResult()));

			Result result = event.getResult();

			if (result != null ) {
				if (!result.isSuccess()) {
					ToastUtils.showToastTextIfContext(this, result.getMsg());
				}
			}
		}
			break;

		case EventMessage.EVENT_QQ_GET_USERINFO:
			{
				Logger.debugHrtLog("EVENT_QQ_GET_USERINFO back from QQ:" + JSON.toJSONString(event.getResult()));

				Result result = event.getResult();

				if (result != null ) {
					if (result.isSuccess()) {
						result.getData();
					} else {
						ToastUtils.showToastTextIfContext(this, result.getMsg());
					}
				}
			}
			break;

		case EventMessage.EVENT_QQ_GET_TOKEN:{
				Logger.debugHrtLog( "EVENT_QQ_GET_TOKEN back from QQ");

				Result result = event.getResult();

				if (result != null ) {
					dismissProgress();
					if (result.isSuccess()) {
						ToastUtils.showToastTextIfContext(this, "QQ登录成功");
						finishWithResult();
					} else {
						ToastUtils.showToastTextIfContext(this, result.getMsg());
					}
				}
			}
			break;

		case EventMessage.EVENT_SINA_GET_TOKEN:{
				Logger.debugHrtLog( "EVENT_SINA_GET_TOKEN back from weibo");

				Result result = event.getResult();

				if (result != null ) {
					dismissProgress();
					if (result.isSuccess()) {
						ToastUtils.showToastTextIfContext(this, "微博登录成功");
						finishWithResult();
					} else {
						ToastUtils.showToastTextIfContext(this, result.getMsg());
					}
				}
			}
			break;

		case EventMessage.EVENT_SINA_GET_USER:{
				Logger.debugHrtLog("EVENT_SINA_GET_USER back from weibo:" +
					JSON.toJSONString(event.getResult()));

				Result result = event.getResult();

				if (result != null ) {
					if (!result.isSuccess()) {
						ToastUtils.showToastTextIfContext(this, result.getMsg());
					}
				}
			}
			break;

			case EventMessage.EVENT_LOGIN_CANCEL:
			{
				Logger.debugHrtLog("EVENT_LOGIN_CANCEL");
				// A cancelled third-party login only hides the progress dialog; the screen stays
				// open.
				dismissProgress();
			}
			break;
		}
	}

	public final void refreshButtonStates(){
		// phone starts as an empty string, so a null Editable counts as length 0.
		String phone = "";
		if(phoneEdit.getText() != null){
			phone = phoneEdit.getText().toString();
		}

		int len = phone.length();

		if(phoneEdit.isFocused())
		{
			if(len>0)
				clearPhoneButton.setVisibility(View.VISIBLE);
			else
				clearPhoneButton.setVisibility(View.GONE);
		}

		boolean phoneValid = false;
		// As on the login page, 86 followed by 11 digits is tested on the 11 digits alone, a bare
		// 11-character entry is tested as is, and any other length stays invalid.
		if(len==13 && phone.startsWith("86")){
			phoneValid = StringUtils.isMobileNumber(phone.substring(2));
		}else if(len==11){
			phoneValid = StringUtils.isMobileNumber(phone);
		}

		// For example, a valid 11-digit number while countdownSeconds is 59 keeps the button
		// disabled until the value is back at 60.
		if(phoneValid && countdownSeconds==60){
			getCodeButton.setEnabled(true);
		}else{
			getCodeButton.setEnabled(false);
		}

		String code = "";
		if(codeEdit.getText() != null){
			code = codeEdit.getText().toString();
		}
		len = code.length();
		if(len>0){
			if(codeEdit.isFocused())
				clearCodeButton.setVisibility(View.VISIBLE);

			// The code must be exactly 6 characters and pass StringUtils.isNumeric. "12345" or
			// "12345a" keeps next disabled even when the phone is valid.
			boolean codeValid = false;
			if(len==6){
				codeValid = StringUtils.isNumeric(code);
			}

			if(codeValid && phoneValid){
				nextButton.setEnabled(true);
			}else{
				nextButton.setEnabled(false);
			}
		}else{
			nextButton.setEnabled(false);
			if(codeEdit.isFocused())
			clearCodeButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void update(Observable2 observable, BaseResponse2 response) {
		try {
			Logger.debugHrtLog(  "update : ~");
			if (response == null) {
				ToastUtils.showToastTextIfContext(this, getString(R.string.busy_network));
			} else {
				// Only failed code requests are reported. A successful GetPhoneCodeResponse and
				// any other response type are ignored here.
				if (response instanceof GetPhoneCodeResponse) {
					if (!response.isSuccess()) {
						Logger.debugHrtLog( "验证码获取失败：" + response.getMsg());
						ToastUtils.showToastTextIfContext(this, response.getMsg());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onDestroy(){
		if (handler != null) {
			// removeCallbacksAndMessages(null) drops every pending message and callback, so the
			// countdown cannot run against a destroyed activity.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}
}
