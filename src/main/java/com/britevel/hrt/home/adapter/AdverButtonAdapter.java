/*
 * Binds AdverBean ads into RecyclerView cards from item_adver_jiebao_1, each with a name, image,
 * price, an optional action button and an optional subtitle. Each AdverButtonViewHolder receives
 * this adapter and the listener when it is created, and on a click it looks up the bean in adverts
 * by position. Unlike AdverAdapter, the constructor copies the list, and flagName falls back to
 * PaymentType.CASH.value.
 */
package com.britevel.hrt.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.ButtonBean;
import com.britevel.hrt.config.PaymentType;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.helper.ImageUrlBuilder;
import com.britevel.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新广告位
 */

public final class AdverButtonAdapter extends RecyclerView.Adapter {
    Context context;
    List<AdverBean> adverts;
    int imageWidth;
    int imageHeight;
    AdverButtonClickListener listener;
    private String flagName;
    /**
     * Starts false. Only when it is true does bind make the subtitle visible; otherwise the
     * subtitle keeps the visibility the layout gives it.
     */
    boolean showSubTitle;

    public AdverButtonAdapter(Context context, List<AdverBean> adverts, String flagName) {
        this.flagName = PaymentType.CASH.value;
        showSubTitle = false;

        this.context = context;
        // Copying means later changes to the caller's list do not reach the adapter. A null list
        // throws here, because ArrayList's copy constructor needs a collection.
        this.adverts = new ArrayList<AdverBean>(adverts);
        // Both sides use event_card_width, so images are requested square.
        this.imageHeight = imageWidth = (int) context.getResources().getDimension(R.dimen.event_card_width);


        if (!TextUtils.isEmpty(flagName)) {
            this.flagName = flagName;
        }

    }

    public void setListener(AdverButtonClickListener listener) {
        this.listener = listener;
    }

    //重新设置数据
    public void replaceAdverts(List<AdverBean> adverts) {
        this.adverts = new ArrayList<AdverBean>(adverts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return adverts == null ? 0 : adverts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AdverButtonViewHolder holder = (AdverButtonViewHolder) viewHolder;
        AdverBean item = adverts.get(position);
        // A null entry in the list leaves the row as it was last bound.
        if (item == null) return;

        String title = "";
        if (!TextUtils.isEmpty(item.getTitle())) {
            title = item.getTitle();
        } else if (!TextUtils.isEmpty(item.getName())) {
            title = item.getName();
        }
        // Falls back from title to name to an empty string, so setFlagName is called on every
        // bind, whereas AdverAdapter can skip it.
        holder.productName.setFlagName(item.getSpMultiplePoint(), title, flagName);

        String url = item.getImageUrl();
        if (!StringUtils.isEmpty(url)) {
            holder.image.setImageURI(ImageUrlBuilder.build(url, imageWidth, imageHeight));
        }
        String priceString = AppNavigator.formatPrice(item, flagName);
        holder.priceText.setText(priceString);


        // Hidden first, so a recycled row that showed a button for an earlier item does not keep
        // it when this item has no ButtonBean.
        holder.actionButton.setVisibility(View.GONE);

        if (item.getExtra() != null) {
            ButtonBean buttonBean = item.getExtra().getButton();
            if (buttonBean != null) {
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(buttonBean.getText());
                // The colour must be a string Color.parseColor accepts, such as "#RRGGBB",
                // "#AARRGGBB" or a known colour name. Otherwise the button keeps its text colour.
                try {
                    holder.actionButton.setTextColor(Color.parseColor(buttonBean.getColor()));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        if (showSubTitle) {
            holder.subtitle.setVisibility(View.VISIBLE);
            // An empty subtitle leaves whatever text the view already holds.
            if (!StringUtils.isEmpty(item.getSubTitle())) {
                holder.subtitle.setText(item.getSubTitle());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_adver_jiebao_1, viewGroup, false);
        // The listener is taken when the holder is created, so setListener must run before rows
        // are created.
        AdverButtonViewHolder viewHolder = new AdverButtonViewHolder(this, view, listener);
        viewHolder.itemView.setTag(viewHolder);
        return viewHolder;
    }
}
