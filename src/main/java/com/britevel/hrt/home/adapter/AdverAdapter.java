/*
 * Binds a list of AdverBean ads into RecyclerView rows, each showing a product name, subtitle,
 * square image and formatted price. onCreateViewHolder inflates item_adver and gives each
 * AdverViewHolder this adapter and the current click listener. When a row is clicked, its holder
 * reads adverts at the row's position. The list can be swapped with replaceAdverts, which copies
 * it and refreshes every row.
 */
package com.britevel.hrt.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.helper.ImageUrlBuilder;
import com.britevel.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新广告位
 *
 */

public final class AdverAdapter extends RecyclerView.Adapter {
    Context context;
    List<AdverBean> adverts;
    int imageWidth;
    int imageHeight;
    AdverItemClickListener itemClickListener;
    private String flagName;

    public AdverAdapter(Context context, List<AdverBean> adverts, String flagName) {
        this.context = context;
        this.adverts = adverts;
        // Width and height both come from home_adver_height, so images are requested as squares of
        // that size in pixels.
        this.imageHeight = imageWidth = (int) context.getResources().getDimension(R.dimen.home_adver_height);
        // When flagName is null or empty, the field stays null, and that null is passed on to
        // setFlagName and formatPrice.
        if (!TextUtils.isEmpty(flagName)) {
            this.flagName = flagName;
        }
    }

    public void setItemClickListener(AdverItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //重新设置数据
    public void replaceAdverts(List<AdverBean> adverts) {
        this.adverts = new ArrayList<AdverBean>(adverts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The constructor stores the given list as it is, so the list may be null, and a null list
        // shows as zero rows.
        return adverts == null ? 0 : adverts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AdverViewHolder holder = (AdverViewHolder) viewHolder;
        AdverBean item = adverts.get(position);
        // Title is used before name; when both are empty, the product name view is not updated at
        // all.
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.productName.setFlagName(item.getSpMultiplePoint(), item.getTitle(), flagName);
        } else if (!TextUtils.isEmpty(item.getName())) {
            holder.productName.setFlagName(item.getSpMultiplePoint(), item.getName(), flagName);
        }
        holder.subtitle.setText(item.getSubTitle());
        String url = item.getImageUrl();
        if (!StringUtils.isEmpty(url)) {
            holder.image.setImageURI(ImageUrlBuilder.build(url, imageWidth, imageHeight));
        }
        String priceString = AppNavigator.formatPrice(item, flagName);
        holder.priceText.setText(priceString);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_adver, viewGroup, false);
        // Each holder captures the listener when it is created, so setItemClickListener must be
        // called before rows are created if every row is to get it.
        AdverViewHolder viewHolder = new AdverViewHolder(this, view, itemClickListener);
        viewHolder.itemView.setTag(viewHolder);
        return viewHolder;
    }
}
