/*
 * Hands the captured picture bytes to a new SavePictureTask, which saves them in the background
 * and then shows the result.
 */
package com.renlavik.activitys;

import android.hardware.Camera;

final class PictureTakenCallback implements Camera.PictureCallback {
    final TakePictureActivity activity;

    PictureTakenCallback(TakePictureActivity takePictureActivity) {
        this.activity = takePictureActivity;
    }

    public final void onPictureTaken(byte[] data, Camera camera) {
        new SavePictureTask(this, data).execute(new byte[][]{data});
    }
}
