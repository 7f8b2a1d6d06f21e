/*
 * Caches the status icon, both connector lines and the three text views of one refund-log row, so
 * RefundLogAdapter can rebind them through the view's tag.
 */
package com.britevel.hrt.adapter3;

import android.widget.ImageView;
import android.widget.TextView;

final class RefundLogViewHolder {
    final RefundLogAdapter owner;
    RefundLogViewHolder(RefundLogAdapter owner) {
        this.owner = owner;
    }
    ImageView statusIcon;
    ImageView lineTop;
    ImageView lineBottom;
    TextView optNameText;
    TextView optActionText;
    TextView updateTimeText;
}
