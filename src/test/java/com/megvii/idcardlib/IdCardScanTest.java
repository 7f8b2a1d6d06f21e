/*
 * Drives the ID card scan from a JavaScript command to a stored wallet account. handleAction on a
 * bare activity starts ScanActivity with the session id, and the scan helper answers each side's
 * scanner request with a small image. The test then submits twice: first with no name, which
 * brings up an error dialog, then with a name, after which the screen finishes and the stub server
 * holds the name under the session's account.
 */
package com.megvii.idcardlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.stub.server.MiscActions;
import com.renlavik.view.JsCommands;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ID card scan as the wallet page opens it (HRLIB.exec('idCardScan', '{"sid":..}')): each side is scanned by the
 * megvii scanner, which hands back the side and the card image; submit uploads both with the name typed in.
 */
public class IdCardScanTest extends AppTestBase {

    /**
     * Takes the intent the click just started, checks that it targets the scanner and asks for
     * this side (-1 is the default, so a missing extra fails), then answers RESULT_OK with a
     * six-byte image whose third byte is the side, so front and back differ.
     */
    private static void scan(ScanActivity screen, int button, int side) {
        screen.findViewById(button).performClick();
        Intent scanner = nextStarted(screen);
        assertEquals(IDCardScanActivity.class.getName(), scanner.getComponent().getClassName());
        assertEquals(side, scanner.getIntExtra("side", -1));
        Intent result = new Intent();
        result.putExtra("side", side);
        result.putExtra("idcardImg", new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) side, 1, 2, 3});
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, result);
    }

    /**
     * Returns null rather than throwing when there is no dialog, the latest one was dismissed or
     * it has no message view, so waitFor can keep polling.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.messageText);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void bothSidesAreScannedAndUploadedWithTheName() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        JsCommands.handleAction(page, new WebView(page), "idCardScan", "{\"sid\":\"S1001\"}", null);
        Intent start = nextStarted(page);
        assertEquals(ScanActivity.class.getName(), start.getComponent().getClassName());
        ScanActivity screen = Robolectric.buildActivity(ScanActivity.class, start).setup().get();

        scan(screen, R.id.scan_front, 0);
        scan(screen, R.id.scan_back, 1);
        // Both arrays from scan are six bytes long, so a length of 6 on each file shows that the
        // whole image was written; this is polled with waitFor rather than asserted at once.
        assertTrue("both sides saved", waitFor(() -> screen.frontFile.length() == 6 && screen.backFile.length() == 6));

        // without a name the server refuses the upload
        screen.findViewById(R.id.submit).performClick();
        assertTrue(waitFor(() -> "请填写姓名".equals(dialogText())));
        // After dismiss the latest dialog no longer shows, so a later dialogText call returns null
        // until a new dialog appears.
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) screen.findViewById(R.id.name_edit)).setText("张三");
        screen.findViewById(R.id.submit).performClick();
        assertTrue("uploaded, the screen closes", waitFor(screen::isFinishing));
        // The name is read back from the stub server's state for the same sid the page passed in.
        JSONObject account = MiscActions.walletAccount(server.getState(), "S1001");
        assertEquals("张三", account.getString("idCardName"));
    }
}
