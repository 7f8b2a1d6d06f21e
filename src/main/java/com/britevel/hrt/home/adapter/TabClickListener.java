/*
 * Handles a tab click for TabAdapter, with a new instance created on each bind.
 */
package com.britevel.hrt.home.adapter;

import android.view.View;

import com.britevel.hrt.adapter.DebouncedClickListener;

final class TabClickListener extends DebouncedClickListener {
    final TabAdapter owner;

    TabClickListener(TabAdapter owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(View view) {
        int position = (Integer) (view.getTag());
        // The tagged position is bounds-checked. The listener is told before selectedIndex
        // changes, so during onSelectTab the adapter still holds the previous selection, and
        // clicking the current tab again still fires it.
        if (position >= 0 && position < owner.items.size()) {
            if (owner.selectListener != null) {
                owner.selectListener.onSelectTab(position);
            }

            owner.selectedIndex = position;
            owner.notifyDataSetChanged();
        }
    }
}
