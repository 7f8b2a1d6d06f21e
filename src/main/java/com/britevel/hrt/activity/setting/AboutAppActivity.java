/*
 * Shows a static about screen with a title taken from a string resource and a description set as
 * fixed text in initView.
 */
package com.britevel.hrt.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;

/**
 * 关于应用
 */
public class AboutAppActivity extends HrtBaseActivity implements View.OnClickListener {
    private TextView titleView;
    private TextView descView;

    @Override
    protected void initView() {
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.about_app));
        descView = (TextView) findViewById(R.id.about_app_desc);
        // The description is a literal string rather than a resource, so it appears the same in
        // every locale.
        descView.setText("乐购宝是星辰集团采用移动终端和智能技术，整合旗下丰富的线下资源，实现线上线下业务融合，打造的开放式综合电商平台。依托统一的会员体系、通用积分联盟、大数据体系，乐购宝将为广大消费者提供更加便捷、贴心、实时的全新体验。");
    }

    @Override
    public void onClick(View v) {
        // Either back id finishes the activity, and any other id is ignored.
        switch (v.getId()) {
        case R.id.back:
        case R.id.back_btn:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
    }
}
