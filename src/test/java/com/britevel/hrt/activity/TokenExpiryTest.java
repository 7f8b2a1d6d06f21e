/*
 * Checks what the app does with a token the server no longer knows. The login is cleared from
 * storage and from AppConfig, and the login screen opens as a new, cleared task. A valid token
 * stays in place. The tests drop the token on the server and then start a screen whose requests
 * use it.
 */
package com.britevel.hrt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.britevel.hrt.activity.login.AccountTestBase;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.activity.setting.SecuritySettingActivity;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A request answered "login expired" (event 1400) clears the saved login and opens the login screen. */
public class TokenExpiryTest extends AccountTestBase {

    @Test
    public void expiredTokenClearsLoginAndOpensLoginScreen() {
        String token = saveLogin(MEMBER_MOBILE);
        // The server forgets the token, so the screen's next authenticated request is answered as
        // expired.
        server.getState().dropToken(token);

        SecuritySettingActivity screen = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        // NEW_TASK together with CLEAR_TASK makes the login screen replace every activity of the
        // task.
        Intent login = waitForStart(screen, LoginMainPageActivity.class.getName(),
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertNotNull(login);
        assertEquals("", storedToken());
        assertEquals("", AppConfig.loginToken);
        assertEquals("", AppConfig.phone);
    }

    @Test
    public void splashWithAnUnknownSavedTokenEndsOnTheLoginScreen() {
        new PrefsHelper(context()).putBoolean("is_show_tutorial", true);
        server.getState().dropToken(saveLogin(MEMBER_MOBILE));
        FlashActivity[] splash = new FlashActivity[1];
        // the stand-in answers the profile only after the splash has chosen its next screen
        synchronized (server.getState()) {
            splash[0] = Robolectric.buildActivity(FlashActivity.class).setup().get();
            assertTrue(waitFor(() -> splash[0].nextIntent != null));
        }
        // Once the lock is released the profile answer arrives, and settle gives the expiry
        // handling time to start the login screen.
        settle(2500);
        // the screen started last
        assertEquals(LoginMainPageActivity.class.getName(), nextStarted(splash[0]).getComponent().getClassName());
        assertEquals("", storedToken());
    }

    @Test
    public void liveTokenKeepsTheLogin() {
        String token = saveLogin(MEMBER_MOBILE);
        SecuritySettingActivity screen = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        // Waits for the screen's requests to finish, then checks that nothing was cleared.
        settle(1500);
        assertEquals(token, storedToken());
        assertTrue(server.getState().memberOfToken(token) != null);
        assertTrue(!screen.isFinishing());
    }
}
