/*
 * Handles a debounced click on a card's click area: it reads the row position from the view tag
 * into the adapter's position field and, if that position is in range and a callback is set, calls
 * onCardClick.
 */
package com.britevel.hrt.adapter.card;

import android.view.View;

import com.britevel.hrt.adapter.DebouncedClickListener;

final class CardClickListener extends DebouncedClickListener {

    final CardAdapter owner;

    CardClickListener(CardAdapter owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void onNoDoubleClick(View v) {
        owner.position = (int) v.getTag();
        if (owner.position >= 0 && owner.position < owner.items.size()) {
            if (owner.listener != null) {
                owner.listener.onCardClick(owner.position);
            }
        }
    }
}
