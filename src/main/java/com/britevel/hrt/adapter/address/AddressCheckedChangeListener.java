/*
 * Listens for changes on a row's default checkbox; it only compares selectedPosition with the list
 * size, and neither branch calls the adapter's listener or changes any state.
 */
package com.britevel.hrt.adapter.address;

import android.widget.CompoundButton;

final class AddressCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AddressAdapter owner;

    AddressCheckedChangeListener(AddressAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (owner.selectedPosition >= 0) {

            if (owner.selectedPosition >= owner.items.size()) {
                return;
            }

        }
    }
}
