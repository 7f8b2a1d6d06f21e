/*
 * Opens the points-rule page in the in-app web activity, using the configured rule URL and the
 * activity's rule string as the page title.
 */
package com.britevel.hrt.activity.point;

import android.view.View;

import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.config.AppConfig;

final class PointRuleClickListener implements View.OnClickListener {
    final PointListActivity activity;

    PointRuleClickListener(PointListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        CommonWebActivity.start(this.activity, AppConfig.scoreRuleUrl, PointListActivity.getScoreRuleTitle(this.activity));
    }
}
