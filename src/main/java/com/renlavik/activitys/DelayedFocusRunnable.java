/*
 * Runnable that calls TakePictureActivity.resetFocus for the activity given at construction, so a
 * focus reset can be posted as a task.
 */
package com.renlavik.activitys;

final class DelayedFocusRunnable implements Runnable {
    final TakePictureActivity activity;

    DelayedFocusRunnable(TakePictureActivity takePictureActivity) {
        this.activity = takePictureActivity;
    }

    public final void run() {
        TakePictureActivity.resetFocus(this.activity);
    }
}
