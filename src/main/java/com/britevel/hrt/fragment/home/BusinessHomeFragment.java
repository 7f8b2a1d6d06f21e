/*
 * Builds a shopping home page as a fragment whose view tree is created once and reused. It first
 * draws a cached HomeBean, then asks mManager for the page with itself as the Observer. update()
 * parses the reply, rebuilds every floor through createHomePage, caches the page and requests
 * extra goods data by a comma-joined ID list. That second reply patches price, points, name and
 * image into the same beans before another rebuild. A category tab strip lives both as a tagged
 * placeholder in the scrolling list and as a real list in the mContentTopView overlay;
 * adjustTabPos measures the placeholder once and the scroll callbacks shift the overlay so it
 * sticks at the top.
 */
package com.britevel.hrt.fragment.home;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.MainActivity;
import com.britevel.hrt.activity.search.SearchActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.adapter.channel.GridViewAdapter;
import com.britevel.hrt.adapter.channel.SampleTabListAdapter;
import com.britevel.hrt.adapter.home.HomeHorizontalAdapter;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.AdverFloor;
import com.britevel.hrt.bean.home.HomeBean;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.hrt.db.HrtDBHelper;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.net.HrtHttpManager;
import com.britevel.hrt.response.channel.GetChannelOtherDataResponse;
import com.britevel.hrt.response.home.GetHomePageResponse;
import com.britevel.hrt.ui.HorizontalListView;
import com.britevel.hrt.ui.home.StyleButton;
import com.britevel.hrt.utils.PageCachesUtils;
import com.britevel.hrt.utils.ToolUtils;
import com.britevel.sdk.netmanager.net.Observable;
import com.britevel.sdk.netmanager.net.Observer;
import com.britevel.sdk.netmanager.response.BaseResponse;
import com.britevel.sdk.ui.HrtGridView;
import com.britevel.sdk.ui.HrtScrollView;
import com.britevel.sdk.ui.PullToRefreshBase;
import com.britevel.sdk.ui.PullToRefreshScrollView;
import com.britevel.sdk.ui.PushMessageSwitcher;
import com.britevel.sdk.ui.WheelView;
import com.britevel.sdk.utils.DisplayUtil;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.HrtToast;
import com.britevel.sdk.utils.StringUtils;
import com.britevel.sdk.utils.ToolBaseUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 电商首页
 * 
 */
