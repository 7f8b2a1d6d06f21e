/*
 * Callback for the version update dialog. Cancel dismisses it. When the cached version has a
 * download URL, submit starts fetching the APK into the app's APK directory with an
 * UpdateDownloadListener and shows a non-cancelable loading dialog for progress.
 */
package com.britevel.hrt.activity.setting;

import android.text.TextUtils;

import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.helper.AppPaths;
import com.britevel.hrt.picker.LoadingDialog;
import com.britevel.sdk.ui2.CancelableCallback;
import com.britevel.sdk.ui2.ConfirmDialog;

final class UpdateDialogListener
implements CancelableCallback {

    final SettingActivity activity;

    final ConfirmDialog dialog;

    UpdateDialogListener(SettingActivity settingactivity, ConfirmDialog confirmdialog) {
        this.activity = settingactivity;
        this.dialog = confirmdialog;
    }

    @Override
    public final void cancel() {
        dialog.dismiss();
    }

    @Override
    public final void submit() {
        if (activity.versionBean != null && !TextUtils.isEmpty(activity.versionBean.appUrl)) {
            // The download begins before downloadDialog exists, so any progress callback that
            // arrives before the dialog is shown is skipped by the listener's null check.
            ApiRequests.downloadFile(activity.versionBean.appUrl, AppPaths.getApkDir(), new UpdateDownloadListener(activity), activity);
            activity.downloadDialog = new LoadingDialog(activity);
            activity.downloadDialog.setCancelable(false);
            activity.downloadDialog.show();
        }

    }
}
