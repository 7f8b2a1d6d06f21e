/*
 * Adapter for the values of one specification, each drawn as a text item that is disabled when its
 * bean has isDisable set. onlyAddAll replaces the whole list and redraws. getView inflates a fresh
 * standard_value_item on each call and ignores convertView. The class also implements
 * OnInitSelectedPosition.
 */
package com.britevel.hrt.productinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.product.StandardValueBean;
import com.britevel.hrt.ui.product.standard.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格 Adapter
 */
public final class StandardValueAdapter extends BaseAdapter implements OnInitSelectedPosition {

	private final Context context;
	/*	一种规格，比如颜色，有红色、绿色等多个standardValue*/
	private final List<StandardValueBean> values;
	/**
	 * Holds the value at whichever position getView drew last, so it follows drawing order rather
	 * than any user choice.
	 */
	private StandardValueBean selected;
	
	public StandardValueAdapter(Context context) {
		this.context = context;
		this.values = new ArrayList<>();
	}
	
	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public Object getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
        // values is final and never null, so an empty list is the only case that returns a null
        // view.
        if (values !=null&& values.size()>0) {
        	selected = values.get(position);

            view = LayoutInflater.from(context).inflate(
                    R.layout.standard_value_item, null);
            final TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
            tv_value.setText(selected.value);
            if (selected.isDisable) {
                tv_value.setEnabled(false);

            } else {
                tv_value.setEnabled(true);
            }

        }
        return view;
	}

	@Override
	public boolean isSelectedPosition(int position) {
		// Only the first position reports selected initially.
		return position == 0;
	}
	
	/**
	 * The list is cleared in place and refilled, so the final reference never changes. A null
	 * argument makes addAll throw after the old values are already cleared.
	 */
	public void onlyAddAll(List<StandardValueBean> newvalues) {
		values.clear();
		this.values.addAll(newvalues);
		notifyDataSetChanged();
	}
}
