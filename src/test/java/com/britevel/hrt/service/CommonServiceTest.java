package com.britevel.hrt.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.activity.FlashActivity;
import com.britevel.hrt.activity.web.CartWebActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.database.HrtDatabaseHelper;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.helper.AppPaths;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.database.DownloadDbHelper;
import com.britevel.sdk.download.DownloadManager;
import com.britevel.sdk.util.Md5Utils;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.stub.server.MiscActions;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

/**
 * CommonService, started as the app starts it: the offline H5 pack (103/104/105 download, 107 bundled pack), the
 * operation-log upload (106), the open-token refresh (108), and CommonReceiver's start on connectivity.
 */
public class CommonServiceTest extends AppTestBase {

    @Before
    public void freshProcess() {
        // the engine and the database helper are process-wide singletons: each test is a fresh start
        ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DownloadDbHelper.class, "instance", null);
        // Stored before any activity is built, so the splash screen built in a test already finds
        // the preference set.
        new PrefsHelper(context()).putBoolean("is_show_tutorial", true);
        // a device with its storage mounted (the pack's files are checked only then)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * The result of getInstance is cast so the offline-data, boot-path and operation-log queries
     * below can be called on it.
     */
    private static HrtDatabaseHelper db() {
        return (HrtDatabaseHelper) HrtDatabaseHelper.getInstance(HrtApplication.instance);
    }

