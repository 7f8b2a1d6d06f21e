/*
 * Fills list rows from item_goods with a goods logo, name and price taken from RightsBean.GoodInfo
 * entries. createView builds each row once and stores a GoodsViewHolder in its tag. bindView
 * fetches that holder and writes one item's data into it. setGoods swaps the whole list and asks
 * for a redraw.
 */
package com.britevel.hrt.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.rights.RightsBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.List;

public final class GoodsAdapter extends ItemListAdapter<RightsBean.GoodInfo> {

    public GoodsAdapter(Context context, List<RightsBean.GoodInfo> list) {
        super(context, list);
    }

    @Override
    protected View createView() {
        View view = inflater.inflate(R.layout.item_goods, null);
        GoodsViewHolder holder = new GoodsViewHolder(this);
        holder.image = (SimpleDraweeView) view.findViewById(R.id.logo);
        holder.name = (TextView) view.findViewById(R.id.name);
        holder.price = (TextView) view.findViewById(R.id.price);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(int position, View view) {
        GoodsViewHolder holder = (GoodsViewHolder) view.getTag();
        RightsBean.GoodInfo info = items.get(position);
        ApiRequests.displayImage(info.lseagGoodsPic, holder.image);
        holder.name.setText(info.lseagGoodsName);
        if (!TextUtils.isEmpty(info.lseagGoodsPrice)) {
            // The pattern adds the yuan sign and forces two decimals with at least one integer
            // digit: "12.5" becomes "￥12.50" and "0.333" becomes "￥0.33".
            DecimalFormat df = new DecimalFormat("￥#0.00");
            // The price string must parse as a double; Double.valueOf throws NumberFormatException
            // for anything else.
            double dprice = Double.valueOf(info.lseagGoodsPrice);
            holder.price.setText(df.format(dprice));
        } else {
            // Cleared explicitly, so a reused row does not show the previous item's price.
            holder.price.setText("");
        }
    }

    public void setGoods(List<RightsBean.GoodInfo> list) {
        // The list is stored as given, not copied.
        items = list;
        notifyDataSetChanged();
    }
}
