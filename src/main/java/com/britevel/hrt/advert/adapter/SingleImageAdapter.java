/*
 * Shows adverts as image-only cells that all share one width and height, fixed when the adapter is
 * built. The constructor derives the width from the screen and column count, and the height from
 * the first advert's aspect ratio. SingleImageHolder applies that size once when created, and
 * onBindViewHolder only loads each advert's picture at it.
 */
package com.britevel.hrt.advert.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevel.hrt.R;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.helper.ImageUrlBuilder;
import com.britevel.sdk.util.DensityUtil;

import java.util.List;

public final class SingleImageAdapter extends RecyclerView.Adapter {

    Context context;
    List<AdverBean> items;
    int itemHeight;
    int itemWidth;
    SingleImageClickListener listener;

    public SingleImageAdapter(Context context, List<AdverBean> items, int count) {
        this.context = context;
        this.items = items;
        // screen width minus a margin of 245/1080 of it, shared among the columns
        int padding = HrtApplication.getDeviceWidth() * 245 / 1080;
        // For a 1080px screen the margin is 245, so two columns give (1080 - 245) / 2 = 417 with
        // integer division.
        this.itemWidth = (HrtApplication.getDeviceWidth() - padding) / count;
        if (null == items || items.isEmpty()) {
            this.itemHeight = DensityUtil.dipToPx(context, 500.0F);
        } else {
            AdverBean first = items.get(0);
            // Every cell takes the first advert's proportions; e.g. a first advert 300 wide and
            // 600 high, at width 417, gives 417 * 600 / 300 = 834.
            this.itemHeight = this.itemWidth * first.getSize().getHeight() / first.getSize().getWidth();
        }
    }

    public void setListener(SingleImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SingleImageHolder h = (SingleImageHolder) holder;
        AdverBean item = items.get(position);
        // Clears the recycled picture first, so a null item or an empty URL leaves the cell blank
        // instead of showing the previous advert.
        h.image.setImageURI((Uri) null);
        if (null != item) {
            String imageUrl = item.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                h.image.setImageURI(ImageUrlBuilder.build(imageUrl, itemWidth, itemHeight));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_adver_single_image, parent, false);
        SingleImageHolder viewHolder = new SingleImageHolder(this, view, listener);
        viewHolder.itemView.setTag(viewHolder);
        return viewHolder;
    }


}
