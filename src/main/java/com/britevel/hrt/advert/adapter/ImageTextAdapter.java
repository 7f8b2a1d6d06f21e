/*
 * Shows a list of adverts, each as a title over an image sized from the advert's own dimensions,
 * optionally clipped to a circle. onCreateViewHolder inflates a brand list item and hands it the
 * listener current at that moment. onBindViewHolder fills the title, size, image and rounding for
 * each position, and ImageTextHolder reads items back from this adapter on click.
 */
package com.britevel.hrt.advert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.Size;
import com.britevel.hrt.helper.ImageUrlBuilder;
import com.britevel.sdk.util.DensityUtil;
import com.britevel.sdk.util.StringUtils;
import com.facebook.drawee.generic.RoundingParams;

import java.util.List;

public final class ImageTextAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Fixed per adapter; when true every bound image is rounded as a circle, and when false no
     * rounding is set here.
     */
    boolean circular;

    List<AdverBean> items;
    ImageTextClickListener listener;

    public ImageTextAdapter(Context context, List<AdverBean> items, boolean circular) {
        this.context = context;
        this.items = items;
        this.circular = circular;
    }

    /**
     * Holders copy the listener when they are created, so call this before the list creates its
     * holders; later calls don't reach existing ones.
     */
    public void setListener(ImageTextClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageTextHolder h = (ImageTextHolder) holder;
        AdverBean item = items.get(position);
        // getSize() is used without a null check, so every item must carry a Size.
        Size size = item.getSize();

        // prefer the title, fall back to the name
        String name = "";
        if (!TextUtils.isEmpty(item.getTitle())) {
            name = item.getTitle();
        } else if (!TextUtils.isEmpty(item.getName())) {
            name = item.getName();
        }
        h.titleText.setText(name);

        // A third of the advert's width and height, passed through DensityUtil.dipToPx; the same
        // pixel values size the view and go into the image URL.
        int width = DensityUtil.dipToPx(context, size.getWidth() / 3);
        int height = DensityUtil.dipToPx(context, size.getHeight() / 3);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        h.image.setLayoutParams(params);

        String imageUrl = item.getImageUrl();
        // Without an image URL the picture is cleared.
        if (!StringUtils.isEmpty(imageUrl)) {
            h.image.setImageURI(ImageUrlBuilder.build(imageUrl, width, height));
        } else {
            h.image.setImageDrawable(null);
        }

        if (circular) {
            // The corner radius equals the full width, and setRoundAsCircle then clips the image
            // to a circle.
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(width);
            roundingParams.setRoundAsCircle(true);
            h.image.getHierarchy().setRoundingParams(roundingParams);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_brand, parent, false);
        ImageTextHolder viewHolder = new ImageTextHolder(this, view, listener);
        viewHolder.itemView.setTag(viewHolder);
        return viewHolder;
    }
}
