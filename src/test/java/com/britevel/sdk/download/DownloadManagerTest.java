package com.britevel.sdk.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.database.DownloadDbHelper;
import com.britevel.sdk.util.Md5Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The download engine: tasks fetched from the stand-in with progress, failures and resume kept in the download table. */
public class DownloadManagerTest extends AppTestBase {

    private DownloadDbHelper db;
    private DownloadManager manager;
    private File dir;

    /** Records what the engine reports (it calls from its worker thread). */
    static final class Recorder implements DownloadListener {
        /**
         * Synchronized because the worker thread adds while the test thread reads it in waitFor.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Volatile so the test thread sees values written by the worker thread.
         */
        volatile DownloadTask finished;
        volatile long lastDownloaded;
        volatile long lastTotal;

        public void onStart2() { events.add("start"); }
        public void onCancelDown(DownloadTask t) { events.add("cancel"); }
        public void onDownFinished(DownloadTask t) { finished = t; events.add("finished"); }
        public void onPauseDown(DownloadTask t) { events.add("pause"); }
        public void onResumeDown(DownloadTask t) { events.add("resume"); }
        /**
         * Only the last counts are kept; the progress fraction is not recorded.
         */
        public void onProgress(long downloaded, long total, float progress) {
            lastDownloaded = downloaded;
            lastTotal = total;
            events.add("progress");
        }
        public void onFailed() { events.add("failed"); }
    }

    @Before
    public void freshEngine() {
        ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
        // Built directly and handed to the engine, so the tests query the same helper the engine
        // writes.
        db = new DownloadDbHelper((Application) RuntimeEnvironment.getApplication()) { };
        manager = DownloadManager.getInstance(db);
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl-test");
        // Emptied and recreated, so files left by an earlier test cannot count as already
        // downloaded.
        deleteTree(dir);
        dir.mkdirs();
    }

    /**
     * Children are deleted first, since File.delete fails on a folder that still has entries;
     * listFiles is null for a plain file or a missing path, which is then just deleted.
     */
    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    private static String packUrl() {
        JSONObject pack = server.getState().startConfig().getJSONArray("offlinerespack").getJSONObject(0);
        return pack.getString("downUrl");
    }

    private static String packMd5() {
        return server.getState().startConfig().getJSONArray("offlinerespack").getJSONObject(0).getString("md5");
    }

    /**
     * Null when the query gives no cursor or no row; a caller given a cursor must close it.
     */
    private Cursor row(String url) {
        Cursor c = db.queryByKey("download", "url", url);
        return c != null && c.moveToFirst() ? c : null;
    }

    @Test
    public void downloadsTheFileWithProgressAndDropsItsRow() {
        Recorder recorder = new Recorder();
        String url = packUrl();
        // addTask returns at once; the work and the listener calls happen on the engine's worker
        // thread.
        manager.addTask(url, dir.getAbsolutePath(), recorder);

        assertTrue("download finished", waitFor(() -> recorder.finished != null));
        File file = new File(recorder.finished.localPath);
        // The saved name is the last segment of the URL, in the download folder.
        assertEquals(new File(dir, "h5pack_v2.zip").getAbsolutePath(), file.getAbsolutePath());
        assertTrue(Md5Utils.verifyFile(file, packMd5()));
        // Bytes go to a name ending in _tmp and are renamed only when the download is complete.
        assertFalse("the temp file is renamed", new File(file.getAbsolutePath() + "_tmp").exists());
        assertTrue(recorder.events.contains("start"));
        assertTrue(recorder.events.contains("progress"));
        // The reported total equals the final file's length.
        assertEquals(file.length(), recorder.lastTotal);
        // a finished task leaves no resume state behind
        assertNull(row(url));
    }

    @Test
    public void aMissingFileFailsAndKeepsItsRow() {
        Recorder recorder = new Recorder();
        String url = server.getBaseUrl() + "/files/h5/no-such-pack.zip";
        manager.addTask(url, dir.getAbsolutePath(), recorder);

        assertTrue("failure reported", waitFor(() -> recorder.events.contains("failed")));
        assertFalse(recorder.events.contains("finished"));
        assertFalse(new File(dir, "no-such-pack.zip").exists());
        Cursor c = row(url);
        assertNotNull("the failed task stays in the download table", c);
        // The kept row still holds the save folder, so the task can be resumed later.
        assertEquals(dir.getAbsolutePath(), c.getString(c.getColumnIndexOrThrow("savePath")));
        c.close();
    }

    @Test
    public void resumesFromTheBreakpointOfTheTable() throws IOException {
        String url = packUrl();
        byte[] whole = fetch(url);
        // Integer division: a 1001-byte file leaves 500 bytes in the temp file and a breakpoint of
        // 500.
        int half = whole.length / 2;
        // an earlier run stopped half way: its temp file and its row (total size, breakpoint) are left
        FileOutputStream out = new FileOutputStream(new File(dir, "h5pack_v2.zip_tmp"));
        out.write(whole, 0, half);
        out.close();
        android.content.ContentValues cv = new android.content.ContentValues();
        cv.put("url", url);
        cv.put("breakpoint", (long) half);
        cv.put("totalSize", (long) whole.length);
        cv.put("savePath", dir.getAbsolutePath());
        // Upserted by url, the key the engine looks its row up by.
        db.upsert("download", cv, "url");

        Recorder recorder = new Recorder();
        manager.addTask(url, dir.getAbsolutePath(), recorder);

        assertTrue("download finished", waitFor(() -> recorder.finished != null));
        File file = new File(recorder.finished.localPath);
        assertEquals(whole.length, file.length());
        assertTrue("the resumed file is whole", Md5Utils.verifyFile(file, packMd5()));
        // the server sends only the missing half (206); the total stays the whole file
        assertEquals(whole.length, recorder.lastTotal);
    }

    @Test
    public void anAlreadyDownloadedFileIsNotFetchedAgain() throws IOException {
        // A file already at the final name, with four bytes of content.
        File done = new File(dir, "h5pack_v2.zip");
        FileOutputStream out = new FileOutputStream(done);
        out.write("kept".getBytes("UTF-8"));
        out.close();
        Recorder recorder = new Recorder();
        manager.addTask(packUrl(), dir.getAbsolutePath(), recorder);

        assertTrue(waitFor(() -> recorder.finished != null));
        // Still four bytes: the engine reported the task finished without writing over the file.
        assertEquals(4, done.length());
    }

    /**
     * Reads the whole response into memory in 4 KB chunks, outside the engine, to learn the file's
     * bytes and length.
     */
    private static byte[] fetch(String url) throws IOException {
        InputStream in = new URL(url).openStream();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }
}
