/*
 * Click handler that flips the activity's flashEnabled flag and then passes the new value, with
 * the activity's camera, to setFlashMode, so flag and camera mode change together.
 */
package com.renlavik.activitys;

import android.view.View;

final class FlashToggleListener implements View.OnClickListener {
    final TakePictureActivity activity;

    FlashToggleListener(TakePictureActivity takePictureActivity) {
        this.activity = takePictureActivity;
    }

    public final void onClick(View view) {
        this.activity.flashEnabled = !this.activity.flashEnabled;
        TakePictureActivity.setFlashMode(this.activity.camera, this.activity.flashEnabled);
    }
}
