/*
 * Lists product attributes as "name:" and value pairs. getView reuses convertView when one is
 * given, keeping an OrderViewHolder as its tag, and setHolder fills both text views from the bean
 * at the position. setAttrBeans replaces the list without calling notifyDataSetChanged, so the
 * caller has to trigger the redraw.
 */
package com.britevel.hrt.adapter.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.product.ProductAttrBean;

import java.util.List;

public class ProductAttrAdapter extends BaseAdapter {

	private Context mContext;
	private List<ProductAttrBean> attrBeans;

	public ProductAttrAdapter(Context mContext, List<ProductAttrBean> attrBeans) {
		this.mContext = mContext;
		this.attrBeans = attrBeans;
	}

	@Override
	public int getCount() {
		// A null list gives a count of 0.
		return attrBeans == null ? 0 : attrBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return attrBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OrderViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.hrt_product_detail_base_item, null);
			holder = new OrderViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		setHolder(position, holder);
		return convertView;
	}

	private void setHolder(int position, OrderViewHolder holder) {
		// A name that is null, empty or the literal string "null" shows as blank instead of
		// "null:". Any other name gets a colon appended, so "Color" shows as "Color:".
		if (!TextUtils.isEmpty(attrBeans.get(position).getGsName()) &&
				!TextUtils.equals(attrBeans.get(position).getGsName(), "null")) {
			holder.name.setText(attrBeans.get(position).getGsName() + ":");
		} else {
			holder.name.setText("");
		}

		// The value follows the same blank rule but gets no colon.
		if (!TextUtils.isEmpty(attrBeans.get(position).getAliases()) &&
				!TextUtils.equals(attrBeans.get(position).getAliases(), "null")) {
			holder.value.setText(attrBeans.get(position).getAliases());
		} else {
			holder.value.setText("");
		}
	}

	public class OrderViewHolder {
		TextView name;
		TextView value;

		public OrderViewHolder(View v) {
			name = (TextView) v.findViewById(R.id.attr_name);
			value = (TextView) v.findViewById(R.id.attr_value);
		}
	}

	public void setAttrBeans(List<ProductAttrBean> attrBeans) {
		this.attrBeans = attrBeans;
	}

}
