/*
 * Shows one membership-benefit activity. The screen sends a detail request for the intent's
 * "lseaId" with the saved coordinates. When the response arrives in update, it fills the title,
 * cover wheel, goods list, description and rules. The activity itself is the request observer, the
 * title-bar click listener, the goods item listener and the cover wheel listener. The shops and
 * goods fields are filled by update and later read by enterStore and onItemClick. The photos list
 * built there is what onWheelClick hands to the full-screen viewer.
 */
package com.britevel.hrt.activity.channel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.activity.product.LookPicActivity;
import com.britevel.hrt.activity.product.StoreActivity;
import com.britevel.hrt.activity.search.SearchActivity;
import com.britevel.hrt.home.adapter.GoodsAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.product.PhotoBean;
import com.britevel.hrt.bean.product.StoreInfo;
import com.britevel.hrt.bean.rights.RightsBean;
import com.britevel.hrt.bean.rights.RightsShopBean;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.channel.VIPInterestDetailResponse;
import com.britevel.hrt.ui.product.ImageWheelView;
import com.britevel.hrt.ui.product.ImageWheelView.OnWheelClickListener;
import com.britevel.hrt.ui.product.ImageWheelView.WheelInfo;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.ToastUtils;
import com.britevel.sdk.ui2.HrtScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class VIPInterestDetailActivity extends HrtBaseActivity implements
		OnClickListener, OnItemClickListener, OnWheelClickListener {

	/**
	 * Read from the "lseaId" intent extra, possibly null, and sent unchanged as the id of the
	 * detail request.
	 */
	private String activityId;
	private HrtScrollView scrollView;
	private SimpleDraweeView coverImage;
	private ListView goodsList;
	/**
	 * Starts as the empty list given to the adapter and is then replaced by the response's goods;
	 * onItemClick indexes into it by list position.
	 */
	public List<RightsBean.GoodInfo> goods;
	private RightsBean activityInfo; // 活动权益数据
	private GoodsAdapter goodsAdapter;
	/**
	 * Null until a successful response arrives, so before then enterStore shows a toast instead of
	 * opening the store screen.
	 */
	private ArrayList<RightsShopBean> shops; // 门店数据
	private ImageWheelView imageWheel; // 背景轮播

	/**
	 * Gets one network PhotoBean per cover picture in update and is appended to, never cleared;
	 * onWheelClick passes it with the tapped index.
	 */
	private ArrayList<PhotoBean> photos = new ArrayList<PhotoBean>(); // 大图预览的列表图片数据

	/**
	 * 权益门店入口
	 * 
	 * @param view
	 */
	public void enterStore(View view) {

		// Each shop is copied field by field into a StoreItem; a non-null but empty list still
		// opens StoreActivity with an empty "StoreInfo" list.
		if (shops != null) {
			Intent intent = new Intent(this, StoreActivity.class);

			ArrayList<StoreInfo.StoreItem> storeItems = new ArrayList<StoreInfo.StoreItem>();
			for (RightsShopBean shop : shops) {
				StoreInfo.StoreItem item = new StoreInfo.StoreItem();
				item.storeName = shop.lsName;
				item.storeAddressDetail = shop.lsiAddr;
				item.storeAddressCity = shop.lsiCityStr;
				item.storeMobile = shop.lsiPhone;
				item.storeLatitude = shop.lsiLatitude;
				item.storeLongitude = shop.lsiLongitude;
				item.distanceStr = shop.distanceStr;
				storeItems.add(item);
			}
			intent.putExtra("StoreInfo", storeItems);
			startActivity(intent);
		} else {
			ToastUtils.showToastTextIfContext(this,
					"没有门店信息");
		}
	}

	@Override
	protected void initView() {
		super.initView();

		activityId = getIntent().getStringExtra("lseaId");
		TextView title = (TextView) findViewById(R.id.title);
		// The title stays blank until update sets the activity name.
		title.setText("");

		RelativeLayout title_container = (RelativeLayout) findViewById(R.id.title_container);
		LinearLayout up = new LinearLayout(this);// 标题导航
		up.setOrientation(LinearLayout.HORIZONTAL);
		up.setGravity(Gravity.CENTER_VERTICAL);
		// All three title buttons are 40dp wide; at a display density of 2.0 this gives 80 pixels,
		// with the int cast dropping any fraction.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				40, getResources().getDisplayMetrics());
		// 返回按钮
		ImageView title_backward = new ImageView(this);
		// The Integer tags 100, 200 and 300 are what onClick switches on; these views get no ids.
		title_backward.setTag(100);
		title_backward.setOnClickListener(this);
		title_backward.setImageResource(R.drawable.header_ico_back);
		LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(size,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		up.addView(title_backward, param1);
		// 首页按钮
		ImageView title_home = new ImageView(this);
		title_home.setTag(200);
		title_home.setOnClickListener(this);
		title_home.setImageResource(R.drawable.header_ico_home);
		LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(size,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		up.addView(title_home, param2);
		// 添加至标题栏
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		up.setLayoutParams(param);
		// The back and home buttons sit in one horizontal row pinned to the left edge of the title
		// bar and centred vertically.
		title_container.addView(up);
		// 搜索按钮
		ImageView title_search = new ImageView(this);
		title_search.setTag(300);
		title_search.setOnClickListener(this);
		title_search.setImageResource(R.drawable.header_ico_search);
		// The search button is added on its own, aligned to the right edge of the title bar.
		RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(
				size, ViewGroup.LayoutParams.WRAP_CONTENT);
		param3.addRule(RelativeLayout.CENTER_VERTICAL);
		param3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// 添加至标题栏
		title_container.addView(title_search, param3);

		scrollView = (HrtScrollView) findViewById(R.id.scrollview);
		scrollView.setVerticalScrollBarEnabled(false);

		// 封面图片轮播组件
		imageWheel = (ImageWheelView) findViewById(R.id.image_wheel_view);
		imageWheel.setBackgroundResource(R.drawable.ic_item_image);
		// The cast assumes the wheel's parent in the layout is a LinearLayout; its height comes
		// from AppNavigator.getColumnWidth with 360.
		LinearLayout.LayoutParams paramWheel = (LinearLayout.LayoutParams) imageWheel
				.getLayoutParams();
		paramWheel.height = AppNavigator.getColumnWidth(this, 360);
		imageWheel.setLayoutParams(paramWheel);
		imageWheel.setOnWheelClickListener(this);

		goodsList = (ListView) findViewById(R.id.idGoodsList);
		goodsList.setOnItemClickListener(this);
		// The adapter is bound to this empty list first, so the ListView has an adapter before any
		// data arrives.
		goods = new ArrayList<RightsBean.GoodInfo>();
		goodsAdapter = new GoodsAdapter(this, goods);
		goodsList.setAdapter(goodsAdapter);
		coverImage = (SimpleDraweeView) findViewById(R.id.activity_img);

		// 获取经纬度
		String latitude = mHelper.getString("Latitude");
		String longitude = mHelper.getString("Longitude");
		// Missing coordinates are sent as empty strings rather than null.
		if (TextUtils.isEmpty(longitude)) {
			longitude = "";
		}
		if (TextUtils.isEmpty(latitude)) {
			latitude = "";
		}

		// The activity is passed as the observer, so the result comes back through update.
		ApiRequests.getVipInterestDetail(VIPInterestDetailActivity.this, activityId,
				longitude, latitude, VIPInterestDetailActivity.this);
	}

	@Override
	public void onClick(View v) {
		// Only the three title views built in initView register this listener, and each carries an
		// Integer tag, so the unboxing cast holds for them.
		switch ((Integer) v.getTag()) {
		case 100:
			this.finish();
			break;
		case 200:
			AppNavigator.goHome(this);
			break;
		case 300:
			Intent intent = new Intent(this, SearchActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_act_detail);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicks before goods are loaded are ignored, and an item whose goods id is empty opens
		// nothing.
		if (goods != null && goods.size() > 0) {
			String goodsId = goods.get(position).lseagGoodsId;
			if (!TextUtils.isEmpty(goodsId)) {
				AppNavigator.openProductDetail(VIPInterestDetailActivity.this, goodsId, 0);
			}
		}
	}

	@Override
	public void onWheelClick(int index, WheelInfo info) {
		// The viewer gets the whole photos list and starts at the tapped wheel index.
		Intent intentpic = new Intent(this, LookPicActivity.class);
		intentpic.putExtra("image_list", photos);
		intentpic.putExtra("current_img_position", index);
		startActivity(intentpic);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	public void update(Observable2 observable, BaseResponse2 data) {
		// A null response is treated as a network failure and only shows a toast.
		if (data == null) {
			// fail
			ToastUtils.showToastTextIfContext(
					VIPInterestDetailActivity.this,
					getString(R.string.network_error));
		} else {
			if (data instanceof VIPInterestDetailResponse) {
				VIPInterestDetailResponse response = (VIPInterestDetailResponse) data;
				// A response that is not a success is dropped without any message.
				if (response != null && response.isSuccess()) {
					activityInfo = response.data.activitys;
					// The cast requires the response's shops list to be an ArrayList at runtime.
					shops = (ArrayList<RightsShopBean>) response.data.shops;

					View idGoodsRl = findViewById(R.id.idGoodsRl);
					// The goods section is hidden when the activity has no goods and shown with
					// the new list otherwise.
					if (activityInfo.goods == null || activityInfo.goods.isEmpty()) {
						idGoodsRl.setVisibility(View.GONE);
					} else {
						idGoodsRl.setVisibility(View.VISIBLE);
						// The field is replaced together with the adapter's list, so onItemClick
						// reads the same items the list shows.
						goods = activityInfo.goods;
						goodsAdapter.setGoods(goods);
						goodsAdapter.notifyDataSetChanged();
					}

					// 显示数据
					TextView titleText = (TextView) findViewById(R.id.title);
					titleText.setText(activityInfo.lseaName);
					// Only the single activity picture goes into the list, so the loop runs once
					// and the colour bar below is always hidden.
					List<String> list = new ArrayList<String>();
					list.add(activityInfo.lseaActivityPic);

					int len = list.size();
					// 添加图片
					for (int i = 0; i < len; i++) {
						String uri = list.get(i);
						imageWheel.addWheel(new WheelInfo(uri));
						// 大图列表数据
						PhotoBean bean = new PhotoBean();
						bean.sourcePath = uri;
						bean.isNetResource = true;
						photos.add(bean);
					}
					if (list.size() == 1) {
						// 如果只有一张图，不显示变色条
						View colorLine = imageWheel.findViewById(R.id.iv_imagewheel_line);
						colorLine.setVisibility(View.GONE);
						colorLine.postInvalidate();
					}

					TextView desc = (TextView) findViewById(R.id.activity_desc);
					desc.setText(activityInfo.lseaDesc);
					TextView discont = (TextView) findViewById(R.id.activity_discont);
					discont.setText(activityInfo.lseaRules);
				}
			}
		}
	}
}
