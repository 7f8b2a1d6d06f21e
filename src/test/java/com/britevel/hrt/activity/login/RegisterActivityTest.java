/*
 * Covers the older register page. The code button sends an SMS request that the server records,
 * then counts down while disabled, and typing the issued code enables the next button. The QQ
 * button shows a progress dialog that closes on the cancel result, and the page stays open.
 */
package com.britevel.hrt.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.britevel.hrt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The older SMS register page: a code request through the same SMS request, and its social login buttons. */
public class RegisterActivityTest extends AccountTestBase {

    private RegisterActivity open() {
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @Test
    public void codeRequestReachesTheServerAndCountsDown() {
        String mobile = "13900000301";
        RegisterActivity page = open();
        type(page, R.id.login_phone_edit, mobile);
        assertTrue(page.findViewById(R.id.login_phone_next).isEnabled());
        click(page, R.id.login_phone_next);
        assertTrue(waitFor(() -> server.getSmsCode(mobile) != null));
        assertTrue(waitFor(() -> textOf(page, R.id.login_phone_next).endsWith("s")));
        assertFalse(page.findViewById(R.id.login_phone_next).isEnabled());

        // The code is read back from the server, so the next button is enabled by the code that
        // was really issued.
        type(page, R.id.register_code_edit, server.getSmsCode(mobile));
        assertTrue(page.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void qqLoginCancelClosesTheProgress() {
        RegisterActivity page = open();
        click(page, R.id.qq_login);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(toastShown("QQ login cancel"));
        assertFalse(progress.isShowing());
        // A cancelled QQ login closes only the dialog, never the page.
        assertFalse(page.isFinishing());
    }
}
