package com.britevel.hrt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.britevel.hrt.activity.login.AccountTestBase;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.activity.setting.SecuritySettingActivity;
import com.britevel.sdk.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A request answered "login expired" (event 1400) clears the saved login and opens the login screen. */
public class TokenExpiryTest extends AccountTestBase {

    @Test
    public void expiredTokenClearsLoginAndOpensLoginScreen() {
        String token = saveLogin(MEMBER_MOBILE);
        server.getState().dropToken(token);

        SecuritySettingActivity screen = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        Intent login = waitForStart(screen, LoginMainPageActivity.class.getName(),
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertNotNull(login);
        assertEquals("", storedToken());
        assertEquals("", AppConfig.deviceId);
        assertEquals("", AppConfig.phone);
    }

    @Test
    public void liveTokenKeepsTheLogin() {
        String token = saveLogin(MEMBER_MOBILE);
        SecuritySettingActivity screen = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        settle(1500);
        assertEquals(token, storedToken());
        assertTrue(server.getState().memberOfToken(token) != null);
        assertTrue(!screen.isFinishing());
    }
}
