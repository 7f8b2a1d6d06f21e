/*
 * Confirm/cancel callback for HomeFragment2's dialogs. Cancel calls requestHomeData with false.
 * Submit branches on requestCode: 100 requests location permissions, 200 applies the located city,
 * and 300 opens the city picker.
 */
package com.britevel.hrt.home;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.ui2.CancelableCallback;

final class SettingsDialogListener implements CancelableCallback {
    final HomeFragment2 home;

    SettingsDialogListener(HomeFragment2 home) {
        this.home = home;
    }

    @Override
    public final void cancel() {
        this.home.requestHomeData(false);
    }

    @Override
    public final void submit() {
        // Any requestCode other than 100, 200 or 300 makes submit a no-op; the code must be set
        // before the dialog is confirmed.
        switch(this.home.requestCode) {
            case 100:
                ActivityCompat.requestPermissions(this.home.getActivity(), new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, 10000);
                break;
            case 200:
                this.home.applyLocatedCity();
                break;
            case 300:
                AppNavigator.openCityChoice(this.home.context);
                break;
            default:
                break;
        }
    }
}
