/*
 * Places a phone call to the stored number when a cancelable dialog is confirmed. submit checks
 * the CALL_PHONE permission first. Without it, submit asks for the permission with request code
 * 111 on Android 6.0 and up, then returns without dialing or logging. cancel does nothing.
 */
package com.britevel.hrt.activity.cardpackage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.britevel.sdk.ui2.CancelableCallback;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;

/**
 * 拨打电话
 */
final class CallPhoneListener implements CancelableCallback {

    final CardApplyActivity activity;
    final String phone;

    CallPhoneListener(CardApplyActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void submit() {
        final String phone = this.phone;
        CardApplyActivity context = this.activity;

        // An empty number skips dialing entirely but still reaches the log line below.
        if (!StringUtils.isEmpty(phone)) {
            int requestCode = 111;
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    context.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, requestCode);
                }
                return;
            }
            // ACTION_CALL dials straight away with no confirmation screen, so the permission check
            // above has to pass first.
            Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            context.startActivity(in);
        }
        Logger.debugHrtLog("makeCall=" + phone);
    }

    @Override
    public final void cancel() {}
}
