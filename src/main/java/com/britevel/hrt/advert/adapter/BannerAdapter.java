/*
 * Shows a list of advert beans in a RecyclerView as one of two cell kinds, picked per item by its
 * type: image-only cells (ImageHolder), or image cells with a flagged title and a price
 * (ImageTitleHolder) for type "5". The constructor and setItems copy the incoming list into items,
 * and the holders read it back by adapter position when clicked. itemWidth and itemHeight are
 * shared by all cells. The constructor seeds the width, each image-only bind may overwrite both
 * from the item's Size, and multi-span image-title binds recompute them, so a later cell inherits
 * the last values set. flagType feeds both the title flag and the price formatting.
 */
package com.britevel.hrt.advert.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.hrt.bean.home.Size;
import com.britevel.hrt.config.PaymentType;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.helper.ImageUrlBuilder;
import com.britevel.sdk.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位数据链配置适配器.
 */
public final class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 列表条目点击回调监听
     */
    OnItemClickListener listener;
    /**
     * Only ever replaced by a fresh copy, never edited in place, because the holders index into it
     * with getAdapterPosition().
     */
    List<AdverBean> items = new ArrayList<>();
    /**
     * banner宽度
     */
    int itemWidth;
    /**
     * banner高度
     */
    int itemHeight;
    /**
     * banner显示单元个数
     */
    int spanCount;
    /**
     * 混合消费方式
     */
    private String flagType = PaymentType.CASH.value;
    /**
     * 上下文
     */
    Context context;

    /**
     * 构造函数.
     *
     * @param context   上下文
     * @param items     广告位单元
     * @param spanCount Banner显示单元个数
     * @param margin    左右边距
     * @param flagType  混合消费方式
     */
    public BannerAdapter(Context context, List<AdverBean> items, int spanCount,
                         RowBean.RowMarginBean margin, String flagType) {
        this.context = context;
        this.items = new ArrayList<>(items);
        // The full device width less the left margin counted on both sides. For example, 1080 px
        // with a margin that converts to 45 px gives 990 px; a null margin keeps the whole width.
        this.itemWidth = HrtApplication.getDeviceWidth() - (margin != null ? DensityUtil
                .dpToPx(this.context, margin.getLeft()) * 2 : 0);
        this.spanCount = spanCount;
        // A null or empty flagType keeps the PaymentType.CASH default.
        if (!TextUtils.isEmpty(flagType)) {
            this.flagType = flagType;
        }
        // 如果是多内容分配Banner样式,则重新动态计算每个条目的宽度
        if (this.spanCount > 1) {
            // With more than one span, this replaces the margin-based width with an even share of
            // the device width and ignores any margin, e.g. 1080 / 3 = 360 px.
            this.itemWidth = HrtApplication.getDeviceWidth() / this.spanCount;
        }
    }

    /**
     * 每行Banner项显示内容
     *
     * @param viewHolder 列表Holder，分为图，图/文
     * @param bean       单行Banner数据
     */
    private void bindItem(RecyclerView.ViewHolder viewHolder, AdverBean bean) {
        // A null bean binds nothing, so the cell keeps whatever an earlier bind put in it.
        if (bean != null) {
            if (viewHolder instanceof ImageHolder) {
                // Image-only cells use the shared size as it stands. itemHeight stays 0 until an
                // item with a Size is bound or a multi-span image-title cell sets it.
                LinearLayout.LayoutParams pramas = new LinearLayout.LayoutParams(itemWidth,
                        itemHeight);
                ((ImageHolder) viewHolder).image.setLayoutParams(pramas);
                pramas.gravity = Gravity.CENTER_HORIZONTAL;
                String imageUrl = bean.getImageUrl();
                // An empty URL clears the drawable so a recycled cell drops the previous picture.
                // A non-empty URL goes to ImageUrlBuilder.build with the current width and height.
                if (!TextUtils.isEmpty(imageUrl)) {
                    ((ImageHolder) viewHolder).image.setImageURI(ImageUrlBuilder.build
                            (imageUrl, itemWidth, itemHeight));
                } else {
                    ((ImageHolder) viewHolder).image.setImageDrawable(null);
                }
            } else if (viewHolder instanceof ImageTitleHolder) {
                // 营销标签 title
                if (!TextUtils.isEmpty(bean.getTitle())) {
                    ((ImageTitleHolder) viewHolder).productName.setFlagName(bean.getSpMultiplePoint(),
                            bean.getTitle(), flagType);
                } else if (!TextUtils.isEmpty(bean.getName())) {
                    ((ImageTitleHolder) viewHolder).productName.setFlagName(bean.getSpMultiplePoint(),
                            bean.getName(), flagType);
                }
                // 动态计算每个条目的宽度
                if (spanCount > 1) {
                    // Makes square cells that leave a 10 dp gap before, between and after them.
                    // With spanCount 2 and 10 dp converting to 30 px, (1080 - 3 * 30) / 2 = 495
                    // px. This overwrites the shared fields that later image-only cells start
                    // from.
                    itemWidth = (HrtApplication.getDeviceWidth() - (spanCount + 1) *
                            DensityUtil.dpToPx(context, 10)) / spanCount;
                    itemHeight = itemWidth;
                }
                LinearLayout.LayoutParams pramas = new LinearLayout.LayoutParams(itemWidth,
                        itemHeight);
                pramas.setMargins(0, DensityUtil.dpToPx(context, 10), 0, DensityUtil.dpToPx
                        (context, 10));
                ((ImageTitleHolder) viewHolder).image.setLayoutParams(pramas);
                String imageUrl = bean.getImageUrl();
                // Same empty-URL rule as the image-only branch, using the size just computed.
                if (!TextUtils.isEmpty(imageUrl)) {
                    ((ImageTitleHolder) viewHolder).image.setImageURI(ImageUrlBuilder.build
                            (imageUrl, itemWidth, itemHeight));
                } else {
                    ((ImageTitleHolder) viewHolder).image.setImageDrawable(null);
                }
                // 金额
                ((ImageTitleHolder) viewHolder).priceText.setText(AppNavigator.formatPrice(bean,
                        flagType));
            }
        }
    }

    /**
     * 列表条目点击回调.
     */
    public void setOnItemClickListener(@NonNull OnItemClickListener listener) {
        // Holders copy the listener when onCreateViewHolder builds them, so it has to be set
        // before the first cells are created; holders already built keep the earlier value.
        this.listener = listener;
    }

    /**
     * 更新数据源.
     *
     * @param items 数据
     */
    public void setItems(@NonNull List<AdverBean> items) {
        // The copy means later changes to the caller's list are not seen until setItems runs
        // again; every cell is then redrawn.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        AdverBean item = items.get(position);
        // A null item, or any type other than "5", becomes an image-only cell. The constants minus
        // one give view types 0 for the image cell and 1 for the image-with-title cell.
        if (item != null && "5".equals(item.getType())) {
            // 图片文字
            return ItemType.ITEM_TYPE_IMG_TITLE - 1;
        }
        return ItemType.ITEM_TYPE_IMG - 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdverBean item = items.get(position);
        if (holder instanceof ImageHolder) {
            Size size = item.getSize();
            // For image-only cells, each side of a positive Size is replaced separately by a third
            // of it in dp, e.g. a width of 750 becomes 250 dp. A missing or non-positive side
            // keeps the value left by the last bind.
            if (size != null && size.getWidth() > 0) {
                itemWidth = DensityUtil.dpToPx(context, size.getWidth() / 3);
            }
            if (size != null && size.getHeight() > 0) {
                itemHeight = DensityUtil.dpToPx(context, size.getHeight() / 3);
            }
        }
        bindItem(holder, item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object>
            payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // With no payload this is a full bind. Otherwise only the first payload is used and it
        // must be a Bundle. A new AdverBean is built from its keys and bound without touching the
        // shared size; fields with no key, such as the multiple-point flag, stay at the AdverBean
        // defaults.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Bundle bundle = (Bundle) payloads.get(0);
            AdverBean item = new AdverBean();
            item.setTitle(bundle.getString("Title"));
            item.setName(bundle.getString("Name"));
            item.setImageUrl(bundle.getString("ImageUrl"));
            item.setLinkTo(bundle.getString("LinkTo"));
            item.setPrice(bundle.getString("Price"));
            item.setPoints(bundle.getString("Points"));
            item.setType(bundle.getString("Type"));
            bindItem(holder, item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // 仅有图
        if (viewType == ItemType.ITEM_TYPE_IMG - 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_banner_picture, parent, false);
            holder = new ImageHolder(this, itemView, listener);
            // Each inflated item view is tagged with its own holder.
            holder.itemView.setTag(holder);
        } else if (viewType == ItemType.ITEM_TYPE_IMG_TITLE - 1) {
            // 图/文
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_banner_picture_info, parent, false);
            holder = new ImageTitleHolder(this, itemView, listener);
            holder.itemView.setTag(holder);
        }
        return holder;
    }
}
