package com.britevel.hrt.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.britevel.hrt.fragment.orderlayout.OrderCenterContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中心列表的适配器：每一行（店铺头、商品、分隔线、底部按钮）由它自己的 OrderCenterContent 画出。
 */
public class OrderCenterContentAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<OrderCenterContent> mData;

    public OrderCenterContentAdapter(Context context, List<OrderCenterContent> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data != null ? data : new ArrayList<OrderCenterContent>();
    }

    /**
     * 换成新的行并刷新列表。
     */
    public void updateListView(List<OrderCenterContent> data) {
        mData = data != null ? data : new ArrayList<OrderCenterContent>();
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
