/*
 * On a debounced delete click, records the tagged row position in selectedPosition and opens the
 * confirm dialog; deletion goes through that dialog's submit.
 */
package com.britevel.hrt.adapter.address;

import android.view.View;

import com.britevel.hrt.adapter.DebouncedClickListener;

final class AddressDeleteClickListener extends DebouncedClickListener {

    final AddressAdapter owner;

    AddressDeleteClickListener(AddressAdapter owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void onNoDoubleClick(View v) {

        owner.selectedPosition = (int) v.getTag();
        owner.showDeleteConfirm();
    }
}
