package com.britevel.hrt.advert.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.ui.HrtProductName;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 图/文信息.
 */
public final class ImageTitleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Items are looked up through the adapter at click time, so a click reports the bean now at
     * that position.
     */
    final BannerAdapter owner;
    /**
     * 图
     */
    SimpleDraweeView image;
    /**
     * 标题，带营销标签
     */
    HrtProductName productName;
    /**
     * 产品金额
     */
    TextView priceText;

    /**
     * 列表条目点击事件.
     */
    OnItemClickListener listener;

    /**
     * 构造函数.
     *
     * @param view 根节点布局对象
     * @param listener 列表条目点击事件
     */
    public ImageTitleHolder(BannerAdapter owner, @NonNull View view, @Nullable OnItemClickListener
            listener) {
        super(view);
        this.owner = owner;
        image = (SimpleDraweeView) view.findViewById(R.id.image);
        productName = (HrtProductName) view.findViewById(R.id.productName);
        priceText = (TextView) view.findViewById(R.id.priceText);
        this.listener = listener;
        // The whole item view is the click target.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // There is no adapter position while the holder is removed or awaiting layout. Such
        // clicks, and clicks with no listener, are dropped.
        if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemClick(v, owner.items.get(getAdapterPosition()));
        }
    }
}
