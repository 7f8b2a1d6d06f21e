package com.renlavik.activitys;

import android.hardware.Camera;

final class AutoFocusListener implements Camera.AutoFocusCallback {
    final TakePictureActivity activity;

    AutoFocusListener(TakePictureActivity takePictureActivity) {
        this.activity = takePictureActivity;
    }

    /**
     * On success the one-shot preview callback is cleared. On failure focusing is tried again
     * 3 seconds later through scheduleResetFocus.
     */
    public final void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            this.activity.camera.setOneShotPreviewCallback(null);
            return;
        }
        TakePictureActivity.scheduleResetFocus(this.activity);
    }
}
