/*
 * setup must run before addTab, since addTab uses the context and fragment manager that setup
 * stores. addTab gives each tab an empty placeholder view and records a TabInfo, reusing a
 * fragment the manager already holds under the tab's tag. The host listens to its own tab changes:
 * onTabChanged builds a transaction in doTabChanged, commits it and runs it at once, then passes
 * the tab id on to the listener set through setOnTabChangedListener.
 */
package com.britevel.hrt.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * 以 android.app.Fragment 作为每个 tab 内容的 TabHost：切换 tab 时在 containerId 指定的容器里
 * 显示对应的 Fragment（首次切到时创建，之后 attach/detach），新建 Fragment 时通过 TebCallback 通知调用方。
 */
public class HrtFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * 新建 tab 的 Fragment 后回调
     */
    public interface TebCallback {
        void newFragmentinstantiate(Fragment fragment);
    }

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;
    private TabInfo mLastTab;
    private TebCallback mTebCallback;

    public HrtFragmentTabHost(Context context) {
        super(context);
    }

    public HrtFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // Registers through super, since the override below only stores the caller's listener;
        // this keeps the host hearing every change first.
        super.setOnTabChangedListener(this);
    }

    public void setTebCallback(TebCallback callback) {
        mTebCallback = callback;
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        // Stores the caller's listener instead of replacing the host's own; onTabChanged calls it
        // after the fragments have been switched.
        mOnTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new DummyTabFactory(mContext));
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        // A fragment the manager still holds under this tag is reused rather than created again.
        info.fragment = mFragmentManager.findFragmentByTag(info.tag);
        mTabs.add(info);
        // 第一个 tab 加入时 TabHost 会选中它并回调 onTabChanged
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        FragmentTransaction ft = doTabChanged(tabId);
        if (ft != null) {
            // commitAllowingStateLoss lets the switch happen even after state has been saved.
            // executePendingTransactions runs it now, so the fragment is already added or attached
            // when the outer listener runs.
            ft.commitAllowingStateLoss();
            mFragmentManager.executePendingTransactions();
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction doTabChanged(String tabId) {
        TabInfo newTab = null;
        // There is no break, so with duplicate tags the last matching tab wins.
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // An unknown tag or the current tab gives null, so nothing is committed, but the outer
        // listener is still told.
        if (newTab == null || mLastTab == newTab) {
            return null;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mLastTab != null && mLastTab.fragment != null) {
            // Detached, not removed, so the instance stays in the manager for reattaching later.
            ft.detach(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            // Builds the class by name through its no-argument constructor and gives it args as
            // its arguments.
            newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
            if (mTebCallback != null) {
                // The callback sees the new fragment before it is added to the container.
                mTebCallback.newFragmentinstantiate(newTab.fragment);
            }
            // Added under the tab's tag, which lets addTab find it again through
            // findFragmentByTag.
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.attach(newTab.fragment);
        }
        mLastTab = newTab;
        return ft;
    }

    /**
     * Gives TabHost an empty, zero-size view for each tab, since the real content lives in the
     * fragment container.
     */
    private static final class DummyTabFactory implements TabContentFactory {
        private final Context mContext;

        DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }
}
