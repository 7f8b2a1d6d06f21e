package com.britevel.hrt.advert.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.britevel.hrt.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 仅图片.
 */
public final class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final BannerAdapter owner;
    /**
     * 图
     */
    SimpleDraweeView image;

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
    public ImageHolder(@NonNull BannerAdapter owner, @NonNull View view, @Nullable
            OnItemClickListener listener) {
        super(view);
        this.owner = owner;
        image = (SimpleDraweeView) view.findViewById(R.id.image);
        this.listener = listener;
        // The whole item view is the click target, not only the image.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks while the item has no adapter position, or with no listener, are ignored.
        // Otherwise the bean comes from the adapter's current list.
        if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemClick(v, owner.items.get(getAdapterPosition()));
        }
    }
}
