/*
 * Fills search-result list rows. createView inflates item_search_result and stores its child views
 * in a SearchResultHolder set as the view's tag. bindView reads that tag back and fills the row
 * from the item at the position. Images are requested at a square size taken from the
 * item_height_large dimension.
 */
package com.britevel.hrt.adapter.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.bean.search.SearchResultInfo.ResultInfo;
import com.britevel.hrt.helper.ImageUrlBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public final class SearchResultAdapter extends ItemListAdapter<ResultInfo> {

    int imageWidth;
    int imageHeight;

    public SearchResultAdapter(Context context, List<ResultInfo> items) {
        super(context, items);

        // The dimension is in pixels and used for both sides, so the image URL asks for a square
        // image.
        imageHeight = imageWidth = (int) context.getResources().getDimension(R.dimen.item_height_large);
    }

    @Override
    protected final View createView() {
        View view = inflater.inflate(R.layout.item_search_result, null);

        SearchResultHolder holder = new SearchResultHolder(this);
        holder.tagView = (TextView) view.findViewById(R.id.tv_text);
        holder.pointsView = (TextView) view.findViewById(R.id.tv_points);
        holder.nameView = (TextView) view.findViewById(R.id.tv_name);
        holder.priceView = (TextView) view.findViewById(R.id.tv_price);
        holder.hiddenView = (TextView) view.findViewById(R.id.tv_hidden);
        holder.salesView = (TextView) view.findViewById(R.id.tv_sales);
        holder.divider = view.findViewById(R.id.view_divider);
        holder.image = (SimpleDraweeView) view.findViewById(R.id.simpledraweeview_search_result);

        view.setTag(holder);
        return view;
    }

    @Override
    protected final void bindView(int position, View view) {
        SearchResultHolder holder = (SearchResultHolder) view.getTag();

        ResultInfo item = items.get(position);
        holder.image.setImageURI(ImageUrlBuilder.build(item.gPicture,imageWidth,imageHeight));
        holder.nameView.setText(item.gName);
        // The points label shows only for a positive spMultiplePoint, e.g. 2 gives 积分x2; zero or
        // less hides it.
        if (item.spMultiplePoint> 0) {
            holder.pointsView.setVisibility(View.VISIBLE);
            holder.pointsView.setText("积分x"+item.spMultiplePoint);
        } else {
            holder.pointsView.setVisibility(View.GONE);
        }
        holder.priceView.setText("￥"+item.pdtSalePrice);
        // Price is always shown and the hidden label and divider are always hidden, resetting
        // whatever a reused view held.
        holder.priceView.setVisibility(View.VISIBLE);
        holder.hiddenView.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
        holder.salesView.setText(item.gSalenum);
    }
}
