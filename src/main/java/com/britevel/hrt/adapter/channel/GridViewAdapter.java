/*
 * Binds AdverBean items into a two-column grid of cards. Each card has an image, title, an
 * optional subtitle, a price label and an optional coloured button label. buildView computes the
 * column width from the device width and fits a square image inside it with 4dp of padding on each
 * side. updateViewContent fills the ViewHolder cached as the tag. The image URL is set directly on
 * the view here rather than through mManager. A null item leaves the card unchanged.
 */
package com.britevel.hrt.adapter.channel;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.ButtonBean;
import com.britevel.sdk.utils.DisplayUtil;
import com.britevel.sdk.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 方格子GridView的适配器
 */
public class GridViewAdapter extends BaseListAdapter<AdverBean> {

	private View mCurrSelectView;
	/** 是否需要显示副标题 */
	boolean needSubtitle = false;

	public GridViewAdapter(Context context, List<AdverBean> datas, boolean needSubtitle) {
		super(context, datas);
		this.needSubtitle = needSubtitle;
	}

	@Override
	protected void updateViewContent(int position, View view) {
		AdverBean FeedInfo = mData.get(position);

		if (FeedInfo != null) {

			ViewHolder holder = (ViewHolder) view.getTag();

			holder.mTitle.setText(FeedInfo.getTitle());

			String url = FeedInfo.getImageUrl();
			if (!StringUtils.isEmpty(url)) {

				// The string is handed straight to SimpleDraweeView.setImageURI, not to mManager
				// as in the other channel adapters.
				holder.mImage.setImageURI(url);
			} else {
				holder.mImage.setImageURI((Uri) null);
			}

			DecimalFormat df = new DecimalFormat("#######0.00");
			String price = "";
			// 积分和现金标签显示
			if (!StringUtils.isEmpty(FeedInfo.getPoints()) && !FeedInfo.getPoints().equals("0")) {
				price = FeedInfo.getPoints() + "积分";
			}
			// 现金显示
			if (!StringUtils.isEmpty(FeedInfo.getPrice()) && !FeedInfo.getPrice().equals("0")) {
				// Builds the same label as the other adapters. For example, points "80" with price
				// "19.9" gives "80积分+￥19.90". A non-numeric price throws NumberFormatException.
				Double priceD = Double.valueOf(FeedInfo.getPrice().trim());
				if (!StringUtils.isEmpty(price)) {
					price = price + "+" + "￥" + df.format(priceD);
				} else {
					price = "￥" + df.format(priceD);
				}
			}
			holder.mTitle2.setText(price);
			// Hidden first so that a recycled card drops the button of its previous item. It is
			// shown again only if this item's extra holds a ButtonBean.
			holder.mTitle3.setVisibility(View.GONE);
			if (FeedInfo.getExtra() != null) {
				ButtonBean button = FeedInfo.getExtra().getButton();
				if (button != null) {
					holder.mTitle3.setVisibility(View.VISIBLE);
					holder.mTitle3.setText(button.getText());
					// Color.parseColor accepts forms like "#FF0000". A null or unparseable colour
					// string throws, so the button colour must come in a valid format.
					holder.mTitle3.setTextColor(Color.parseColor(button.getColor()));
				}
			}



			if (needSubtitle) {
				holder.mSubTitle.setVisibility(View.VISIBLE);
				if (!StringUtils.isEmpty(FeedInfo.getSubTitle())) {
					
					holder.mSubTitle.setText(FeedInfo.getSubTitle());
				} else {
					// Written explicitly so that a reused card does not keep the previous item's
					// subtitle.
					holder.mSubTitle.setText("");
				}
			}
		}
	}

	@Override
	protected View buildView() {
		View convertView = mInflater.inflate(R.layout.griditem_channel, null);
		ViewHolder holder = new ViewHolder();
		holder.mTitle = (TextView) convertView.findViewById(R.id.feed_title1);
		holder.mSubTitle = (TextView) convertView.findViewById(R.id.feed_sub_title1);
		holder.mTitle2 = (TextView) convertView.findViewById(R.id.feed_title2);
		holder.mTitle3 = (TextView) convertView.findViewById(R.id.feed_title3);
		holder.mImage = (SimpleDraweeView) convertView.findViewById(R.id.feed_imageview);

		// GridView两边各有7dp的边距，item之间有4dp的留白，一共4dp
		int viewWidth = (HrtApplication.getDeviceWidth() - (DisplayUtil.dip2px(mContext, 7) * 2 + DisplayUtil.dip2px(mContext, 4))) / 2;
		// Leaves 4dp on each side of the image inside the card. In the same example, 513-24 =
		// 489px, used for both width and height.
		int imgWidth = viewWidth - DisplayUtil.dip2px(mContext, 4) * 2;

		// 图片的Params
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgWidth);
		holder.mImage.setLayoutParams(params);
		// item的Params
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(viewWidth, AbsListView.LayoutParams.WRAP_CONTENT);
		// The item takes the full column width and wraps its height around the image and text rows
		// beneath it.
		convertView.setLayoutParams(param);

		convertView.setTag(holder);
		return convertView;
	}

	public class ViewHolder {
		SimpleDraweeView mImage;
		TextView mTitle;
		TextView mSubTitle;
		TextView mTitle2;
		TextView mTitle3;
	}
}
