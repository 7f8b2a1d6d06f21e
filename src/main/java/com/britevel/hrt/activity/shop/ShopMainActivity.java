/*
 * Shows a shop's home page: a header with name, logo, flag and an auto-playing banner, above a
 * paged goods list sorted by sales, price or newness. onCreate reads the shop code from
 * go_shop_main and requests the shop details and the first goods page. Both replies arrive in
 * update, which fills the header or appends goods. Each sort tab exists twice, in the header and
 * in a floating copy, and both copies are recolored together. Changing the sort resets paging to
 * "0" and marks the list to be cleared when the next page arrives.
 */
package com.britevel.hrt.activity.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.adapter.shop.ShopGoodAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.shop.ShopGoodBean;
import com.britevel.hrt.bean.shop.ShopInfoBean;
import com.britevel.hrt.bean.shop.ShopSlideBean;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.shop.GetShopDetailResponse;
import com.britevel.hrt.response.shop.GetShopGoodsListResponse;
import com.britevel.hrt.ui.SpacingDecoration;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.DensityUtil;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;
import com.britevel.sdk.ui2.HrtScrollView;
import com.britevel.sdk.ui2.NamedItem;
import com.britevel.sdk.ui2.OnValueChangedListener;
import com.britevel.sdk.ui2.PullToRefreshScrollView;
import com.britevel.sdk.ui2.WheelView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 商家主页
 */
public class ShopMainActivity extends HrtBaseActivity implements View.OnClickListener, OnValueChangedListener {

    /**
     * The lists are created here so that update and addBannerList can add to them without null
     * checks before any other setup.
     */
    public ShopMainActivity() {
        goodsList = new ArrayList<>();
        slideList = new ArrayList<>();
        slideItems = new ArrayList<>();
    }

    /**
     * Passed to handleLink as the page type when a banner slide is opened.
     */
    private final String pageType = "shop";

    private RelativeLayout shopDetailEntry;
    private TextView titleText;
    private TextView nameText;
    private SimpleDraweeView shopFlag;
    private SimpleDraweeView shopLogo;
    private WheelView bannerWheel;
    private Button salesTabButton;
    private Button salesTabButtonAlt;
    private Button priceTabButton;
    private Button priceTabButtonAlt;
    private Button newTabButton;
    private Button newTabButtonAlt;
    private ImageView sortArrow;
    private ImageView sortArrowAlt;
    private RecyclerView goodsRecycler;
    private ShopGoodAdapter goodsAdapter;

    /**
     * The current page number, kept as a decimal string. It starts at "0", loadMore parses and
     * increments it, and applySortSelection resets it. A value of "0" also makes update replace
     * the adapter's data instead of refreshing it.
     */
    String pageIndex;
    /**
     * Sort direction sent with the goods request. It is empty for the sales and new tabs, and "0"
     * or "1" for price, flipping on each repeat tap of the price tab.
     */
    private String sortCursor;
    /**
     * Sort key sent to the server. It is empty at start, then sales, price or new, depending on
     * the tab last tapped.
     */
    private String filter;
    private String keyword;
    /**
     * 1 means sales, 2 means price and 3 means new. defaultSortType holds 3, the tab count, which
     * updateTabColors uses to divide the screen width.
     */
    private int sortType;
    private int defaultSortType;
    private int screenWidth;
    private String selectedColor;
    private String normalColor;
    private List<ShopGoodBean> goodsList;
    private ArrayList<NamedItem> slideItems;
    private List<ShopSlideBean> slideList;
    /**
     * Set by loadMore. An empty goods reply counts as the end of the list only while this is true.
     */
    boolean loadingMore;
    /**
     * Starts false, so loadMore requests nothing until a non-empty goods page has arrived. It is
     * cleared when an empty page comes back during paging.
     */
    boolean hasMore;
    private boolean priceSelected;

    private GoogleApiClient googleApiClient;

