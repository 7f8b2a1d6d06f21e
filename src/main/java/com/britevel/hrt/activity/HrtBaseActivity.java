/*
 * Base activity for the app's screens. onCreate fetches the ApiRequests manager into mManager and
 * the database helper into mDB, and locks portrait orientation, so subclasses can use both after
 * super.onCreate. It also reacts to login events from the event bus. On destroy it posts itself to
 * EventBus and hands itself to LeakCanary's RefWatcher when one exists.
 */
package com.britevel.hrt.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.database.HrtDatabaseHelper;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.activity.LibBaseActivity;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.PrefsHelper;
import com.squareup.leakcanary.RefWatcher;

import org.greenrobot.eventbus.EventBus;

public class HrtBaseActivity extends LibBaseActivity {

    public ApiRequests mManager;
    protected HrtDatabaseHelper mDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mManager = ApiRequests.init(getApplication());
        mDB = (HrtDatabaseHelper) HrtDatabaseHelper.getInstance(this.getApplication());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 初始化View,Data
     */
    @Override
    protected void initView(){
    }

    @Override
    protected void onDestroy() {
        try {
            // Posting and the super call share one try, so a failure in either is printed and leak
            // watching still runs.
            EventBus.getDefault().post(this);
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RefWatcher refWatcher = HrtApplication.getRefWatcher();
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override
    public void busEvent(EventMessage msg) {
        super.busEvent(msg);
        switch (msg.getParams()) {
            case EventMessage.EVENT_NEED_LOGIN:
                // The login screen opens only from the top activity and only once is_show_tutorial
                // is set, so screens in the background don't each open it.
                if (AppNavigator.isTopActivity(this, this.getClass().getName()) && mHelper.getFlag("is_show_tutorial")) {
                    LoginMainPageActivity.start(this);
                }
                break;
            case EventMessage.EVENT_TOKEN_INVALID:
                // The invalid token and phone are blanked in memory and in preferences before the
                // login screen opens, so later token checks treat the user as logged out.
                AppConfig.loginToken = "";
                AppConfig.phone = "";
                new PrefsHelper(this).putString("token", "");
                new PrefsHelper(this).putString("phone", "");
                LoginMainPageActivity.start(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 resp) {
    }
}