public class BusinessHomeFragment extends HrtBaseFragment implements
		WheelView.OnWheelClickListener, View.OnClickListener, Observer {

	private static final String TAG = "EBusinessHome";
	/**
	 * Values in this class are kept in thirds of a dp. Margin(ADVER_MARGIN_PX * 3) is dip2px(10).
	 * addFloor uses the raw product, 30 px, without conversion.
	 */
	private static int ADVER_MARGIN_PX = 10;
	/**
	 * -1 means the tab placeholder has not been measured yet. adjustTabPos fills this in only
	 * while it is negative. setTranslationY treats it as the largest upward shift of the overlay.
	 */
	protected int mTopHigh = -1;
	/**
	 * Tag value that marks the empty placeholder tab among the children of mLinerLayout, so
	 * adjustTabPos can find it.
	 */
	protected static final int TAB_INDEX_POS = 9528;
	private PullToRefreshScrollView mPullToRefreshScrollView; // 首页滑动刷新
	/**
	 * Overlay container holding the real horizontal tab list. adjustTabPos gives it a top margin
	 * equal to the placeholder's top, so it starts over the placeholder.
	 */
	protected LinearLayout mContentTopView;
	private Context mContext;
	/**
	 * 旧版网络层：首页数据和图片都经它请求，本页作为 Observer 收结果。
	 */
	private HrtHttpManager mManager;
	private WheelView mBanner;
	private LinearLayout mLinerLayout;
	private LinearLayout EntryView;
	/**
	 * Current page model. It is set from the cache or a network reply, mutated in place by
	 * adverUpdate, and read again when a tab is clicked.
	 */
	private HomeBean homeBean;
	/**
	 * Kept outside createHomePage so onWheelClick maps a wheel position to the same list the
	 * wheels were built from.
	 */
	private List<AdverBean> bannersData = null;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");
	private LayoutInflater mInflater;
	private String cityName;
	private int cityCode = 0;
	private String hmoeTitle;
	/**
	 * Header position from the previous header-scroll callback. The overlay is moved only when
	 * this was positive.
	 */
	private int mLastPos = 0;

	private HrtScrollView mHrtScrollView;

	/**
	 * The title travels in the arguments under the key that onCreate reads. A null title leaves
	 * the default header text in place.
	 */
	public static Fragment newInstance(String title) {
		BusinessHomeFragment fragment = new BusinessHomeFragment();
		Bundle bundle = new Bundle();
		bundle.putString("go_business_home_title", title);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hosting activity serves as the context for every view, request and navigation this
		// fragment creates.
		mContext = getActivity();
		mManager = HrtHttpManager.createManager(getActivity().getApplication());
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey("go_business_home_title")) {
				hmoeTitle = bundle.getString("go_business_home_title");
			}
		}
		// Each time the fragment is created, a page-view record with the current time and TAG is
		// written to the local database.
		OperationLogInfo info = new OperationLogInfo();
		info.setTime(ToolBaseUtils.formatDateTime());
		info.setType("page");
		info.setPageName(TAG);
		HrtLogUtils.w("OperationLogInfo = " + info.toString());
		((HrtDBHelper) HrtDBHelper.getInstance(HrtApplication.mHrtApplication)).InsertOperationLog(info);
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		// Views are inflated only the first time. Later calls skip this block and only detach and
		// return the existing EntryView.
		if (null == mPullToRefreshScrollView) {

			EntryView = (LinearLayout) inflater.inflate(
					R.layout.hrt_business_home_fragment, container, false);

			mPullToRefreshScrollView = (PullToRefreshScrollView) EntryView
					.findViewById(R.id.main_page_pullto_refresh);
			mContentTopView = (LinearLayout) EntryView
					.findViewById(R.id.crc_made_content_top);
			mIvGoTop = (ImageView) EntryView.findViewById(R.id.ic_go_top);

			mPullToRefreshScrollView.doPullRefreshing(true, 0L);
			// Only pull-down refresh is used. onPullUpToRefresh is empty, and pull-to-load is
			// disabled here and again on each refresh.
			mPullToRefreshScrollView.setPullLoadEnabled(false);
			mPullToRefreshScrollView.setScrollLoadEnabled(true);
			mPullToRefreshScrollView
					.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<HrtScrollView>() {

						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<HrtScrollView> refreshView) {
							// The header is closed right after the request is issued, not when the
							// reply arrives. update() calls the same completion methods once it
							// receives the result.
							mPullToRefreshScrollView.setPullLoadEnabled(false);
							getHomepageData();
							setLastUpdateTime();
							mPullToRefreshScrollView.onPullDownRefreshComplete();
							mPullToRefreshScrollView.onPullUpRefreshComplete();
						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<HrtScrollView> refreshView) {
						}
					});
			mLinerLayout = (LinearLayout) EntryView
					.findViewById(R.id.main_page_pullto_layout);
			mHrtScrollView = mPullToRefreshScrollView.getRefreshableView();
			// A view can have only one parent, and addView throws IllegalStateException otherwise.
			// So the layout is detached from its inflated parent before it goes into the scroll
			// view.
			if (mLinerLayout.getParent() != null) {
				((ViewGroup) mLinerLayout.getParent())
						.removeView(mLinerLayout);
			}
			mHrtScrollView.addView(mLinerLayout);
			mHrtScrollView.setVerticalScrollBarEnabled(false);
			EntryView.findViewById(R.id.head_left_layout1)
					.setOnClickListener(this);
			EntryView.findViewById(R.id.head_left_layout2)
					.setOnClickListener(this);
			TextView mTitle = (TextView) EntryView.findViewById(R.id.head_title);
			mTitle.setText(hmoeTitle == null ? "购物赚积分" : hmoeTitle);
			ImageView mRightImg = (ImageView) EntryView
					.findViewById(R.id.head_right_icon);
			mRightImg.setImageResource(R.mipmap.ic_channel_search);
			EntryView.findViewById(R.id.head_right_layout).setOnClickListener(this);
			EntryView.findViewById(R.id.head_right_layout).setVisibility(
					View.VISIBLE);

			// Each scroll moves the overlay tab strip along with the content and toggles the
			// go-to-top button.
			mHrtScrollView.OnScrollListener(new MyScrollListener());
			mPullToRefreshScrollView.setOnHeaderScrollListener(new PullToRefreshScrollView.OnHeaderScrollListener() {

				@Override
				public void onHeaderScroll(float value) {
					// The header value is negated into pos. The overlay follows only when pos is
					// non-negative and the previous pos was positive, so the first callback of a
					// pull only records the position.
					int pos = -(int) value;
					if (pos >= 0 && mLastPos > 0)
						setTranslationY(pos);
					mLastPos = pos;
				}
			});
			ViewTreeObserver vto = mLinerLayout.getViewTreeObserver();
			// Fires after every layout pass and is never removed. adjustTabPos does work only
			// until mTopHigh is measured, so later passes fall through its first check.
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					adjustTabPos();
				}
			});

			mIvGoTop.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mHrtScrollView.fullScroll(View.FOCUS_UP);
				}
			});

			setLastUpdateTime();

			// Inside the one-time build block, the cached page under the same key that update()
			// saves is drawn right away. The network reply then replaces it.
			if (homeBean == null) {
				homeBean = PageCachesUtils.getFromCaches(prefs,
						"key_caches_business_home_page",
						new TypeReference<HomeBean>() {
						});
				if (homeBean != null)
					createHomePage(homeBean);
			}
		}
		removeParent(EntryView);
		return EntryView;
	}

	private void getHomepageData() {
		// The reply comes back through update() as a GetHomePageResponse. cityCode and cityName
		// are sent as they currently stand.
		mManager.getHomePage(mContext, 0, cityCode, cityName, "4", this);
	}

	private class MyScrollListener implements HrtScrollView.OnScrollListener {

		@Override
		public void onScroll(int scrollY) {
			setTranslationY(-scrollY);
			// For example, with a device height of 1920 the button appears only after 3840 px of
			// scrolling. The visibility checks avoid redundant set calls on every scroll event.
			if(scrollY > (HrtApplication.getDeviceHeight() * 2)){//滑动位置大于2倍页面高度时显示置顶按钮
				if(mIvGoTop.getVisibility() != View.VISIBLE)
					mIvGoTop.setVisibility(View.VISIBLE);
			}else{
				if(mIvGoTop.getVisibility() != View.GONE) 
					mIvGoTop.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Moves the overlay by translationY but never further up than -mTopHigh. With mTopHigh 600:
	 * -200 gives 400 > 0, so the overlay moves to -200. -700 gives -100, so it is pinned at -600,
	 * which cancels its top margin and holds it at the top. Before measurement, mTopHigh is -1 and
	 * scroll values are never positive, so the overlay is set to 1.
	 */
	protected void setTranslationY(int translationY) {
		if (mTopHigh + translationY > 0) {
			mContentTopView.setTranslationY(translationY);
		} else {
			mContentTopView.setTranslationY(-mTopHigh);
		}
	}
	
	/**
	 * Shared between addGridView and the tab callback. A tab click swaps the contents of
	 * mGridViewDatas in place and notifies mGridViewAdapter, so the grid keeps one adapter and one
	 * list.
	 */
	protected GridViewAdapter mGridViewAdapter;
	protected List<AdverBean> mGridViewDatas;
	protected ImageView mIvGoTop;
	/**
	 * Goods details from the second request. The row form of adverUpdate reads them to patch the
	 * beans.
	 */
	private List<GetChannelOtherDataResponse.FeedGoods> mSupplementData;

	@Override
	public void update(Observable observable, BaseResponse response) {
		super.update(observable, response);
		// A null response is treated as a network failure. It shows a toast and closes the refresh
		// header so the spinner does not stay open.
		if (response == null) {
			HrtToast.show(mContext, getString(R.string.network_error));
			mPullToRefreshScrollView.onPullDownRefreshComplete();
			mPullToRefreshScrollView.onPullUpRefreshComplete();
		} else if (response instanceof GetHomePageResponse) {
			GetHomePageResponse r = (GetHomePageResponse) response;
			if (r != null && r.isSuccess()) {
				try {
					// homeBean must be assigned before getOtherDatas, which reads it. If parsing
					// or building throws, the toast is shown and the page is not cached, but the
					// header is still closed below.
					homeBean = JSON.parseObject(r.getContent(),
							HomeBean.class);
					createHomePage(homeBean);
					getOtherDatas();
					PageCachesUtils
							.saveToCaches(
									prefs,
									"key_caches_business_home_page",
									homeBean);
					setLastUpdateTime();
				} catch (Exception e) {
					e.printStackTrace();
					HrtToast.show(mContext, getString(R.string.network_error));
				}
				mPullToRefreshScrollView.onPullDownRefreshComplete();
				mPullToRefreshScrollView.onPullUpRefreshComplete();

			} else {
				HrtToast.show(mContext, r.getMsg());
			}
		} else if (response instanceof GetChannelOtherDataResponse) {
			GetChannelOtherDataResponse ret = (GetChannelOtherDataResponse) response;
			// Supplement data is applied only when the list is non-empty. adverUpdate then
			// rebuilds the whole page from the patched beans.
			if (ret.isSuccess()) {
				mSupplementData = ret.getData();
				if (mSupplementData != null && mSupplementData.size() > 0) {
					adverUpdate();
				}
			}
		}
	}

	/**
	 * Clears both the scrolling list and the overlay, then builds one set of views per floor
	 * according to its type string. Types it does not recognise add nothing. A null bean or null
	 * floor list leaves the current page untouched.
	 */
	private void createHomePage(HomeBean homeBean) {
		if (homeBean == null || homeBean.getData() == null) {
			return;
		}
		mLinerLayout.removeAllViews();
		mContentTopView.removeAllViews();
		int adversSize = homeBean.getData().size();
		for (int i = 0; i < adversSize; i++) {

			AdverFloor adverFloor = homeBean.getData().get(i);
			if (adverFloor.getType().equals("banner")) {
				mBanner = (WheelView) mInflater.inflate(
						R.layout.hrt_home_widgits_banner_layout, null);
				LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, Margin(450));
				bannerParams.setMargins(0, 0, 0, 0);
				mBanner.setLayoutParams(bannerParams);
				mBanner.setBackgroundColor(mContext.getResources().getColor(
						R.color.border_line_color));
				mBanner.setOnWheelClickListener(this);
				mLinerLayout.addView(mBanner, i);
				addBanner(adverFloor);
			} else if (adverFloor.getType().equals("textlink")) {
				LinearLayout noticeLayout = (LinearLayout) mInflater.inflate(
						R.layout.hrt_business_home_notice_layout, null);
				PushMessageSwitcher mNewPush = (PushMessageSwitcher) noticeLayout
						.findViewById(R.id.push_message_news);
				mLinerLayout.addView(noticeLayout, i);
				addNotice(adverFloor, mNewPush, noticeLayout);
			} else if (adverFloor.getType().equals("group")) {
				String gotoLink = null;
				String gotoTitle = adverFloor.getTitle();
				LinearLayout floor = addFloor();
				if (!StringUtils.isEmpty(gotoTitle)) {
					addFloorTitle(floor, adverFloor);
					// The "more" link is read only when the floor has a title. It becomes the
					// gotoLink handed to the group rows.
					gotoLink = adverFloor.getMore().getLinkTo();
				}
				mLinerLayout.addView(floor);
				for (RowBean item : adverFloor.getGroups()) {
					String type = item.getType();
					String textColor = item.getTextColor();
					if (item.getItems() != null && item.getItems().size() > 0) {
						addGroupImageView(floor, item.getItems(), type,
								textColor, gotoLink, gotoTitle);
					}
				}
			} else if (adverFloor.getType().equals("category")) {
				// Remembers which floor holds the categories, so the tab callback can look them up
				// in homeBean later.
				mTabIndex = i;
				LinearLayout floor = new LinearLayout(mContext);
				LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				floorParams.setMargins(0, 0, 0, 1);
				floor.setLayoutParams(floorParams);
				floor.setOrientation(LinearLayout.VERTICAL);
				floor.setBackgroundColor(getResources().getColor(R.color.white));
				// Adds the empty tagged placeholder to the list and the real tab list to the
				// overlay, both 46 dp high.
				addAdverHorizontalSampleTab(mLinerLayout, adverFloor.getCategorys());
				
				LinearLayout lineView = new LinearLayout(mContext);
				LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, Margin(20));
				lineView.setLayoutParams(lineParams);
				lineView.setBackgroundColor(getResources().getColor(R.color.background));
				mLinerLayout.addView(lineView);
				
				// The grid starts with the first category's items. Later tab clicks replace them.
				addGridView(mLinerLayout, adverFloor.getCategorys().get(0).getItems());
				mLinerLayout.addView(floor);
			} else if (adverFloor.getType().equals("rowList")) {
				LinearLayout floor = addFloor();
				if (adverFloor.getTitle() != null) {
					addFloorTitle(floor, adverFloor);
				}
				mLinerLayout.addView(floor, i);
				// The floor must already be holding its title before addAdvers runs, because rows
				// are inserted at positions counted after the title.
				addAdvers(floor, adverFloor);
			} else if (adverFloor.getType().equals("ads")) {
				LinearLayout floor = addFloor();
				if (adverFloor.getTitle() != null) {
					addFloorTitle(floor, adverFloor);
				}
				mLinerLayout.addView(floor, i);

			}
		}
		mLinerLayout.invalidate();
	}

	/**
	 * Creates a white vertical container with a 30 px bottom margin and 30 px bottom padding.
	 * These are raw pixels, not run through Margin.
	 */
	private LinearLayout addFloor() {
		LinearLayout floor = new LinearLayout(mContext);
		LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		floorParams.setMargins(0, 0, 0, ADVER_MARGIN_PX * 3);
		floor.setLayoutParams(floorParams);
		floor.setOrientation(LinearLayout.VERTICAL);
		floor.setBackgroundColor(getResources().getColor(R.color.white));
		floor.setPadding(0, 0, 0, ADVER_MARGIN_PX * 3);
		return floor;
	}

	private void addFloorTitle(LinearLayout floor, AdverFloor adverFloor) {
		if (adverFloor != null) {
			LinearLayout titleLayout = (LinearLayout) mInflater.inflate(
					R.layout.hrt_home_widgits_title_layout, null);
			// The title goes in at position 0. This is the position that addAdvers' j+1 indices
			// and the index == 1 check in addAdverLayout count from.
			floor.addView(titleLayout, 0);
			final String title = adverFloor.getTitle();
			TextView titleTv = (TextView) titleLayout
					.findViewById(R.id.main_topic_name);
			if (adverFloor.getGroups() != null
					&& adverFloor.getGroups().get(0) != null
					&& adverFloor.getGroups().get(0).getTextColor() != null) {
				// The first group's text color tints both the title and the arrow.
				// Color.parseColor throws IllegalArgumentException on a string it cannot parse.
				titleTv.setTextColor(Color.parseColor(adverFloor.getGroups()
						.get(0).getTextColor()));
			}
			if (!StringUtils.isEmpty(title)) {
				titleTv.setText(title);
			}
			TextView moreBtn = (TextView) titleLayout
					.findViewById(R.id.main_topic_more);
			ImageView moreArrow = (ImageView) titleLayout
					.findViewById(R.id.main_topic_more_arrow);
			if (adverFloor.getGroups() != null
					&& adverFloor.getGroups().get(0) != null
					&& adverFloor.getGroups().get(0).getTextColor() != null) {
				// The arrow's background is cast to GradientDrawable, so the layout must give it a
				// shape drawable for the tint to work.
				GradientDrawable bgShape = (GradientDrawable) moreArrow
						.getBackground();
				bgShape.setColor(Color.parseColor(adverFloor.getGroups().get(0)
						.getTextColor()));
			}
			if (adverFloor.getMore() != null) {
				final String moreLinkTo = adverFloor.getMore().getLinkTo();
				String titleRight = adverFloor.getMore().getTitle();
				// With no link, the "more" text and arrow are made INVISIBLE rather than GONE, so
				// the title row keeps its width. Otherwise both views open the same link with the
				// floor title.
				if (StringUtils.isEmpty(moreLinkTo)) {
					moreBtn.setVisibility(View.INVISIBLE);
					moreArrow.setVisibility(View.INVISIBLE);
				} else {
					moreBtn.setText(titleRight);
					moreBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ToolUtils.linkto(mContext, moreLinkTo, title, TAG);
						}
					});
					moreArrow.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ToolUtils.linkto(mContext, moreLinkTo, title, TAG);
						}
					});
				}
			}
		}
	}

	/**
	 * Fills the inflated four-cell layout. Cells 0 and 1 show the subtitle. Cells 2 and 3 show a
	 * price label from setGoodPrice. The entry button opens the first item. textColor is parsed
	 * for every cell and colors both the subtitle and the button.
	 */
	@SuppressWarnings("deprecation")
	protected void addGroupImageView(LinearLayout floorLayout,
			final List<AdverBean> adverBeans, final String groupType,
			String textColor, final String gotoLink,
			final String gotoTitle) {
		int rowSize = adverBeans.size();
		SimpleDraweeView adverImg = null;
		TextView subTitle = null;
		LinearLayout ImageLayout = null;
		// Only a four-item "group-f" row inflates a layout. Any other combination draws nothing.
		if (rowSize == 4 && groupType.equals("group-f")) {
			ImageLayout = (LinearLayout) mInflater.inflate(
					R.layout.include_group_f_image, null);
		}
		if (ImageLayout == null) {
			return;
		}
		floorLayout.addView(ImageLayout);

		StyleButton intoBtn = (StyleButton) ImageLayout
				.findViewById(R.id.feed_imageview_btn);
		//点击按钮进专区
		intoBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {				
				// Opens the first item of the group as the entry point of the section.
				if(adverBeans != null && adverBeans.size() > 0)
					ToolUtils.lintToActivityWithParam(mContext,
							adverBeans.get(0), TAG);
				
			}
		});
		for (int k = 0; k < adverBeans.size(); k++) {
			switch (k) {
			case 0:
				adverImg = (SimpleDraweeView) ImageLayout
						.findViewById(R.id.feed_imageview1);
				TextView title = (TextView) ImageLayout
						.findViewById(R.id.feed_imageview1_title);
				subTitle = (TextView) ImageLayout
						.findViewById(R.id.feed_imageview1_sub_title);
				title.setText(adverBeans.get(0).getTitle());
				subTitle.setText(adverBeans.get(0).getSubTitle());
				
				break;
			case 1:
				adverImg = (SimpleDraweeView) ImageLayout
						.findViewById(R.id.feed_imageview2);
				title = (TextView) ImageLayout
						.findViewById(R.id.feed_imageview2_title);
				subTitle = (TextView) ImageLayout
						.findViewById(R.id.feed_imageview2_sub_title);
				title.setText(adverBeans.get(1).getTitle());
				subTitle.setText(adverBeans.get(1).getSubTitle());
				
				break;
			case 2:
				adverImg = (SimpleDraweeView) ImageLayout
						.findViewById(R.id.feed_imageview3);
				title = (TextView) ImageLayout
						.findViewById(R.id.feed_imageview3_title);
				subTitle = (TextView) ImageLayout
						.findViewById(R.id.feed_imageview3_sub_title);
				title.setText(adverBeans.get(2).getTitle());
				subTitle.setText(setGoodPrice(adverBeans.get(2)));
				
				break;
			case 3:
				adverImg = (SimpleDraweeView) ImageLayout
						.findViewById(R.id.feed_imageview4);
				title = (TextView) ImageLayout
						.findViewById(R.id.feed_imageview4_title);
				subTitle = (TextView) ImageLayout
						.findViewById(R.id.feed_imageview4_sub_title);
				title.setText(adverBeans.get(3).getTitle());
				subTitle.setText(setGoodPrice(adverBeans.get(3)));
				
				break;
			default:
				break;
			}
			// subTitle and adverImg always come from the case just above, because rowSize is 4
			// here and k never reaches the default branch.
			subTitle.setTextColor(Color.parseColor(textColor));
			intoBtn.setCtvBackgroundColor(Color.parseColor(textColor));
			String adverPicUrl = adverBeans.get(k).getImageUrl();
			if (!TextUtils.isEmpty(adverPicUrl))
				mManager.loadImgae(adverPicUrl, adverImg, this);
			// The bean is stored as the view tag, so the click listener reads it back from the
			// view instead of from the loop variable.
			adverImg.setTag(adverBeans.get(k));
			adverImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AdverBean adverBean = (AdverBean) v.getTag();
					if (adverBean != null) {
						ToolUtils.lintToActivityWithParam(mContext,
								adverBean, TAG);
					}
				}
			});
		}
	}
	
	/**
	 * Builds a price label from price and points. For price "12.5" and points "100" it returns
	 * "100" + score label + "+￥12.50". For price "0" and points "0", the price is dropped because
	 * it is not positive, giving "0" + label. For non-zero points with no price, the label alone.
	 * A price string that Double.valueOf cannot parse throws NumberFormatException.
	 */
	private String setGoodPrice(AdverBean adverBean){
		// The pattern gives at least one integer digit and exactly two decimals, for example 3
		// becomes "3.00".
		DecimalFormat df = new DecimalFormat("#######0.00");
		Double priceD;
		String price = "";
		if (!StringUtils.isEmpty(adverBean.getPrice())) {
			priceD = Double.valueOf(adverBean.getPrice());
			if(priceD > 0)
				price = "￥"	+ df.format(priceD);
		}
		if (!StringUtils.isEmpty(adverBean.getPoints())) {//是否有积分
			if (StringUtils.isEmpty(price)) {//是否有价格
				price = adverBean.getPoints() + getResources().getString(
						R.string.setting_my_score);
			} else if (!adverBean.getPoints().equals("0")) {//积分是否为零分
				price = adverBean.getPoints() + getResources().getString(
						R.string.setting_my_score) + "+" + price;
			}
		}
		return price;
	}

	// 加入顶部广告轮播图
	private void addBanner(AdverFloor adverFloor) {
		// bannersData is replaced only when the floor carries data; otherwise the previous list is
		// shown again. The wheel is stopped and cleared before refilling, so repeated rebuilds do
		// not stack images.
		if (null != mBanner) {
			if (null != adverFloor) {
				if (adverFloor.getData() != null)
					bannersData = adverFloor.getData();
			}
			if (bannersData != null) {
				if (null != mBanner) {
					mBanner.stop();
					mBanner.clear();
				}
				for (AdverBean a : bannersData) {
					mBanner.addWheel(new WheelView.WheelInfo(a.getImageUrl()),
							this);
				}
				// Wheel positions match indices in bannersData, which onWheelClick relies on.
				mBanner.start();
			}
		}
	}

	// 添加新闻
	private void addNotice(AdverFloor adverFloor, PushMessageSwitcher newPush,
			LinearLayout newPushLayout) {
		// Stops and empties the switcher before refilling, so a rebuild never mixes old and new
		// headlines.
		newPush.forcePause();
		newPush.clearData();
		if (null != adverFloor) {
			newPushLayout.setVisibility(View.VISIBLE);
			final List<AdverBean> newsData = adverFloor.getData();
			for (AdverBean n : newsData) {
				newPush.addMessage(n.getTitle());
			}
			switchEvent(newPush, newsData);
			newPush.forceStart();
		} else {
			newPushLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Each click opens the news item at the switcher's current index in the list captured for this
	 * floor. An empty list ignores clicks.
	 */
	private void switchEvent(final PushMessageSwitcher switcher,
			final List<AdverBean> newsData) {
		switcher.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (newsData.isEmpty()) {
					return;
				}
				AdverBean notice = newsData.get(switcher.getCurrentShow());
				if (notice != null) {
					ToolUtils.lintToActivityWithParam(
							mContext, notice, TAG);
				}
			}
		});
	}

	// 添加商品排列
	private void addAdvers(LinearLayout floorLayout, AdverFloor adverFloor) {
		// Only rows of type "ad" produce views. For example, column 2 with 3 items becomes a
		// horizontal list, while column 3 with 3 items becomes one fixed row.
		List<RowBean> rowBeens = adverFloor.getRows();
		for (int j = 0; j < rowBeens.size(); j++) {
			RowBean rowBean = rowBeens.get(j);
			if (rowBean.getType().equals("ad")) {
				// A column count below the item count means the row scrolls horizontally;
				// otherwise the items share one fixed row. The index j+1 assumes the floor title
				// sits at position 0; a floor without a title has fewer children, so the index is
				// capped at the child count.
				if (rowBean.getColumn() < rowBean.getItems().size()) {
					addAdverHorizontalListView(floorLayout,
							rowBean.getItems(), rowBean.getColumn(), Math.min(j+1, floorLayout.getChildCount()));
				} else if (rowBean.getColumn() >= rowBean.getItems().size()) {
					addAdverLayout(floorLayout, rowBean.getItems(), Math.min(j+1, floorLayout.getChildCount()));
				}
			} else if (rowBean.getType().equals("good")) {

			}

		}
	}
	
	protected int mTabIndex;
	/**
	 * Both the list and the empty tab share one set of params: wrap width, 46 dp high. The empty
	 * tab reserves the strip's height in the scrolling content, and its tag lets adjustTabPos find
	 * it. The visible strip lives in the overlay.
	 */
	protected void addAdverHorizontalSampleTab(LinearLayout floorLayout,List<RowBean> CategoryBeans) {
		HorizontalListView addAdverHorizontal = new HorizontalListView(mContext);
		LinearLayout tab = new LinearLayout(mContext);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(mContext, 46));
		addAdverHorizontal.setBackgroundColor(getResources().getColor(R.color.white));
		tab.setLayoutParams(params);
		addAdverHorizontal.setLayoutParams(params);
		mContentTopView.addView(addAdverHorizontal);
		mContentTopView.setFocusable(false);
		tab.setTag(TAB_INDEX_POS);
		floorLayout.addView(tab);
		
		SampleTabListAdapter adapter = new SampleTabListAdapter(mContext,
				CategoryBeans, new SampleTabListAdapter.TabAdapterCallback() {
			@Override
			public void onSelectTab(int index) {
				// Reads homeBean at click time, so after a rebuild the categories come from the
				// current page, at floor index mTabIndex. If no grid has been built yet, the click
				// changes nothing.
				AdverFloor adverFloor = homeBean.getData().get(mTabIndex);
				if(mGridViewDatas != null && mGridViewAdapter != null){
					mGridViewDatas.clear();
					if (adverFloor.getCategorys() != null 
							&& adverFloor.getCategorys().size() > index
							&& adverFloor.getCategorys().get(index).getItems() != null) {
						mGridViewDatas.addAll(adverFloor.getCategorys().get(index).getItems());
					}					
					mGridViewAdapter.notifyDataSetChanged();
				}
			}
		}, false);
		addAdverHorizontal.setAdapter(adapter);
	}
	
	/**
	 * Uses the adapter's non-red style.
	 */
	protected void addGridView(LinearLayout floorLayout, final List<AdverBean> adverBeans) {
		addGridView(floorLayout, adverBeans, false);
	}
	
	/**
	 * mGridViewDatas is cleared and reused rather than replaced, so the tab callback and the new
	 * adapter share the same list. The item click reads that list, so it always matches the
	 * currently selected tab.
	 */
	protected void addGridView(LinearLayout floorLayout, final List<AdverBean> adverBeans, boolean isRed) {
		LinearLayout gridViewLayout = (LinearLayout) mInflater.inflate(
				R.layout.include_channel_gridview, null);
		HrtGridView gridView = (HrtGridView) gridViewLayout.findViewById(R.id.channel_gridview);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		gridView.setNumColumns(2);
		gridViewLayout.setLayoutParams(params);
		floorLayout.addView(gridViewLayout);
		if(mGridViewDatas == null){
			mGridViewDatas = new ArrayList<AdverBean>();
		}else{
			mGridViewDatas.clear();
		}
		mGridViewDatas.addAll(adverBeans);
		mGridViewAdapter = new GridViewAdapter(mContext, mGridViewDatas, isRed);
		gridView.setAdapter(mGridViewAdapter);		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ToolUtils.lintToActivityWithParam(mContext, mGridViewDatas.get(position), TAG);
			}
		});
	}

	// 添加图片view
	private void addAdverLayout(LinearLayout floorLayout, final List<AdverBean> rowbeans, int index) {
		
		// Lays out a fixed row. The first row after the title (index 1) gets side margins only;
		// later rows also get a dip2px(10) top gap. An empty or null list adds nothing.
		if (rowbeans != null && rowbeans.size() > 0) {
			final int rowSize = rowbeans.size();
			LinearLayout adverLayout = new LinearLayout(mContext);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if (index == 1) {
				layoutParams.setMargins(Margin(ADVER_MARGIN_PX * 3), 0,
						Margin(ADVER_MARGIN_PX * 3), 0);
			} else {
				layoutParams.setMargins(Margin(ADVER_MARGIN_PX * 3),
						Margin(ADVER_MARGIN_PX * 3),
						Margin(ADVER_MARGIN_PX * 3), 0);
			}
			adverLayout.setOrientation(LinearLayout.HORIZONTAL);
			adverLayout.setBackgroundColor(mContext.getResources().getColor(
					R.color.white));
			adverLayout.setLayoutParams(layoutParams);
			floorLayout.addView(adverLayout, index);
			for (int k = 0; k < rowSize; k++) {
				final AdverBean adverBean = rowbeans.get(k);
				// Image width depends on the item count. For count 2 the width is (width -
				// dip2px(26)) / 2. For count 3 it is (width - dip2px(30)) / 3. For count 1 or 5
				// and up it is (width - dip2px(20)) / count. For count 4 this raw-pixel start
				// value is kept: (width - 50) / 4.
				int imgWidth = (HrtApplication.getDeviceWidth() - ((rowSize + 1) * ADVER_MARGIN_PX))
						/ rowSize;
				if (rowSize < 5 && rowSize != 1) {
					if (rowSize == 2) {
						imgWidth = (HrtApplication.getDeviceWidth() - Margin(ADVER_MARGIN_PX*8))
								/ rowSize;
					}else if(rowSize == 3){
						imgWidth = (HrtApplication.getDeviceWidth() - Margin(ADVER_MARGIN_PX*9))
								/ rowSize;
					}
				} else {
					imgWidth = (HrtApplication.getDeviceWidth() - Margin(ADVER_MARGIN_PX*6))
							/ rowSize;
				}
				LinearLayout.LayoutParams params;
				if (rowbeans.get(k).getSize() != null) {
					// Height keeps the item's aspect ratio. Size 750x300 with imgWidth 501 gives
					// 300*501/750 = 200. Multiplying before dividing keeps integer precision, and
					// a zero size width throws ArithmeticException.
					params = new LinearLayout.LayoutParams(
							imgWidth,
							adverBean.getSize().getHeight()
									* imgWidth
									/ adverBean.getSize().getWidth());
				} else {
					params = new LinearLayout.LayoutParams(imgWidth, Margin(360));
				}
				if (rowSize < 5 && rowSize != 1) {

				} else {
					// Margin(1) is dip2px(0), because 1/3 truncates to 0.
					params.setMargins(0, Margin(1), Margin(1), 0);
				}
				// Three items get dip2px(5) top and right gaps, since 15/3 = 5. Two items get
				// dip2px(6), since 20/3 truncates to 6.
				if (rowSize == 3) {
					params.setMargins(0, Margin(15), Margin(15), 0);
				} else if (rowSize == 2) {
					params.setMargins(0, Margin(20), Margin(20), 0);
				}
				// Type "5" items are drawn as goods cards with a fixed 165x191 dp size, ignoring
				// the computed params. The first two cards get dip2px(3) inner gaps.
				if (adverBean.getType().equals("5")) {
					LinearLayout gooddLayout = (LinearLayout) mInflater.inflate(
							R.layout.hrt_home_good_item_layout, null);
					LinearLayout.LayoutParams goodParams = new LinearLayout.LayoutParams(
							DisplayUtil.dip2px(mContext, 165),
							DisplayUtil.dip2px(mContext, 191));
					if (k == 0) {
						goodParams.setMargins(0, 0, Margin(10), 0);
					} else if (k == 1) {
						goodParams.setMargins(Margin(10), 0, 0, 0);
					}
					gooddLayout.setLayoutParams(goodParams);
					adverLayout.addView(gooddLayout);
					TextView mTitle = (TextView) gooddLayout
							.findViewById(R.id.feed_title);
					TextView mSubTitle = (TextView) gooddLayout
							.findViewById(R.id.feed_sub_title);
					TextView mPrice = (TextView) gooddLayout.findViewById(
							R.id.feed_address_price);
					SimpleDraweeView mImage = (SimpleDraweeView) gooddLayout
							.findViewById(R.id.feed_imageview);
					if (!StringUtils.isEmpty(adverBean.getName())) {
						mTitle.setText(adverBean.getName());
					}
					if (!StringUtils.isEmpty(adverBean.getSubTitle())) {
						mSubTitle.setText(adverBean.getSubTitle());
					}
					String url = adverBean.getImageUrl();
					if (!StringUtils.isEmpty(url)) {
						mManager.loadImgae(url, mImage, this);
					}
					Double priceD;
					DecimalFormat df = new DecimalFormat("#######0.00");
					String price = "";
					// Unlike setGoodPrice, a zero price is still shown and points use a "B"
					// prefix. Price "0" with points "50" gives "￥0.00+B50".
					if (!StringUtils.isEmpty(adverBean.getPrice())) {
						priceD = Double.valueOf(adverBean.getPrice());
						price = "￥" + df.format(priceD);
					}
					if (!StringUtils.isEmpty(adverBean.getPoints())) {
						if (StringUtils.isEmpty(price)) {
							price = "B" + adverBean.getPoints();
						} else if (!adverBean.getPoints().equals("0")) {
							price = price + "+B" + adverBean.getPoints();
						}
					}
					if (StringUtils.isEmpty(price)) {
					}
					mPrice.setText(price);
					gooddLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (adverBean != null) {
								ToolUtils.lintToActivityWithParam(
										mContext, adverBean, TAG);
							}
						}

					});
				} else {
					// Other items are plain images with a 10 px corner radius, inserted at
					// position k so they keep list order.
					SimpleDraweeView adverImg = new SimpleDraweeView(mContext);
					adverImg.setLayoutParams(params);
					RoundingParams rp = new RoundingParams();
					rp.setCornersRadius(10);
					GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
							.newInstance(getResources())
							.setRoundingParams(rp).build();
					adverImg.setHierarchy(hierarchy);
					adverLayout.addView(adverImg, k);
					String adverPicUrl = rowbeans.get(k).getImageUrl();
					mManager.loadImgae(adverPicUrl, adverImg, this);
					adverImg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (adverBean != null) {
								ToolUtils.lintToActivityWithParam(
										mContext, adverBean, TAG);
							}
						}

					});
				}
			}
		}
	}

	/**
	 * The list height is the first item's size height in raw pixels, with the same side margins as
	 * a fixed row. The adapter gets mManager and this observer so it can load item images the same
	 * way.
	 */
	private void addAdverHorizontalListView(LinearLayout floorLayout,
			final List<AdverBean> adverBeans, int column, int index) {
		HorizontalListView addAdverHorizontal = new HorizontalListView(mContext);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, adverBeans.get(0).getSize().getHeight());
		params.setMargins(Margin(ADVER_MARGIN_PX * 3), 0, Margin(ADVER_MARGIN_PX * 3),
				0);
		addAdverHorizontal.setLayoutParams(params);
		addAdverHorizontal.setPadding(0, 0, 0, 0);
		floorLayout.addView(addAdverHorizontal, index);
		HomeHorizontalAdapter adapter = new HomeHorizontalAdapter(mContext,
				mManager, this, column, adverBeans);
		addAdverHorizontal.setAdapter(adapter);
		addAdverHorizontal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ToolUtils.lintToActivityWithParam(mContext, adverBeans.get(position), TAG);
			}
		});
	}
	
	/**
	 * Callers pass thirds of a dp, and the division truncates. Margin(450) is dip2px(150) and
	 * Margin(20) is dip2px(6).
	 */
	private int Margin(int marginPx){
		return DisplayUtil.dip2px(mContext, marginPx/3);
	}

	/**
	 * The reused EntryView may still be attached to the container of an earlier onCreateView.
	 * Detaching it first lets it be returned again without an IllegalStateException.
	 */
	private void removeParent(View view) {
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null)
				parent.removeView(view);
		}
	}

	@Override
	public void onClick(View v) {
		// The header's left areas close the activity or go home. The right area opens search.
		switch (v.getId()) {
		case R.id.head_left_layout1:
			getActivity().finish();
			break;
		case R.id.head_left_layout2:
			goHome();
			break;
		case R.id.head_right_layout:
			startActivity(new Intent(mContext, SearchActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the main activity with the extra set to 0, then finishes the host activity, so it
	 * leaves this page.
	 */
	public void goHome() {
		Intent intent = new Intent(mContext, MainActivity.class);
		intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 0);
		startActivity(intent);
		getActivity().finish();
	}

	@Override
	public void onWheelClick(int position, WheelView.WheelInfo info) {
		// The bounds check ignores positions beyond the list, for example when no banner floor has
		// supplied data.
		if (null != bannersData && bannersData.size() > position) {
			ToolUtils.lintToActivityWithParam(mContext,
					bannersData.get(position), TAG);
		}
	}

	@SuppressWarnings("unused")
	private void linkTo(String linkTo, String title) {
		CommonWebActivity.start(mContext, linkTo, title);
	}

	/**
	 * Collects goods IDs from each floor, using only the first non-empty of rows, categories and
	 * groups, the same order adverUpdate uses. Commas are added only between two non-empty parts.
	 * So "11,12", then "", then "20" gives "11,12,20". No request is sent when nothing is found.
	 */
	protected void getOtherDatas(){
		String goodsIds = "";
		List<AdverFloor> mDatas = homeBean.getData();
		if (mDatas != null && mDatas.size() > 0) {
			for (AdverFloor item : mDatas) {
				if (item.getRows() != null && item.getRows().size() > 0) {
					String ids = getGoodId(item.getRows());
					if(!StringUtils.isEmpty(goodsIds) && !StringUtils.isEmpty(ids))
						goodsIds += ",";
					goodsIds += ids;
				} else if (item.getCategorys() != null && item.getCategorys().size() > 0) {
					String ids = getGoodId(item.getCategorys());
					if(!StringUtils.isEmpty(goodsIds) && !StringUtils.isEmpty(ids))
						goodsIds += ",";
					goodsIds += ids;
				} else if (item.getGroups() != null && item.getGroups().size() > 0) {
					String ids = getGoodId(item.getGroups());
					if(!StringUtils.isEmpty(goodsIds) && !StringUtils.isEmpty(ids))
						goodsIds += ",";
					goodsIds += ids;
				}
			}
		}
		if(!StringUtils.isEmpty(goodsIds)){		
			HrtLogUtils.w("getGoods=" + goodsIds);
			mManager.getChannelOtherData(mContext, goodsIds, this);
		}
	}
	
	/**
	 * For each type "5" item, the goods ID is the text after the last "="; a link without "="
	 * yields the whole link. The first matching supplement wins. point is preferred over points,
	 * price and name are replaced only by non-empty values, and the image is filled only when
	 * missing.
	 */
	protected void adverUpdate(List<RowBean> rows) {
		for (RowBean oneRow : rows) {
			if (oneRow.getItems() != null && oneRow.getItems().size() > 0) { // 获取广告内容
				for (AdverBean adverBean : oneRow.getItems()) {
					String type = adverBean.getType();
					if (type != null && type.equals("5")) {// 如果直接为商品，则取链接的商品ID
						String id = adverBean.getLinkTo().substring(
								adverBean.getLinkTo().lastIndexOf("=") + 1);
						for (GetChannelOtherDataResponse.FeedGoods suppleData : mSupplementData) {
							if (id.equals(suppleData.goodsID)) {
								if(!StringUtils.isEmpty(suppleData.point))
									adverBean.setPoints(suppleData.point);
								else
									adverBean.setPoints(suppleData.points);
								if(!StringUtils.isEmpty(suppleData.price))
									adverBean.setPrice(suppleData.price);
								if(!StringUtils.isEmpty(suppleData.name))
									adverBean.setName(suppleData.name);
								if (StringUtils.isEmpty(adverBean.getImageUrl())) {
									adverBean.setImageUrl(suppleData.picture);
								}
								HrtLogUtils.d("suppleData.picture="	+ suppleData.picture);
							
								break;
							}
						}
					}
				}
			}
		}
	}
	//获取所有商品ID
	protected String getGoodId(List<RowBean> rows) {
		// Same ID extraction as adverUpdate. A link ending in "x=123" contributes "123", and IDs
		// are comma-joined in list order.
		String ret = "";
		for (RowBean oneRow : rows) {
			if (oneRow.getItems() != null && oneRow.getItems().size() > 0) { // 获取广告内容
				for (AdverBean adverBean : oneRow.getItems()) {
					String type = adverBean.getType();
					if (type != null && type.equals("5")) {// 如果直接为商品，则取链接的商品ID
						String linkTo = adverBean.getLinkTo();
						if(!StringUtils.isEmpty(ret))
							ret += ",";
						ret += linkTo.substring(linkTo.lastIndexOf("=") + 1);
					}
				}
			}
		}
		return ret;
	}
	protected void adverUpdate() {
		// Patches the beans in place through the same floor selection as getOtherDatas, so every
		// requested ID can find its bean. The page is then rebuilt from the patched model.
		List<AdverFloor> mDatas = homeBean.getData();
		if (mDatas != null && mDatas.size() > 0) {
			for (AdverFloor item : mDatas) {
				if (item.getRows() != null && item.getRows().size() > 0) {
					adverUpdate(item.getRows());
				} else if (item.getCategorys() != null && item.getCategorys().size() > 0) {
					adverUpdate(item.getCategorys());
				} else if (item.getGroups() != null && item.getGroups().size() > 0) {
					adverUpdate(item.getGroups());
				}
			}
		}
		homeBean.setData(mDatas);
		createHomePage(homeBean);
	}
	
	private void setLastUpdateTime() {
		// Labels the refresh header with the time of this update, formatted by mDateFormat.
		String text = formatDateTime(System.currentTimeMillis());
		mPullToRefreshScrollView.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// A zero time yields an empty label.
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}
	
	public void adjustTabPos() {
		// Runs only while mTopHigh is unmeasured and both containers have children. It records the
		// placeholder's top inside the list and moves the overlay down to that spot. Once mTopHigh
		// is set to zero or more, later layout passes do nothing.
		if(mTopHigh < 0 && mLinerLayout.getChildCount() > 0 && mContentTopView.getChildCount() > 0){
			int count = mLinerLayout.getChildCount();
	        if (count > 0) {
	        	for (int i = 0; i < count; i++) {
					View child = mLinerLayout.getChildAt(i);
					if(child.getTag() != null && ((Integer)child.getTag()) == TAB_INDEX_POS){
						mTopHigh = child.getTop();
						int topHigh = child.getHeight();
						break;
					}
				}
	        	HrtLogUtils.w("high = " + mTopHigh);
	        	RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        	topParams.setMargins(0, mTopHigh, 0, 0);
	        	mContentTopView.setLayoutParams(topParams);
	        	HrtLogUtils.w("mContentTopView high = " + mContentTopView.getHeight());
	        }
		}		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Resumes banner rotation when the page becomes visible again, pairing with the stop in
		// onPause.
		if(mBanner != null)
			mBanner.start();
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops the banner's rotation while the fragment is not in the foreground.
		if(mBanner != null)
			mBanner.stop();
	}
}
