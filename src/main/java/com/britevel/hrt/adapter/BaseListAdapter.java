package com.britevel.hrt.adapter;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.britevel.hrt.net.HrtHttpManager;
import com.britevel.sdk.netmanager.net.Observable;
import com.britevel.sdk.netmanager.net.Observer;
import com.britevel.sdk.netmanager.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the older screens: rows are built once by buildView and filled by
 * updateViewContent every time they are shown. mManager loads images with the adapter as their
 * observer.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter implements Observer {

    protected Context mContext;

    /**
     * Never null: a null list given to the constructor becomes an empty one.
     */
    protected List<T> mData;

    protected LayoutInflater mInflater;

    protected HrtHttpManager mManager;

    public BaseListAdapter(Context context, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = datas != null ? datas : new ArrayList<T>();
        mManager = HrtHttpManager.createManager((Application) context.getApplicationContext());
    }

    protected abstract View buildView();

    protected abstract void updateViewContent(int position, View view);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = buildView();
        }
        updateViewContent(position, convertView);
        return convertView;
    }

    @Override
    public void update(Observable o, BaseResponse response) {
    }

    /**
     * Row click handler that drops a click coming within a second of the last accepted one (the
     * rule of DebouncedClickListener). This adapter is not an ItemListAdapter, so none is passed
     * on.
     */
    public abstract class NoDoubleClickListener extends DebouncedClickListener {

        public NoDoubleClickListener() {
            super(null);
        }
    }
}
