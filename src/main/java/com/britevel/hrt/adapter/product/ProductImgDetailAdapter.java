/*
 * Renders a product's rich detail as a vertical list of pictures and text blocks, and picks each
 * row's layout from the item's type string. Picture rows load through HrtHttpManager with a
 * listener. When image info arrives, the listener sizes the view to the device width at the
 * picture's aspect ratio and then makes it clickable. A click collects every picture item in list
 * order and opens LookPicActivity with them. mContext must be an Activity, because the click path
 * casts it to one to set the transition animation.
 */
package com.britevel.hrt.adapter.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.product.LookPicActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.product.PhotoBean;
import com.britevel.hrt.bean.product.ProductImgTextInfoBean;
import com.britevel.hrt.net.HrtHttpManager;
import com.britevel.sdk.netmanager.net.Observer;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.ArrayList;

public class ProductImgDetailAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<ProductImgTextInfoBean> items;
	protected Observer mObserver;
	protected HrtHttpManager mManager;
	/**
	 * The getView local named type shadows this field.
	 */
	private String type;

	public ProductImgDetailAdapter(Context mContext, HrtHttpManager hrtHttpManager, Observer observer, ArrayList<ProductImgTextInfoBean> items) {

		this.mContext = mContext;
		this.mManager = hrtHttpManager;
		this.mObserver = observer;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductImgHolder imgHolder = null;
		ProductTextHolder textHolder = null;

		// Both flags start at 0 and nothing in this method changes them, so each bind inflates a
		// fresh row layout.
		int imageFlag = 0;
		int textFlag = 0;

		// The type comparisons call equals on the string literals, so a null type falls through to
		// the empty View instead of throwing.
		String type = items.get(position).getType();

		// Both "image" and "img" use the picture layout. Any type other than these and "text"
		// returns an empty view.
		if ("image".equals(type) || ("img".equals(type))) {

			if (imageFlag == 0) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.hrt_product_detail_image_item, null);
				imgHolder = new ProductImgHolder(convertView);
				convertView.setTag(imgHolder);
			} else {

				imgHolder = (ProductImgHolder) convertView.getTag();
			}
			setImgHolder(position, imgHolder);
		} else {

			if ("text".equals(type)) {

				if (textFlag == 0) {
					convertView = LayoutInflater.from(mContext).inflate(R.layout.hrt_product_detail_text_item, null);
					textHolder = new ProductTextHolder(convertView);
					convertView.setTag(textHolder);
				} else {

					if (type.equals("text")) {

					} else {

						textHolder = (ProductTextHolder) convertView.getTag();
					}
				}
				setTextHolder(position, textHolder);
			} else {
				convertView = new View(mContext);
			}
		}

		return convertView;
	}

	/**
	 * Runs when a picture is clicked. It keeps only items whose type is "image" or "img", skips
	 * null types and keeps list order, so items text, img, text, image give the viewer two photos.
	 * Each photo is marked isNetResource false.
	 */
	private void setSelectDatas() {
		//转换数据

		if (items == null) {
			return;
		}

		ArrayList<PhotoBean> selectedImgs = new ArrayList<>();
		String type;

		for (ProductImgTextInfoBean o : items) {
			type = o.getType();
			if (type != null) {
				if (type.equals("image") || (type.equals("img"))) {
					PhotoBean item = new PhotoBean();
					// sourcePath gets the item's data, the same string that setImgHolder passes to
					// loadImgae as the picture to load.
					item.sourcePath = o.getData();
					item.isNetResource = false;
					selectedImgs.add(item);
				}
			}
		}
		//设置图片
		Intent intent = new Intent(mContext, LookPicActivity.class);
		intent.putExtra("image_list", selectedImgs);
		intent.putExtra("show_photo_num", true);
		mContext.startActivity(intent);
		//设置动画
		((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	private void setImgHolder(final int position, final ProductImgHolder holder) {

		// Both intermediate and final results resize the view, so a progressive image takes its
		// proportions from the first partial frame, and the final frame sets them again.
		ControllerListener controllerListener = new BaseControllerListener() {
			@Override
			public void onFinalImageSet(
					String id,
					Object imageInfo,
					Animatable anim) {
				super.onFinalImageSet(id, imageInfo, anim);
				updateViewSize(holder.image, (ImageInfo) imageInfo);
			}

			@Override
			public void onIntermediateImageSet(String id, Object imageInfo) {
				super.onIntermediateImageSet(id, imageInfo);

				updateViewSize(holder.image, (ImageInfo) imageInfo);

			}
		};
		mManager.loadImgae(items.get(position).getData(), holder.image, controllerListener, mObserver);

	}

	/**
	 * Returns without changes when imageInfo is null. Width becomes the device width and height
	 * WRAP_CONTENT, and the drawee's aspect ratio sets the shown height. Example: an 800x400
	 * picture on a 1080-pixel-wide screen gets ratio 2.0 and shows about 1080 by 540.
	 */
	void updateViewSize(SimpleDraweeView draweeView, ImageInfo imageInfo) {
		if (imageInfo == null) {
			return;
		}
		draweeView.getLayoutParams().width = HrtApplication.getDeviceWidth();

		draweeView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// The float casts keep the ratio fractional; int division would turn 800/600 into 1.
		draweeView.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());

		// The click listener is attached only after image info arrives, so a picture that is still
		// loading or failed is not clickable; each later result replaces it.
		draweeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//设置数据并查看大图
				setSelectDatas();
			}
		});
	}

	private void setTextHolder(int position, ProductTextHolder holder) {
		holder.mTextView.setText(items.get(position).getData());
	}

	/**
	 * Replaces the list without notifying, so the caller must call notifyDataSetChanged for the
	 * list to redraw.
	 */
	public void setmImgTextData(ArrayList<ProductImgTextInfoBean> items) {
		this.items = items;
	}

	public class ProductImgHolder {
		SimpleDraweeView image;

		public ProductImgHolder(View v) {
			image = (SimpleDraweeView) v.findViewById(R.id.detail_image);
		}
	}

	public class ProductTextHolder {
		TextView mTextView;

		public ProductTextHolder(View v) {
			mTextView = (TextView) v.findViewById(R.id.detail_text);
		}
	}
}
