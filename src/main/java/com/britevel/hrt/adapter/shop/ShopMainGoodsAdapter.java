/*
 * Shows shop goods in list rows. buildView inflates a row, stores its three TextViews and its
 * image view in a ViewHolder, and sets that holder as the view's tag. updateViewContent reads the
 * tag back and fills name, sales count and a price-or-points label from the ShopGoodBean at that
 * position. It then asks the HrtHttpManager to load the picture, reporting to the Observer. The
 * manager and observer are stored at construction and used by every row.
 */
package com.britevel.hrt.adapter.shop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.bean.shop.ShopGoodBean;
import com.britevel.hrt.net.HrtHttpManager;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ShopMainGoodsAdapter extends BaseListAdapter<ShopGoodBean> {

	/**
	 * 上下文环境
	 */
	private Context mContext;
	/**
	 * 网络管理类
	 */
	protected HrtHttpManager mManager;
	/**
	 * 网络请求监听类
	 */
	protected com.britevel.sdk.netmanager.net.Observer mObserver;
	/**
	 * 数据源
	 */
	private List<ShopGoodBean> mData = new ArrayList<ShopGoodBean>();

	/********************
	 * 自定义方法START
	 ********************************/
	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param manager
	 * @param observer
	 * @param datas
	 */
	public ShopMainGoodsAdapter(Context context, HrtHttpManager manager,
			com.britevel.sdk.netmanager.net.Observer observer,
			List<ShopGoodBean> datas) {
		super(context, datas);
		this.mContext = context;
		this.mManager = manager;
		this.mObserver = observer;
		// Replaces the empty ArrayList from the field initializer with the caller's list
		// reference, the same one passed to the base class, so updateViewContent reads that list.
		this.mData = datas;
	}

	/**
	 * 刷新内容
	 * 
	 * @param pos
	 * @param convertView
	 */
	@Override
	protected void updateViewContent(int pos, View convertView) {
		// Any exception while binding, such as an out-of-range position or a tag that is not this
		// ViewHolder, is printed and swallowed, and the row keeps whatever it showed before.
		try {

			HrtLogUtils.d("updateViewContent pos:" + pos);
			ShopGoodBean goodBean = mData.get(pos);
			// A null entry returns before the holder is touched, so a recycled row keeps its
			// previous texts and image.
			if (goodBean == null) {
				return;
			}
			ViewHolder mHHolder = (ViewHolder) convertView.getTag();
			mHHolder.goodName.setText(goodBean.getGName());
			mHHolder.goodSaleNum.setText(goodBean.getGSalenum());
			String price = StringUtils.isNumberTow(goodBean.getGPrice());
			String point = goodBean.getPoint();
			// A point value of "0" shows the formatted price in yuan. Otherwise the label shows
			// points when the price formats to "0.00", and the price in yuan when it does not. A
			// null point there shows "0积分".
			if ("0".equals(point)) {

				mHHolder.goodPrice.setText(price + "元");

			} else {
				// Example: point "50" with a price string of "0.00" shows "50积分", while the same
				// point with a price string of "12.50" shows "12.50元".
				if ("0.00".equals(price)) {
					if ("0".equals(point)) {
						mHHolder.goodPrice.setText(price + "元");
					} else if (point == null) {
						mHHolder.goodPrice.setText("0"+"积分");
					} else {
						mHHolder.goodPrice.setText(point + "积分");
					}
				} else {
					mHHolder.goodPrice.setText(price + "元");
				}
			}
			mManager.loadImgae(goodBean.getGPicture(), mHHolder.goodImage,
					mObserver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 构造元素View
	 * 
	 * @return
	 */
	@Override
	protected View buildView() {
		View v = mInflater.inflate(R.layout.hrt_shop_main_good_item, null);
		ViewHolder mHHolder = new ViewHolder();

		mHHolder.goodName = (TextView) v
				.findViewById(R.id.shop_main_good_name);
		mHHolder.goodPrice = (TextView) v
				.findViewById(R.id.shop_main_good_price);
		mHHolder.goodSaleNum = (TextView) v
				.findViewById(R.id.tv_goods_sale_num);
		mHHolder.goodImage = (SimpleDraweeView) v
				.findViewById(R.id.shop_main_goods_image);
		// updateViewContent casts this tag back, so both methods must use the same ViewHolder
		// type.
		v.setTag(mHHolder);

		return v;
	}

	/********************
	 * 自定义方法END
	 ****************************************/

	/**
	 * 通用列表视图容器
	 * 
	 */
	private class ViewHolder {
		
		TextView goodName;
		TextView goodPrice;
		TextView goodSaleNum;
		SimpleDraweeView goodImage;
	}

}
