package com.britevel.hrt.ui.FancyCoverFlow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a FancyCoverFlow: subclasses give each item's view through getCoverFlowItem.
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    @Override
    public final View getView(int position, View reusableView, ViewGroup parent) {
        return getCoverFlowItem(position, reusableView, parent);
    }

    public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);
}
