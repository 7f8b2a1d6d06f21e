/*
 * Row cache set as the view tag by CardAdapter, holding the number text, click area and bottom
 * line views.
 */
package com.britevel.hrt.adapter.card;

import android.view.View;
import android.widget.TextView;

public final class CardViewHolder {
    public CardViewHolder(CardAdapter adapter) {
        this.adapter = adapter;
    }

    final CardAdapter adapter;

    TextView numberView;
    View clickView;
    View bottomLine;
}
