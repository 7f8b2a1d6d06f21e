/*
 * Holds the three text views of one notice row for NoticeAdapter to refill on each bind.
 */
package com.britevel.hrt.ui.message;

import android.widget.TextView;

public final class NoticeViewHolder {
    final NoticeAdapter owner;
    public NoticeViewHolder(final NoticeAdapter owner) {
        this.owner = owner;
    }
    public TextView dateView;
    public TextView titleView;
    public TextView messageView;
}
