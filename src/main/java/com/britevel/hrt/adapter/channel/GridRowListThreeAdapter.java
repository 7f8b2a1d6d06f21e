/*
 * Lays out AdverBean images in a three-column grid that spans the full device width. buildView
 * sizes each cell to a third of the width, minus two pixels for the two one-pixel gaps. The image
 * height is fixed at 93dp, so the image is not square. updateViewContent only loads the item's
 * image URL, if any, into the cached view.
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
 * 三列图片GridView的适配器
 */
public class GridRowListThreeAdapter extends BaseListAdapter<AdverBean> {

	private View mCurrSelectView;
	boolean isRed;

	public GridRowListThreeAdapter(Context context, List<AdverBean> datas) {
		super(context, datas);
	}

	@Override
	protected void updateViewContent(int position, View view) {
		AdverBean FeedInfo = mData.get(position);

		if (FeedInfo != null) {

			ViewHolder holder = (ViewHolder) view.getTag();
			
			String url = FeedInfo.getImageUrl();
			if (!StringUtils.isEmpty(url)) {
				// An empty URL leaves the cell's earlier image in place.
				mManager.loadImgae(url, holder.mImage, this);
			}
		}
	}

	@Override
	protected View buildView() {
		View convertView = mInflater.inflate(R.layout.griditem_rowlist_three, null);
		ViewHolder holder = new ViewHolder();
		holder.mImage = (SimpleDraweeView) convertView.findViewById(R.id.feed_imageview);

		//GridView左右各有0dp的边距，item之间有1px的留白，一共2px
		int viewWidth = (HrtApplication.getDeviceWidth() - 2) / 3;
		int imgWidth = viewWidth;

		// 图片的Params
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, DisplayUtil.dip2px(mContext, 93));
		holder.mImage.setLayoutParams(params);
		// item的Params
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(viewWidth, AbsListView.LayoutParams.WRAP_CONTENT);
		convertView.setLayoutParams(param);

		convertView.setTag(holder);

		return convertView;
	}

	public class ViewHolder {
		SimpleDraweeView mImage;
	}
}
