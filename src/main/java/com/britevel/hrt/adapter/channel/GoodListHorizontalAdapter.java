/*
 * Binds AdverBean items into horizontal product cells. Each cell shows a name, an image, a points
 * label, a cash label and a joining icon. Points and cash each hide when empty or "0". The icon
 * between them survives only when both are present, because the cash check runs second and can
 * hide it again. The isRed flag is fixed per adapter and recolours both amount labels.
 */
package com.britevel.hrt.adapter.channel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.sdk.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.List;

public class GoodListHorizontalAdapter extends BaseListAdapter<AdverBean> {
	boolean isRed = false;

	public GoodListHorizontalAdapter(Context context, List<AdverBean> datas, boolean isRed) {
		super(context, datas);
		this.isRed = isRed;
	}


	@Override
	protected void updateViewContent(int position, View view) {
		AdverBean feedInfo = mData.get(position);

		if (feedInfo != null) {

			ViewHolder holder = (ViewHolder) view.getTag();

			holder.mGoodName.setText(feedInfo.getTitle());

			String url = feedInfo.getImageUrl();
			if (!StringUtils.isEmpty(url)) {
				// When the URL is empty, the image view is left unchanged rather than cleared.
				mManager.loadImgae(url, holder.mImage, this);
			}

			// 积分为空或者积分为0，不显示
			if (StringUtils.isEmpty(feedInfo.getPoints()) || feedInfo.getPoints().equals("0")) {
				holder.mPoint.setVisibility(View.GONE);
				// Hiding the icon here is final. The cash branch below only ever hides it and
				// never shows it again.
				holder.mAddIcon.setVisibility(View.GONE);
			} else {
				holder.mPoint.setVisibility(View.VISIBLE);
				holder.mAddIcon.setVisibility(View.VISIBLE);
				holder.mPoint.setText(feedInfo.getPoints() + "积分");
			}

			// 现金为空或者现金为0，不显示
			if (StringUtils.isEmpty(feedInfo.getPrice()) || feedInfo.getPrice().equals("0")) {
				// Runs after the points branch on purpose: with points "30" but no cash, the icon
				// shown above is hidden again, so it stays visible only when both amounts exist.
				holder.mAddIcon.setVisibility(View.GONE);
				holder.mPrice.setVisibility(View.GONE);
			} else {
				holder.mPrice.setVisibility(View.VISIBLE);
				
				DecimalFormat df = new DecimalFormat("#######0.00");
				// Unlike the other channel adapters, this value is not trimmed. " 12.5" still
				// parses, because Double.valueOf strips surrounding whitespace, and the result is
				// "12.50元".
				Double priceD = Double.valueOf(feedInfo.getPrice());
				holder.mPrice.setText(df.format(priceD) + "元");
			}
			
			// Both labels are recoloured even if hidden, so they are already red when shown later.
			if(isRed){
				holder.mPoint.setTextColor(mContext.getResources().getColor(R.color.red));
				holder.mPrice.setTextColor(mContext.getResources().getColor(R.color.red));
			}
		}
	}


	@Override
	protected View buildView() {
		View convertView = mInflater.inflate(R.layout.channel_horizontal_good_item, null);

		ViewHolder holder = new ViewHolder();
		holder.mGoodName = (TextView) convertView.findViewById(R.id.good_item_good_name);
		holder.mPoint = (TextView) convertView.findViewById(R.id.good_item_good_point);
		holder.mPrice = (TextView) convertView.findViewById(R.id.good_item_good_price);
		holder.mAddIcon = (TextView) convertView.findViewById(R.id.good_item_add_icon);
		holder.mImage = (SimpleDraweeView) convertView.findViewById(R.id.good_item_good_image);

		convertView.setTag(holder);
		return convertView;
	}

	private class ViewHolder {
		SimpleDraweeView mImage;
		TextView mGoodName;
		TextView mAddIcon;
		TextView mPrice;
		TextView mPoint;
	}

}
