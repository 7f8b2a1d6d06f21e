/*
 * Shows the service agreement screen with two rows that open the user agreement and the privacy
 * agreement. Each opens its AppConfig URL in CommonWebActivity under a fixed title, and either
 * back id finishes the activity.
 */
package com.britevel.hrt.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.config.AppConfig;

/**
 * 服务协议
 */
public class ServiceAgreementActivity extends HrtBaseActivity implements View.OnClickListener {

    private final String tag = this.getClass().getSimpleName();

    private TextView titleView;

    @Override
    protected void initView() {
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.service_agreement));

        // Only these two rows get this activity as their click listener in initView.
        findViewById(R.id.user_agreement_tv).setOnClickListener(this);
        findViewById(R.id.safe_agreement_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each agreement id maps to one AppConfig URL and title: user_agreement_tv opens
        // agreementUrl, and safe_agreement_tv opens legalUrl. Unknown ids do nothing.
        switch (v.getId()) {
        case R.id.back:
        case R.id.back_btn:
            finish();
            break;
        case R.id.user_agreement_tv:
            CommonWebActivity.start(this, AppConfig.agreementUrl, "用户协议");
            break;
        case R.id.safe_agreement_tv:
            CommonWebActivity.start(this, AppConfig.legalUrl, "隐私协议");
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_agreement);
    }
}
