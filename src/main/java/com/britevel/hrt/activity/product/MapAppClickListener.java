/*
 * Launches a map app for the store the user last picked, using the activity's selectedIndex, in
 * whichever app row of the chooser dialog was tapped. Each branch first checks that the app's
 * package is installed, and otherwise shows a localized not-installed toast. The Baidu branch asks
 * for a driving route from the activity's coordinates, labelled with the cached address, to the
 * store. The Amap and Google branches only show the store's location. Store coordinates and
 * address come from the selected StoreItem, and the cached address and city come from the
 * activity's mHelper.
 */
package com.britevel.hrt.activity.product;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.product.StoreInfo;
import com.britevel.sdk.util.ToastUtils;

final class MapAppClickListener implements View.OnClickListener {
    final StoreActivity activity;

    MapAppClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent it;
        // The switch dispatches on view id, so one listener instance serves all three rows of the
        // chooser dialog; any other id does nothing.
        switch (v.getId()) {
            case R.id.baidu_map_layout:
                if (StoreActivity.isAppInstalled("com.baidu.BaiduMap")) {
                    // selectedIndex was set from the row button's tag before the chooser opened,
                    // so it must still be a valid index into storeItems here.
                    StoreInfo.StoreItem storeItem = activity.storeItems.get(activity.selectedIndex);
                    String cusAddress = activity.mHelper.getValue("Address");
                    String storeAddress = storeItem.storeAddressDetail;
                    String city = activity.mHelper.getValue("City");
                    String latitude =storeItem.storeLatitude;

                    String longitude = storeItem.storeLongitude;
                    // Builds a bdapp-scheme intent URI for the Baidu Map package: the origin is
                    // the activity's latitude and longitude, the destination is the store's
                    // coordinates, the mode is driving and the region is the cached city. Only the
                    // two place names are URI-encoded; the coordinates and the city are inserted
                    // as they are.
                    String intentCode = "intent://map/direction?" +
                            "origin=latlng:" + activity.latitude + "," + activity.longitude + "|name:" + Uri.encode(cusAddress) + //起点名称
                            "&destination=latlng:" + latitude + "," + longitude + "|name:" + Uri.encode(storeAddress) +
                            "&mode=driving" + //导航路线方式
                            "&region=" + city +
                            "&referer=Autohome|GasStation" +
                            "#Intent;scheme=bdapp;" +
                            "package=com.baidu.BaiduMap;end";
                    // Parsing the URI or starting the activity can throw, for example on a
                    // malformed URI or when no activity matches; the exception is printed and
                    // nothing is launched.
                    try {
                       it = Intent.getIntent(intentCode);
                        activity.startActivity(it); //启动调用
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToast(activity, activity.getResString(R.string.not_installed_baidu));
                }
                break;
            case R.id.amap_layout:
                if (StoreActivity.isAppInstalled("com.autonavi.minimap")) {
                    // Here the store lookup sits inside the try, so an exception from it is caught
                    // along with launch failures, without any logging.
                    try {
                        StoreInfo.StoreItem storeItem = activity.storeItems.get(activity.selectedIndex);
                        String cusAddress = activity.mHelper.getValue("Address");
                        String storeAddress =  storeItem.storeAddressDetail;
                        String city = activity.mHelper.getValue("City");

                    String latitude = storeItem.storeLatitude;
                    String longitude = storeItem.storeLongitude;
                          // The Amap viewMap URI carries the encoded cached address as
                          // sourceApplication, the encoded store address as the point name, and
                          // the store's raw latitude and longitude.
                          it = Intent.getIntent("androidamap://viewMap?sourceApplication=" + Uri.encode(cusAddress) +
                                "&poiname=" + Uri.encode(storeAddress) +
                                "&lat=" + latitude +
                                "&lon=" + longitude +
                                "&dev=0");
                        activity.startActivity(it); //启动调用
                    } catch (Exception e) {

                    }
                } else {
                    ToastUtils.showToast(activity, activity.getResString(R.string.not_installed_amap));
                }
                break;
            case R.id.google_map_layout:

                if (StoreActivity.isAppInstalled("com.google.android.apps.maps")) {
                    try {
                        StoreInfo.StoreItem storeItem = activity.storeItems.get(activity.selectedIndex);
                        String cusAddress = activity.mHelper.getValue("Address");
                        String storeAddress = storeItem.storeAddressDetail;
                        String latitude =storeItem.storeLatitude;
                        String longitude = storeItem.storeLongitude;
                            // The query is "lat,lon(encoded address)" for the selected store, sent
                            // as a plain VIEW intent on a web URL.
                            String url = "http://ditu.google.cn/maps?hl=zh&mrt=loc&q="+latitude+","+longitude+"("+Uri.encode(storeAddress)+")";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addFlags(0);
                            // Setting an explicit package and class makes Android deliver the URL
                            // straight to the Maps app with no app chooser; if that class is
                            // missing, startActivity throws and the catch below prints it.
                            ComponentName cn = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            intent.setClassName(cn.getPackageName(), cn.getClassName());
                            activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToast(activity, activity.getResString(R.string.not_installed_google_map));
                }
                break;
        }
    }
}
