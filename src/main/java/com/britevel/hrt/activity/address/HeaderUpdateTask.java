/*
 * Runs on the UI thread after each list response and brings the empty-state header in line with
 * the list.
 */
package com.britevel.hrt.activity.address;

final class HeaderUpdateTask implements Runnable {
    final AddressListActivity activity;

    HeaderUpdateTask(AddressListActivity addresslistactivity) {
        activity = addresslistactivity;
    }

    @Override
    public final void run() {
        // Removing first keeps the header from being added twice; it is added back only for a
        // non-null, empty list.
        activity.listView.removeHeaderView(activity.emptyHeaderView);
        if (activity.addressList != null && activity.addressList.size() == 0) {
            activity.listView.addHeaderView(activity.emptyHeaderView);
            activity.listView.invalidate();
        }
    }
}
