/*
 * Renders a list of category names and highlights the row whose index is stored in selectItem.
 * buildView inflates a row and stores a ViewHolder as its tag, and updateViewContent reads that
 * holder back to fill and colour the row from mData. setSelectItem and setDatas both change state
 * and then call notifyDataSetChanged so that visible rows bind again.
 */
package com.britevel.hrt.adapter.product;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.bean.product.CatalogBean;

import java.util.List;

public class CategoryAdapter extends BaseListAdapter<CatalogBean> {
    /**
     * Starts at 0, so the first row is highlighted until setSelectItem is called; an index outside
     * the list highlights no row.
     */
    private int selectItem;

    public CategoryAdapter(Context context, List<CatalogBean> datas) {
        super(context, datas);
    }

    @Override
    protected void updateViewContent(int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        CatalogBean info = mData.get(position);
        holder.item_text_01.setText(info.gcName);
        //选中的条目
        if (selectItem == position) {
            // Both branches set the text colour and the background, so a row view bound again for
            // another position never keeps the highlighted style.
            holder.item_text_01.setTextColor(Color.parseColor("#FA9D33"));
            view.setBackgroundColor(Color.parseColor("#f6f6f6"));
        } else {
            holder.item_text_01.setTextColor(Color.parseColor("#333333"));
            view.setBackgroundResource(R.drawable.item_category);
        }
    }

    @Override
    protected View buildView() {
        View convertView = null;
        convertView = mInflater.inflate(R.layout.item_category, null);
        ViewHolder holder = new ViewHolder();
        convertView.setTag(holder);
        holder.item_text_01 = (TextView) convertView.findViewById(R.id.item_text_01);
        return convertView;
    }

    public class ViewHolder {
        public TextView item_text_01;

    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        // Storing the index alone repaints nothing; the notify makes every visible row run
        // updateViewContent again with the new highlight.
        notifyDataSetChanged();
    }

    public void setDatas(List<CatalogBean> datas) {
        mData = datas;
        notifyDataSetChanged();
    }
}
