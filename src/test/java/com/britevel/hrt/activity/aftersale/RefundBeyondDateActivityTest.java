/*
 * Checks the notice shown once the after-sale window has passed: the day count appears in the
 * deadline hint, and tapping the phone number either dials it or asks for the call permission.
 * Each test builds the activity from an Intent carrying the day count and the hotline as string
 * extras.
 */
package com.britevel.hrt.activity.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The notice that the after-sale window has passed, with the hotline (from a goods row or the refund list). */
public class RefundBeyondDateActivityTest extends AppTestBase {

    /**
     * Both extras go in as Strings, so the activity must read them as strings. setup() runs
     * create, start and resume, so the views are filled when this returns.
     */
    private static RefundBeyondDateActivity open(String days, String phone) {
        Intent intent = new Intent(context(), RefundBeyondDateActivity.class);
        intent.putExtra("DAYNUM", days);
        intent.putExtra("CALL_PHONE", phone);
        return Robolectric.buildActivity(RefundBeyondDateActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheWindowAndDialsTheHotline() {
        // The permission is granted before the activity opens, so a tap on the number starts the
        // call directly instead of asking first.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CALL_PHONE);
        RefundBeyondDateActivity activity = open("7", "400-800-0000");
        // The days extra "7" is placed inside the fixed hint text.
        assertEquals("交易成功后7天内", ((TextView) activity.findViewById(R.id.deadline_hint)).getText().toString());
        activity.findViewById(R.id.phone_tv).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dashes of "400-800-0000" are removed before the number becomes the tel: URI.
        assertEquals("tel:4008000000", call.getDataString());
    }

    @Test
    public void withoutCallPermissionItAsksInsteadOfDialling() {
        RefundBeyondDateActivity activity = open("7", "400-800-0000");
        activity.findViewById(R.id.phone_tv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Without the permission nothing may be started, or only something other than a call, so
        // both cases pass.
        assertTrue(next == null || !Intent.ACTION_CALL.equals(next.getAction()));
        // The activity asks for the permission with request code 111.
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
