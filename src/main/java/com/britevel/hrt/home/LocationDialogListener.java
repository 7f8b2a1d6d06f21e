/*
 * Confirm/cancel callback for HomeFragment's location dialogs. Cancel reloads home data. Submit
 * branches on the fragment's requestCode: 100 requests both location permissions, 200 applies the
 * located city, and 300 opens the city picker.
 */
package com.britevel.hrt.home;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.ui2.CancelableCallback;

final class LocationDialogListener implements CancelableCallback {
    final HomeFragment fragment;

    LocationDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void cancel() {
        this.fragment.requestHomeData();
    }

    @Override
    public final void submit() {
        // requestCode must be set before the dialog is shown; HomeLocationCallback sets 200 or
        // 300. Any other value makes submit do nothing.
        switch(this.fragment.requestCode) {
            case 100:
                // 10000 is the request code the permission result will carry back to the activity.
                ActivityCompat.requestPermissions(this.fragment.getActivity(), new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, 10000);
                break;
            case 200:
                this.fragment.applyLocatedCity();
                break;
            case 300:
                AppNavigator.openCityChoice(this.fragment.context);
                break;
            default:
                break;
        }
    }
}