    /**
     * A one-element array carries the match out of the lambda, which may only write through an
     * effectively final variable. startedService drains the queue, so starts of other tasks seen
     * while waiting are gone for later calls.
     */
    private static Intent waitForStart(int task) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = startedService(task)) != null);
        assertNotNull("CommonService task " + task + " started", found[0]);
        return found[0];
    }

    /** Runs the service with the intent, as the system would for startService. */
    private static CommonService run(Intent intent) {
        // create() runs onCreate before startCommand, as the system would; flags 0 and start id 1
        // are passed. get() returns the service so a test can reach its fields, such as
        // checksumThread.
        return Robolectric.buildService(CommonService.class, intent).create().startCommand(0, 1).get();
    }

    private static JSONObject announcedPack() {
        return server.getState().startConfig().getJSONArray("offlinerespack").getJSONObject(0);
    }

    /**
     * The cursor is closed in finally, also when getCount throws.
     */
    private static int rows(String table) {
        Cursor c = db().queryAll(table, null);
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    /**
     * Null both when no path is recorded and when the recorded path is not an existing regular
     * file, so a recorded but deleted page counts as absent.
     */
    private static String cartPath() {
        String path = db().getBootFilePath("id", "9527");
        return path != null && new File(path).isFile() ? path : null;
    }

    @Test
    public void splashConfigDownloadsTheOfflinePackAndTheCartOpensFromIt() throws Exception {
        Robolectric.buildActivity(FlashActivity.class).setup();
        run(waitForStart(103));

        // The page and the checksum rows are written in the background, so both are polled; three
        // rows is the least this test accepts.
        assertTrue(waitFor(() -> cartPath() != null && rows("offline_data") >= 3));
        String cart = cartPath();
        // The page sits at assets/cart.html under the offline folder, so the pack's inner folders
        // are kept when it is unpacked.
        assertEquals(AppPaths.getOfflineDir() + File.separator + "assets/cart.html", cart);
        // The content is checked too, so an empty or wrong file at the right path does not pass.
        assertTrue(new String(Files.readAllBytes(new File(cart).toPath()), StandardCharsets.UTF_8).contains("购物车"));
        // the zip is the one announced (its MD5) and each unpacked file is recorded with its MD5
        File zip = new File(AppPaths.getOfflineDir(), announcedPack().getString("zipName"));
        // The kept zip must match the announced md5, not just exist.
        assertTrue(Md5Utils.verifyFile(zip, announcedPack().getString("md5")));
        Map<String, String> md5s = db().getOfflineMd5Map();
        File confirm = new File(AppPaths.getOfflineDir(), "assets/confirm.html");
        // The map is keyed by the file's full path; its value must equal an MD5 computed now from
        // the unpacked file.
        assertEquals(Md5Utils.md5File(confirm), md5s.get(confirm.getPath()));

        // the cart screen opens the unpacked page
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CartWebActivity.start(caller);
        assertEquals("file://" + cart, shadowOf(caller).getNextStartedActivity().getStringExtra("com.britevel.hrt.EXTRA_INFO1"));

        // a damaged page is noticed at the next start's check, and the pack is fetched again
        Files.write(new File(cart).toPath(), "broken".getBytes(StandardCharsets.UTF_8));
        // The second splash start runs the 103 check again; the changed bytes no longer match the
        // recorded MD5.
        Robolectric.buildActivity(FlashActivity.class).setup();
        run(waitForStart(103));
        // The damaged page is deleted first; only then is the 105 start expected and run.
        assertTrue(waitFor(() -> !new File(cart).exists()));
        run(waitForStart(105));
        // Waits until the page is back at a recorded path with its proper content again.
        assertTrue(waitFor(() -> cartPath() != null
                && new String(Files.readAllBytes(new File(cartPath()).toPath()), StandardCharsets.UTF_8).contains("购物车")));
    }

    @Test
    public void offlineStartUnpacksTheBundledPack() {
        // an earlier start left the config and the pack entry behind; now the server cannot be reached
        CacheUtils.put(context(), "key_caches_config", server.getState().startConfig().toJSONString());
        // The pack entry is stored as a JSON string, the form the test expects an earlier start to
        // leave.
        new PrefsHelper(context()).putString("offlinerespack", announcedPack().toJSONString());
        String base = System.getProperty("hrt.api.base");
        System.setProperty("hrt.api.base", "http://127.0.0.1:1");
        try {
            Robolectric.buildActivity(FlashActivity.class).setup();
            run(waitForStart(107));
        } finally {
            System.setProperty("hrt.api.base", base);
        }
        // Checked right after run, without waiting, so the page must be unpacked by the time the
        // start command returns; only the checksum rows below are polled.
        assertEquals(AppPaths.getOfflineDir() + File.separator + "assets/cart.html", cartPath());
        assertTrue(waitFor(() -> rows("offline_data") >= 2));
    }

    @Test
    public void bundledPackUnpackedBeforeAnyPackConfigStillHasItsFilesRecorded() throws Exception {
        // Started directly with task 107, with no splash screen and no pack config stored.
        CommonService service = run(new Intent(context(), CommonService.class).putExtra("com.britevel.hrt.EXTRA_INFO1", 107));
        // join gives up silently after ten seconds; the row count below then decides.
        service.checksumThread.join(10000);
        int recorded = rows("offline_data");
        assertTrue(recorded >= 2);

        // a record checked again under the same key is updated, also when the key is a number
        ArrayList<ContentValues> checked = new ArrayList<>();
        checked.add(new ContentValues());
        // An integer key, to show upsertAll matches it as well as a string key.
        checked.get(0).put("local_path_name", 7);
        checked.get(0).put("md5", "first");
        db().upsertAll("offline_data", checked, "local_path_name");
        checked.get(0).put("md5", "second");
        db().upsertAll("offline_data", checked, "local_path_name");
        // The second call updates the first row instead of adding one, so only one row is added in
        // all.
        assertEquals(recorded + 1, rows("offline_data"));
    }

    @Test
    public void connectivityBackStartsThePackCheck() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection when the broadcast arrives.
        shadowOf(cm).setActiveNetworkInfo(null);
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Gives the receiver time to act; the next line drains the queue, so the later wait sees
        // only new starts.
        settle(100);
        assertNull(startedService(104));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForStart(104);
    }

    @Test
    public void operationLogsAreUploadedOnceEnoughAreStored() {
        saveLogin(MEMBER_MOBILE);
        int count = ServerConfig.operationLogCount;
        // Lowered so three logged events are enough to start task 106; the field is static, so it
        // is restored in finally.
        ServerConfig.operationLogCount = 3;
        try {
            int uploaded = MiscActions.operationLogs(server.getState()).size();
            for (int i = 0; i < 3; i++) {
                AppNavigator.logEventWithDesc("click", "page" + i, "d" + i);
            }
            Intent upload = waitForStart(106);

            // without the phone-state permission nothing is sent and the rows stay
            run(upload);
            settle(200);
            assertEquals(3, db().getOperationLogs().size());
            assertEquals(uploaded, MiscActions.operationLogs(server.getState()).size());

            shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            run(upload);
            // a log stored while the upload is under way is kept for the next one
            AppNavigator.logEventWithDesc("click", "page3", "d3");
            assertTrue(waitFor(() -> MiscActions.operationLogs(server.getState()).size() == uploaded + 3));
            // Only the sent rows are removed from the database; the later log is the single row
            // left.
            assertTrue(waitFor(() -> db().getOperationLogs().size() == 1));
            assertEquals("page3", db().getOperationLogs().get(0).getPageName());
            assertEquals(uploaded + 3, MiscActions.operationLogs(server.getState()).size());
            // A set, so the check does not depend on the order the three logs were sent in.
            java.util.Set<String> pages = new java.util.HashSet<>();
            for (int i = uploaded; i < uploaded + 3; i++) {
                pages.add(MiscActions.operationLogs(server.getState()).getJSONObject(i).getString("pageName"));
            }
            assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("page0", "page1", "page2")), pages);
            // no IMEI, no subscriber id and only the placeholder MAC: the device gets a generated id (32 hex digits)
            String deviceId = MiscActions.operationLogs(server.getState()).getJSONObject(uploaded).getString("deviceId");
            assertEquals(32, deviceId.length());
        } finally {
            ServerConfig.operationLogCount = count;
        }
    }

    @Test
    public void splashWithLoginRefreshesTheOpenToken() {
        saveLogin(MEMBER_MOBILE);
        // Cleared first, so the wait below is met only by a token fetched in this test.
        AppConfig.openToken = null;
        Robolectric.buildActivity(FlashActivity.class).setup();
        run(waitForStart(108));
        assertTrue(waitFor(() -> AppConfig.openToken != null && AppConfig.openToken.startsWith("OT")));
        // The fetched token is also stored in the preferences, under openToken.
        assertEquals(AppConfig.openToken, new PrefsHelper(context()).getString("openToken", null));
    }
}
