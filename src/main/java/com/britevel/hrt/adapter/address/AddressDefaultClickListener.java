/*
 * Handles a debounced click on the default label. It stores the row position from the view's tag
 * in selectedPosition and, for an in-range row whose raIsDefault is not "1", asks the listener to
 * make that row the default.
 */
package com.britevel.hrt.adapter.address;

import android.view.View;

import com.britevel.hrt.adapter.DebouncedClickListener;
import com.britevel.hrt.bean.AddressInfo;

final class AddressDefaultClickListener extends DebouncedClickListener {

    final AddressAdapter owner;

    AddressDefaultClickListener(AddressAdapter owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void onNoDoubleClick(View v) {

        owner.selectedPosition = (int) v.getTag();

        if (owner.selectedPosition >= 0 && owner.selectedPosition < owner.items.size()) {
            AddressInfo item = owner.items.get(owner.selectedPosition);
            if (!item.getRaIsDefault().equals("1")) {
                owner.listener.onSetDefault(owner.selectedPosition);
            }
        }

    }
}
