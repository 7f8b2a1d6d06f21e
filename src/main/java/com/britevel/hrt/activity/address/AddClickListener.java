/*
 * Header action on the address list: it opens the form empty, and the list activity receives the
 * form's result.
 */
package com.britevel.hrt.activity.address;

import android.view.View;

final class AddClickListener implements View.OnClickListener {
    final AddressListActivity activity;

    AddClickListener(AddressListActivity addresslistactivity) {
        activity = addresslistactivity;
    }

    @Override
    public final void onClick(View v) {
        AddAddressActivity.start(activity);
    }
}
