/*
 * Opens the customer service dialog on the about screen and clicks its two hotline rows, checking
 * the intents that Robolectric records as started. With CALL_PHONE granted, each click must start
 * an ACTION_CALL intent carrying that row's tel: URI. With the permission denied, a click must
 * only request it, under request code 111, and start no call.
 */
package com.britevel.hrt.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.login.AccountTestBase;
import com.britevel.hrt.activity.setting.AboutAppActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The customer service dialog calls its hotlines through the phone app, once the call permission is granted. */
public class CustomerServiceDialogTest extends AccountTestBase {

    @Test
    public void hotlinesAreCalledWithThePermission() {
        Activity host = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CustomerServiceDialog dialog = new CustomerServiceDialog(host);
        dialog.show();

        dialog.findViewById(R.id.feed_tel_call1).performClick();
        // getNextStartedActivity removes the intent it returns from the queue, so the check after
        // the second click sees only that click's intent.
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0100", call.getDataString());

        dialog.findViewById(R.id.feed_tel_call2).performClick();
        assertEquals("tel:86-21-55550100", shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutThePermissionItIsRequestedAndNothingIsDialled() {
        Activity host = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        shadowOf(host.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        CustomerServiceDialog dialog = new CustomerServiceDialog(host);
        dialog.show();
        dialog.findViewById(R.id.feed_tel_call1).performClick();
        assertEquals(111, shadowOf(host).getLastRequestedPermission().requestCode);
        Intent next;
        // Drains every queued intent. Other starts are allowed, but none of them may be a call.
        while ((next = shadowOf(host).getNextStartedActivity()) != null) {
            assertFalse(Intent.ACTION_CALL.equals(next.getAction()));
        }
    }
}
