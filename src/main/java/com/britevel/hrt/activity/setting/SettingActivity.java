/*
 * The settings screen shows the image cache size and the installed version, flags a newer cached
 * version, and routes taps to security, customer service, feedback, about, agreement, cache
 * clearing, update and logout. Dialog callbacks and helper classes in this package read and write
 * its package-private fields, so those fields are state shared between the activity, the clearing
 * thread and the download callbacks. Cache clearing flows from the confirm dialog to
 * ClearCacheThread and then ClearCacheHandler. An update flows from the dialog through the
 * download listener to an install intent. Logout sends a best-effort request and clears local
 * state without waiting for the reply, which arrives in update.
 */
package com.britevel.hrt.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.activity.customerservice.CustomerServiceActivity;
import com.britevel.hrt.activity.feedback.WebTestActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.init.VersionBean;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.helper.AppPaths;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.hrt.picker.LoadingDialog;
import com.britevel.hrt.response.login.LogoutResponse;
import com.britevel.sdk.config.SdkConfig;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.ConfirmDialog;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.ToastUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.UUID;

public class SettingActivity extends HrtBaseActivity implements View.OnClickListener {

    /**
     * The log tag is taken from the runtime class name.
     */
    private final String tag = this.getClass().getSimpleName();

    private PrefsHelper prefs = null;

    private TextView titleText;

    /**
     * These are package-private so ClearCacheDialogListener and ClearCacheHandler can show,
     * animate and reset them.
     */
    TextView cacheSizeText;
    ImageView clearIcon;
    private ImageView updateDot;
    private TextView versionText;
    /**
     * Receives the cache-clearing result; see the constructor.
     */
    Handler handler;
    /**
     * Set by ClearCacheDialogListener before the clearing thread starts, and cancelled by
     * ClearCacheHandler.
     */
    Animation rotateAnimation;
    /**
     * Created by UpdateDialogListener when a download starts. It is null until then, which the
     * download callbacks check for.
     */
    LoadingDialog downloadDialog;
    String versionName;
    VersionBean versionBean;
    /**
     * These request fields are filled by logout just before the API call.
     */
    String requestNonce;
    String platform;
    String token;
    /**
     * Written by onProgress from the download callback and read by DownloadProgressRunnable on the
     * UI thread.
     */
    public String progressText;
    /**
     * These are the same codes that ClearCacheThread sends and ClearCacheHandler switches on.
     */
    private final int clearDoneWhat = 1001;
    private final int clearFailWhat = 1002;


    public SettingActivity () {
        progressText = null;
        // The no-arg Handler binds to the looper of the thread building the activity, which is the
        // main thread, so results posted from ClearCacheThread are handled there.
        handler = new ClearCacheHandler(this);
    }

    private boolean hasNewVersion() {
        // Reads the version info cached under key_caches_version and keeps it in versionBean for
        // the update dialog.
        versionBean = CacheUtils.loadObject(SettingActivity.this, "key_caches_version", new VersionBeanTypeReference(this));

        // Both codes are parsed as ints, so installed 120 against cached 121 returns true. A
        // missing cache entry gives false, and a non-numeric code throws NumberFormatException.
        if (versionBean != null && Integer.parseInt(AppNavigator.getVersionCode(this)) < Integer.parseInt(versionBean.versionCode)) {
            return true;
        }
        return false;
    }

    void logout() {
        platform = "ANDROID";
        token = SdkConfig.loginToken;
        // A random UUID with its dashes removed gives a 32-character hex nonce for each logout.
        requestNonce = UUID.randomUUID().toString().replace("-", "");
        // The server call is made only when the manager exists and all three fields are non-empty;
        // otherwise the logout is purely local.
        if (mManager != null && !TextUtils.isEmpty(versionName)
                && !TextUtils.isEmpty(requestNonce) &&
                !TextUtils.isEmpty(token)) {
            ApiRequests.logout(this,
                    versionName,
                    platform,
                    token,
                    requestNonce, this);
        }
        // 清除登录缓存
        AppConfig.enabled  = true;
        SdkConfig.loginToken = null;
        SdkConfig.userInfo = null;
        new PrefsHelper(this).removeKey("token");
        new PrefsHelper(this).removeKey("memberId");
        new PrefsHelper(this).removeKey("phone");
        new PrefsHelper(this).removeKey("points");
        AppPaths.clearUserCache();
        // Opens login, tells other screens through EventBus to go back home, then closes this
        // screen.
        AppNavigator.openLogin(this);
        EventBus.getDefault().post(new HrtEvent(HrtEvent.EVENT_GO_BACK_HOME));
        finish();
    }

