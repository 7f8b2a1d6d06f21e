/*
 * Sets uploadAction to the real-name-auth upload URL, built from WEB_ROOT at click time, marks
 * bodyCheckPassed, and only then calls updateSubmitState so it sees both changes.
 */
package com.renlavik.activitys;

import android.content.DialogInterface;

import com.renlavik.net.ApiEndpoint;

final class NewRealAuthUploadClickListener implements DialogInterface.OnClickListener {
    final NewRealAuthActivity activity;

    NewRealAuthUploadClickListener(NewRealAuthActivity newRealAuthActivity) {
        this.activity = newRealAuthActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.uploadAction = ApiEndpoint.KEY_UPLOAD_REAL_NAME_AUTH.toString();
        this.activity.bodyCheckPassed = true;
        this.activity.updateSubmitState();
    }
}
