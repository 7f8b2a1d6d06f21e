/*
 * Splash screen that, on creation, requests the server init config and, when a login token exists
 * in memory or preferences, the user's info, then starts a countdown timer. Both replies come back
 * through update. The init reply drives the version checks, then either the forced-update dialog,
 * a patch download through the shared downloader, or a fallback to the cached config. The
 * user-info reply can wipe a rejected login. goNext stores the chosen screen in nextIntent and
 * starts it only once pendingNavigation is set. downloader and handler are created in initView, so
 * download callbacks and onStart2 rely on it having run.
 */
package com.britevel.hrt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.init.ApatchBean;
import com.britevel.hrt.bean.init.VersionBean;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.helper.AppPaths;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.hrt.picker.LoadingDialog;
import com.britevel.hrt.response.init.GetInitResponse;
import com.britevel.hrt.response.login.GetUserInfoResponse;
import com.britevel.hrt.service.CommonService;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.download.DownloadListener;
import com.britevel.sdk.download.DownloadManager;
import com.britevel.sdk.download.DownloadTask;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.ConfirmDialog;
import com.britevel.sdk.util.FileUtils;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.Md5Utils;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.StringUtils;

import java.io.File;

public class FlashActivity extends HrtBaseActivity implements DownloadListener {

    private DownloadManager downloader;//下载文件管理类
    /**
     * Downloaded and total size in whole megabytes, refreshed in onProgress while the progress
     * dialog shows; e.g. 5,242,880 of 20,971,520 bytes gives "5M/20M".
     */
    public String progressText = null;

    /**
     * Set when the splash timer ends; until then goNext only records nextIntent without starting
     * it.
     */
    boolean pendingNavigation = false;
    private boolean initialized = false;
    /**
     * 启动画面上Dialog
     */
    LoadingDialog progressDialog;

    /**
     * Screen picked by the latest goNext call; update also reads it to learn whether MainActivity
     * was chosen.
     */
    Intent nextIntent = null;

