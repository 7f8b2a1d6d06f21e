/*
 * Routes per-row actions from the address adapter back to AddressListActivity and looks each row
 * up by position in its addressList. Delete and set-default send requests whose responses arrive
 * in the list activity's update. Edit opens the form pre-filled, and select returns a result only
 * when the list was opened in picking mode.
 */
package com.britevel.hrt.activity.address;

import android.app.Activity;
import android.content.Intent;

import com.britevel.hrt.adapter.address.AddressActionListener;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.sdk.util.Logger;

import java.io.Serializable;

final class AddressItemListener implements AddressActionListener {
    final AddressListActivity activity;

    AddressItemListener(AddressListActivity addresslistactivity) {
        activity = addresslistactivity;
    }

    public final void onDelete(int position) {
        // Remembered so that update can drop this row locally when the delete response carries no
        // list.
        activity.selectedPosition = position;
        ApiRequests.deleteAddress(activity, activity.addressList.get(position), activity);
    }

    public final void onSelect(int position) {
        // only returns the chosen address when opened for picking one
        if (activity.sourceMode == 10011) {
            Intent data = new Intent();
            data.putExtra("com.britevel.hrt.EXTRA_INFO1", (Serializable) activity.addressList.get(position));
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    public final void onSetDefault(int position) {
        Logger.debugHrtLog((new StringBuilder()).append("receiveAddress:").append(position).toString());
        ApiRequests.setDefaultAddress(activity, activity.addressList.get(position), activity);
    }

    public final void onEdit(int position) {
        Logger.debugHrtLog((new StringBuilder()).append("editAddress:").append(position).toString());
        AddAddressActivity.startWithInfo(activity, activity.addressList.get(position));
    }
}
