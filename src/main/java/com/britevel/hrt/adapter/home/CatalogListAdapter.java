/*
 * Binds catalog rows from AdverSortBean items. The row name prefers the advertising title and
 * falls back to the plain title. The image URL is loaded into both the type image and the
 * background image, and a bottom line appears only under the last row. buildView creates the
 * ViewHolder and stores it in the view's tag for updateViewContent to read.
 */
package com.britevel.hrt.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.bean.home.AdverSortBean;
import com.britevel.sdk.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CatalogListAdapter extends BaseListAdapter<AdverSortBean> {

    public CatalogListAdapter(Context context, List<AdverSortBean> datas) {
        super(context, datas);
    }

    @Override
    protected void updateViewContent(final int position, View view) {
        AdverSortBean FeedInfo = mData.get(position);

        // A null entry returns before touching the holder, so a recycled view keeps what it showed
        // before.
        if (FeedInfo == null) {
            return;
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        if(StringUtils.isEmpty(FeedInfo.getAdvTitle())){
            holder.mName.setText(FeedInfo.getTitle());
        }else{
            holder.mName.setText(FeedInfo.getAdvTitle());
        }
        // With five items only position 4 shows the line, and the else branch hides it again on
        // recycled views.
        if(position==mData.size()-1){
            holder.mBottomLine.setVisibility(View.VISIBLE);
        }else{
            holder.mBottomLine.setVisibility(View.GONE);
        }


        // Both images are loaded from the same URL.
        mManager.loadImgae(FeedInfo.getImageUrl(), holder.mTypeImage, this);
        mManager.loadImgae(FeedInfo.getImageUrl(), holder.mBgImage, this);
    }

    @Override
    protected View buildView() {
        View convertView = mInflater.inflate(R.layout.listitem_catalog, null);
        ViewHolder holder = new ViewHolder();
        holder.mName = (TextView) convertView.findViewById(R.id.feed_name);
        holder.mTypeImage = (SimpleDraweeView) convertView.findViewById(R.id.feed_pic_type);
        holder.mBgImage = (SimpleDraweeView) convertView.findViewById(R.id.feed_pic_bg);
        // The background drawable shows through the one-pixel padding around each image.
        holder.mBgImage.setBackgroundResource(R.drawable.shape_conner_home_adver);
        holder.mBgImage.setPadding(1, 1, 1, 1);
        holder.mTypeImage.setBackgroundResource(R.drawable.shape_conner_home_adver);
        holder.mTypeImage.setPadding(1, 1, 1, 1);
        holder.mBottomLine = convertView.findViewById(R.id.bottom_line);
        convertView.setTag(holder);

        return convertView;
    }


    public class ViewHolder {
        SimpleDraweeView mTypeImage;
        TextView mName;
        SimpleDraweeView mBgImage;
        View mBottomLine;
    }
}
