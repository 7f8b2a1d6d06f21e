/*
 * Drives a four-column grid of AdverBean cards, each with an image, title, subtitle and price
 * label. buildView splits the device width, minus 10dp on each side, into four equal columns and
 * makes each image a square of that width. updateViewContent fills the views cached in the
 * ViewHolder tag. It builds the price text from points and cash, and colours it red when isRed was
 * passed to the constructor. Null items are skipped.
 */
package com.britevel.hrt.adapter.channel;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.sdk.utils.DisplayUtil;
import com.britevel.sdk.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 四列GridView的适配器
 */
public class GridRowListFourAdapter extends BaseListAdapter<AdverBean> {

	private View mCurrSelectView;
	/**
	 * Chosen at construction and never changed afterwards, so all cells share one price colour.
	 */
	boolean isRed;

	public GridRowListFourAdapter(Context context, List<AdverBean> datas, boolean isRed) {
		super(context, datas);
		this.isRed = isRed;
	}

	@Override
	protected void updateViewContent(int position, View view) {
		AdverBean FeedInfo = mData.get(position);

		if (FeedInfo != null) {

			ViewHolder holder = (ViewHolder) view.getTag();
			holder.mTitle.setText(FeedInfo.getTitle());
			holder.mSubTitle.setText(FeedInfo.getSubTitle());

			String url = FeedInfo.getImageUrl();
			if (!StringUtils.isEmpty(url)) {
				mManager.loadImgae(url, holder.mImage, this);
			} else {
				// A null Uri removes the previous picture from a recycled cell when this item has
				// no URL.
				holder.mImage.setImageURI((Uri) null);
			}

			// Formats with at least one integer digit and exactly two decimals, so 3 prints as
			// 3.00 and 0.456 rounds to 0.46.
			DecimalFormat df = new DecimalFormat("#######0.00");
			String price = "";
			// 积分和现金标签显示
			if (!StringUtils.isEmpty(FeedInfo.getPoints()) && !FeedInfo.getPoints().equals("0")) {
				price = FeedInfo.getPoints() + "积分";
			}
			// 现金显示
			if (!StringUtils.isEmpty(FeedInfo.getPrice()) && !FeedInfo.getPrice().equals("0")) {
				// A blank or non-numeric price after trimming throws NumberFormatException. A
				// price of "0.0" passes the "0" check and shows ￥0.00. Example: points "100" and
				// price "5" give "100积分+￥5.00".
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
		View convertView = mInflater.inflate(R.layout.griditem_rowlist_four, null);
		ViewHolder holder = new ViewHolder();
		holder.mTitle = (TextView) convertView.findViewById(R.id.feed_title);
		holder.mSubTitle = (TextView) convertView.findViewById(R.id.feed_sub_title);
		holder.mPrice = (TextView) convertView.findViewById(R.id.feed_address_price);
		holder.mImage = (SimpleDraweeView) convertView.findViewById(R.id.feed_imageview);

		// GridView左右各有10dp的边距，item之间无留白
		int viewWidth = (HrtApplication.getDeviceWidth() - DisplayUtil.dip2px(mContext, 10) * 2) / 4;
		int imgWidth = viewWidth;

		// 图片的Params
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgWidth);
		holder.mImage.setLayoutParams(params);
		// item的Params
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(viewWidth, AbsListView.LayoutParams.WRAP_CONTENT);
		convertView.setLayoutParams(param);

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
