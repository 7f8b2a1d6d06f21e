/*
 * Binds a list of RowBean rows, each a group of advert beans, to a holder class chosen by the
 * row's type string. "group-c" and "group-g" both use ThreeImageHolder, on item_three_image and
 * single_banner layouts; "group-d" uses FourImageHolder, "group-e" AdverGroupHolder and "group-f"
 * StyleGroupHolder. getItemViewType and onCreateViewHolder both use the ItemTypes constants minus
 * one, while onBindViewHolder dispatches on the holder's class, not on the view type. The rows
 * list is copied in and replaced whole, and the image holders read it back by adapter position to
 * find the tapped bean. flagType, which defaults to PaymentType.CASH.value, drives the flag names
 * and the price text.
 */
package com.britevel.hrt.advert.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.hrt.config.PaymentType;
import com.britevel.hrt.helper.AppNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位多行Banner适配器.
 */
public final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Handed to each holder when it is created, so setOnRowItemClickListener must be called before
     * any holders are built.
     */
    GroupClickListener listener;
    /**
     * Holders index into this list with getAdapterPosition(), so it is only swapped for a new copy
     * followed by a notify.
     */
    List<RowBean> rows;

    /**
     * 混合消费方式
     */
    private String flagType = PaymentType.CASH.value;

    public RowAdapter(Context context, List<RowBean> rows, String flagType) {
        this.context = context;
        this.rows = new ArrayList<>(rows);
        // A null or empty flagType keeps the cash default.
        if (!TextUtils.isEmpty(flagType)) {
            this.flagType = flagType;
        }
    }

    public void setOnRowItemClickListener(GroupClickListener listener) {
        this.listener = listener;
    }

    public void setRows(List<RowBean> rows) {
        // Copies the caller's list and redraws every row.
        this.rows = new ArrayList<>(rows);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        RowBean row = rows.get(position);
        // Types are matched exactly and case-sensitively; any other string falls back to the base
        // adapter's view type.
        if ("group-c".equals(row.getType())) {
            return ItemTypes.ITEM_TYPE_GROUP_C - 1;
        } else if ("group-d".equals(row.getType())) {
            return ItemTypes.ITEM_TYPE_GROUP_D - 1;
        } else if ("group-e".equals(row.getType())) {
            return ItemTypes.ITEM_TYPE_GROUP_E - 1;
        } else if ("group-f".equals(row.getType())) {
            return ItemTypes.ITEM_TYPE_GROUP_F - 1;
        } else if ("group-g".equals(row.getType())) {
            return ItemTypes.ITEM_TYPE_GROUP_G - 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items are used by slot: slot n of a row fills the matching image of its holder.
        List<AdverBean> adverdatas = rows.get(position).getItems();
        // Three-image rows, including group-g rows that use the same holder, check for a null list
        // and for size. A row with fewer than three items leaves the remaining images untouched.
        if (holder instanceof ThreeImageHolder) {
            ThreeImageHolder hodler_c = (ThreeImageHolder) holder;
            if (adverdatas != null) {
                // A missing or empty URL skips the slot, so a recycled holder keeps what it showed
                // there before.
                if (adverdatas.size() > 0 && !TextUtils.isEmpty(adverdatas.get(0).getImageUrl())) {
                    hodler_c.image1.setImageURI(adverdatas.get(0).getImageUrl());
                }
                if (adverdatas.size() > 1 && !TextUtils.isEmpty(adverdatas.get(1).getImageUrl())) {
                    hodler_c.image2.setImageURI(adverdatas.get(1).getImageUrl());
                }
                if (adverdatas.size() > 2 && !TextUtils.isEmpty(adverdatas.get(2).getImageUrl())) {
                    hodler_c.image3.setImageURI(adverdatas.get(2).getImageUrl());
                }
            }
        } else if (holder instanceof FourImageHolder) {
            // Four-image rows read slots 0 to 3 with no size check, so a group-d row needs a
            // non-null list of at least four items.
            FourImageHolder hodler_d = (FourImageHolder) holder;
            if (!TextUtils.isEmpty(adverdatas.get(0).getImageUrl())) {
                hodler_d.image1.setImageURI(adverdatas.get(0).getImageUrl());
            }
            if (!TextUtils.isEmpty(adverdatas.get(1).getImageUrl())) {
                hodler_d.image2.setImageURI(adverdatas.get(1).getImageUrl());
            }
            if (!TextUtils.isEmpty(adverdatas.get(2).getImageUrl())) {
                hodler_d.image3.setImageURI(adverdatas.get(2).getImageUrl());
            }
            if (!TextUtils.isEmpty(adverdatas.get(3).getImageUrl())) {
                hodler_d.image4.setImageURI(adverdatas.get(3).getImageUrl());
            }
        } else if (holder instanceof AdverGroupHolder) {
            // In group-e rows, slot 0 sets the lead image only. Each of slots 1 to 3 fills the
            // next image plus the name and price one position lower, e.g. slot 2 fills thirdImage,
            // secondName and secondPrice. Name and price are set only when that slot's image URL
            // is present.
            AdverGroupHolder hodler_e = (AdverGroupHolder) holder;
            // 混合支付方式的标识
            String flagTypeE = flagType;
            if (adverdatas.size() > 0 && !TextUtils.isEmpty(adverdatas.get(0).getImageUrl())) {
                hodler_e.firstImage.setImageURI(adverdatas.get(0).getImageUrl());
            }
            // 大于1以及传值不为空
            if (1 < adverdatas.size() && !TextUtils.isEmpty(adverdatas.get(1).getImageUrl())) {
                AdverBean adverdata = adverdatas.get(1);
                hodler_e.secondImage.setImageURI(adverdata.getImageUrl());
                hodler_e.firstName.setFlagName(adverdata.getSpMultiplePoint(), adverdata.getTitle()
                        , flagType);
                hodler_e.firstPrice.setText(AppNavigator.formatPrice(adverdata, flagTypeE));
            }
            // 大于2以及传值不为空
            if (2 < adverdatas.size() && !TextUtils.isEmpty(adverdatas.get(2).getImageUrl())) {
                AdverBean adverdata = adverdatas.get(2);
                hodler_e.thirdImage.setImageURI(adverdata.getImageUrl());
                hodler_e.secondName.setFlagName(adverdata.getSpMultiplePoint(), adverdata.getTitle
                        (), flagType);
                hodler_e.secondPrice.setText(AppNavigator.formatPrice(adverdata, flagTypeE));
            }
            // 大于3以及传值不为空
            if (3 < adverdatas.size() && !TextUtils.isEmpty(adverdatas.get(3).getImageUrl())) {
                AdverBean adverdata = adverdatas.get(3);
                hodler_e.fourthImage.setImageURI(adverdata.getImageUrl());
                hodler_e.thirdName.setFlagName(adverdata.getSpMultiplePoint(), adverdata.getTitle()
                        , flagType);
                hodler_e.thirdPrice.setText(AppNavigator.formatPrice(adverdata, flagTypeE));
            }
        } else if (holder instanceof StyleGroupHolder) {
            StyleGroupHolder hodler_f = (StyleGroupHolder) holder;
            // Group-f rows read slots 0 to 3 without size checks and colour each subtitle with the
            // row's textColor. That colour must be a string Color.parseColor accepts, such as
            // "#FF6600", and it is parsed only for slots whose image URL is present.
            String group_f_textColor = rows.get(position).getTextColor();
            if (!TextUtils.isEmpty(adverdatas.get(0).getImageUrl())) {
                // Slots 0 and 1 show a plain title and subtitle. Slots 2 and 3 show the title
                // through the flagged firstName and secondName views instead.
                AdverBean adverBean = adverdatas.get(0);
                hodler_f.firstImage.setImageURI(adverBean.getImageUrl());
                hodler_f.firstTitle.setText(adverBean.getTitle());
                hodler_f.secondTitle.setText(adverBean.getSubTitle());
                hodler_f.secondTitle.setTextColor(Color.parseColor(group_f_textColor));
            }
            if (!TextUtils.isEmpty(adverdatas.get(1).getImageUrl())) {
                AdverBean adverBean = adverdatas.get(1);
                hodler_f.secondImage.setImageURI(adverBean.getImageUrl());
                hodler_f.thirdTitle.setText(adverBean.getTitle());
                hodler_f.fourthTitle.setText(adverBean.getSubTitle());
                hodler_f.fourthTitle.setTextColor(Color.parseColor(group_f_textColor));
            }
            if (!TextUtils.isEmpty(adverdatas.get(2).getImageUrl())) {
                AdverBean adverBean = adverdatas.get(2);
                hodler_f.thirdImage.setImageURI(adverBean.getImageUrl());
                // 营销标签
                hodler_f.firstName.setFlagName(adverBean.getSpMultiplePoint(), adverBean.getTitle
                        (), flagType);
                hodler_f.fifthTitle.setText(adverBean.getSubTitle());
                hodler_f.fifthTitle.setTextColor(Color.parseColor(group_f_textColor));
            }
            if (!TextUtils.isEmpty(adverdatas.get(3).getImageUrl())) {
                AdverBean adverBean = adverdatas.get(3);
                hodler_f.fourthImage.setImageURI(adverBean.getImageUrl());
                hodler_f.secondName.setFlagName(adverBean.getSpMultiplePoint(), adverBean.getTitle
                        (), flagType);
                hodler_f.sixthTitle.setText(adverBean.getSubTitle());
                hodler_f.sixthTitle.setTextColor(Color.parseColor(group_f_textColor));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ItemTypes.ITEM_TYPE_GROUP_C - 1) {
            // Each layout is inflated without being attached to the parent, and the item view is
            // tagged with its holder.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_three_image, parent, false);
            holder = new ThreeImageHolder(this, itemView, listener);
            holder.itemView.setTag(holder);
        } else if (viewType == ItemTypes.ITEM_TYPE_GROUP_D - 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_four_image, parent, false);
            holder = new FourImageHolder(this, itemView, listener);
            holder.itemView.setTag(holder);
        } else if (viewType == ItemTypes.ITEM_TYPE_GROUP_E - 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .group_e, parent, false);
            holder = new AdverGroupHolder(this, itemView, listener);
            holder.itemView.setTag(holder);
        } else if (viewType == ItemTypes.ITEM_TYPE_GROUP_F - 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_group_f, parent, false);
            holder = new StyleGroupHolder(this, itemView, listener);
            holder.itemView.setTag(holder);
        } else if (viewType == ItemTypes.ITEM_TYPE_GROUP_G - 1) {
            // Group-g rows reuse ThreeImageHolder, so the single_banner layout must contain views
            // with the ids image1, image2 and image3, which the holder looks up and attaches click
            // listeners to.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .single_banner, parent, false);
            holder = new ThreeImageHolder(this, itemView, listener);
            holder.itemView.setTag(holder);
        }
        return holder;
    }
}
