/*
 * Shows adverts as product cells with a flagged name, a price formatted for one payment mode, and
 * an image. The constructor works out the payment mode, a default cell width from screen width and
 * span count, and a default height from a dimension resource. onBindViewHolder falls back to those
 * defaults whenever an advert's size is zero, and ProductHolder reads items back from this adapter
 * on click.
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
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.Size;
import com.britevel.hrt.config.PaymentType;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.helper.ImageUrlBuilder;
import com.britevel.sdk.util.DensityUtil;
import com.britevel.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class ProductAdapter extends RecyclerView.Adapter {

    Context context;

    List<AdverBean> items;

    int itemHeight;
    int itemWidth;
    int spanCount;
    /**
     * Defaults to the cash payment value; the constructor replaces it only with a non-empty
     * paymentType, and both the name flags and the price formatting use it.
     */
    private String payMode = PaymentType.CASH.value;
    ProductClickListener listener;

    public ProductAdapter(Context context, List<AdverBean> items, int spanCount, String paymentType) {
        this.context = context;
        // The list is copied, so later changes to the caller's list are not seen until setItems; a
        // null list would make the ArrayList copy throw NullPointerException.
        this.items = new ArrayList<>(items);
        this.spanCount = spanCount;
        if (spanCount > 0) {
            // Screen width less a 10dp margin on each side, split over the columns; e.g. 1080px
            // wide with a 30px margin and two spans gives (1080 - 60) / 2 = 510. With a spanCount
            // of zero or less the width stays 0.
            this.itemWidth = (HrtApplication.getDeviceWidth() - DensityUtil.dipToPx(context, 10.0F) * 2) / spanCount;
        }
        this.itemHeight = (int) context.getResources().getDimension(R.dimen.product_item_adver_height);
        if (!TextUtils.isEmpty(paymentType)) {
            this.payMode = paymentType;
        }
    }

    public void setListener(ProductClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<AdverBean> items) {
        this.items = new ArrayList<>(items);
        // Rebinds every row, since the new copy may differ at any position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductHolder h = (ProductHolder) holder;
        AdverBean item = items.get(position);
        // prefer the title, fall back to the name
        String name = "";
        if (!TextUtils.isEmpty(item.getTitle())) {
            name = item.getTitle();
        } else if (!TextUtils.isEmpty(item.getName())) {
            name = item.getName();
        }
        h.productName.setFlagName(item.getSpMultiplePoint(), name, payMode);

        h.priceText.setText(AppNavigator.formatPrice(item, payMode));

        // An item with a zero size keeps the starting width or height.
        Size size = item.getSize();
        int width = itemWidth;
        int height = itemHeight;
        // Each side is replaced only when the advert gives a positive value, so a 0 width with a
        // 300 height keeps itemWidth but takes its height from a third of 300.
        if (size.getWidth() > 0) {
            width = DensityUtil.dipToPx(context, size.getWidth() / 3);
        }
        if (size.getHeight() > 0) {
            height = DensityUtil.dipToPx(context, size.getHeight() / 3);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        h.image.setLayoutParams(params);

        String imageUrl = item.getImageUrl();
        // With no image URL the picture is cleared.
        if (!StringUtils.isEmpty(imageUrl)) {
            h.image.setImageURI(ImageUrlBuilder.build(imageUrl, width, height));
        } else {
            h.image.setImageDrawable(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product, parent, false);
        ProductHolder viewHolder = new ProductHolder(this, view, listener);
        viewHolder.itemView.setTag(viewHolder);
        return viewHolder;
    }


}