    Handler handler;
    /**
     * Version info from the latest successful init reply; checkPatches and startUpdate read it, so
     * it stays null if init never succeeded.
     */
    VersionBean versionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash);

        //初始化版本
        AppConfig.version = com.britevel.hrt.config.AppConfig.apiVersion;
        // The versionTag override applies only for API version 2.0 together with environment 2;
        // otherwise the configured tag is kept.
        if (com.britevel.hrt.config.AppConfig.apiVersion.equals("2.0") && ServerConfig.environment == 2) {
            com.britevel.hrt.config.AppConfig.versionTag = "2_0_0_0";
        }

        // mManager is set in HrtBaseActivity.onCreate; when it is null no request is sent and only
        // the timer runs.
        if (mManager != null) {
            ApiRequests.getInit(this, this);
        }
        // The in-memory token wins, and the saved "token" preference is used only when it is null
        // or empty. The result is written back so later screens see it.
        String token = AppConfig.loginToken;
        if (StringUtils.isEmpty(token)) {
            PrefsHelper prefsHelper = new PrefsHelper(this);
            token = prefsHelper.getString("token", null);
        }
        AppConfig.loginToken = token;
        // With a token, user info is fetched to check it and service task 108 is started; without
        // one, neither happens.
        if (!StringUtils.isEmpty(AppConfig.loginToken)) {
            if (mManager != null) {
                ApiRequests.getUserInfo(this, 0, AppConfig.loginToken, this);
            }
            Intent service = new Intent(HrtApplication.getInstance(), CommonService.class);
            //任务类型
            int type = 108;
            service.putExtra("com.britevel.hrt.EXTRA_INFO1", type);
            startService(service);
        }

        FlashCountDownTimer flashCountDownTimer = new FlashCountDownTimer(this);
        flashCountDownTimer.start();
    }

    /**
     * 启动画面计时结束：下一界面已确定时由计时器打开，否则 goNext 确定后立即打开
     */
    final void onTimerFinished() {
        pendingNavigation = true;
    }

    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public final void onStart2() {
        // handler comes from initView, which must have run before this call.
        handler.post(new EmptyRunnable(this));
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 resp) {
        // Every exception, including a NumberFormatException from a non-numeric version code, is
        // caught and printed here.
        try {
            Logger.debugHrtLog("get config back=" + resp);
            // A null reply or a no-network or timeout code falls back to the cached config instead
            // of failing.
            if (resp == null) {
                loadCachedConfig();
                return;
            }
            if (resp.code == BaseResponse2.RESPONSE_NO_NETWORK || resp.code == BaseResponse2.RESPONSE_OVER_TIME) {
                loadCachedConfig();
                return;
            }
            if (resp instanceof GetInitResponse) {
                GetInitResponse initResponse = (GetInitResponse) resp;
                // On success, service task 103 starts and the installed version code is compared
                // numerically with the server's latest.
                if (initResponse.isSuccess()) {
                    Logger.debugHrtLog("get config file is OK !!");
                    Logger.debugHrtLog("onStartMyService OK ");
                    Intent service = new Intent(this, CommonService.class);
                    //任务类型
                    int type = 103;
                    service.putExtra("com.britevel.hrt.EXTRA_INFO1", type);
                    startService(service);

                    //这里检查版本信息：
                    versionBean = initResponse.versionBean;

                    if (versionBean != null) {

                        // Example: installed 15 and server 15 means no app update, so only patches
                        // matter. Installed 12 against server 15 goes on to the force-range check.
                        if (Integer.parseInt(AppNavigator.getVersionCode(this)) >= Integer.parseInt(versionBean.versionCode)) {
                            //如果当前版本与服务器最新版本一致，则只需考虑服务器patch升级
                            checkPatches(initResponse, false);
                        } else {
                            // The force range is inclusive. E.g. force_minNo 10 and force_maxNo 13
                            // with installed 12 shows the forced dialog and skips patches; outside
                            // the range, checkPatches runs and then offers the optional update.
                            if (Integer.parseInt(AppNavigator.getVersionCode(this)) >= versionBean.force_minNo &&
                                    Integer.parseInt(AppNavigator.getVersionCode(this)) <= versionBean.force_maxNo) {

                                versionBean.isForce = true;
                                String mark = versionBean.mark;
                                ConfirmDialog dialog = new ConfirmDialog(this, R.style.AppNormalDialogStyle);
                                UpdateDialogListener confirmCallback = new UpdateDialogListener(this, dialog);

                                dialog.showTitle(getResources().getString(R.string.force_update_dialog_title));
                                dialog.setContentText(mark);
                                dialog.setOkText(getResString(R.string.data_update_force));
                                dialog.setCancelText(getString(R.string.data_update_later));
                                dialog.setConfirmCallback(confirmCallback);
                                dialog.showLeftAlignedContent();
                                dialog.showExtraView();
                                dialog.show();

                            } else {
                                checkPatches(initResponse, true);
                            }
                        }
                    } else {
                        // A successful reply without versionBean is handled like a network
                        // failure.
                        showRetryDialog();
                    }

                } else if (initResponse.isNetError()) {
                    // Network errors get the retry dialog; any other init failure falls back to
                    // the cached config.
                    showRetryDialog();
                } else {
                    loadCachedConfig();
                }

            } else if (resp instanceof GetUserInfoResponse) {
                GetUserInfoResponse response = (GetUserInfoResponse) resp;
                // Only a failed reply carrying return code E1B00002 clears the stored login; other
                // failures keep the token.
                if (!response.isSuccess() && !TextUtils.isEmpty(response.RETURN_CODE) && response.RETURN_CODE.equals("E1B00002")) {
                    AppConfig.loginToken = null;
                    AppConfig.phone = null;
                    new PrefsHelper(this).remove("token");
                    new PrefsHelper(this).remove("phone");
                    new PrefsHelper(this).remove("points");
                    AppPaths.clearUserData();
                    // 已选定（或已打开）主界面时改为登录界面
                    if (nextIntent != null && MainActivity.class.getName().equals(nextIntent.getComponent().getClassName())) {
                        // With the token now null, goNext picks the login screen, or
                        // TutorialActivity if is_show_tutorial is not yet set.
                        goNext();
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts on the first patch whose inclusive minNo..maxNo range holds the installed version code
     * and whose URL gives a file name. That patch is downloaded if its file is missing or fails
     * MD5; otherwise the loop stops with nothing to download. Afterwards, isToUpVersion always
     * shows the update dialog; otherwise goNext runs only when no download was started.
     */
    private void checkPatches(GetInitResponse initResponse, boolean isToUpVersion) {
        boolean isToUpPatch = false;
        if (initResponse.apatchBeanList != null && initResponse.apatchBeanList.size() > 0) {
            for (ApatchBean item : initResponse.apatchBeanList) {
                // An exception for one item, e.g. a non-numeric version code, is printed and the
                // loop moves on to the next patch.
                try {
                    if (Integer.parseInt(AppNavigator.getVersionCode(this)) >= item.getMinNo() &&
                            Integer.parseInt(AppNavigator.getVersionCode(this)) <= item.getMaxNo()) {
                        //检查patch是否有下载下来
                        String fileName = FileUtils.getFileName(item.getDownUrl());
                        // A URL that gives an empty file name skips this patch and the next one is
                        // tried.
                        if (!TextUtils.isEmpty(fileName)) {
                            File file = new File(AppPaths.getPatchDir(), fileName);
                            if (!file.exists()) {
                                downloadPatch(item, isToUpVersion);
                                isToUpPatch = true;
                                break;
                            } else {
                                //检查MD5
                                if (!Md5Utils.verifyFile(file, item.getMd5())) {
                                    downloadPatch(item, isToUpVersion);
                                    isToUpPatch = true;
                                    break;
                                }
                                // A present file with a matching MD5 means this patch is already
                                // in place, so the loop ends without a download.
                                isToUpPatch = false;
                                break;
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        //需要版本升级时先弹出升级提示
        if (isToUpVersion) {
            // versionBean is non-null here, because checkPatches is called only from update after
            // its null check.
            showUpdateDialog(versionBean.mark);
        } else {
            //没有下载更新
            if (!isToUpPatch)
                goNext();
        }
    }

    private void downloadPatch(ApatchBean item, boolean isToUpVersion) {
        String uri = item.getDownUrl();
        // The patch goes into the patch dir through the downloader from initView;
        // ApatchDownloadListener receives the patch and the isToUpVersion flag.
        downloader.addTask(uri, AppPaths.getPatchDir(), new ApatchDownloadListener(this, item, isToUpVersion));
    }

    /**
     * 弹出升级提示框
     */
    final void showUpdateDialog(String hintText) {
        String title = getResources().getString(R.string.update_dialog_title);
        final ConfirmDialog dialog = new ConfirmDialog(this, R.style.AppNormalDialogStyle);
        // The optional update uses UpdateLaterListener and the update-now text, where the forced
        // path uses UpdateDialogListener.
        UpdateLaterListener confirmCallback = new UpdateLaterListener(this, dialog);

        dialog.showTitle(title);
        dialog.setContentText(hintText);
        dialog.setOkText(getResString(R.string.data_update_now));
        dialog.setCancelText(getString(R.string.data_update_later));
        dialog.setConfirmCallback(confirmCallback);
        dialog.showLeftAlignedContent();
        dialog.showExtraView();
        dialog.show();
    }

    /**
     * 从缓存中加载配置
     */
    private void loadCachedConfig() {
        // Reads the config cached under key_caches_config as a String.
        String configText = CacheUtils.loadObject(FlashActivity.this, "key_caches_config", new StringTypeReference(this));
        // With no cached config the retry dialog is shown. Otherwise the config is parsed, service
        // task 107 starts and goNext picks the next screen.
        if (StringUtils.isEmpty(configText)) {
            showRetryDialog();
        } else {
            ServerConfig.parseConfig(configText);
            Logger.debugHrtLog("checkOfflineRes~ ");
            Intent service = new Intent(this, CommonService.class);
            //任务类型
            int type = 107;
            service.putExtra("com.britevel.hrt.EXTRA_INFO1", type);
            startService(service);
            goNext();
        }
    }

    /**
     * 下载新版本安装包并显示下载进度
     */
    final void startUpdate() {
        // The APK download into the APK dir starts only when a non-empty app URL is known.
        if (versionBean != null && !TextUtils.isEmpty(versionBean.appUrl)) {
            ApiRequests.downloadFile(versionBean.appUrl, AppPaths.getApkDir(), this, this);
        }
        // is_show_tutorial is reset to false, so any later goNext picks TutorialActivity.
        mHelper.putBoolean("is_show_tutorial", false);
        // Without a URL, onFailed posts the failure runnable and no progress dialog appears.
        if (versionBean == null || TextUtils.isEmpty(versionBean.appUrl)) {
            onFailed();
            return;
        }
        progressDialog = new LoadingDialog(this);
        // The user cannot dismiss the progress dialog; onDownFinished dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * 显示网络错误对话框
     */
    final void showRetryDialog() {
        // DialogFinishListener is attached to the single confirm button.
        showDialogWithOneButton(getString(R.string.network_error), getString(R.string.data_confirm), new DialogFinishListener(this));
    }

    /**
     * 确定下一界面
     */
    final void goNext() {
        // Order of choice: tutorial flag not set gives TutorialActivity; flag set with no token
        // gives the login screen in a cleared new task with extra 20003; flag set with a token
        // gives MainActivity.
        if (mHelper.getBoolean("is_show_tutorial")) {
            if (StringUtils.isEmpty(AppConfig.loginToken)) {
                nextIntent = new Intent(this, LoginMainPageActivity.class);
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                nextIntent.putExtra("com.britevel.hrt.EXTRA_INFO1", 20003);
            } else {
                nextIntent = new Intent(this, MainActivity.class);
            }
        } else {
            nextIntent = new Intent(this, TutorialActivity.class);
        }
        // Before the timer has ended this only stores nextIntent; later calls also start the
        // chosen screen.
        if(pendingNavigation) {
            if (nextIntent == null) {
                nextIntent = new Intent(this, MainActivity.class);
            }
            startActivity(nextIntent);
        }
    }

    @Override
    public void onDownFinished(DownloadTask info) {
        // InstallApkRunnable is posted with the finished task, and then the progress dialog is
        // dismissed if it is showing.
        handler.post(new InstallApkRunnable(this, info));

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Logger.debugHrtLog("onDownFinished");
    }

    @Override
    public final void onProgress(long downloadedSize, long totalSize, float progress) {
        // Only progress in (0, 100] reaches the handler, as the message code truncated to int;
        // e.g. 42.7 becomes 42.
        if (progress <= 100 && progress > 0) {
            handler.sendEmptyMessage((int) (progress));
        }
        Logger.debugHrtLog("onDowning=" + progress);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressText = (int) (downloadedSize / 1024 / 1024) + "M/" + (int) (totalSize / 1024 / 1024) + "M";
            // While the dialog shows, the same code is sent again after progressText is set, and
            // the dialog bar gets the truncated value.
            handler.sendEmptyMessage((int) (progress));
            progressDialog.setProgress((int) (progress));
        }
    }

    @Override
    public void onCancelDown(DownloadTask info) {
        // A cancelled download closes the splash screen.
        finish();
    }

    @Override
    public void onPauseDown(DownloadTask info) {
    }

    @Override
    public void onResumeDown(DownloadTask info) {
    }

    @Override
    public final void onFailed() {
        // The failure runnable is posted through the handler created in initView.
        handler.post(new ShowToastRunnable(this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void busEvent(EventMessage msg) {
        super.busEvent(msg);
        // EVENT_APP_ERROR opens CommonWebActivity with the event data as a String and closes the
        // splash; other events get only the base handling.
        switch (msg.getParams()) {
            case HrtEvent.EVENT_APP_ERROR:
                CommonWebActivity.start(this, (String) msg.getResult().data, "示例");
                this.finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initView() {
        getApplication();
        // The downloader is the DownloadManager instance for mDB, the database helper from
        // HrtBaseActivity.
        downloader = DownloadManager.getInstance(mDB);
        // The handler is created only once, so repeated initView calls keep the same FlashHandler.
        if (handler == null) {
            this.handler = new FlashHandler(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
