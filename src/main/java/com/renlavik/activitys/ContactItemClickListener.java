/*
 * Handles a tap on a contact row. It stores the tapped item's toString as the token on the given
 * SessionInfo and dismisses the activity's dialog when one exists. It then publishes that same
 * SessionInfo under "select_contact_action" on the EventBus2 instance and finishes the activity.
 */
package com.renlavik.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.renlavik.base.analytics.EventBus2;
import com.renlavik.model.SessionInfo;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final BaseSelectContactActivity activity;
    final SessionInfo callback;

    ContactItemClickListener(BaseSelectContactActivity activity, SessionInfo callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        callback.setToken(adapterView.getItemAtPosition(position).toString());
        if (activity.dialog != null)
            activity.dialog.dismiss();
        EventBus2.getInstance().publish("select_contact_action", callback);
        activity.finish();
    }
}
