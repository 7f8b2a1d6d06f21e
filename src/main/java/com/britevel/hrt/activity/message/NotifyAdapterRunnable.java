/*
 * When run, redraws the system message list's adapter, so rows marked read after a tap appear as
 * read.
 */
package com.britevel.hrt.activity.message;

final class NotifyAdapterRunnable implements Runnable {
    final MessageSystemActivity activity;

    NotifyAdapterRunnable(MessageSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
