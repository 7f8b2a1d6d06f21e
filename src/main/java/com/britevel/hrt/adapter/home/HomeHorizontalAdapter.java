/*
 * Binds horizontally scrolled home ads, each a single image sized from the device width. getView
 * stores the current AdverBean in a shared field before building a ViewHolder, because the
 * holder's constructor reads that field to size the image. For a recycled view, getView resizes
 * the existing image instead. setHolder then loads the ad image through the HTTP manager with the
 * given observer. getItem returns the position itself, not the ad.
 */
package com.britevel.hrt.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.net.HrtHttpManager;
import com.britevel.sdk.netmanager.net.Observer;
import com.britevel.sdk.utils.DisplayUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 首页水平滑动广告
 */

public class HomeHorizontalAdapter extends BaseAdapter {
	private Context mContext;
	private List<AdverBean> mData;
	private Observer mObserver;
	private HrtHttpManager mManager;
	/**
	 * Set by getView for each row and read by the ViewHolder constructor, so it holds the ad bound
	 * most recently.
	 */
	private AdverBean adverBean;
	private int showNum;

	public HomeHorizontalAdapter(Context context, HrtHttpManager manager, Observer observer, int showNum, List<AdverBean> list) {
		mContext = context;
		mManager = manager;
		mObserver = observer;
		mData = list;
		this.showNum=showNum;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return null == mData ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		adverBean = mData.get(position);
		final ViewHolder holder;
		if (convertView == null) {
			if (mData == null || mData.size() < 1) {
				return null;
			}
			convertView = View.inflate(mContext, R.layout.hrt_home_horizontal_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
			ViewGroup.LayoutParams lp = holder.mImage.getLayoutParams();
			// Keeps the recycled image's width and recomputes only the height, using the same rule
			// as the ViewHolder constructor; the size's width must not be zero.
			lp.height = (adverBean != null && adverBean.getSize() != null)
					? (adverBean.getSize().getHeight() * lp.width) / adverBean.getSize().getWidth()
					: DisplayUtil.dip2px(mContext, 500);
			holder.mImage.setLayoutParams(lp);
		}

		setHolder(position, holder);
		return convertView;
	}


	/**
	 * 封装holder赋值操作
	 */
	private void setHolder(final int index, ViewHolder holder) {
		// 为view设置相应的数据
		if (null != mData && mData.size() > index) {
			// Indexes beyond the list are skipped, so no image load starts for them.
			mManager.loadImgae(mData.get(index).getImageUrl(), holder.mImage, mObserver);
		}

	}

	public void setData(List<AdverBean> list) {
		// Only swaps the list reference; nothing here calls notifyDataSetChanged.
		mData = list;
	}

	/**
	 * An inner class, so it can read the adapter's showNum, adverBean and mContext.
	 */
	public class ViewHolder {
		SimpleDraweeView mImage;
		TextView mName;

		public ViewHolder(View view) {
			mImage = (SimpleDraweeView) view.findViewById(R.id.imageview);
			LinearLayout.LayoutParams params = null;
			// A 1080 px wide device loses 1080 * 245 / 1080 = 245 px, leaving 835; with showNum 3
			// each image is 835 / 3 = 278 px wide. showNum must not be zero.
			int imgWidth = (HrtApplication.getDeviceWidth()

					- HrtApplication.getDeviceWidth() * 245 / 1080) / showNum;
			// Height keeps the ad's aspect ratio. A 400 x 200 size at width 278 gives 139, and
			// without a size the height is 500 dp. The size is set when the holder is built, and
			// getView updates the height when a recycled view is rebound.
			if (adverBean != null && adverBean.getSize()!=null) {
				params = new LinearLayout.LayoutParams(imgWidth, ((adverBean.getSize().getHeight() * imgWidth) / adverBean.getSize().getWidth()));
			} else {

				params = new LinearLayout.LayoutParams(imgWidth, DisplayUtil.dip2px(mContext, 500));
			}
			// The 5 dp right margin spaces adjacent ads.
			params.setMargins(0, 0, DisplayUtil.dip2px(mContext, 5), 0);//4个参数按顺序分别是左上右下
			mImage.setLayoutParams(params);
			// The background drawable shows through the one-pixel padding set below.
			mImage.setBackgroundResource(R.drawable.shape_conner_home_adver);

			mImage.setPadding(1, 1, 1, 1);


		}
	}

}
