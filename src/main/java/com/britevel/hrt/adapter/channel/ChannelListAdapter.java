/*
 * Binds AdverBean items to rows of the listitem_channel layout. buildView inflates a row and
 * stores a ViewHolder as its tag, and updateViewContent reads that tag back to fill the title,
 * subtitle, image and a combined points-and-cash price label. The isRed flag is set once at
 * construction and colours every bound price label red. A null item leaves its row as it was.
 */
package com.britevel.hrt.adapter.channel;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.sdk.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 频道列表的适配器
 */
public class ChannelListAdapter extends BaseListAdapter<AdverBean> {

	/**
	 * Set only by the constructor, so every row of one adapter gets the same price colour.
	 */
	boolean isRed;

	public ChannelListAdapter(Context context, List<AdverBean> datas, boolean isRed) {
		super(context, datas);
		this.isRed = isRed;
	}

	@Override
	protected void updateViewContent(int position, View view) {
		AdverBean FeedInfo = mData.get(position);

		if (FeedInfo != null) {

			// The cast only works on views made by buildView, because that is where the ViewHolder
			// is attached as the tag.
			ViewHolder holder = (ViewHolder) view.getTag();
			holder.mTitle.setText(FeedInfo.getTitle());
			holder.mSubTitle.setText(FeedInfo.getSubTitle());

			String url = FeedInfo.getImageUrl();
			if (!StringUtils.isEmpty(url)) {
				mManager.loadImgae(url, holder.mImage, this);
			} else {
				// Clears the picture so that a reused row does not keep showing the previous
				// item's image.
				holder.mImage.setImageURI((Uri) null);
			}

			// This pattern always prints two decimals and at least one integer digit: 9.9 becomes
			// 9.90 and .5 becomes 0.50.
			DecimalFormat df = new DecimalFormat("#######0.00");
			String price = "";
			// 积分和现金标签显示
			if (!StringUtils.isEmpty(FeedInfo.getPoints()) && !FeedInfo.getPoints().equals("0")) {
				price = FeedInfo.getPoints() + "积分";
			}
			// 现金显示
			if (!StringUtils.isEmpty(FeedInfo.getPrice()) && !FeedInfo.getPrice().equals("0")) {
				// Only the exact string "0" is skipped, so "0.0" still prints ￥0.00, and a
				// non-numeric price makes Double.valueOf throw NumberFormatException. For example,
				// points "200" with price " 9.9 " gives "200积分+￥9.90", and price alone gives
				// "￥9.90".
				Double priceD = Double.valueOf(FeedInfo.getPrice().trim());
				if (!StringUtils.isEmpty(price)) {
					price = price + "+" + "￥" + df.format(priceD);
				} else {
					price = "￥" + df.format(priceD);
				}
			}
			holder.mPrice.setText(price);
			if (isRed) {
				holder.mPrice.setTextColor(mContext.getResources().getColor(R.color.red));
			}

		}
	}

	@Override
	protected View buildView() {
		View convertView = mInflater.inflate(R.layout.listitem_channel, null);
		ViewHolder holder = new ViewHolder();
		holder.mTitle = (TextView) convertView.findViewById(R.id.feed_title);
		holder.mSubTitle = (TextView) convertView.findViewById(R.id.feed_sub_title);
		holder.mPrice = (TextView) convertView.findViewById(R.id.feed_address_price);
		holder.mImage = (SimpleDraweeView) convertView.findViewById(R.id.feed_imageview);
		convertView.setTag(holder);
		return convertView;
	}

	public class ViewHolder {
		SimpleDraweeView mImage;
		TextView mTitle;
		TextView mSubTitle;
		TextView mPrice;
	}
}
