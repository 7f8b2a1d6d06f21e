/*
 * Keeps ChannelActivity.currentTab in step with the tab host. It matches the changed tab's id,
 * which is its title, against mTabTitles, logs a category click when the index is 3, and reselects
 * that index.
 */
package com.britevel.hrt.activity.businessHome;

import android.widget.TabHost;

import com.britevel.hrt.R;
import com.britevel.hrt.helper.AppNavigator;

final class ChannelTabListener implements TabHost.OnTabChangeListener {
    final ChannelActivity host;

    ChannelTabListener(ChannelActivity host) {
        this.host = host;
    }

    @Override
    public final void onTabChanged(String tabId) {
        // A title equal to title_hr_more reverts to the stored tab instead of recording a new
        // index. An id that matches no title leaves currentTab unchanged.
        for (int i = 0; i < host.mTabTitles.length; i++) {
            if (host.getString(R.string.title_hr_more).equals(host.mTabTitles[i])
                    && host.getString(R.string.title_hr_more).equals(tabId)) {
                host.mTabHost.setCurrentTab(host.currentTab);
                break;
            } else if (host.mTabTitles[i].equals(tabId)) {
                host.currentTab = i;
                break;
            }
        }
        if (host.currentTab == 3) {
            AppNavigator.logEventWithDesc("click", "channelActivity", "category");
        }
        host.mTabHost.setCurrentTab(host.currentTab);
    }

}
