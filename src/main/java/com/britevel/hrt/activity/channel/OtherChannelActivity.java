/*
 * Shows one channel, chosen by a channel id passed in the launch Intent, inside a ChannelFragment,
 * with four tabs that open ChannelActivity at a tab index and category value. onCreate reads the
 * id, appends it to pageName and adds the fragment. For each click, onClick builds one operation
 * log record and saves it to the local database after handling the tab. The tab labels found in
 * initView are only read, to decide whether a tab click navigates.
 */
package com.britevel.hrt.activity.channel;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.activity.businessHome.ChannelActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.config.HrCategory;
import com.britevel.hrt.database.HrtDatabaseHelper;
import com.britevel.hrt.fragment.channel.ChannelFragment;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.util.CommonUtils;
import com.britevel.sdk.util.Logger;

/**
 * 其他频道页
 */
public class OtherChannelActivity extends HrtBaseActivity implements View.OnClickListener {

    /**
     * Becomes "channel_" plus the channel id in onCreate, for example "channel_12". It stays
     * "channel_" when no id is passed.
     */
    protected String pageName = "channel_";
    private FragmentTransaction fragmentTransaction;
    private TextView multiPointTab, goodBrandTab, healthyTab, fourthTab;
    private String channelId;
    private Fragment channelFragment;

    /**
     * The id goes under EXTRA_INFO1 as a String, which is how onCreate reads it back.
     */
    public static void start(Context context, String channelId) {
        Intent intent = new Intent(context, OtherChannelActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", channelId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        multiPointTab = (TextView) findViewById(R.id.tv_multi_points);
        goodBrandTab = (TextView) findViewById(R.id.tv_good_brand);
        healthyTab = (TextView) findViewById(R.id.tv_healthy_life);
        fourthTab = (TextView) findViewById(R.id.tv_fourth);
    }

    @Override
    public void onClick(View v) {
        // Each click gets a fresh record stamped with the current time and type "click". Its page
        // name is built from channelId directly, so a missing id gives "channel_null".
        OperationLogInfo logInfo = new OperationLogInfo();
        logInfo.setTime(CommonUtils.getCurrentDateTime());
        logInfo.setType("click");
        logInfo.setPageName("channel_" + channelId);
        Intent intent = null;
        switch (v.getId()) {
            //多点联盟
            case R.id.ll_multi_points:
                // A tab navigates only when its label is not already selected and is enabled.
                // Otherwise nothing opens and the record gets no description.
                if (!multiPointTab.isSelected() && multiPointTab.isEnabled()) {
                    intent = new Intent(this, ChannelActivity.class);
                    intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 0);
                    intent.putExtra("com.britevel.hrt.EXTRA_INFO2", HrCategory.HR_MULTIPLE_POINTS.value);
                    startActivity(intent);
                    logInfo.setDesc("multiPoint");
                }
                break;
            //好品牌
            case R.id.ll_good_brand:
                if (!goodBrandTab.isSelected() && goodBrandTab.isEnabled()) {
                    intent = new Intent(this, ChannelActivity.class);
                    intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 1);
                    intent.putExtra("com.britevel.hrt.EXTRA_INFO2", HrCategory.HR_BEST_BRAND.value);
                    startActivity(intent);
                    logInfo.setDesc("goodBrand");
                }
                break;
            //健康生活
            case R.id.ll_healthy_life:
                if (!healthyTab.isSelected() && healthyTab.isEnabled()) {
                    intent = new Intent(this, ChannelActivity.class);
                    intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 2);
                    intent.putExtra("com.britevel.hrt.EXTRA_INFO2", HrCategory.HR_HEALTH_CARE_CENTER.value);
                    startActivity(intent);
                    logInfo.setDesc("healthyLife");
                }
                break;
            //全部频道
            case R.id.ll_fourth:
                // The all-channels tab opens index 3 with category "-1" without checking its label
                // state, and also logs a separate event under pageName.
                intent = new Intent(this, ChannelActivity.class);
                intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 3);
                intent.putExtra("com.britevel.hrt.EXTRA_INFO2", "-1");
                startActivity(intent);
                AppNavigator.logEventWithDesc("click", pageName, "category");
                logInfo.setDesc("allChannel");
                break;
            default:
                break;
        }
        // The record is logged and saved for every click, including clicks that opened nothing.
        Logger.debugHrtLog("OperationLogInfo = " + logInfo.toString());
        ((HrtDatabaseHelper) HrtDatabaseHelper.getInstance(HrtApplication.instance)).saveOperationLog(logInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_channel);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("com.britevel.hrt.EXTRA_INFO1")) {
                channelId = bundle.getString("com.britevel.hrt.EXTRA_INFO1");
                pageName += channelId;
            }
        }

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the earlier one and adding again would stack a duplicate. Without an
        // id, no fragment is added.
        if (!TextUtils.isEmpty(channelId) && savedInstanceState == null) {
            fragmentTransaction = getFragmentManager().beginTransaction();
            channelFragment = ChannelFragment.newInstance(channelId, new OtherChannelHandler(this));
            fragmentTransaction.add(R.id.rl_channel, channelFragment);
            fragmentTransaction.commit();
        }
    }
}