    private boolean salesSelected;
    private boolean newSelected;
    /**
     * Set when the sort changes, so the next non-empty goods reply clears the old list before
     * appending.
     */
    private boolean resetList;
    /**
     * Sizes and places the sort indicator under the chosen tab, then colors the buttons. The width
     * is the screen width divided by defaultSort, and the left margin is that width times
     * (currentSort - 2). For example, with a 1080 px screen and three tabs the width is 360. Sort
     * 1 gives a margin of -360, sort 2 gives 0 and sort 3 gives 360. The same LayoutParams object
     * is applied to both indicators, so they stay aligned.
     */
    private void updateTabColors(int defaultSort, int currentSort) {
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen width is read again on every call, overwriting the value set in initView.
        screenWidth = metrics.widthPixels;

        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sortArrow.getLayoutParams();
        /*强制设置指示图的宽度*/
        params.width = screenWidth / defaultSort;
        params.leftMargin = (screenWidth / defaultSort) * (currentSort - 2);
        /* 将布局重置到自定义后的布局 */
        sortArrow.setLayoutParams(params);
        sortArrowAlt.setLayoutParams(params);

        /* 设置点击排序的颜色 */
        switch (currentSort) {
            // Each case gives both copies of the chosen tab selectedColor and the other four
            // buttons normalColor. Values outside 1 to 3 leave the colors unchanged.
            case 1:
                salesTabButton.setTextColor(Color.parseColor(selectedColor));
                salesTabButtonAlt.setTextColor(Color.parseColor(selectedColor));
                priceTabButton.setTextColor(Color.parseColor(normalColor));
                priceTabButtonAlt.setTextColor(Color.parseColor(normalColor));
                newTabButton.setTextColor(Color.parseColor(normalColor));
                newTabButtonAlt.setTextColor(Color.parseColor(normalColor));
                break;
            case 2:
                priceTabButton.setTextColor(Color.parseColor(selectedColor));
                priceTabButtonAlt.setTextColor(Color.parseColor(selectedColor));
                salesTabButton.setTextColor(Color.parseColor(normalColor));
                salesTabButtonAlt.setTextColor(Color.parseColor(normalColor));
                newTabButton.setTextColor(Color.parseColor(normalColor));
                newTabButtonAlt.setTextColor(Color.parseColor(normalColor));
                break;
            case 3:
                newTabButton.setTextColor(Color.parseColor(selectedColor));
                newTabButtonAlt.setTextColor(Color.parseColor(selectedColor));
                priceTabButton.setTextColor(Color.parseColor(normalColor));
                priceTabButtonAlt.setTextColor(Color.parseColor(normalColor));
                salesTabButton.setTextColor(Color.parseColor(normalColor));
                salesTabButtonAlt.setTextColor(Color.parseColor(normalColor));
                break;
            default:
                break;
        }
    }

