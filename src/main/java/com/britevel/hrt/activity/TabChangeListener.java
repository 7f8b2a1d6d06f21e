/*
 * Records which main tab is selected whenever the tab host changes, by finding the tab whose title
 * equals the tab id and storing its index in mCurrentTabIndex. A tab whose title and id both equal
 * the emptestr string is handled differently. For that tab, a click is written to the operation
 * log database and the previously selected tab is restored, so the stored index does not move
 * there.
 */
package com.britevel.hrt.activity;

import android.widget.TabHost;

import com.britevel.hrt.R;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.database.HrtDatabaseHelper;
import com.britevel.sdk.util.CommonUtils;
import com.britevel.sdk.util.Logger;

final class TabChangeListener implements TabHost.OnTabChangeListener {
    final MainActivity mActivity;

    TabChangeListener(MainActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void onTabChanged(String tabId) {

        // Titles act as tab ids, so index i matches the position used in initView, and the switch
        // below names the tab by that position.
        for (int i = 0; i < mActivity.mTabTitles.length; i++) {
            if (mActivity.getString(R.string.emptestr).equals(mActivity.mTabTitles[i]) && mActivity.getString(R.string.emptestr).equals(tabId)) {

                OperationLogInfo logInfo = new OperationLogInfo();
                logInfo.setTime(CommonUtils.getCurrentDateTime());
                logInfo.setType("click");
                logInfo.setPageName("tabbar");
                switch (i) {
                    case 0:
                        logInfo.setDesc("home");
                        break;
                    case 1:
                        logInfo.setDesc("businessHome");
                        break;
                    case 2:
                        logInfo.setDesc("O2OHome");
                        break;
                    case 3:
                        logInfo.setDesc("wallet");
                        break;
                    case 4:
                        logInfo.setDesc("hrcard");
                        break;
                    default:
                        break;
                }

                Logger.debugHrtLog("OperationLogInfo = " + logInfo.toString());
                ((HrtDatabaseHelper) HrtDatabaseHelper.getInstance(HrtApplication.appContext)).saveOperationLog(logInfo);

                // 恢复之前选中的tab
                mActivity.mTabHost.setCurrentTab(mActivity.mCurrentTabIndex);
                break;
            }
            // The loop stops at the first matching title, so duplicate titles always resolve to
            // the lower index.
            if (mActivity.mTabTitles[i].equals(tabId)) {
                mActivity.mCurrentTabIndex = i;
                break;
            }
        }
    }
}
