/*
 * Shows AdverBean images alone in a three-column grid. buildView computes a square cell size from
 * the device width, minus the edge margins and gaps, and applies it to both the image and the grid
 * item. updateViewContent then only loads each item's image URL into that fixed-size view.
 */
package com.britevel.hrt.adapter.channel;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.sdk.utils.DisplayUtil;
import com.britevel.sdk.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 只显示图片的三列GridView适配器
 */
public class GridImageViewAdapter extends BaseListAdapter<AdverBean> {

	private View mCurrSelectView;

	public GridImageViewAdapter(Context context, List<AdverBean> datas) {
		super(context, datas);
	}

	@Override
	protected void updateViewContent(int position, View view) {
		AdverBean FeedInfo = mData.get(position);

		if (FeedInfo != null) {
			ViewHolder holder = (ViewHolder) view.getTag();

			String url = FeedInfo.getImageUrl();
			if (!StringUtils.isEmpty(url)) {
				// An empty URL leaves whatever image the reused cell already held.
				mManager.loadImgae(url, holder.mImage, this);
			}
		}
	}

	@Override
	protected View buildView() {

		View convertView = mInflater.inflate(R.layout.griditem_image_channel, null);
		ViewHolder holder = new ViewHolder();

		holder.mImage = (SimpleDraweeView) convertView.findViewById(R.id.feed_imageview);

		// GridView两边各有10dp的边距，item之间有1dp的留白，一共4dp
		int viewWidth = (HrtApplication.getDeviceWidth() - (DisplayUtil.dip2px(mContext, 10) * 2 + DisplayUtil.dip2px(mContext, 1) * 4)) / 3;
		int imgWidth = viewWidth;

		// 图片的Params
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgWidth);
		holder.mImage.setLayoutParams(params);
		// item的Params
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(viewWidth, AbsListView.LayoutParams.WRAP_CONTENT);
		// AbsListView.LayoutParams is used because the row is a child of a list-type view such as
		// the GridView. The height wraps to the square image.
		convertView.setLayoutParams(param);

		convertView.setTag(holder);
		return convertView;
	}

	public class ViewHolder {
		SimpleDraweeView mImage;
	}
}
