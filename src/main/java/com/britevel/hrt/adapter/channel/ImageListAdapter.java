package com.britevel.hrt.adapter.channel;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.sdk.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 只显示图片的单列列表适配器：每张图占满屏宽，高度按广告位给的宽高比算。
 */
public class ImageListAdapter extends BaseListAdapter<AdverBean> {

	public ImageListAdapter(Context context, List<AdverBean> datas) {
		super(context, datas);
	}

	@Override
	protected void updateViewContent(int position, View view) {
		AdverBean FeedInfo = mData.get(position);

		if (FeedInfo != null) {
			ViewHolder holder = (ViewHolder) view.getTag();

			int imgWidth = HrtApplication.getDeviceWidth();
			// Without a size (or with a zero width) the image keeps its layout height.
			if (FeedInfo.getSize() != null && FeedInfo.getSize().getWidth() > 0) {
				int imgHeight = imgWidth * FeedInfo.getSize().getHeight() / FeedInfo.getSize().getWidth();
				holder.mImage.setLayoutParams(new LinearLayout.LayoutParams(imgWidth, imgHeight));
			}

			String url = FeedInfo.getImageUrl();
			if (!StringUtils.isEmpty(url)) {
				mManager.loadImgae(url, holder.mImage, this);
			}
		}
	}

	@Override
	protected View buildView() {
		View convertView = mInflater.inflate(R.layout.griditem_image_channel, null);
		ViewHolder holder = new ViewHolder();
		holder.mImage = (SimpleDraweeView) convertView.findViewById(R.id.feed_imageview);
		convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		convertView.setTag(holder);
		return convertView;
	}

	public class ViewHolder {
		SimpleDraweeView mImage;
	}
}