    @Override
    protected void initView() {
        prefs = new PrefsHelper(SettingActivity.this);
        findViewById(R.id.topbar_back).setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.topbar_title_text);
        titleText.setText(getResources().getString(R.string.setting_setting));

        // With environment 3 the customer service and feedback rows are hidden.
        if (ServerConfig.environment == 3) {
            findViewById(R.id.setting_customer_services).setVisibility(View.GONE);
            findViewById(R.id.setting_feek_back).setVisibility(View.GONE);
        }
        findViewById(R.id.setting_help).setOnClickListener(this);
        findViewById(R.id.setting_recommend).setOnClickListener(this);
        findViewById(R.id.setting_clear_cache).setOnClickListener(this);
        findViewById(R.id.setting_version).setOnClickListener(this);
        findViewById(R.id.setting_about_us).setOnClickListener(this);
        findViewById(R.id.setting_user_exit).setOnClickListener(this);
        findViewById(R.id.setting_security).setOnClickListener(this);
        findViewById(R.id.setting_register_agreement).setOnClickListener(this);
        cacheSizeText = (TextView) findViewById(R.id.setting_cache_size);
        versionText = (TextView) findViewById(R.id.setting_version_current);
        clearIcon = (ImageView) findViewById(R.id.setting_clear_cache_icon);
        updateDot = (ImageView) findViewById(R.id.setting_version_update);
        versionName = AppNavigator.getVersionName(SettingActivity.this);
        versionText.setText("V" + versionName);

        // The update dot appears only when the cached version code is newer than the installed
        // one.
        if (hasNewVersion()) {
            updateDot.setVisibility(View.VISIBLE);
        }

