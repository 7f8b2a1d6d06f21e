/*
 * Drives BridgeWebView's built-in handlers end to end under Robolectric. Each test sends a call
 * through BridgePage, which plays the page's half of the bridge's URL queue protocol against the
 * view's client, and reads the answer from the last script the view evaluated. openPage builds a
 * fresh Activity, view and BridgePage, then marks a page as loaded so the bridge script is in
 * place before any call. Some handlers answer at once. Location answers later, and confirm and QR
 * scan answer only after their dialog or scanner screen is driven. The location tests feed
 * coordinates through hrt.location.* system properties.
 */
package com.britevel.sdk.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.R;
import com.britevel.sdk.dialog.LoadingDialog;
import com.britevel.sdk.scanqr.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The bridge's built-in handlers (registered by BridgeWebView itself), reached the way a page reaches them: a call
 * through the bridge's queue, the answer read back from what the bridge runs in the page.
 */
public class BridgeWebViewTest extends AppTestBase {

    /**
     * Per-test fixtures, rebuilt by openPage before each test. page wraps the shadow of this same
     * webView, so calls and replies go through one view.
     */
    private Activity host;
    private BridgeWebView webView;
    private BridgePage page;

    @Before
    public void openPage() {
        // setup() takes the activity through create, start and resume, so it can hold the web view
        // as content and show the dialogs and toasts that handlers open.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new BridgeWebView(host);
        host.setContentView(webView);
        // The QR test later reads the scanner's intent from this host's started-for-result queue.
        webView.setActivity(host);
        page = new BridgePage(webView);
        webView.loadUrl("http://127.0.0.1/page.html");
        // loadUrl alone is not enough here. page.loaded calls the client's onPageStarted and
        // onPageFinished by hand, and only then does the bridge put in its script (checked by
        // pageGetsItsBridgeScriptOnceLoaded).
        page.loaded("http://127.0.0.1/page.html");
    }

    @After
    public void clearLocation() {
        // System properties are JVM-wide. Without this, the coordinates set by
        // locationComesFromTheLocationService would carry over into
        // locationWithoutAFixReportsTheFailure, which depends on none being set.
        System.clearProperty("hrt.location.lat");
        System.clearProperty("hrt.location.lng");
        System.clearProperty("hrt.location.city");
    }

    private static JSONObject json(String text) {
        // replyTo gives null when the last script is not the reply for that id, meaning the
        // handler has not answered. Checking here fails with "no reply" instead of a later error
        // on a null object.
        assertNotNull("no reply", text);
        return JSON.parseObject(text);
    }

