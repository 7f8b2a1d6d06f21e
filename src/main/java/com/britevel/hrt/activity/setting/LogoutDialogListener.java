/*
 * Confirm-dialog callback for logging out: submit runs SettingActivity.logout, which clears local
 * login state and leaves the screen, and cancel does nothing.
 */
package com.britevel.hrt.activity.setting;

import com.britevel.sdk.ui2.CancelableCallback;

final class LogoutDialogListener
implements CancelableCallback {

    final SettingActivity activity;

    LogoutDialogListener(SettingActivity settingactivity) {
        this.activity = settingactivity;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void submit() {
        activity.logout();
    }
}
