package com.britevel.hrt.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.britevel.hrt.fragment.orderlayout.OrderContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物记录和订单中心列表的适配器：每一行由它自己的 OrderContent 画出。
 */
public class OrderContentAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<? extends OrderContent> mData;

    public OrderContentAdapter(Context context, List<? extends OrderContent> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data != null ? data : new ArrayList<OrderContent>();
    }

    /**
     * 换成新的行并刷新列表。
     */
    public void updateListView(List<? extends OrderContent> data) {
        mData = data != null ? data : new ArrayList<OrderContent>();
        notifyDataSetChanged();
    }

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

    /**
     * 行的种类各不相同，所以不复用 convertView，每次由行自己创建。
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mData.get(position).getView(mContext, null, mInflater);
    }

    @Override
    public boolean isEnabled(int position) {
        return mData.get(position).isClickable();
    }
}
