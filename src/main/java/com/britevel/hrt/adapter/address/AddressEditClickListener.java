/*
 * On a debounced edit click, stores the tagged row position in selectedPosition and, if it lies
 * within items and a listener is set, calls onEdit with it; out-of-range tags are ignored.
 */
package com.britevel.hrt.adapter.address;

import android.view.View;

import com.britevel.hrt.adapter.DebouncedClickListener;

final class AddressEditClickListener extends DebouncedClickListener {
    final AddressAdapter owner;

    AddressEditClickListener(AddressAdapter owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void onNoDoubleClick(View v) {
        owner.selectedPosition = (int) v.getTag();
        if (owner.selectedPosition >= 0 && owner.selectedPosition < owner.items.size()) {
            if (owner.listener != null) {
                owner.listener.onEdit(owner.selectedPosition);
            }
        }
    }
}
