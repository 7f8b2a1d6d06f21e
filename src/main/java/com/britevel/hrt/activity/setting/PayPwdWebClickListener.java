/*
 * Click listener on the security settings screen. It opens the pay-password verification page from
 * AppConfig in PrivateWebActivity, titled 重置支付密码, with the security activity as the launching
 * context.
 */
package com.britevel.hrt.activity.setting;

import android.view.View;

import com.britevel.hrt.activity.web.PrivateWebActivity;
import com.britevel.hrt.config.AppConfig;

final class PayPwdWebClickListener
implements android.view.View.OnClickListener {

    final SecuritySettingActivity activity;

    PayPwdWebClickListener(SecuritySettingActivity securitysettingactivity) {
        this.activity = securitysettingactivity;
    }

    @Override
    public final void onClick(View view) {
        String url = AppConfig.verifyPayPasswordUrl;
        String title = "重置支付密码";

        PrivateWebActivity.startWithInfo(activity, url, title);
    }
}
