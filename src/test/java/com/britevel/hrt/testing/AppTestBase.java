package com.britevel.hrt.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevel.hrt.service.CommonService;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.stub.server.ApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Base of the app's Robolectric tests: one API server stand-in for the whole test JVM, with the app pointed at it
 * through the hrt.api.base setting before any app class reads it (in @BeforeClass, which Robolectric runs before it
 * creates the Application), and helpers to wait for the app's asynchronous
 * requests (their replies arrive on the main looper).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final ApiServer server = startServer();

    private static ApiServer startServer() {
        try {
            return new ApiServer(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @BeforeClass
    public static void pointAppAtServer() {
        System.setProperty("hrt.api.base", server.getBaseUrl());
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app keeps the login in static fields too: each test starts logged out, like a fresh install. */
    @Before
    public void resetLogin() {
        AppConfig.loginToken = null;
        AppConfig.phone = null;
    }

    /** FileProvider keeps the folders of the first data folder it saw, and each test has a data folder of its own. */
    @Before
    public void forgetFileProviderFolders() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The seed member of the stand-in. */
    protected static final String MEMBER_MOBILE = "13800000001";

    /**
     * Saves a login of the member as the login screen does (token and phone in the preferences and in AppConfig),
     * with a token the stand-in has issued; returns the token.
     */
    protected static String saveLogin(String mobile) {
        String token = server.getState().issueToken(server.getState().memberByMobile(mobile).getString("memberId"));
        PrefsHelper prefs = new PrefsHelper(context());
        prefs.putString("token", token);
        prefs.putString("phone", mobile);
        AppConfig.loginToken = token;
        AppConfig.phone = mobile;
        return token;
    }

    /**
     * Runs the main looper until the condition holds, for up to thirty seconds; false when it never held. A condition
     * that throws (a view or dialog not there yet) counts as not holding yet. The looper's clock moves on with the real
     * one, so timers and delayed posts come due.
     */
    protected static boolean waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
            } catch (Exception notYet) {
                // polled again below
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper for the given time, so that replies and delayed posts are delivered. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The page at the URL as a WebView gets it (query included); fails unless the answer is 200. */
    protected static String page(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        org.junit.Assert.assertEquals(url, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The last CommonService start with the task (its EXTRA_INFO1) since the last look, or null; the started services
     * are used up.
     */
    protected static Intent startedService(int task) {
        Intent found = null;
        Intent service;
        while ((service = shadowOf((Application) context()).getNextStartedService()) != null) {
            if (CommonService.class.getName().equals(service.getComponent().getClassName())
                    && service.getIntExtra("com.britevel.hrt.EXTRA_INFO1", -1) == task) {
                found = service;
            }
        }
        return found;
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Every text shown by a visible TextView under the view. */
    protected static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
