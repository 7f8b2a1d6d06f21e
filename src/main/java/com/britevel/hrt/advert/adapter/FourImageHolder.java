/*
 * Holds the four image views of a RowAdapter "group-d" row and turns a tap on any of them into a
 * GroupClickListener call. The constructor looks up image1 to image4 and registers the holder
 * itself as their click listener, so all four share one onClick. At click time the item list is
 * read from the owning adapter's rows at the holder's current adapter position, so it reflects the
 * latest setRows. The tapped view's id then picks slot 0 to 3.
 */
package com.britevel.hrt.advert.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.home.AdverBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 四图排布.
 */
public final class FourImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * The adapter whose rows list supplies the beans when an image is tapped.
     */
    final RowAdapter owner;
    /**
     * 图1
     */
    SimpleDraweeView image1;
    /**
     * 图2
     */
    SimpleDraweeView image2;
    /**
     * 图3
     */
    SimpleDraweeView image3;
    /**
     * 图4
     */
    SimpleDraweeView image4;

    /**
     * 列表条目点击事件.
     */
    GroupClickListener listener;

    /**
     * 构造函数.
     *
     * @param view 根节点布局对象
     * @param listener 列表条目点击事件
     */
    public FourImageHolder(RowAdapter adapter, @NonNull View view, @Nullable GroupClickListener
            listener) {
        super(view);
        this.owner = adapter;
        image1 = (SimpleDraweeView) view.findViewById(R.id.image1);
        image2 = (SimpleDraweeView) view.findViewById(R.id.image2);
        image3 = (SimpleDraweeView) view.findViewById(R.id.image3);
        image4 = (SimpleDraweeView) view.findViewById(R.id.image4);
        // The listener is captured once here; a later change on the adapter does not reach this
        // holder.
        this.listener = listener;
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps while the row has no adapter position, or with no listener, are ignored.
        if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
            List<AdverBean> adverdatas = owner.rows.get(getAdapterPosition()).getItems();
            // Slots are read without a size check, so the row must hold at least as many items as
            // the tapped image's number, e.g. four for image4.
            switch (v.getId()) {
                case R.id.image1:
                    listener.onItemClick(v, adverdatas.get(0));
                    break;
                case R.id.image2:
                    listener.onItemClick(v, adverdatas.get(1));
                    break;
                case R.id.image3:
                    listener.onItemClick(v, adverdatas.get(2));
                    break;
                case R.id.image4:
                    listener.onItemClick(v, adverdatas.get(3));
                    break;
            }
        }
    }
}
