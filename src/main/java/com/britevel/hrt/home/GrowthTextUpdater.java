/*
 * Posted by bindUserInfo, so it runs later on the UI thread and reads the widths from the views'
 * last layout. It places the growth label under the progress bar at the growth percentage and sets
 * its text.
 */
package com.britevel.hrt.home;

import android.view.View;
import android.widget.RelativeLayout;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.user.UserInfo;

final class GrowthTextUpdater implements Runnable {
    final MemberHomeFragment fragment;
    final UserInfo userInfo;

    GrowthTextUpdater(MemberHomeFragment fragment, UserInfo info) {
        this.fragment = fragment;
        this.userInfo = info;
    }

    @Override // java.lang.Runnable
    public final void run() {
        fragment.growthView.setVisibility(View.VISIBLE);
        RelativeLayout relativeLayout = (RelativeLayout) fragment.rootView.findViewById(R.id.growth_layout);
        RelativeLayout.LayoutParams growthParams = (RelativeLayout.LayoutParams) fragment.growthView.getLayoutParams();
        // The left margin is the layout's left edge plus that percent of the bar width, minus half
        // the label width, which centres the label on that point. For example, left 20, bar 600,
        // percent 50 and label 100 give 20+300-50=270. The top sits 6 pixels above the bar's
        // bottom.
        growthParams.setMargins((relativeLayout.getLeft() + ((fragment.growthProgress.getWidth() * fragment.growthPercent) / 100)) - (fragment.growthView.getWidth() / 2), fragment.growthProgress.getBottom() - 6, 0, 0);
        fragment.growthView.setLayoutParams(growthParams);
        int growthValue = this.userInfo.getGrowthValue();
        // Negative growth is shown as 0.
        if (growthValue < 0) {
            growthValue = 0;
        }
        fragment.growthView.setText("成长值 " + growthValue);
        fragment.growthView.invalidate();
        relativeLayout.invalidate();
    }
}
