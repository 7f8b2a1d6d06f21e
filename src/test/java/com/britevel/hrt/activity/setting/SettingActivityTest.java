/*
 * Drives SettingActivity through its logout, cache clearing, version check, about and agreement,
 * security and customer service entries. Each test opens a fresh screen with Robolectric, clicks a
 * row, answers the dialog that comes up through pressInDialog and checks the stored state, the
 * next started screen or the test server. The version check reads a VersionBean cached under
 * key_caches_version when the screen opens, so the test reopens the screen after each change to
 * that cache. The customer service test switches the global ServerConfig.environment and restores
 * it in a finally block so later tests see the value they began with.
 */
package com.britevel.hrt.activity.setting;

import static com.britevel.hrt.activity.order.OrderTesting.pressInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.customerservice.CustomerServiceActivity;
import com.britevel.hrt.activity.login.AccountTestBase;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.bean.init.VersionBean;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.AppPaths;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.sdk.ViewIds;
import com.britevel.sdk.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Settings: logout, clear cache, version check, about, agreements, security and the customer service entry. */
public class SettingActivityTest extends AccountTestBase {

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Writes 2048 zero bytes so each cache holds about 2 KB before clearing, which makes the later
     * "0KB" display and the deleted files evidence of the clear. The caller owns the returned
     * file.
     */
    private static File someFile(String dir) throws IOException {
        File file = new File(dir, "cached.bin");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[2048]);
        out.close();
        return file;
    }

    @Test
    public void logoutEndsTheTokenClearsTheLoginAndOpensLogin() {
        // saveLogin returns the token it stores, which is kept to check the stored login before
        // and after logout.
        String token = saveLogin(MEMBER_MOBILE);
        SettingActivity screen = open();
        click(screen, R.id.setting_user_exit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录？", ((TextView) confirm.findViewById(ViewIds.contentText)).getText().toString());
        // Cancelling only closes the dialog: the token stays stored and the screen stays open.
        pressInDialog("取消");
        assertFalse(confirm.isShowing());
        assertEquals(token, storedToken());
        assertFalse(screen.isFinishing());

        click(screen, R.id.setting_user_exit);
        // The dialog's earlier confirm view is not reused; a second click shows a new dialog,
        // which pressInDialog answers.
        pressInDialog("确定");

        assertNotNull(waitForStart(screen, LoginMainPageActivity.class));
        assertTrue(screen.isFinishing());
        // Logout leaves the stored token as an empty string rather than removing the entry, and
        // clears the in-memory AppConfig.loginToken to null.
        assertEquals("", storedToken());
        assertNull(AppConfig.loginToken);
        // the stand-in got the logout and no longer knows the token
        assertTrue(waitFor(() -> server.getState().memberOfToken(token) == null));
    }

    @Test
    public void clearCacheDeletesTheCachesAndShowsZero() throws IOException {
        File appCache = someFile(AppPaths.getDataCacheDir());
        // Clearing covers both the app's own data cache directory and the context's system cache
        // directory.
        File systemCache = someFile(context().getCacheDir().getAbsolutePath());
        SettingActivity screen = open();
        click(screen, R.id.setting_clear_cache);
        assertEquals("确定清除缓存？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.contentText)).getText().toString());
        pressInDialog("确定");

        assertTrue(toastShown("缓存已清除"));
        // After clearing, the size shows as "0KB" and the clear icon is hidden with GONE, not
        // INVISIBLE.
        assertEquals("0KB", textOf(screen, R.id.setting_cache_size));
        assertEquals(View.GONE, screen.findViewById(R.id.setting_clear_cache_icon).getVisibility());
        assertFalse(appCache.exists());
        assertFalse(systemCache.exists());
    }

    @Test
    public void versionCheckSaysLatestOrOffersTheUpdate() {
        SettingActivity screen = open();
        // With no newer version cached, the screen shows the build's own "V1.0", hides the update
        // marker, and a tap only shows a toast.
        assertEquals("V1.0", textOf(screen, R.id.setting_version_current));
        assertEquals(View.GONE, screen.findViewById(R.id.setting_version_update).getVisibility());
        click(screen, R.id.setting_version);
        assertEquals("当前已是最新版本", lastToast());

        // A version code of 99 is newer than the current build, so the reopened screen shows the
        // update marker and a tap opens a dialog whose text is the mark field.
        VersionBean newer = new VersionBean();
        newer.versionCode = "99";
        newer.mark = "新增若干功能";
        newer.appUrl = server.getBaseUrl() + "/apk/app.apk";
        CacheUtils.put(context(), "key_caches_version", newer);
        screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.setting_version_update).getVisibility());
        click(screen, R.id.setting_version);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("新增若干功能", ((TextView) update.findViewById(ViewIds.contentText)).getText().toString());

        // an update without a download address starts no download and leaves no loading dialog
        newer.appUrl = "";
        CacheUtils.put(context(), "key_caches_version", newer);
        screen = open();
        click(screen, R.id.setting_version);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.okButton).performClick();
        // downloadDialog is read directly from the screen; it stays null because the empty appUrl
        // starts no download.
        assertNull(screen.downloadDialog);
    }

    @Test
    public void aboutAgreementAndSecurityOpenTheirPages() throws IOException {
        SettingActivity screen = open();
        assertEquals("设置", textOf(screen, R.id.topbar_title_text));
        click(screen, R.id.setting_about_us);
        Intent about = waitForStart(screen, "com.britevel.hrt.activity.web.CommonWebActivity");
        String url = about.getStringExtra("com.britevel.hrt.EXTRA_INFO1");
        // The about URL carries the app version and build as appver=1.0 and buildver=1, matching
        // the "V1.0" shown above.
        assertEquals(server.getBaseUrl() + "/store/h5/about.html?appver=1.0&buildver=1", url);
        assertTrue(page(url).contains("关于我们"));

        click(screen, R.id.setting_register_agreement);
        assertNotNull(waitForStart(screen, ServiceAgreementActivity.class));
        click(screen, R.id.setting_security);
        assertNotNull(waitForStart(screen, SecuritySettingActivity.class));
        // The top bar's back button finishes the screen instead of going to another one.
        click(screen, R.id.topbar_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void customerServiceAndFeedbackOnlyOutsideProduction() {
        // With the default environment both the customer service and feedback rows are GONE.
        SettingActivity production = open();
        assertEquals(View.GONE, production.findViewById(R.id.setting_customer_services).getVisibility());
        assertEquals(View.GONE, production.findViewById(R.id.setting_feek_back).getVisibility());

        // ServerConfig.environment is global and static, so the old value is saved here and put
        // back in finally even if an assertion fails.
        int environment = ServerConfig.environment;
        ServerConfig.environment = 2;
        try {
            // The screen reads the environment when it opens, so a new screen is needed after the
            // change.
            SettingActivity sit = open();
            assertEquals(View.VISIBLE, sit.findViewById(R.id.setting_customer_services).getVisibility());
            click(sit, R.id.setting_customer_services);
            assertNotNull(waitForStart(sit, CustomerServiceActivity.class));
            click(sit, R.id.setting_feek_back);
            assertNotNull(waitForStart(sit, "com.britevel.hrt.activity.feedback.WebTestActivity"));
        } finally {
            ServerConfig.environment = environment;
        }
    }
}
