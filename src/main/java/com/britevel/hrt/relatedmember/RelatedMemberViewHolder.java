/*
 * Holds the views of one member card row, filled by RelatedMemberAdapter.createView and passed to
 * each click listener so the button can be redrawn.
 */
package com.britevel.hrt.relatedmember;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

final class RelatedMemberViewHolder {
    RelatedMemberViewHolder(RelatedMemberAdapter adapter) {
        this.adapter = adapter;
    }

    LinearLayout layout;
    RadioButton checkBox;
    TextView nameView;
    TextView pointsView;
    TextView titleView;

    final RelatedMemberAdapter adapter;
}
