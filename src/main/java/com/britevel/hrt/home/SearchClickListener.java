/*
 * On tap, records a click on the business-home search in the operation log, then opens
 * ChannelActivity with the extra EXTRA_INFO1 set to 3. Logging comes first, so the record is
 * written even if the launch fails.
 */
package com.britevel.hrt.home;

import android.content.Intent;
import android.view.View;

import com.britevel.hrt.activity.businessHome.ChannelActivity;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.helper.AppNavigator;

final class SearchClickListener implements View.OnClickListener {
    final HomeFragment2 fragment;

    SearchClickListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        OperationLogInfo logInfo = new OperationLogInfo();
        logInfo.setType("click");
        logInfo.setPageName("businessHome");
        logInfo.setDesc("search");
        AppNavigator.saveOperationLog(logInfo);
        Intent intent = new Intent(this.fragment.context, ChannelActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 3);
        this.fragment.context.startActivity(intent);
    }
}
