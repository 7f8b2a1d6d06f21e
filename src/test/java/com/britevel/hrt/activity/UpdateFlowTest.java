/*
 * Drives the update offers of the start config through the splash and settings screens against the
 * test server. Each test announces a release or patches in the server's shared start config. It
 * then waits for the dialog by its title, presses a button with pressInDialog, and checks the
 * installer intent, the downloaded APK or patch file, and where the start goes next. freshStart
 * clears the download singletons and marks the tutorial seen. restoreConfig puts back the config
 * entries that freshStart saved, so every test starts from the same offers.
 */
package com.britevel.hrt.activity;

import static com.britevel.hrt.activity.order.OrderTesting.pressInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.login.AccountTestBase;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.activity.setting.SettingActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.helper.AppPaths;
import com.britevel.sdk.ViewIds;
import com.britevel.sdk.database.DownloadDbHelper;
import com.britevel.sdk.download.DownloadManager;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.stub.server.MiscActions;
import com.britevel.stub.server.ServerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

/**
 * Updates offered by the start config: the optional and the forced APK update (downloaded from the stand-in and handed
 * to the installer, from the splash or the settings) and the hot patch (downloaded, MD5-checked, given to the patch
 * manager).
 */
public class UpdateFlowTest extends AccountTestBase {

    /**
     * The server's state; the tests read and edit its start config inside synchronized(state).
     */
    private final ServerState state = server.getState();
    private Object latestVersion;
    private Object hotpatch;

