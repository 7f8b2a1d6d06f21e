/*
 * Dialog click handler that finishes the TakePictureActivity it was built with, whichever dialog
 * or button raised the click.
 */
package com.renlavik.activitys;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final TakePictureActivity activity;

    ExitDialogClickListener(TakePictureActivity takePictureActivity) {
        this.activity = takePictureActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
