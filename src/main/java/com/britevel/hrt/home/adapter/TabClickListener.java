package com.britevel.hrt.home.adapter;

import android.view.View;

import com.britevel.hrt.adapter.DebouncedClickListener;

final class TabClickListener extends DebouncedClickListener {
    final TabAdapter adapter2;

    TabClickListener(TabAdapter adapter2) {
        super(adapter2);
        this.adapter2 = adapter2;
    }

    @Override
    public void onNoDoubleClick(View view) {
        // Relies on bindView having stored an Integer position tag on the container.
        int tag = (Integer) (view.getTag());
        // Ignores tags that fall outside the current list, for example after the list has shrunk.
        if (tag >= 0 && tag < adapter2.items.size()) {
            // The callback runs before selectedIndex changes, so during it the adapter still
            // reports the previous tab.
            if (adapter2.selectListener != null) {
                adapter2.selectListener.onSelectTab(tag);
            }

            adapter2.selectedIndex = tag;
            adapter2.notifyDataSetChanged();
        }
    }
}
