/*
 * Base BaseAdapter for list screens. Subclasses supply createView to inflate a row and bindView to
 * fill it; getView creates a row only when no recycled view is given, and it binds on every call.
 * Rows index straight into the public items list, so an item id equals its position. The context
 * is held weakly and used to build an ApiRequests from the application, and update is an empty
 * Observer2 hook that subclasses may override.
 */
package com.britevel.hrt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.j.request.Observer2;
import com.britevel.sdk.response.BaseResponse2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter 基类
 */
public abstract class ItemListAdapter<T> extends BaseAdapter implements Observer2 {

    /**
     * Weak so the adapter does not keep the context alive; get() may return null once the context
     * is collected.
     */
    protected WeakReference<Context> contextRef;
    protected ApiRequests appRuntime;

    public List<T> items;

    public ItemListAdapter(Context context, List<T> items) {
        contextRef = new WeakReference<Context>(context);
        // Set here from the live context so subclasses can inflate rows in createView.
        inflater = LayoutInflater.from(context);
        // A null list becomes an empty ArrayList so getCount never sees null; a given list is kept
        // as the same object, so outside changes to it show up here.
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<T>();
        }

        if (contextRef != null) {
            appRuntime = ApiRequests.init(HrtApplication.fromContext(contextRef.get()));

        }

    }

    public final Context getContext() {
        Context context = null;
        if (contextRef != null) {
            context = contextRef.get();
            // Rebuilds appRuntime on every call from whatever the context is now.
            appRuntime = ApiRequests.init(HrtApplication.fromContext(context));
        }
        return context;
    }

    protected abstract View createView();

    protected abstract void bindView(int position, View view);

    protected LayoutInflater inflater;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView();
        }
        bindView(position, convertView);
        return convertView;
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 response) {

    }
}
