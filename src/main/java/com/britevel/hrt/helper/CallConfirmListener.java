/*
 * Links the call confirmation dialog to the dialer: OK calls AppNavigator.makeCall with the stored
 * number and activity, and cancel does nothing.
 */
package com.britevel.hrt.helper;

import android.app.Activity;

import com.britevel.sdk.ui2.CancelableCallback;

final class CallConfirmListener implements CancelableCallback {
    final String phoneNumber;
    final Activity activity;

    CallConfirmListener(String phoneNumber, Activity activity) {
        this.phoneNumber = phoneNumber;
        this.activity = activity;
    }

    @Override
    public final void cancel() {

    }

    @Override
    public final void submit() {
        AppNavigator.makeCall(phoneNumber, activity);
    }
}
