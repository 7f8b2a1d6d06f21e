/*
 * Shows RightsBean activities as image-only rows from item_rights, loading each lseaActivityPic
 * through ApiRequests.displayImage. The adapter starts with a null list. setRights supplies the
 * data and redraws, and getRights returns the same list reference the adapter holds.
 */
package com.britevel.hrt.home.adapter;

import android.content.Context;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.rights.RightsBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public final class RightsAdapter extends ItemListAdapter<RightsBean> {

    public RightsAdapter(Context context) {
        // No data is given at construction, so items stays null until setRights is called.
        super(context, null);
    }

    @Override
    protected View createView() {
        View view = inflater.inflate(R.layout.item_rights, null);
        RightsViewHolder holder = new RightsViewHolder(this);
        holder.image = (SimpleDraweeView) view.findViewById(R.id.logo);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(int position, View view) {
        RightsViewHolder holder = (RightsViewHolder) view.getTag();
        RightsBean info = items.get(position);
        ApiRequests.displayImage(info.lseaActivityPic, holder.image);
    }

    public void setRights(List<RightsBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    public List<RightsBean> getRights() {
        return items;
    }
}
