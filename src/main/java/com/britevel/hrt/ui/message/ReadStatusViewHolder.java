/*
 * Caches an icon plus date, title and message text views for one row, together with the
 * ReadStatusAdapter it is paired with.
 */
package com.britevel.hrt.ui.message;

import android.widget.ImageView;
import android.widget.TextView;

public final class ReadStatusViewHolder {
    final ReadStatusAdapter owner;
    public ReadStatusViewHolder(final ReadStatusAdapter owner) {
        this.owner = owner;
    }
    public ImageView icon;
    public TextView dateView;
    public TextView titleView;
    public TextView messageView;
}
