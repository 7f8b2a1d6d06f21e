/*
 * Caches the status dot, both connector lines and the two text views of one trace row for
 * TraceAdapter's bindView.
 */
package com.britevel.hrt.adapter3;

import android.widget.ImageView;
import android.widget.TextView;

final class TraceViewHolder {
    final TraceAdapter owner;
    TraceViewHolder(TraceAdapter owner) {
        this.owner = owner;
    }
    ImageView statusIcon;
    ImageView lineTop;
    ImageView lineBottom;
    TextView traceText;
    TextView acceptTimeText;
}
