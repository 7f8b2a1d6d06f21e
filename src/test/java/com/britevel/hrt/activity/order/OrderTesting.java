package com.britevel.hrt.activity.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.ClickGuard;
import com.britevel.stub.server.ApiServer;
import com.britevel.stub.server.ServerState;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared steps of the order and after-sale tests: the stand-in's orders and refunds back to the seed before each test
 * (the stand-in lives for the whole test JVM), the config the splash screen would apply, and view lookups.
 */
public final class OrderTesting {

    private OrderTesting() {
    }

    /** Seed orders and refunds again, the app's config from the stand-in, and a fresh click guard. */
    public static void prepare(ApiServer server) throws Exception {
        JSONObject fresh = JSON.parseObject(ServerState.loadSeed().replace("{base}", server.getBaseUrl()), Feature.OrderedField);
        for (String key : new String[]{"orders", "refunds"}) {
            JSONArray live = server.getState().seed.getJSONArray(key);
            live.clear();
            live.addAll(fresh.getJSONArray(key));
        }
        if (server.getState().seed.getJSONObject("refundImages") != null) {
            server.getState().seed.getJSONObject("refundImages").clear();
        }
        ServerConfig.parseConfig(server.getState().startConfig().toJSONString());
        // ClickGuard keeps its last accepted click in a static, while each test starts a new looper clock
        Field last = ClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -10000L);
    }

    public static JSONObject serverOrder(ApiServer server, String orderId) {
        return find(server.getState().seed.getJSONArray("orders"), "orderId", orderId);
    }

    public static JSONObject serverRefund(ApiServer server, String orId) {
        return find(server.getState().seed.getJSONArray("refunds"), "orId", orId);
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (value.equals(list.getJSONObject(i).getString(key))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** The shown buttons with the text under the view, in layout order. */
    public static List<Button> buttons(View root, String text) {
        List<Button> out = new ArrayList<Button>();
        collect(root, text, out);
        return out;
    }

    /** The first shown button with the text under the view, or null. */
    public static Button button(View root, String text) {
        List<Button> all = buttons(root, text);
        return all.isEmpty() ? null : all.get(0);
    }

    private static void collect(View v, String text, List<Button> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            out.add((Button) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    /** Every text shown in the dialog shown last. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        List<String> texts = new ArrayList<String>();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Presses the button with the text in the dialog shown last. */
    public static void pressInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        assertTrue(dialog.isShowing());
        Button b = button(dialog.getWindow().getDecorView(), text);
        assertNotNull("dialog button " + text, b);
        b.performClick();
    }

    /** Lets more than the click guard's second pass, so the next tap counts. */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The text of the toast shown last (the app's toasts carry their own view with ViewIds.toastText). */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            android.widget.TextView text = (android.widget.TextView) toast.getView().findViewById(com.britevel.sdk.ViewIds.toastText);
            return text == null ? null : text.getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    public static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            n += t.equals(text) ? 1 : 0;
        }
        return n;
    }
}
