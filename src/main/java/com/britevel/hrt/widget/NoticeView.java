/*
 * Builds the scrolling notice strip. createView inflates the layout, finds its PushMessageSwitcher
 * and fills it through addNotice with one message per item title, in list order. A click opens the
 * item at the switcher's current index, which lines up with the list position because of that
 * order. The switcher is kept for getPushMessageSwitcher, which MainView stores.
 */
package com.britevel.hrt.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.ui2.PushMessageSwitcher;

import java.util.List;

public class NoticeView extends BaseView{
    LinearLayout noticeLayout;
    PushMessageSwitcher mPushMessageSwitcher;
    public NoticeView(Context context) {
        super(context);
    }

    private void addNotice(final List<AdverBean> listAdvers, PushMessageSwitcher pushMessageSwitcher, LinearLayout llNoticeLayout, final String pageName) {
        // Stopping and emptying the switcher first means a reused switcher shows only this list. A
        // null list hides the strip, while an empty list leaves it visible and starts switching
        // with no messages.
        pushMessageSwitcher.stopSwitching();
        pushMessageSwitcher.clearMessages();
        if (listAdvers != null) {
            llNoticeLayout.setVisibility(View.VISIBLE);
            for (AdverBean adverBean : listAdvers) {
                pushMessageSwitcher.addMessage(adverBean.getTitle());

            }
            switchEvent(pushMessageSwitcher, listAdvers, pageName);
            pushMessageSwitcher.startSwitching();
        } else {
            llNoticeLayout.setVisibility(View.GONE);
        }
    }

    public LinearLayout createView(final List<AdverBean> listAdvers,final String pageName) {
        LayoutInflater layoutInflater =(LayoutInflater) mContext.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.include_new_messages, null);
        noticeLayout=(LinearLayout)view;
        mPushMessageSwitcher = (PushMessageSwitcher) view.findViewById(R.id.pms_switcher);
        addNotice(listAdvers,mPushMessageSwitcher,noticeLayout,pageName);

        return  noticeLayout;
    }

    public PushMessageSwitcher getPushMessageSwitcher(){
        return mPushMessageSwitcher;
    }

    public void switchEvent(final PushMessageSwitcher pushMessageSwitcher, final List<AdverBean> listAdvers, final String pageName) {
        pushMessageSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the index lookup against an empty list.
                if (listAdvers.isEmpty()) {
                    return;
                }
                AdverBean adverBean = listAdvers.get(pushMessageSwitcher.getCurrentIndex());
                if (adverBean != null) {
                    AppNavigator.openAdvert(mContext, adverBean, pageName, null);
                }
            }
        });
    }
}
