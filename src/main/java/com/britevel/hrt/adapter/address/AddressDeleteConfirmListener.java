/*
 * Dialog callback for deleting an address: submit passes selectedPosition to onDelete when it is
 * in range and a listener is set, and cancel does nothing. The position is read when the dialog is
 * confirmed, not when the row was clicked.
 */
package com.britevel.hrt.adapter.address;

import com.britevel.sdk.ui2.CancelableCallback;

final class AddressDeleteConfirmListener implements CancelableCallback {
    final AddressAdapter owner;

    AddressDeleteConfirmListener(AddressAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void submit() {

        if (owner.selectedPosition >= 0 && owner.selectedPosition < owner.items.size()) {
            if (owner.listener != null) {
                owner.listener.onDelete(owner.selectedPosition);
            }
        }

    }

    @Override
    public final void cancel() {

    }
}
