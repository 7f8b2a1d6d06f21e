/*
 * Started Android service that acts on an integer extra in its start intent. Depending on that
 * value it prepares the offline resource zip (copy from assets, MD5 check, unzip, record the
 * config row, hash the extracted files), uploads the operation log, or refreshes an open token.
 * onCreate builds the ApiRequests, HrtDatabaseHelper, DownloadManager and main-looper handler
 * first. API results come back through update, since the service is its own Observer2. The
 * download listener, the runnables and the checksum and integrity threads in this package use its
 * package-private fields directly, so offlineResPack is state shared between the start command and
 * later download callbacks.
 */
package com.britevel.hrt.service;

import android.Manifest;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.OfflineResPack;
import com.britevel.hrt.database.HrtDatabaseHelper;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.helper.AppPaths;
import com.britevel.hrt.response.log.LogCollectResponse;
import com.britevel.hrt.response.login.GetOpenTokenResponse;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.download.DownloadManager;
import com.britevel.sdk.task.TaskManager;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.j.request.Observer2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.FileUtils;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.Md5Utils;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonService extends Service implements Observer2 {

    /**
     * Set in onCreate; the log upload in command 106 is skipped while this is null.
     */
    private ApiRequests apiRequests;
    /**
     * Package-private so the helper threads and download runnables can write the offline_data and
     * offline_data_configure tables.
     */
    HrtDatabaseHelper database;
    /**
     * Bound to the main looper. OfflineDownloadListener posts its finish and error runnables here,
     * so they run on the main thread.
     */
    Handler handler;
    private DownloadManager downloader;
    private PrefsHelper preferences;
    /**
     * Parsed from the "offlinerespack" preference. DownloadFinishRunnable and
     * DownloadErrorRunnable read it after the download, so it must hold the pack that was passed
     * to addTask.
     */
    OfflineResPack offlineResPack;
    /** true while a log collect request is in flight, avoids duplicate uploads */
    private boolean logUploading = false;
    // 正在上传的最后一条操作日志的_id，上传成功后只删到这一条
    private long uploadingLogMaxId;

    /**
     * Used by command 108; run directly on the calling thread, not posted.
     */
    private Runnable reloadTask = new ServiceTaskRunnable(this);

    /**
     * A new instance is assigned before every start, because a Thread object can be started only
     * once.
     */
    private Thread integrityThread = new FileIntegrityThread(this);

    /**
     * Package-private so DownloadFinishRunnable can replace it with a fresh thread before starting
     * it.
     */
    Thread checksumThread = new FileChecksumThread(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Logger.debugHrtLog("Common service oncreate----------");
        apiRequests = ApiRequests.init(getApplication());
        database = (HrtDatabaseHelper) HrtDatabaseHelper.getInstance(getApplication());
        downloader = DownloadManager.getInstance(database);
        preferences = new PrefsHelper(this);
        handler = new MainHandler(this, getApplicationContext().getMainLooper());
    }

    @Override
    public void onDestroy() {
        Logger.debugHrtLog("CommonService service ondestroy----------");
        // Cancels any TaskManager tasks keyed by this instance's hash code before the service goes
        // away.
        TaskManager.getInstance().cancel(this.hashCode());
        super.onDestroy();
    }

    /**
     * 启动服务
     */
    public static void launch(Context context) {
        // The application context keeps the intent from referring to a short-lived caller. Extra
        // 105 takes the same branch as 103 and 104 in onStartCommand.
        Intent intent = new Intent(context.getApplicationContext(), CommonService.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 105);
        context.startService(intent);
    }


    /**
     * 解压APP自带离线资源包并入库
     */
    private void unpackBundledResources() {
        // shouldUpdate becomes false as soon as one existing .js or .html file is found under the
        // offline dir, and then nothing is done. For example, a dir holding index.html is left
        // alone, while a dir holding only a .zip is unpacked again.
        boolean shouldUpdate = true;
        ArrayList<String> filesList = new ArrayList<>();
        FileUtils.listFilesRecursively(filesList, AppPaths.getOfflineDir());
        if (filesList.size() > 0) {
            List<String> offlineList = new ArrayList<>();
            for (String p : filesList) {
                File file = new File(p);
                if (file.exists() && (p.endsWith(".js") || p.endsWith(".html"))) {
                    shouldUpdate = false;
                    break;
                }
            }
        }
        if (shouldUpdate) {
            // The bundled zip has a fixed name. It is copied from assets only when the local copy
            // is missing or has length 0.
            String outPath = AppPaths.getOfflineDir() + File.separator + "03fcfe73c0d0dea949a3a41933207f3d.zip";
            File file = new File(outPath);
            if (!file.exists() || file.length() == 0) {
                AssetManager assetManager = getAssets();
                try {
                    // Opening the asset first means a missing asset throws IOException and skips
                    // the copy. The stream only serves as a probe and is closed after
                    // copyAssetToDir.
                    InputStream inputStream = assetManager.open("03fcfe73c0d0dea949a3a41933207f3d.zip");
                    if (inputStream != null) {
                        FileUtils.copyAssetToDir(this, "03fcfe73c0d0dea949a3a41933207f3d.zip", AppPaths.getOfflineDir());
                        inputStream.close();
                    }
                    // A new File object, so that the existence check below sees the copied file.
                    file = new File(outPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (file.exists() || file.isFile()) {
                try {
                    // 107 不经过 103 的解析，资源包配置取自缓存的 offlinerespack
                    if (offlineResPack == null) {
                        // This stays null when the preference was never written; unzipping still
                        // goes ahead.
                        offlineResPack = JSONObject.parseObject(preferences.getString("offlinerespack", null), OfflineResPack.class);
                    }
                    // The archive is extracted into the same offline dir that holds the zip, so
                    // the zip itself is later hashed along with the extracted files.
                    if (ZipUtils.unzip(outPath, AppPaths.getOfflineDir())) {
                        Logger.debugHrtLog("asset文件直接解压成功！！");
                        // 没有缓存过资源包配置时不写配置行，解压出的文件照样校验
                        if (offlineResPack != null) {
                            ContentValues data = new ContentValues();
                            data.put("id", offlineResPack.getId());
                            data.put("md5", offlineResPack.getMd5());
                            data.put("down_url", offlineResPack.getDownUrl());
                            data.put("local_path", AppPaths.getOfflineDir());
                            data.put("boot_file", offlineResPack.getCart());
                            database.upsert("offline_data_configure", data, "id");
                        }
                        // The fresh checksum thread records an MD5 for every file under the
                        // offline dir in offline_data.
                        checksumThread = new FileChecksumThread(this);
                        checksumThread.start();//校验文件
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts a sticky service; in that case nothing
        // runs.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // A missing extra yields -1, which matches no case.
                int id = extras.getInt("com.britevel.hrt.EXTRA_INFO1", -1);
                Logger.debugHrtLog("Common service id -> " + id);
                switch (id) {
                    case 103:
                    case 104:
                    case 105:
                        Logger.debugHrtLog("启动后台任务----------");
                        // With a network, the cached pack config decides between reusing the local
                        // zip and downloading it. Without one, only the bundled asset zip is
                        // unpacked.
                        if (AppNavigator.isNetworkAvailable(this)) {
                            String offlineresPackJson = preferences.getString("offlinerespack", null);
                            // If no pack config was ever cached, this branch does nothing at all.
                            if (offlineresPackJson != null) {
                                offlineResPack = JSONObject.parseObject(offlineresPackJson, OfflineResPack.class);
                                // The local zip name is taken from the download URL, so a bundled
                                // asset with that same name can stand in for the download.
                                String zipFileName = FileUtils.getFileName(offlineResPack.getDownUrl());
                                String zipFileAbsolutePath = AppPaths.getOfflineDir() + File.separator + zipFileName;
                                File zipFile = new File(zipFileAbsolutePath);
                                if (!zipFile.exists() || zipFile.length() == 0) {
                                    AssetManager assetManager = getAssets();
                                    try {
                                        InputStream inputStream = assetManager.open(zipFileName);
                                        if (inputStream != null) {
                                            FileUtils.copyAssetToDir(this, zipFileName, AppPaths.getOfflineDir());
                                            inputStream.close();
                                        }
                                        zipFile = new File(zipFileAbsolutePath);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (zipFile.exists() || zipFile.isFile()) {
                                    // The zip must match the cached MD5 before it is trusted. On a
                                    // mismatch, control falls through to the delete-and-download
                                    // steps below.
                                    if (Md5Utils.verifyFile(zipFile,offlineResPack.getMd5())) {
                                        String cartPath = database.getBootFilePath("id", offlineResPack.getId());
                                        // A matching zip plus an existing boot file recorded for
                                        // this pack id means nothing is unpacked. The previously
                                        // stored hashes are only rechecked in the background, and
                                        // break leaves the switch.
                                        if (cartPath != null && FileUtils.fileExists(cartPath)) {
                                            Logger.debugHrtLog("文件存在 而且MD5校验成功  启动文件也是好的  不用下载了！！");
                                            integrityThread = new FileIntegrityThread(this);
                                            integrityThread.start();
                                            break;
                                        }

                                        try {
                                            // Otherwise the verified zip is unzipped again and the
                                            // config row upserted. On success, break skips the
                                            // download.
                                            if (ZipUtils.unzip(zipFileAbsolutePath, AppPaths.getOfflineDir())) {
                                                Logger.debugHrtLog("没下载 直接离线资源包解压成功！！");
                                                ContentValues data = new ContentValues();
                                                data.put("id", offlineResPack.getId());
                                                data.put("md5", offlineResPack.getMd5());
                                                data.put("down_url", offlineResPack.getDownUrl());
                                                data.put("local_path", AppPaths.getOfflineDir());
                                                data.put("boot_file", offlineResPack.getCart());
                                                database.upsert("offline_data_configure", data, "id");
                                                checksumThread = new FileChecksumThread(this);
                                                checksumThread.start();//校验文件
                                                break;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // Reached when the zip is missing, fails MD5, or fails to unzip.
                                // Both offline tables are emptied and the whole offline dir, zip
                                // included, is deleted, so no stale files or hashes survive.
                                // localPath is set first because the deletion, mkdirs and the
                                // later config row all use it.
                                offlineResPack.setLocalPath(AppPaths.getOfflineDir());
                                File offlinePath = new File(offlineResPack.getLocalPath());
                                database.deleteAll("offline_data_configure");
                                database.deleteAll("offline_data");
                                if (offlinePath.exists()) {
                                    FileUtils.deletePath(offlineResPack.getLocalPath());
                                }
                                offlinePath.mkdirs();

                                // The result arrives through OfflineDownloadListener, which posts
                                // to the main handler.
                                downloader.addTask(offlineResPack.getDownUrl(), offlineResPack.getLocalPath(), new OfflineDownloadListener(this));
                            }
                        }else{
                            unpackBundledResources();
                        }
                        break;
                    case 107:
                        unpackBundledResources();
                        break;
                    case 106:
                        Logger.debugHrtLog("操作日志上传-------");
                        // Without READ_PHONE_STATE, an HrtEvent carrying the permission name is
                        // posted on the default EventBus, and this upload attempt is dropped.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                                != PackageManager.PERMISSION_GRANTED) {
                            HrtEvent event = new HrtEvent(HrtEvent.EVENT_PERMISSIONS_REQUEST);
                            Result<String> r = new Result<>();
                            r.setData(Manifest.permission.READ_PHONE_STATE);
                            event.setResult(r);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        // logUploading blocks a second request until update clears it. The max _id
                        // is captured before sending, so only rows that existed then are deleted.
                        // For example, with max _id 42 at start and rows 43 to 45 added during the
                        // upload, a success deletes _id <= 42 only. An empty table gives 0 through
                        // ifnull, so nothing is deleted.
                        if (!logUploading && apiRequests != null) {
                            uploadingLogMaxId = DatabaseUtils.longForQuery(database.getReadableDatabase(),
                                    "select ifnull(max(_id), 0) from app_operation_log_data", null);
                            ApiRequests.logCollect(this, this);
                            logUploading = true;
                        }
                        break;
                    case 108:
                        reloadTask.run();
                        break;
                }
            }
        }
        // START_STICKY lets the system recreate the service, which then may receive a null intent.
        return START_STICKY;
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 result) {
        if (result != null) {
            try {
                if (result instanceof LogCollectResponse) {
                    // Cleared on every log-collect response, success or failure, so the next 106
                    // command can retry.
                    logUploading = false;
                    if (result.isSuccess()) {
                        // Deletes only the rows captured in uploadingLogMaxId when the request
                        // started.
                        database.getWritableDatabase().delete("app_operation_log_data", "_id <= ?",
                                new String[]{String.valueOf(uploadingLogMaxId)});
                        Logger.debugHrtLog("LogCollectResponse OK~~~~~");
                    }
                } else if (result instanceof GetOpenTokenResponse) {
                    //刷新OpenToken成功。
                    Logger.debugHrtLog("GetOpenTokenResponse OK~~~~~");
                } else {
                    // Any other response type only has its message logged.
                    Logger.debugHrtLog("LogCollectResponse fail =" + result.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
