/*
 * Shows whether a pay password and a login password are set, and routes each row accordingly.
 * initView fires two existence checks whose responses arrive in update and set payPwdSet,
 * loginPwdSet and their status labels. The first-set-pay-password event also marks the pay
 * password as set. The pay row shows a reset popup or opens the first-set web page, and the login
 * row opens ResetLoginPwdActivity or the first-set password page.
 */
package com.britevel.hrt.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.activity.login.SetResetPasswordActivity;
import com.britevel.hrt.activity.web.PrivateWebActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.response.login.CheckLoginPwdExistResponse;
import com.britevel.hrt.response.pay.CheckPayPwdExistResponse;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.RadioPopupWindow;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.ToastUtils;

/**
 * 安全设置
 * 
 */
public class SecuritySettingActivity extends HrtBaseActivity implements View.OnClickListener {

    private final String tag = this.getClass().getSimpleName();

    private TextView titleView;
    private TextView payPwdStatusView, loginPwdStatusView;
    private RadioPopupWindow payPwdDialog;

    /**
     * Until the checks answer, an early click treats the pay password as unset (first-set page)
     * and the login password as set (reset screen).
     */
    private boolean payPwdSet = false, loginPwdSet = true;

    @Override
    public void busEvent(EventMessage eventMsg) {
        super.busEvent(eventMsg);
        // EVENT_FIRST_SET_PAY_PWD_SUCC marks the pay password as set and hides its status, without waiting for
        // another check.
        switch (eventMsg.getParams()) {
        case HrtEvent.EVENT_FIRST_SET_PAY_PWD_SUCC:
            payPwdSet = true;
            payPwdStatusView.setVisibility(View.INVISIBLE);
            break;
        default:
            break;
        }
    }

    @Override
    protected void initView() {
        mHelper = new PrefsHelper(this);

        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.security_setting));

        findViewById(R.id.pay_pwd_layout).setOnClickListener(this);
        findViewById(R.id.login_pwd_layout).setOnClickListener(this);

        payPwdStatusView = (TextView) findViewById(R.id.pay_pwd_status);

        loginPwdStatusView = (TextView) findViewById(R.id.login_pwd_status);

        // Each check is sent only when mManager is set; otherwise the defaults above stay.
        if (mManager != null) {
            ApiRequests.checkPayPwdExist(this, this);
        }
        if (mManager != null) {
            ApiRequests.checkLoginPwdExist(this, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
        case R.id.back_btn:
            finish();
            break;
        case R.id.pay_pwd_layout:// 支付密码位置
            if (payPwdSet) {
                // The popup is built once and reused, and its selection is cleared before each
                // showing at the bottom centre.
                if (payPwdDialog == null) {
                    payPwdDialog = new RadioPopupWindow(this);
                    payPwdDialog.setButtons("重置积分支付密码", new PayPwdWebClickListener(this), null, null);
                }
                payPwdDialog.clearSelection();
                payPwdDialog.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                PrivateWebActivity.startWithInfo(this, AppConfig.setPayPasswordUrl, "首次设置支付密码");
            }
            break;
        case R.id.login_pwd_layout:// 登录密码位置
            String phone = AppConfig.phone;
            if (loginPwdSet) {
                // The phone from AppConfig travels as the MOBILE extra; ResetLoginPwdActivity
                // closes itself if that value is empty.
                Intent intent = new Intent(this, ResetLoginPwdActivity.class);
                intent.putExtra("MOBILE", phone);
                startActivity(intent);
            } else {
                // First-time setup passes empty strings where the reset flow passes a random code
                // and a source marker.
                SetResetPasswordActivity.start(this, "PAGE_FIRST_SET_PWD", phone, "", "");
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_setting);
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 data) {
        // A null response is shown as a busy service and changes no flag.
        if (data == null) {
            ToastUtils.showToastTextIfContext(this, getString(R.string.service_busy));
        } else if (data instanceof CheckPayPwdExistResponse) {
            CheckPayPwdExistResponse checkPayResp = (CheckPayPwdExistResponse) data;
            if (checkPayResp != null && checkPayResp.isSuccess()) {// 已设置支付密码
                payPwdSet = true;
                payPwdStatusView.setVisibility(View.INVISIBLE);
            } else if (checkPayResp != null && checkPayResp.RETURN_CODE != null && "E2B00003".equals(checkPayResp.RETURN_CODE)) {
                payPwdSet = false;
                payPwdStatusView.setVisibility(View.VISIBLE);
            }
        } else if (data instanceof CheckLoginPwdExistResponse) {
            CheckLoginPwdExistResponse checkResp = (CheckLoginPwdExistResponse) data;
            // A failed login check keeps the defaults, while a successful one sets the flag and
            // label from isExist.
            if (checkResp != null && checkResp.isSuccess()) {// 登录密码查询成功
                if (checkResp.isExist()) {
                    loginPwdSet = true;
                    loginPwdStatusView.setVisibility(View.INVISIBLE);
                } else {
                    loginPwdSet = false;
                    loginPwdStatusView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
