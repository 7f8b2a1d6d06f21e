/*
 * Caches the icon, unread mark, title, date and message views of one message row.
 * MessageAdapter.createView sets them, and bindView reads them back.
 */
package com.britevel.hrt.ui.message;

import android.widget.ImageView;
import android.widget.TextView;

public final class MessageViewHolder {
    final MessageAdapter owner;
    public MessageViewHolder(final MessageAdapter owner) {
        this.owner = owner;
    }
    public ImageView icon;
    public ImageView unreadMark;
    public TextView titleView;
    public TextView dateView;
    public TextView messageView;
}
