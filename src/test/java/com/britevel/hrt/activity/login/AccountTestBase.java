package com.britevel.hrt.activity.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.ClickGuard;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.ViewIds;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.thirdapi.weibo.WeiboShareHelper;
import com.britevel.sdk.thirdapi.wx.WXUtil;
import com.britevel.sdk.util.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Helpers of the login, password and settings tests: the toast the app showed last, the screens it started, typing
 * into fields, the confirm dialog, and a clean login state for each test.
 */
public abstract class AccountTestBase extends AppTestBase {

    @Before
    public void loggedOutAndClickGuardReady() throws Exception {
        // ClickGuard keeps the time of the last accepted click in a static; the clock starts again in every test
        Field last = ClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        PrefsHelper prefs = new PrefsHelper(context());
        prefs.putString("token", "");
        prefs.putString("phone", "");
        AppConfig.loginToken = null;
        AppConfig.phone = null;
        // the start config of the stand-in, applied as the splash screen applies it (the screens here are opened
        // directly, and ServerConfig's defaults may predate the hrt.api.base setting in this JVM)
        ServerConfig.parseConfig(server.getState().startConfig().toJSONString());
        // a bus of its own for each test, as at a fresh start: the default bus outlives the test's application, keeps
        // the screens of earlier tests registered, and its main-thread delivery can stay stuck on a message that the
        // end of an earlier test dropped
        setStatic(EventBus.class, "defaultInstance", null);
        // the WeChat / Weibo helpers keep the SDK API they created in a static, as a fresh start would not have it
        setStatic(WXUtil.class, "mIWXAPI", null);
        setStatic(WeiboShareHelper.class, "shareApi", null);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Lets the next guarded click through (ClickGuard ignores clicks within a second of the last one). */
    protected static void nextClickAllowed() {
        try {
            Field last = ClickGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Text of the toast shown last (the app's toasts carry their text in a custom view), or "". */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return "";
        }
        View view = toast.getView();
        TextView text = view.findViewById(ViewIds.toastText);
        if (text == null) {
            text = view.findViewById(com.britevel.sdk.R.id.message);
        }
        return text == null ? "" : text.getText().toString();
    }

    protected static boolean toastShown(final String text) {
        return waitFor(() -> text.equals(lastToast()));
    }

    /** Waits for the activity to start the screen; returns its intent or null. */
    protected static Intent waitForStart(final Activity from, final String className) {
        return waitForStart(from, className, 0);
    }

    /** Waits for the activity to start the screen with (at least) the given intent flags. */
    protected static Intent waitForStart(final Activity from, final String className, final int flags) {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(className)
                        && (next.getFlags() & flags) == flags) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static Intent waitForStart(Activity from, Class<?> screen) {
        return waitForStart(from, screen.getName());
    }

    protected static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        edit.requestFocus();
        edit.setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The token the app keeps in its preferences ("" when none). */
    protected static String storedToken() {
        String token = new PrefsHelper(context()).getString("token");
        return token == null ? "" : token;
    }

    protected static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Reads a private field of a screen (the popups it keeps). */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
