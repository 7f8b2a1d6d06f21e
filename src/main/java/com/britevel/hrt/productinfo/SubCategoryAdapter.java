/*
 * Adapter for second-level categories, where each row shows a name and a grid of its child
 * categories. bindView gives every row a new CatalogChildAdapter over that category's children. It
 * also passes the grid the shared item click listener, and tags the grid with the row position so
 * the parent row can be found.
 */
package com.britevel.hrt.productinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.bean.product.CatalogBean;

import java.util.ArrayList;
import java.util.List;

public final class SubCategoryAdapter extends ItemListAdapter<CatalogBean> {

    public SubCategoryAdapter(Context context, List<CatalogBean> items) {
        super(context, items);
    }

    @Override
    protected View createView() {
        View root = inflater.inflate( R.layout.sub_category_item, null);
        SubCategoryViewHolder holder = new SubCategoryViewHolder( this);
        root.setTag( holder);
        holder.nameView = (TextView) root.findViewById(R.id.name);
        holder.childGrid = (GridView) root.findViewById(R.id.children);
        return root;
    }

    @Override
    protected void bindView(int position, View convertView) {
        SubCategoryViewHolder holder = (SubCategoryViewHolder) convertView.getTag();
        CatalogBean catalog = items.get(position);
        if (TextUtils.isEmpty(catalog.displayName)) {
            holder.nameView.setText(catalog.gcName);
        } else {
            holder.nameView.setText(catalog.displayName);
        }
        // a category without children shows itself as its only child
        if (catalog.children == null || catalog.children.isEmpty()) {
            // The new list is written back into the bean, so the substitute child is created only
            // on the first bind and reused later. This also changes the caller's data.
            catalog.children = new ArrayList<CatalogBean>();
            CatalogBean child = new CatalogBean();
            child.gcId = catalog.gcId;
            child.gcLevel = catalog.gcLevel;
            child.gcIsParent = catalog.gcIsParent;
            child.gcName = catalog.gcName;
            // displayName copies gcName, not the parent's displayName, so the child always shows
            // gcName.
            child.displayName = catalog.gcName;
            child.imageUrl = catalog.imageUrl;
            child.gcParentId = catalog.gcParentId;
            catalog.children.add(child);
        }
        // A fresh child adapter is created on every bind, including for recycled rows.
        CatalogChildAdapter adapter = new CatalogChildAdapter( getContext(), catalog.children);
        holder.childGrid.setAdapter( adapter);
        holder.childGrid.setOnItemClickListener( itemClickListener);
        // The grid carries its parent row position as an autoboxed Integer tag.
        holder.childGrid.setTag( position);
    }

    /**
     * Only rows bound after this call get the listener.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private AdapterView.OnItemClickListener itemClickListener;
}
