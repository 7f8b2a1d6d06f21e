/*
 * Shows each second-level category as a title above a grid of its children, and each grid gets its
 * own CategoryDetailItemAdapter. The listener given to setOnItemClickListener goes to every grid,
 * and each grid holds its row position as its tag. A category without children gets a one-item
 * child list copied from itself, so it still shows a cell that can be tapped.
 */
package com.britevel.hrt.adapter.product;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.bean.product.CatalogBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailAdapter extends BaseListAdapter<CatalogBean> {
    private AdapterView.OnItemClickListener onItemClickListener;

    public CategoryDetailAdapter(Context context, List<CatalogBean> datas) {
        super(context, datas);
    }

    @Override
    protected void updateViewContent(int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        CatalogBean catalogSecond = mData.get(position);
        holder.item_text_01.setText(catalogSecond.gcName);

        /*** 有的二级类无三级子类目，但必须展示为可以跳转的样式，为了复用三级子类目的条目样式，构造了一个只含有本身的子类目*/
        if (catalogSecond.children == null || catalogSecond.children.isEmpty()) {
            // The synthetic child is written into the bean itself and so stays in mData. Later
            // binds find children non-empty and skip this block, so each bean gets the copy only
            // once.
            catalogSecond.children = new ArrayList<>();
            CatalogBean info = new CatalogBean();
            info.gcId = catalogSecond.gcId;
            info.gcLevel = catalogSecond.gcLevel;
            info.gcIsParent = catalogSecond.gcIsParent;
            info.gcName = catalogSecond.gcName;
            info.imageUrl = catalogSecond.imageUrl;
            info.gcParentId = catalogSecond.gcParentId;
            catalogSecond.children.add(info);
        }

        // A new item adapter is built on every bind, so the expand state kept inside
        // CategoryDetailItemAdapter starts collapsed again each time this row binds.
        CategoryDetailItemAdapter adapter = new CategoryDetailItemAdapter(mContext, catalogSecond.children);
        holder.item_gridview.setAdapter(adapter);
        holder.item_gridview.setOnItemClickListener(onItemClickListener);
        // The row position is stored as the grid's tag, which lets code holding the grid find the
        // parent category at that index in mData.
        holder.item_gridview.setTag(position);
    }

    @Override
    protected View buildView() {
        View convertView = null;
        convertView = mInflater.inflate(R.layout.item_category_detail, null);
        ViewHolder holder = new ViewHolder();
        convertView.setTag(holder);
        holder.item_text_01 = (TextView) convertView.findViewById(R.id.item_text_01);
        holder.item_gridview = (GridView) convertView.findViewById(R.id.item_gridview);
        return convertView;
    }

    public class ViewHolder {
        public TextView item_text_01;
        public GridView item_gridview;
    }

    /**
     * Only stored here: grids take the listener when their row binds, so rows bound before this
     * call keep the old listener until they bind again.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