    /* 加载下一页商品 */
    void loadMore(boolean showDialog) {
        // Marks paging as active and ends the pull-up indicator even when nothing more can be
        // loaded. When hasMore is set, pageIndex goes from, say, "2" to "3" and that page is
        // requested. A non-numeric pageIndex throws inside the try and is only printed.
        try {
            loadingMore = true;
            refreshLayout.onPullUpRefreshComplete();
            if (hasMore) {
                final int index = Integer.valueOf(pageIndex);
                pageIndex = String.valueOf((index + 1));
                loadGoods(showDialog);
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both branches set sortCursor to empty. The sales and new tabs therefore always send an empty
     * direction, whatever isSelected holds.
     */
    private void resetCursor(Boolean isSelected) {
        if (isSelected && !"0".equals(sortCursor)) {
            sortCursor = "";
        } else {
            sortCursor = "";
        }
    }

    /**
     * Requests one page of goods for shopCode with the current filter, cursor, page and keyword.
     * showDialog chooses between the goods loading text resource and 0 in its place. Nothing is
     * sent while mManager is unset, and the reply is handled in update.
     */
    private void loadGoods(boolean showDialog) {
        if (null != mManager) {
            if (showDialog) {
                ApiRequests.getShopGoodsList(this, R.string.loading_shop_goods, shopCode, filter,
                        sortCursor, pageIndex, keyword, this);
            } else {
                ApiRequests.getShopGoodsList(this, 0, shopCode, filter,
                        sortCursor, pageIndex, keyword, this);
            }
        }
    }

    /**
     * Package-private so the pull-down listener can reload the header. It uses the same mManager
     * guard as loadGoods, and its reply takes the detail branch of update.
     */
    final void loadShopDetail() {
        if (null != mManager) {
            ApiRequests.getShopDetail(this, R.string.loading_shop_main, shopCode, this);
        }
    }

    /**
     * The shop code from the go_shop_main extra. It is sent with every request and appended to
     * logged event names.
     */
    String shopCode;

    /**
     * The bean from the latest successful detail reply. It is null until then, and it is handed to
     * the detail page when the shop header is tapped.
     */
    private ShopInfoBean shopInfo;

    /**
     * Syncs the three selected flags and the tab colors with sortType, then prepares a fresh first
     * page. resetList makes the next reply replace the list. Pull-up loading is turned back on in
     * case an earlier empty page turned it off. pageIndex returns to "0". A sortType outside 1 to
     * 3 skips the flags and colors but still resets paging.
     */
    private void applySortSelection() {
        if (1 == sortType) {
            salesSelected = true;
            priceSelected = false;
            newSelected = false;
            updateTabColors(defaultSortType, sortType);
        } else if (2 == sortType) {
            priceSelected = true;
            salesSelected = false;
            newSelected = false;
            updateTabColors(defaultSortType, sortType);
        } else if (3 == sortType) {
            newSelected = true;
            salesSelected = false;
            priceSelected = false;
            updateTabColors(defaultSortType, sortType);
        }
        resetList = true;
        refreshLayout.setPullLoadEnabled(true);
        pageIndex = "0";
    }

    /**
     * Opens the link and title of the slide at index. The call is skipped when the index is at or
     * beyond the slide count, or when slideList is null after onDestroy.
     */
    @Override
    public final void onValueChanged(int index) {
        if (null != slideList && slideList.size() > index) {
            AppNavigator.handleLink(this, slideList.get(index).getStsLink(), slideList.get(index).getStsTitle(), pageType, null);
        }
    }

    /**
     * Package-private so ShopScrollListener and ShopScrollRefreshListener can drive refreshing,
     * scrolling and the tab swap.
     */
    PullToRefreshScrollView refreshLayout;
    HrtScrollView scrollView;
    /**
     * The measured height of headerTabs is the scroll distance at which ShopScrollListener swaps
     * floatingTabs for floatingTabsHidden.
     */
    LinearLayout headerTabs;
    LinearLayout floatingTabs;
    LinearLayout floatingTabsHidden;

    /**
     * Sets the pull-to-refresh label from the current clock time, formatted with the default
     * locale. It runs at setup and after every non-null reply.
     */
    private void updateRefreshTime() {
        final long timestamp = System.currentTimeMillis();
        final SimpleDateFormat format = new SimpleDateFormat("", Locale.getDefault());
        final String timeString = 0L == timestamp ? "" : format.format(new Date(timestamp));
        refreshLayout.setLastUpdatedLabel(timeString);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        /* 获取控件 */
        titleText = (TextView) findViewById(R.id.text_top_bar_title);
        // The views are looked up first, because the listener wiring and the updateTabColors call
        // below dereference them.
        findViewById(R.id.button_back_top).setVisibility(View.VISIBLE);
        findViewById(R.id.button_back_top).setOnClickListener(this);
        shopDetailEntry = (RelativeLayout) findViewById(R.id.rl_merchants);
        nameText = (TextView) findViewById(R.id.text_shop_name);
        shopLogo = (SimpleDraweeView) findViewById(R.id.img_shop_logo);
        shopFlag = (SimpleDraweeView) findViewById(R.id.img_shop_flag);
        bannerWheel = (WheelView) findViewById(R.id.wheel_merch_banner);
        headerTabs = (LinearLayout) findViewById(R.id.ll_top_button);
        floatingTabs = (LinearLayout) findViewById(R.id.ll_tab);
        floatingTabsHidden = (LinearLayout) findViewById(R.id.ll_top_button_hidden);
        // The ids map to fields as follows: the bt_newest pair is the price tab (sort 2),
        // bt_hottest is sales (sort 1) and bt_price is new (sort 3). These match the cases in
        // onClick.
        priceTabButton = (Button) findViewById(R.id.bt_newest);
        priceTabButtonAlt = (Button) findViewById(R.id.bt_newest_hidden);
        salesTabButton = (Button) findViewById(R.id.bt_hottest);
        salesTabButtonAlt = (Button) findViewById(R.id.bt_hottest_hidden);
        newTabButton = (Button) findViewById(R.id.bt_price);
        newTabButtonAlt = (Button) findViewById(R.id.bt_price_hidden);
        sortArrow = (ImageView) findViewById(R.id.imgv_sort);
        sortArrowAlt = (ImageView) findViewById(R.id.imgv_sort_hidden);
        goodsRecycler = (RecyclerView) findViewById(R.id.recycler_merch_all_items);
        // Auto-measuring plus disabled nested scrolling let the list take its full height inside
        // the outer scroll view, which handles the scrolling.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsRecycler.addItemDecoration(new SpacingDecoration(0, DensityUtil.dip2px(this, 1.0f), false));
        goodsRecycler.setNestedScrollingEnabled(false);
        goodsRecycler.setLayoutManager(layoutManager);
        // goodsAdapter must already exist at this point. onCreate builds it before setContentView.
        goodsRecycler.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new ShopGoodClickListener(this));
        refreshLayout = (PullToRefreshScrollView) findViewById(R.id.svl_merch_refresh);
        /* 设置标题 */
        titleText.setText("");
        /* 设置点击事件 */
        priceTabButton.setOnClickListener(this);
        priceTabButtonAlt.setOnClickListener(this);
        salesTabButton.setOnClickListener(this);
        salesTabButtonAlt.setOnClickListener(this);
        newTabButton.setOnClickListener(this);
        newTabButtonAlt.setOnClickListener(this);
        shopDetailEntry.setOnClickListener(this);
        bannerWheel.setOnValueChangedListener(this);
        // Pull-down reloads the shop details and pull-up loads the next page, both through
        // ShopScrollRefreshListener.
        refreshLayout.setPullRefreshEnabled(true);
        refreshLayout.setPullLoadEnabled(true);
        refreshLayout.setOnRefreshListener(new ShopScrollRefreshListener(this));
        scrollView = refreshLayout.refreshableView;
        scrollView.setOnItemChangedListener(new ShopScrollListener(this));
        scrollView.setVerticalScrollBarEnabled(false);
        /*更新刷新的时间*/
        updateRefreshTime();
        /*将footer添加到scrollview当中*/
        final LinearLayout footer = (LinearLayout) findViewById(R.id.ll_footer);
        // The footer is detached from its layout parent and appended inside the scroll view, so it
        // scrolls after the list. An Android view cannot be added while it still has a parent,
        // which is why it is removed first.
        final ViewGroup parent = (ViewGroup) footer.getParent();
        if (null != parent) {
            parent.removeView(footer);
            scrollView.addView(footer);
        }
        /*初始化参数*/
        sortCursor = "";
        // Start state: page "0", the sales tab (sortType 1) out of three tabs, and empty filter,
        // cursor and keyword. salesSelected is set to match the colors applied below.
        pageIndex = "0";
        keyword = "";
        filter = "";
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        sortType = 1;
        defaultSortType = 3;
        selectedColor = "#FA9D33";
        normalColor = "#333333";
        salesSelected = true;
        updateTabColors(defaultSortType, sortType);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Opens the detail page with the cached shopInfo, which is null until a detail
                // reply has arrived, together with shopCode.
                case R.id.rl_merchants:
                    AppNavigator.openShopDetail(this, shopInfo, shopCode);
                    AppNavigator.logEventWithDesc("click", "shopMain_" + shopCode, "shopDetail");
                    break;
                case R.id.bt_hottest:
                case R.id.bt_hottest_hidden:
                    // Each sort tab sets sortType, then works out sortCursor from the selected
                    // flags as they were before this tap, and only then lets applySortSelection
                    // update the flags. In the reverse order, every price tap would read as a
                    // repeat.
                    sortType = 1;
                    resetCursor(salesSelected);
                    applySortSelection();
                    filter = "sales";
                    loadGoods(true);
                    AppNavigator.logEventWithDesc("click", "shopMain_" + shopCode, "sales");
                    break;
                case R.id.bt_newest:
                case R.id.bt_newest_hidden:
                    sortType = 2;
                    // Price direction toggles on repeat taps. Coming from another tab, the cursor
                    // is "0". Tapping price again gives "1", then "0", and so on.
                    if (priceSelected) {
                        if ("0".equals(sortCursor)) {
                            sortCursor = "1";
                        } else {
                            sortCursor = "0";
                        }
                    } else {
                        sortCursor = "0";
                    }
                    applySortSelection();
                    filter = "price";
                    loadGoods(true);
                    AppNavigator.logEventWithDesc("click", "shopMain_" + shopCode, "price");
                    break;
                case R.id.bt_price:
                case R.id.bt_price_hidden:
                    sortType = 3;
                    resetCursor(newSelected);
                    applySortSelection();
                    filter = "new";
                    loadGoods(true);
                    AppNavigator.logEventWithDesc("click", "shopMain_" + shopCode, "newProducts");
                    break;
                case R.id.button_back_top:
                case R.id.layout_back_top:
                    this.finish();
                    break;
            }
        } catch (Exception ex) {
            // Any failure inside a click is printed and logged under a fixed tag instead of
            // escaping the handler.
            ex.printStackTrace();
            Logger.errorWithTag("ShopMain onClick", ex.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created before setContentView, so it exists by the time initView sets it
        // on the recycler and gives it the click listener.
        goodsAdapter = new ShopGoodAdapter(this);
        setContentView(R.layout.activity_shop_main);

        if (null != getIntent()) {
            shopCode = getIntent().getStringExtra("go_shop_main");
        }

        // With a shop code, the details and the first goods page are requested together, the goods
        // page without a loading dialog. update tells their replies apart by response type.
        if (!TextUtils.isEmpty(shopCode)) {
            loadShopDetail();
            loadGoods(false);
        } else {
            ToastUtils.showToastTextIfContext(this, "");
        }
        /* 记录日志 */
        AppNavigator.logEvent("page", "shopMain_" + shopCode);
        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    protected void onDestroy() {
        // The lists are dropped before the base teardown. Later banner callbacks then see a null
        // slideList, which onValueChanged checks for.
        slideList = null;
        goodsList = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Banner autoplay stops while the page is paused.
        if (null != bannerWheel) {
            bannerWheel.stopAutoPlay();
        }
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 response) {
        // Runs after the base class has handled the reply. A null reply shows a toast and ends the
        // pull-down spinner. Any other reply is dispatched by type to the shop-detail or goods
        // branch.
        super.update(observable, response);

        if (null == response) {
            ToastUtils.showToastTextIfContext(this, "");
            refreshLayout.onPullDownRefreshComplete();
        } else if (null != response) {
            /* 获取商家信息 */
            if (response instanceof GetShopDetailResponse) {
                GetShopDetailResponse getShopResponse = (GetShopDetailResponse) response;
                // A successful detail reply shows the shop header and floating tabs, fills in
                // name, logo and flag, and rebuilds the banner from the bean's slides. The
                // previous slides are cleared first.
                if (null != getShopResponse && getShopResponse.isSuccess()) {
                    shopInfo = getShopResponse.getData();
                    if (null != slideList && slideList.size() > 0) {
                        slideList.clear();
                    }
                    shopDetailEntry.setVisibility(View.VISIBLE);
                    floatingTabs.setVisibility(View.VISIBLE);
                    if (null != shopInfo) {
                        titleText.setText(shopInfo.getShopName());
                        nameText.setText(shopInfo.getShopName());
                        ApiRequests.displayImage(shopInfo.getShopLogoPath(), shopLogo);
                        ApiRequests.displayImage(shopInfo.getShopFlagPath(), shopFlag);
                        slideList = shopInfo.getSlide();
                        addBannerList(slideList);
                    }
                } else {
                    if (null != getShopResponse) {
                        ToastUtils.showToastTextIfContext(this, getShopResponse.getMsg());
                    }
                    refreshLayout.onPullDownRefreshComplete();
                }
            } else if (response instanceof GetShopGoodsListResponse) {
                /* 获取商家商品列表 */
                GetShopGoodsListResponse getGoodsResponse = (GetShopGoodsListResponse) response;
                if (null != getGoodsResponse && getGoodsResponse.isSuccess()) {
                    // Only a non-empty page changes the list. After a sort change, resetList
                    // clears the old goods first. New items are then appended and hasMore is set.
                    // Page "0" hands the whole list to updateGoods, while later pages go through
                    // setGoods plus notifyDataSetChanged.
                    if (null != getGoodsResponse.getData() && !getGoodsResponse.getData().isEmpty()) {
                        List<ShopGoodBean> goodBeanList = getGoodsResponse.getData();
                        if (resetList) {
                            goodsList.clear();
                            resetList = false;
                        }
                        if (null != goodBeanList && goodBeanList.size() > 0) {
                            hasMore = true;
                            if (null == goodsList) {
                                goodsList = new ArrayList<>();
                            }
                            goodsList.addAll(goodBeanList);
                            if ("0".equals(pageIndex)) {
                                goodsAdapter.updateGoods(goodsList);
                            } else {
                                goodsAdapter.setGoods(goodsList);
                                goodsAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // An empty page counts as the end only during paging. It shows a toast,
                        // clears hasMore and turns off pull-up loading until applySortSelection
                        // turns it back on. Otherwise an empty page leaves the list as it was.
                        if (loadingMore) {
                            ToastUtils.showToastTextIfContext(this, "未查询到更多");
                            hasMore = false;
                            refreshLayout.setPullLoadEnabled(false);
                        }
                    }
                } else {
                    if (null != getGoodsResponse) {
                        ToastUtils.showToastTextIfContext(this, getGoodsResponse.getMsg());
                    }
                }
            }
            // Every non-null reply, successful or not, ends the pull-down spinner and updates the
            // refresh time.
            refreshLayout.onPullDownRefreshComplete();
            /*更新刷新的时间*/
            updateRefreshTime();
        }
    }

    /**
     * Rebuilds the banner. Autoplay is stopped and the items cleared first, then one NamedItem per
     * slide path is added in order and autoplay restarts. A null or empty list hides the banner
     * instead. The shared slideItems list is cleared and reused on each call.
     */
    private void addBannerList(List<ShopSlideBean> bannerList) {
        if (null == bannerWheel) {
            return;
        }
        if (null != bannerWheel) {
            bannerWheel.stopAutoPlay();
            bannerWheel.clearItems();
        }
        if (null != bannerList && bannerList.size() > 0) {
            slideItems.clear();
            for (final ShopSlideBean item : bannerList) {
                slideItems.add(new NamedItem(item.getStsPath()));
            }
            bannerWheel.setItems(slideItems);
            bannerWheel.startAutoPlay();
        } else {
            bannerWheel.setVisibility(View.GONE);
        }
    }
}
