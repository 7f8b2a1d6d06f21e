/*
 * Routes clicks on the map dialog's items to the matching CommonWebActivity opener, which reads
 * the activity's storeItem. Clicks on any other view are ignored.
 */
package com.britevel.hrt.activity.web;

import android.view.View;

import com.britevel.hrt.R;

final class MapItemClickListener implements View.OnClickListener {
    final CommonWebActivity activity;

    MapItemClickListener(CommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The ids come from act_map_select_dlg, where showMapSelectDialog attaches this listener
        // to all three items.
        switch (v.getId()) {
            case R.id.item_map_baidu:
                CommonWebActivity.openBaiduMap(this.activity);
                break;
            case R.id.item_map_gaode:
                CommonWebActivity.openGaodeMap(this.activity);
                break;
            case R.id.item_map_google:
                CommonWebActivity.openGoogleMap(this.activity);
                break;
            default:
                break;
        }
    }
}
