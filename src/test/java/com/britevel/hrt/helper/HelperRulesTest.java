package com.britevel.hrt.helper;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import com.alibaba.fastjson.TypeReference;
import com.bratetra.udid.util.CipherUtil;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.sdk.util.IdCardUtils;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.utils.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the shared helpers that screens and requests rest on: click debouncing, ID number and
 * phone checks, price text, image addresses, and the stores that different generations of the code
 * read and write.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    @Test
    public void clickGuardDropsClicksWithinOneSecondOfTheLastAcceptedOne() {
        SystemClock.sleep(1500);
        assertFalse("first click passes", ClickGuard.isFastClick());
        // the three names share one rule and one clock
        assertTrue(ClickGuard.isFastClick());
        SystemClock.sleep(600);
        assertTrue(ClickGuard.isFastClick());
        // a dropped click does not restart the window: 1000 ms after the accepted one passes
        SystemClock.sleep(400);
        assertFalse(ClickGuard.isFastClick());
        assertTrue(ClickGuard.isFastClick());
    }

    @Test
    public void idCardNumbersNeedTheirCheckDigitAndARealBirthDate() {
        assertTrue(IdCardUtils.isValidIdCard("11010519491231002X"));
        assertTrue(IdCardUtils.isValidIdCard("11010519491231002x"));
        assertTrue(IdCardUtils.isValidIdCard("440306199001011236"));
        assertFalse("wrong check digit", IdCardUtils.isValidIdCard("440306199001011237"));
        assertFalse("February 30", IdCardUtils.isValidIdCard("110105194902300020"));
        assertTrue("old 15-digit number", IdCardUtils.isValidIdCard("110105491231002"));
        assertFalse(IdCardUtils.isValidIdCard("110105490230002"));
        assertFalse(IdCardUtils.isValidIdCard("4403061990010112"));
        assertFalse(IdCardUtils.isValidIdCard(null));
    }

    @Test
    public void pricesPhonesAndCodesAreShownAndCheckedAlike() {
        assertEquals("9.90", StringUtils.formatAmount("9.9"));
        assertEquals("0.00", StringUtils.formatAmount("abc"));
        assertEquals("12.00", com.britevel.sdk.utils.StringUtils.isNumberTow("12"));
        assertEquals("138****5678", StringUtils.maskPhone("13812345678"));
        assertTrue(StringUtils.isMobileNumber("13812345678"));
        assertTrue(StringUtils.isMobileNumber("18612345678"));
        assertFalse(StringUtils.isMobileNumber("12812345678"));
        assertTrue(StringUtils.isNumeric("123456"));
        assertFalse(StringUtils.isNumeric("12345a"));
    }

    @Test
    public void imageAddressesGetTheImageServerAndTheViewSize() {
        String saved = ServerConfig.imageUrl;
        try {
            ServerConfig.imageUrl = "http://127.0.0.1:9/img/";
            assertEquals("http://127.0.0.1:9/img/a/b.jpg?w=200&h=100",
                    ImageUrlBuilder.build("a/b.jpg", 200, 100).toString());
            assertEquals("http://127.0.0.1:9/img/a.jpg?w=2&h=1",
                    ImageUrlBuilder.build("/a.jpg", 2, 1).toString());
            assertEquals("http://h/x.jpg?v=1&w=10&h=20", ImageUrlBuilder.build("http://h/x.jpg?v=1", 10, 20).toString());
            assertEquals("http://h/x.jpg", ImageUrlBuilder.build("http://h/x.jpg", 0, 20).toString());
            assertEquals(Uri.EMPTY, ImageUrlBuilder.build("", 10, 10));
        } finally {
            ServerConfig.imageUrl = saved;
        }
    }

    @Test
    public void cachedObjectsOutliveTheHelperAndLogoutDropsOnlyTheUser() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> user = new HashMap<String, String>();
        user.put("memberId", "M1");
        CacheUtils.put(context, CacheUtils.USER_INFO_KEY, user);
        CacheUtils.put(context, "key_caches_config", "{\"urls\":{}}");

        Map<String, String> read = CacheUtils.loadObject(context, CacheUtils.USER_INFO_KEY,
                new TypeReference<Map<String, String>>() {});
        assertEquals("M1", read.get("memberId"));
        assertEquals("{\"urls\":{}}", CacheUtils.loadObject(context, "key_caches_config",
                new TypeReference<String>() {}));

        AppPaths.clearUserData();
        assertNull(CacheUtils.loadObject(context, CacheUtils.USER_INFO_KEY, new TypeReference<Map<String, String>>() {}));
        assertEquals("{\"urls\":{}}", CacheUtils.loadObject(context, "key_caches_config",
                new TypeReference<String>() {}));
    }

    @Test
    public void bothPreferenceHelpersShareOneStore() {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesHelper.setValue("environmentState", 2);
        assertEquals(Integer.valueOf(2), new PrefsHelper(context).get("environmentState", 3));

        new PrefsHelper(context).putString("token", "abc");
        assertEquals("abc", new PrefsHelper(context).get("token", null));
        assertEquals("abc", PreferencesHelper.getValue("token", null));

        PrefsHelper.put("token", null);
        assertEquals("none", PreferencesHelper.getValue("token", "none"));
        new PreferencesHelper(context).remove("environmentState");
        assertEquals(Integer.valueOf(3), new PrefsHelper(context).get("environmentState", 3));
    }

    @Test
    public void storedDeviceKeysDecryptOnlyWithTheirOwnStoreKey() {
        String sealed = CipherUtil.encrypt("device-key-1", "settings", "AES");
        assertNotEquals("device-key-1", sealed);
        assertEquals("device-key-1", CipherUtil.decrypt(sealed, "settings", "AES"));
        assertNotEquals("device-key-1", CipherUtil.decrypt(sealed, "sharepre", "AES"));
        assertEquals(CipherUtil.encrypt("info", "KEY", "AES"), CipherUtil.encrypt("KEY", "info"));
    }
}
