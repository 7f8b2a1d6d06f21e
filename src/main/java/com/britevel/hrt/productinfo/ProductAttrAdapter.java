/*
 * List adapter that shows product attributes as name and value pairs. getView reuses a recycled
 * row when one is given; otherwise it inflates product_attr_item and tags it with a
 * ProductAttrViewHolder. It then fills both text views from the bean at that position. setAttrs
 * only swaps the list, so the caller must call notifyDataSetChanged.
 */
package com.britevel.hrt.productinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.product.ProductAttrBean;

import java.util.List;

public final class ProductAttrAdapter extends BaseAdapter {
    public ProductAttrAdapter(Context context, List<ProductAttrBean> attrs) {
        this.context = context;
        this.attrs = attrs;
    }

    public void setAttrs(List<ProductAttrBean> attrs) {
        this.attrs = attrs;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, but getItem and getView still need a non-null list.
        return attrs == null ? 0 : attrs.size();
    }

    @Override
    public Object getItem(int position) {
        return attrs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductAttrViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(this.context, R.layout.product_attr_item, null);
            holder = new ProductAttrViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductAttrViewHolder) convertView.getTag();
        }
        // Both an empty name and the literal text "null" blank the name; otherwise a colon is
        // added, so "Color" shows "Color:".
        if (TextUtils.isEmpty(attrs.get(position).getGsName()) || TextUtils.equals(attrs.get(position).getGsName(), "null")) {
            holder.nameView.setText("");
        } else {
            holder.nameView.setText(attrs.get(position).getGsName() + ":");
        }
        // The value gets the same blanking, with no suffix.
        if (TextUtils.isEmpty(attrs.get(position).getAliases() ) || TextUtils.equals(attrs.get(position).getAliases(), "null")) {
            holder.valueView.setText("");
        } else {
            holder.valueView.setText(attrs.get(position).getAliases());
        }
        return convertView;
    }

    private Context context;
    private List<ProductAttrBean> attrs;
}
