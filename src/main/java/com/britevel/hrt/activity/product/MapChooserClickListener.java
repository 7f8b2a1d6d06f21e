/*
 * Opens the map chooser dialog for a store row. The tapped view's tag is saved as the activity's
 * selectedIndex so that MapAppClickListener can read it. Every map row gets that shared listener.
 * The Baidu row is shown only when that app is installed, while the Amap and Google rows are
 * always hidden. When nothing is visible, a toast appears and the tip text is replaced.
 */
package com.britevel.hrt.activity.product;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.sdk.util.ToastUtils;

final class MapChooserClickListener implements View.OnClickListener {
    final StoreActivity activity;

    MapChooserClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectedIndex = (int) v.getTag();
        Dialog dialog = new Dialog(activity, R.style.myDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_map_chooser);
        dialog.setCancelable(true);
        View amapView = window.findViewById(R.id.amap_layout);
        amapView.setOnClickListener(activity.mapAppClickListener);
        amapView.setVisibility(View.GONE);
        // failCount starts at 1 to account for the Amap row hidden above. Google is always hidden
        // and adds one more, so the count reaches 3 exactly when Baidu is not installed.
        int failCount = 1;
        View baiduMapView = window.findViewById(R.id.baidu_map_layout);
        baiduMapView.setOnClickListener(activity.mapAppClickListener);
        if (StoreActivity.isAppInstalled("com.baidu.BaiduMap")) {
            baiduMapView.setVisibility(View.VISIBLE);
        } else {
            baiduMapView.setVisibility(View.GONE);
            failCount++;
        }
        View googleMapView = window.findViewById(R.id.google_map_layout);
        googleMapView.setOnClickListener(activity.mapAppClickListener);
        googleMapView.setVisibility(View.GONE);
        failCount++;
        // Example: with Baidu missing, 1 + 1 + 1 = 3, so the toast and the new tip text appear;
        // with Baidu installed the count stops at 2 and the dialog opens unchanged.
        if (failCount == 3) {
            TextView mapTips = (TextView) window.findViewById(R.id.map_tips_textview);
            ToastUtils.showToast(activity, "你还未安装百度地图\n请先安装百度地图");
            mapTips.setText("你未安装地图");
        }
        dialog.show();
    }
}