    @Before
    public void freshStart() {
        // Clearing these statics keeps the download manager and download database of an earlier
        // test out of this one.
        ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DownloadDbHelper.class, "instance", null);
        // Marks the tutorial seen so that, without a saved login, a start ends on the login
        // screen.
        new PrefsHelper(context()).putBoolean("is_show_tutorial", true);
        synchronized (state) {
            latestVersion = state.startConfig().get("latestVersion");
            hotpatch = state.startConfig().get("hotpatch");
        }
    }

    /** The announcements of a test stay out of the other tests' starts. */
    @After
    public void restoreConfig() {
        synchronized (state) {
            state.startConfig().put("latestVersion", latestVersion);
            // Removed first and re-added only if it existed, so a test that added hotpatch to a
            // config without one leaves none behind.
            state.startConfig().remove("hotpatch");
            if (hotpatch != null) {
                state.startConfig().put("hotpatch", hotpatch);
            }
        }
    }

    /** The confirm dialog with the title once it shows. */
    private static Dialog dialogTitled(String title) {
        // The one-element array lets the polling lambda hand back the dialog. Only the latest
        // dialog is checked, and a timeout ends in the assertNotNull below with the title in its
        // message.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()
                    && title.equals(((TextView) d.findViewById(ViewIds.titleText)).getText().toString())) {
                found[0] = d;
                return true;
            }
            return false;
        });
        assertNotNull("dialog " + title, found[0]);
        return found[0];
    }

    /** Waits for the installer intent and checks that it names the APK the stand-in released. */
    private static void assertInstallsRelease(Activity from) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            // Consumes started intents until one is an ACTION_VIEW, so screens started before the
            // installer, such as the next activity, are skipped.
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        Intent install = found[0];
        assertNotNull("installer started", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file must be app-release-2.apk in the APK directory, and its release.json entry must
        // carry versionCode 2, so the installer gets the released build.
        File apk = new File(install.getData().getPath());
        assertEquals(new File(AppPaths.getApkDir(), "app-release-2.apk"), apk);
        try (ZipFile zip = new ZipFile(apk); InputStream in = zip.getInputStream(zip.getEntry("release.json"))) {
            assertEquals(2, JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getIntValue("versionCode"));
        }
    }

    @Test
    public void optionalUpdateInstallsNowOrWaitsForTheSettings() throws Exception {
        // Puts a release without force into the start config, so the splash shows the optional
        // 发现新版本 offer.
        MiscActions.announceRelease(state);
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        Dialog offer = dialogTitled("发现新版本");
        assertEquals("1. 新增离线购物车\n2. 修复已知问题", ((TextView) offer.findViewById(ViewIds.contentText)).getText().toString());
        // Accepting downloads the APK from the server and starts the installer from the splash.
        pressInDialog("立即更新");
        assertInstallsRelease(splash);

        // an update shows the tutorial again; here it has been seen
        new PrefsHelper(context()).putBoolean("is_show_tutorial", true);
        splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        dialogTitled("发现新版本");
        // Declining lets the start go on to login and stores has_new_version as true.
        pressInDialog("稍后再说");
        assertNotNull(waitForStart(splash, LoginMainPageActivity.class));
        assertTrue(new PrefsHelper(context()).getBoolean("has_new_version"));

        // the settings offer the version the splash cached, and download it on confirm
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings screen shows the update marker, and tapping the version row opens the 版本更新
        // dialog.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_version_update).getVisibility());
        click(settings, R.id.setting_version);
        dialogTitled("版本更新");
        pressInDialog("立即更新");
        assertInstallsRelease(settings);
    }

    @Test
    public void forcedUpdateClosesTheAppOrInstalls() throws Exception {
        MiscActions.announceRelease(state);
        synchronized (state) {
            // Edits a JSON copy of the android entry and puts the copy back. The copy adds force
            // with minNo and maxNo both 1, and the splash shows that as the forced 重要更新 offer.
            JSONObject android = JSON.parseObject(state.startConfig().getJSONObject("latestVersion").getJSONObject("android").toJSONString());
            android.put("force", JSON.parseObject("{\"minNo\":1,\"maxNo\":1}"));
            state.startConfig().getJSONObject("latestVersion").put("android", android);
        }
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        dialogTitled("重要更新");
        // Declining a forced update finishes the splash, and after settle no screen has started,
        // so the app does not go on.
        pressInDialog("稍后再说");
        assertTrue(splash.isFinishing());
        settle(1700);
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        dialogTitled("重要更新");
        pressInDialog("立即更新");
        // Accepting shows a progress dialog while downloading; after the installer starts, the
        // splash finishes as well.
        assertNotNull(splash.progressDialog);
        assertInstallsRelease(splash);
        assertTrue(splash.isFinishing());

        // a forced update whose download fails does not let the user in either
        synchronized (state) {
            // Points the download at missing.apk on the server; the failed download also finishes
            // the splash with nothing started.
            state.startConfig().getJSONObject("latestVersion").getJSONObject("android").put("downUrl", server.getBaseUrl() + "/apk/missing.apk");
        }
        FlashActivity failed = Robolectric.buildActivity(FlashActivity.class).setup().get();
        dialogTitled("重要更新");
        pressInDialog("立即更新");
        assertTrue(waitFor(failed::isFinishing));
        settle(1700);
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void anUpdateWithoutADownloadAddressGoesOn() {
        MiscActions.announceRelease(state);
        synchronized (state) {
            JSONObject android = JSON.parseObject(state.startConfig().getJSONObject("latestVersion").getJSONObject("android").toJSONString());
            android.put("downUrl", "");
            state.startConfig().getJSONObject("latestVersion").put("android", android);
        }
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        dialogTitled("发现新版本");
        pressInDialog("立即更新");
        // With an empty downUrl there is nothing to download, so no progress dialog appears. The
        // start goes on to the tutorial even though freshStart marked it seen.
        assertNull(splash.progressDialog);
        assertNotNull(waitForStart(splash, TutorialActivity.class));
    }

    @Test
    public void hotPatchIsAppliedOnlyWithItsMd5() {
        MiscActions.announcePatches(state);
        File patch = new File(AppPaths.getPatchDir(), "hotfix-1.apatch");
        String good;
        // The patch list sits in hotpatch.android as a JSON string. So it is parsed, the announced
        // MD5 of the first entry is saved in good, that md5 is replaced, and the list is written
        // back as a string.
        synchronized (state) {
            JSONArray list = JSON.parseArray(state.startConfig().getJSONObject("hotpatch").getString("android"));
            good = list.getJSONObject(0).getString("md5");
            list.getJSONObject(0).put("md5", "00000000000000000000000000000000");
            state.startConfig().getJSONObject("hotpatch").put("android", list.toJSONString());
        }
        // a patch whose MD5 does not match is dropped, and the start goes on
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // The patch whose MD5 does not match leaves no file and nothing in the patch manager, and
        // the start still reaches login.
        assertNotNull(waitForStart(splash, LoginMainPageActivity.class));
        assertFalse(patch.exists());
        assertTrue(HrtApplication.getInstance().patchManager.getPatchFiles().isEmpty());

        // Announcing again writes a list whose MD5 matches, so this start stores the file and
        // hands it to the patch manager.
        MiscActions.announcePatches(state);
        splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        assertNotNull(waitForStart(splash, LoginMainPageActivity.class));
        assertTrue(patch.isFile());
        assertEquals(1, HrtApplication.getInstance().patchManager.getPatchFiles().size());
        assertEquals("hotfix-1.apatch", HrtApplication.getInstance().patchManager.getPatchFiles().get(0).getName());
        // The stored file's MD5 equals the one announced before the edit.
        assertEquals(good, com.britevel.sdk.util.Md5Utils.md5File(HrtApplication.getInstance().patchManager.getPatchFiles().get(0)));
    }
}