    private static Button buttonWithText(Dialog dialog, String text) {
        // Only the dialog's OK and cancel buttons are searched, and only a visible one whose label
        // matches. A hidden button that still carries the text is therefore skipped, and no match
        // throws AssertionError.
        for (int id : new int[] {R.id.okButton, R.id.cancelButton}) {
            Button b = (Button) dialog.findViewById(id);
            if (b != null && b.getVisibility() == android.view.View.VISIBLE && text.contentEquals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void pageGetsItsBridgeScriptOnceLoaded() {
        // the script of the assets was run in the page
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // The script must define the bridge object and use the fetch-queue return URL that
        // BridgePage imitates, or no later call could reach a handler.
        assertTrue(script.contains("window.WebViewJavascriptBridge = {"));
        assertTrue(script.contains("yy://return/_fetchQueue/"));
    }

    @Test
    public void checkJsApiAnswers() {
        String id = page.call("checkJsApi", "{}");
        // checkJsApi replies with plain text, its own handler name, not a JSON envelope.
        assertEquals("checkJsApi", page.replyTo(id));
    }

    @Test
    public void deviceInfoIsTheDevicesModelAndScreen() {
        String id = page.call("getDeviceInfo", "{}");
        JSONObject reply = json(page.replyTo(id));
        // "0" is the success code across these handlers. The screen width comes back as a string,
        // so it is compared as one.
        assertEquals("0", reply.getString("code"));
        JSONObject data = reply.getJSONObject("data");
        assertEquals("Android", data.getString("os"));
        assertEquals(Build.MODEL, data.getString("model"));
        assertEquals(String.valueOf(host.getResources().getDisplayMetrics().widthPixels), data.getString("width"));
    }

    @Test
    public void networkTypeIsWifiOnWifiAndAFailureWithoutNetwork() {
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network: detailed state CONNECTED, type TYPE_WIFI, subtype 0,
        // available, state CONNECTED. The handler reports it as "WIFI".
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        JSONObject wifi = json(page.replyTo(page.call("getNetworkType", "{}")));
        assertEquals("0", wifi.getString("code"));
        assertEquals("WIFI", wifi.getString("data"));

        // With no active network the same handler answers code "1" instead of a type.
        shadowOf(cm).setActiveNetworkInfo(null);
        JSONObject none = json(page.replyTo(page.call("getNetworkType", "{}")));
        assertEquals("1", none.getString("code"));
    }

    @Test
    public void locationComesFromTheLocationService() {
        System.setProperty("hrt.location.lat", "22.543");
        System.setProperty("hrt.location.lng", "114.057");
        System.setProperty("hrt.location.city", "深圳市");
        // getLocation does not answer during the call itself. The test therefore waits until
        // replyTo stops returning null before reading the reply.
        final String id = page.call("getLocation", "{}");
        assertTrue(waitFor(() -> page.replyTo(id) != null));
        JSONObject reply = json(page.replyTo(id));
        assertEquals("0", reply.getString("code"));
        // The coordinates are read back as doubles, so they are compared within 1e-6 of the values
        // set above.
        assertEquals(22.543, reply.getJSONObject("data").getDoubleValue("latitude"), 1e-6);
        assertEquals(114.057, reply.getJSONObject("data").getDoubleValue("longitude"), 1e-6);
    }

    @Test
    public void locationWithoutAFixReportsTheFailure() {
        final String id = page.call("getLocation", "{}");
        assertTrue(waitFor(() -> page.replyTo(id) != null));
        JSONObject reply = json(page.replyTo(id));
        // Only a non-zero code and a missing data field are required. The exact failure code is
        // left free.
        assertFalse("0".equals(reply.getString("code")));
        assertNull(reply.get("data"));
    }

    @Test
    public void showLoadingShowsAndHidesTheLoadingDialog() {
        // type 1 shows the loading dialog and answers code "0". type 0 hides the same dialog, and
        // its reply is not checked.
        String show = page.call("showLoading", "{\"type\":1}");
        assertEquals("0", json(page.replyTo(show)).getString("code"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());

        page.call("showLoading", "{\"type\":0}");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notiShowsAToastAndAnEmptyTextIsRefused() {
        String id = page.call("noti", "{\"text\":\"已加入购物车\"}");
        // noti answers with plain text, not JSON, once the toast is shown.
        assertEquals("Toast OK", page.replyTo(id));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());

        String empty = page.call("noti", "{\"text\":\"\"}");
        // An empty text is refused with the same wording as the plain-text case below.
        assertEquals("error:text = null", page.replyTo(empty));
    }

    @Test
    public void notiWithPlainTextIsRefused() {
        // Data that is not a JSON object with a text field gets the same refusal, so the handler
        // does not show raw data.
        assertEquals("error:text = null", page.replyTo(page.call("noti", "已加入购物车")));
    }

    @Test
    public void confirmShowsADialogAndAnswersWithTheChosenButton() {
        String id = page.call("confirm", "{\"title\":\"提示\",\"text\":\"确定删除吗？\",\"confirmLabel\":\"删除\",\"cancelLabel\":\"保留\"}");
        // At this point the last script is still the queue fetch, so replyTo is null. confirm
        // answers only from a button press.
        assertNull("the answer waits for the user", page.replyTo(id));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定删除吗？", ((TextView) dialog.findViewById(R.id.contentText)).getText().toString());

        buttonWithText(dialog, "删除").performClick();
        JSONObject reply = json(page.replyTo(id));
        assertEquals("0", reply.getString("code"));
        // The confirm button answers data "0". The cancel button answers "1", as the second call
        // shows.
        assertEquals("0", reply.getString("data"));
        assertFalse(dialog.isShowing());

        // The second call gives only text, so its cancel button is found by the app's
        // R.string.cancel label rather than a supplied one.
        String second = page.call("confirm", "{\"text\":\"再想想？\"}");
        Dialog other = ShadowDialog.getLatestDialog();
        buttonWithText(other, host.getString(R.string.cancel)).performClick();
        assertEquals("1", json(page.replyTo(second)).getString("data"));
    }

    @Test
    public void qrScanOpensTheScannerAndAnswersWithTheCode() {
        String id = page.call("getQR", "{}");
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        Intent scan = started.intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // 9527 is the request code the handler uses. The same code must be passed to
        // webView.onActivityResult below for the answer to reach this call's callback.
        assertEquals(9527, started.requestCode);

        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        EditText input = (EditText) scanner.findViewById(R.id.capture_input);
        // the user taps the field (Robolectric's window does not report the focused view by itself) and types
        shadowOf(scanner).setCurrentFocus(input);
        input.setText("HRT-QR-0001");
        scanner.findViewById(R.id.capture_submit).performClick();
        // A non-empty input finishes the scanner with RESULT_OK. The typed text comes back in the
        // result intent.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // the screen hands the scanner's answer to its web view, as LibWebActivity does
        webView.onActivityResult(9527, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        JSONObject reply = json(page.replyTo(id));
        assertEquals("0", reply.getString("code"));
        assertEquals("HRT-QR-0001", reply.getString("data"));
    }

    @Test
    public void scannerWithoutInputStaysAndGivingUpAnswersError() {
        // The scanner is started directly, without the bridge, to check its own rules. An empty
        // submit keeps it open and shows the capture_input_empty toast, and cancel finishes it
        // with result "Error".
        Intent scan = new Intent(host, CaptureActivity.class);
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        shadowOf(scanner).setCurrentFocus(scanner.findViewById(R.id.capture_input));
        scanner.findViewById(R.id.capture_submit).performClick();
        assertFalse(scanner.isFinishing());
        assertEquals(host.getString(R.string.capture_input_empty), ShadowToast.getTextOfLatestToast());

        scanner.findViewById(R.id.capture_cancel).performClick();
        assertTrue(scanner.isFinishing());
        assertEquals("Error", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void unknownHandlerAndCallsWithoutCallbackGetNoAnswer() {
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        page.call("noSuchHandler", "{}");
        // The last script is still the queue fetch, so nothing was run in the page for the unknown
        // handler.
        assertEquals("WebViewJavascriptBridge._fetchQueue();", shadowOf(webView).getLastEvaluatedJavascript());
        // A call without a callback id still runs its handler (the toast appears), but no reply
        // script follows.
        page.callWithoutReply("noti", "{\"text\":\"hi\"}");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        assertEquals("WebViewJavascriptBridge._fetchQueue();", shadowOf(webView).getLastEvaluatedJavascript());
        assertNotNull(before);
    }

    @Test
    public void nativeCallsWaitForTheNextPageAndRepliesReachTheirCallback() {
        // A one-element array lets the anonymous callback store its data where the test can read
        // it.
        final String[] reply = new String[1];
        // Only onPageStarted is called, so the next page has no bridge script yet and callHandler
        // must hold its message.
        page.started("http://127.0.0.1/next.html");
        webView.callHandler("refreshData", "{\"n\":1}", new JsCallback() {
            @Override
            public void onCallBack(String data) {
                reply[0] = data;
            }
        });
        // lastMessage is null because the last script is not a _handleMessageFromNative call, so
        // the held message has not been sent.
        assertNull("held until the page has the bridge", page.lastMessage());
        // Finishing the page sends the held message.
        page.finished("http://127.0.0.1/next.html");
        JSONObject sent = page.lastMessage();
        assertEquals("refreshData", sent.getString("handlerName"));
        assertEquals("{\"n\":1}", sent.getString("data"));
        // the page answers the native call
        page.answer(sent.getString("callbackId"), "done");
        assertEquals("done", reply[0]);
    }
}
