/*
 * Runnable that holds the splash activity and does nothing when run.
 */
package com.britevel.hrt.activity;

final class EmptyRunnable implements Runnable {
    final FlashActivity mActivity;

    EmptyRunnable(FlashActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void run() {
    }
}
