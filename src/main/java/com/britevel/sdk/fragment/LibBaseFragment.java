/*
 * Abstract base for plain fragments. It ties the fragment lifecycle to two shared services: the
 * default EventBus, registered in onCreate and unregistered in onDestroy, and TasksManager, whose
 * tasks stored under this fragment's hashCode are deleted on destroy. Events arrive on the main
 * thread and are forwarded to busEvent for subclasses to override. It also offers a helper that
 * builds and shows a single-button confirm dialog.
 */
package com.britevel.sdk.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevel.sdk.R;
import com.britevel.sdk.eventbus.LibBaseEvent;
import com.britevel.sdk.netmanager.TasksManager;
import com.britevel.sdk.netmanager.net.Observer;
import com.britevel.sdk.ui.ConfirmDialog;
import com.britevel.sdk.utils.PreferencesHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Fragment基类
 */
@SuppressLint("NewApi")
public abstract class LibBaseFragment extends Fragment implements Observer {

    protected LayoutInflater mInflater;
    protected Resources mRe;
    protected PreferencesHelper mHelper;


    /**
     * Needs the fragment attached, since getActivity() must be non-null here for the inflater and
     * preferences helper.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRe = getResources();
        mInflater = getActivity().getLayoutInflater();
        mHelper = new PreferencesHelper(getActivity());
        // Registration here is paired with the unregister in onDestroy; without that pairing the
        // bus would keep delivering events to a dead fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removes tasks stored under this fragment's hashCode, so results do not come back to a
        // destroyed fragment.
        TasksManager.getInstance().deleteTask(this.hashCode());
        super.onDestroy();
    }

    /**
     * Every LibBaseEvent posted on the default bus reaches here on the main thread, so busEvent
     * overrides can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(LibBaseEvent event) {
        //默认在主线程执行
        busEvent(event);
    }

    /**
     * Hook for subclasses; the default ignores every event.
     */
    public void busEvent(LibBaseEvent event) {
        //get All Event.
    }


    /**
     * Hides the title row, the divider and the left button, so only the right button, labelled
     * btnName, remains; the returned dialog is already showing.
     */
    protected ConfirmDialog showDialogWithOneButton(String msg, String btnName, ConfirmDialog.DialogCallback callback) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), R.style.dialog);
        View view = dialog.getView();
        view.findViewById(R.id.rl_title).setVisibility(View.GONE);
        view.findViewById(R.id.btn_divider).setVisibility(View.GONE);// 分隔线
        view.findViewById(R.id.bn_left).setVisibility(View.GONE);// 取消按钮
        dialog.setText(msg);
        dialog.setRigthBtn(btnName);
        dialog.setCallback(callback);
        dialog.show();
        return dialog;
    }
}
