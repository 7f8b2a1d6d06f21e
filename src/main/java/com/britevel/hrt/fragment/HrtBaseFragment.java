/*
 * Base for the app's fragments: on create it stores the host activity, the API request helper and
 * the database helper in fields that subclasses use. On destroy it posts the fragment itself to
 * the default EventBus and hands it to the leak watcher when one exists. Hiding and showing are
 * routed to onPause and onResume, so subclasses handle both through one path.
 */
package com.britevel.hrt.fragment;

import android.content.Context;
import android.os.Bundle;

import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.database.HrtDatabaseHelper;
import com.britevel.sdk.ui.BaseFragment;
import com.britevel.sdk.database.DownloadDbHelper;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.squareup.leakcanary.RefWatcher;

import org.greenrobot.eventbus.EventBus;

/**
 * HRT Fragment基类
 */
public class HrtBaseFragment extends BaseFragment {

    public Context activity;
    protected ApiRequests manager;
    protected DownloadDbHelper logger;

    public HrtBaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate needs an attached activity, since both helpers are built from its Application.
        activity = getActivity();
        manager = ApiRequests.init(getActivity().getApplication());
        logger = HrtDatabaseHelper.getInstance(getActivity().getApplication());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().post(this);
        super.onDestroy();
        RefWatcher refWatcher = HrtApplication.getRefWatcher();
        if (refWatcher != null)
            refWatcher.watch(this);
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 baseResponse) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Fragments switched with show or hide get no real lifecycle calls, so these direct calls
        // let subclasses such as ChannelFragment stop or restart work and log a page view.
        if (!hidden)
            onResume();
        else
            onPause();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
