/*
 * Handles the search icon on the channel title bar. It logs a search click under the channel's
 * page name. When the fragment was opened by channel type it then posts the catalog-tab event on
 * the EventBus; otherwise it starts ChannelActivity with an integer extra.
 */
package com.britevel.hrt.fragment.channel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.britevel.hrt.activity.businessHome.ChannelActivity;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

final class SearchClickListener implements View.OnClickListener {

    final ChannelFragment fragment;

    SearchClickListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        OperationLogInfo info = new OperationLogInfo();
        info.setType("click");
        // The page name prefers channelId and falls back to channelType, the reverse of the order
        // requestChannel uses.
        if (!TextUtils.isEmpty(fragment.channelId)) {
            info.setPageName("channel_" + fragment.channelId);
        } else {
            info.setPageName("channel_" + fragment.channelType);
        }
        info.setDesc("search");
        AppNavigator.saveOperationLog(info);
        if (!TextUtils.isEmpty(fragment.channelType)) {
            EventBus.getDefault().post(new EventMessage(HrtEvent.EVENT_GO_CHANNEL_TAB_CATALOG));
        } else {
            Intent intent = new Intent(fragment.context, ChannelActivity.class);
            intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 3);
            fragment.context.startActivity(intent);
        }
    }
}