        try {
            // getSize returns bytes, and dividing by 1024 gives KB, the starting unit of the
            // ladder below.
            double imgSize = Fresco.getImagePipelineFactory().getMainFileCache().getSize() / 1024.0;

            String imgSizeText;

            // Each step divides by 1024 and stops at the first unit under 1024, rounded half-up to
            // two places. For example, 512000 bytes give 500.00KB, 3145728 bytes give 3.00MB, and
            // anything under 1024 bytes shows 0KB.
            if (imgSize < 1) {
                imgSizeText = "0KB";
            } else {
                double mSize = imgSize / 1024.0;
                if (mSize < 1) {
                    // Going through Double.toString keeps the decimal as printed rather than the
                    // exact binary expansion of the double.
                    BigDecimal bDecimal = new BigDecimal(Double.toString(imgSize));
                    imgSizeText = bDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
                } else {
                    double gSize = mSize / 1024.0;
                    if (gSize < 1) {
                        BigDecimal bDecimal = new BigDecimal(Double.toString(mSize));
                        imgSizeText = bDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                    } else {
                        double tSize = gSize / 1024.0;
                        if (tSize < 1) {
                            BigDecimal bDecimal = new BigDecimal(Double.toString(gSize));
                            imgSizeText = bDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                        }else {
                            BigDecimal bDecimal = new BigDecimal(tSize);
                            imgSizeText = bDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                        }
                    }
                }


            }
            cacheSizeText.setText(imgSizeText);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.errorWithTag(tag, e.getMessage());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any findViewById call can find the settings views.
        setContentView(R.layout.activity_setting);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_back:
            case R.id.topbar_back_layout:
                finish();
                break;
            case R.id.setting_customer_services:
                CustomerServiceActivity.launch(this);
                break;
            case R.id.setting_feek_back:
                WebTestActivity.launch(this);
                break;
            case R.id.setting_clear_cache:
                // The dialog cannot be dismissed by back or an outside touch, so the user must
                // choose OK or cancel; OK starts the clearing.
                final ClearCacheDialogListener clearCacheListener = new ClearCacheDialogListener(this);

                final ConfirmDialog clearCacheDialog = new ConfirmDialog(this, R.style.dialog2);
                clearCacheDialog.setContentText(getResources().getString(R.string.dialog_clear_cache));
                clearCacheDialog.setOkText(getResources().getString(R.string.ok_all));
                clearCacheDialog.setCancelText(getResources().getString(R.string.cancel_all));
                clearCacheDialog.setConfirmCallback(clearCacheListener);
                clearCacheDialog.setCancelable(false);
                clearCacheDialog.show();
                break;
            case R.id.setting_security:
                startActivity(new Intent(SettingActivity.this, SecuritySettingActivity.class));
                break;
            case R.id.setting_version:
                // hasNewVersion also refreshes versionBean, so the dialog shows the release notes
                // (mark) of the latest cached version.
                if (hasNewVersion()) {
                    if (this.versionBean != null) {
                        String mark = this.versionBean.mark;

                        final ConfirmDialog versionUpdateDialog = new ConfirmDialog(SettingActivity.this, R.style.dialog2);
                        // The listener gets the dialog so that cancel can dismiss it; OK starts
                        // the APK download.
                        final UpdateDialogListener diglogListener = new UpdateDialogListener(SettingActivity.this, versionUpdateDialog);
                        versionUpdateDialog.showTitle(getResources().getString(R.string.version_update));
                        versionUpdateDialog.setContentText(mark);
                        versionUpdateDialog.setOkText(getResString(R.string.login_top_button_right_text));
                        versionUpdateDialog.setCancelText(getString(R.string.login_top_button_text));
                        versionUpdateDialog.setConfirmCallback(diglogListener);
                        versionUpdateDialog.showLeftAlignedContent();
                        versionUpdateDialog.showExtraView();
                        versionUpdateDialog.show();
                    }
                } else {
                    // Without a newer cached version, only a toast saying the app is already
                    // current is shown.
                    ToastUtils.showToastTextIfContext(this, "当前已是最新版本");
                }
                break;

            case R.id.setting_about_us:
                String version = AppNavigator.getVersionName(HrtApplication.getInstance());
                String build=AppNavigator.getVersionCode(HrtApplication.getInstance());
                String about_us_url = AppConfig.aboutUrl;
                // For version 1.2.0 with build 120, the URL becomes
                // aboutUrl?appver=1.2.0&buildver=120.
                CommonWebActivity.start(this,about_us_url+"?appver="+version+"&buildver="+build, "关于示例应用");
                break;
            case R.id.setting_user_exit:
                // Follows the same non-cancelable confirm pattern as cache clearing; OK calls
                // logout.
                final LogoutDialogListener logoutDialogListener = new LogoutDialogListener(this);

                final ConfirmDialog logoutDialog = new ConfirmDialog(this, R.style.dialog2);
                logoutDialog.setContentText(getResources().getString(R.string.dialog_logout));
                logoutDialog.setOkText(getResources().getString(R.string.ok_all));
                logoutDialog.setCancelText(getResources().getString(R.string.cancel_all));
                logoutDialog.setConfirmCallback(logoutDialogListener);
                logoutDialog.setCancelable(false);
                logoutDialog.show();
                break;
            case R.id.setting_register_agreement:
                Intent intent = new Intent(SettingActivity.this,
                        ServiceAgreementActivity.class);
                startActivity(intent);
                break;

        }

    }

    @Override
    protected void onDestroy() {
        // Drops the preferences helper reference before the base teardown.
        prefs = null;
        super.onDestroy();
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 response) {
        // A null response is treated as a server error and shown as a toast.
        if (response == null) {
            ToastUtils.showToastTextIfContext(this, getString(R.string.server_error));
            return;
        }
        // Only logout replies are handled here, and only their message is logged, since the local
        // logout has already completed.
        if (response instanceof LogoutResponse) {
            LogoutResponse logoutResponse = (LogoutResponse) response;
            if (logoutResponse == null) {
                return;
            }
            if (response.isSuccess()) {

            }
            Logger.debugWithTag(tag, logoutResponse.msg);
        }
    }
}
