/*
 * Base fragment that ties its lifetime to EventBus and TaskManager. onCreate caches resources, an
 * inflater and a PrefsHelper and registers for EventMessage. onDestroy cancels the toast,
 * unregisters, and cancels tasks keyed by this fragment's hashCode. Subclasses react to events by
 * overriding handleEvent.
 */
package com.britevel.sdk.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.task.TaskManager;
import com.britevel.sdk.j.request.Observer2;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment implements Observer2 {

    public PrefsHelper prefs;
    protected Resources resources;
    protected LayoutInflater layoutInflater;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = this.getResources();
        // Needs an attached activity, because getActivity returns null before attachment.
        layoutInflater = getActivity().getLayoutInflater();
        prefs=new PrefsHelper(getActivity());
        // Registered here and unregistered in onDestroy, so the bus keeps no reference to the
        // fragment after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        ToastUtils.cancelToast();
        EventBus.getDefault().unregister(this);
        // Cancels the work that TaskManager holds under this fragment's hashCode.
        TaskManager.getInstance().cancel(this.hashCode());
        super.onDestroy();
    }

    /**
     * Does nothing by default, so subclasses that ignore events need not override it.
     */
    public void handleEvent(EventMessage event) {

    }


    /**
     * EventBus delivers each EventMessage on the main thread, so handleEvent may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {

        handleEvent(event);
    }



}
