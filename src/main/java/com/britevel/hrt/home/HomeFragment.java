/*
 * The fragment builds the home page's floor views from a HomeBean, showing any cached copy at once
 * and then reloading from the network after the city is located or chosen. Every network reply
 * comes back through update(), which acts by response type. The home page reply rebuilds the
 * floors, saves the cache and asks for supplementary goods data. That supplementary reply, daily
 * promotion replies and category search pages then patch homeBean in place and re-render through
 * mainView.update. Each rebuild or re-render sets stickyOffset back to -1 so that
 * layoutStickyHeader measures the sticky header again.
 */
package com.britevel.hrt.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.MainActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.AdverFloor;
import com.britevel.hrt.bean.home.HomeBean;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.hrt.bean.search.SearchHotGoodsInfo;
import com.britevel.hrt.event.CategoryTabClickEvent;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.event.RowListDataSourceAndIdNoNullEvent;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.hrt.response.channel.GetChannelOtherDataResponse;
import com.britevel.hrt.response.home.GetHomePageResponse;
import com.britevel.hrt.response.product.GetDailyPromotionResponse;
import com.britevel.hrt.response.search.SearchResultResponse;
import com.britevel.hrt.ui.NothingView;
import com.britevel.hrt.widget.MainView;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.location.LocationManager2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.CancelableCallback;
import com.britevel.sdk.ui2.HrtScrollView;
import com.britevel.sdk.ui2.PullToRefreshLayout;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页（主界面第一个tab）：标题栏随滚动渐变，定位城市，楼层（先读缓存再请求网络），下拉刷新，
 * 分类楼层的商品上拉分页。楼层数据的处理同HomeFragment2。
 */
public class HomeFragment extends HrtBaseFragment implements View.OnClickListener {
    /**
     * Key of the fragment argument whose int value becomes pageType, which goes into both the home
     * page request and the cache key, so each page type keeps its own cached floors.
     */
    private static final String KEY_PAGE_TYPE = "com.britevel.hrt.EXTRA_INFO1";
    /** 主页[首页1] */
    private static final int PAGE_TYPE_MAIN = 1;
    /**
     * Passed to MainView and set as the page name on every operation log this fragment saves.
     */
    private static final String PAGE_NAME = "home";

    /**
     * Set from getActivity() in onCreate and used for requests, toasts, permission checks and the
     * loading animation.
     */
    Context context;
    MainView mainView;
    /**
     * Floors currently shown; null until loaded from cache or the network, and the supplementary,
     * promotion and search reply handlers check for null before patching it.
     */
    private HomeBean homeBean;
    private int pageType = PAGE_TYPE_MAIN;

    private RelativeLayout rootLayout;
    PullToRefreshLayout refreshLayout;
    /** 可滚动的内容区，楼层容器在其中 */
    HrtScrollView contentLayout;
    private LinearLayout floorLayout;
    /** 粘性header */
    private LinearLayout stickyLayout;
    private NothingView nothingView;
    /** -1: 粘性header的位置未知，楼层重建后重新测量 */
    private int stickyOffset = -1;

    /** 标题栏，背景透明度随滚动变化 */
    LinearLayout headerLayout;
    View shadowView;
    TextView titleText;
    TextView cityNameText;
    /** 城市名旁的图标，定位中隐藏 */
    ImageView titleIcon;
    ImageView loadingIcon;
    ImageView messageIcon;
    View backToTopView;
    Animation loadingAnimation;

    String city;
    /**
     * Sent with the city name in every home page request; handleEvent sets it back to 0 when a
     * city is picked from the city list, since only the name is known then.
     */
    int cityCode = 0;
    /** 对话框确认时的动作：100 申请定位权限，200 使用定位城市，300 选择城市 */
    int requestCode;
    CancelableCallback permissionCallback = new LocationDialogListener(this);

    /**
     * Set true when a search page comes back empty and cleared each time a category tab starts a
     * new search.
     */
    boolean hasNoMoreData = false;
    SearchHotGoodsInfo searchHotGoodsInfo;
    /**
     * Latest supplementary goods list; supplementAllGoods matches each type "5" item against it by
     * goods id.
     */
    private List<GetChannelOtherDataResponse.FeedGoods> feedGoods;
    /**
     * The pattern gives month, day, hour and minute without the year for the refresh label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, or without this key, pageType stays PAGE_TYPE_MAIN.
        if (args != null && args.containsKey(KEY_PAGE_TYPE)) {
            pageType = args.getInt(KEY_PAGE_TYPE);
        }
        context = getActivity();
        // 传入hashCode，onTabChanged和getDataBySourceAndId只处理本页楼层发出的事件
        mainView = new MainView(context, PAGE_NAME, hashCode());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 视图只建一次，重建视图时保留楼层和监听
        if (rootLayout == null) {
            rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_home, container, false);
            refreshLayout = (PullToRefreshLayout) rootLayout.findViewById(R.id.pullToRefreshLayout);
            contentLayout = (HrtScrollView) rootLayout.findViewById(R.id.pullableScrollView);
            floorLayout = (LinearLayout) rootLayout.findViewById(R.id.main_page_pullto_layout);
            stickyLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_home_sticky);
            headerLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_home_header);
            shadowView = rootLayout.findViewById(R.id.v_home_header_shadow);
            titleIcon = (ImageView) rootLayout.findViewById(R.id.iv_home_title_icon);
            loadingIcon = (ImageView) rootLayout.findViewById(R.id.iv_home_loading_icon);
            cityNameText = (TextView) rootLayout.findViewById(R.id.tv_home_city_name);
            titleText = (TextView) rootLayout.findViewById(R.id.tv_home_title);
            messageIcon = (ImageView) rootLayout.findViewById(R.id.iv_home_message);
            backToTopView = rootLayout.findViewById(R.id.ic_go_top);

            // The fragment is the refresh listener of the empty view; onClick's net-error case
            // clears the floors and requests the page again.
            nothingView = new NothingView(context);
            nothingView.setRefreshListener(this);

            refreshLayout.setOnRefreshListener(new LoadMoreRefreshListener(this));
            refreshLayout.setOnRefreshStateListener(new LoadingVisibilityListener(this));
            contentLayout.setVerticalScrollBarEnabled(false);
            contentLayout.addScrollListener(new ScrollChangeListener(this));
            contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));

            // 标题栏开始时透明；mutate()使透明度不影响共用此背景的其他视图
            headerLayout.getBackground().mutate().setAlpha(0);
            shadowView.setVisibility(View.GONE);
            titleText.setText(getString(R.string.hrtsearch_text_sticky_title_home));
            titleText.setOnLongClickListener(new EmptyLongClickListener(this));
            rootLayout.findViewById(R.id.iv_home_category).setOnClickListener(new ChannelClickListener(this));
            messageIcon.setOnClickListener(new MessageClickListener(this));
            cityNameText.setOnClickListener(this);
            titleIcon.setOnClickListener(this);
            backToTopView.setOnClickListener(this);

            // The label shows creation time until a successful home page reply calls this again.
            refreshTimestamp();

            // 先显示缓存的楼层
            if (homeBean == null) {
                // The key is the prefix plus pageType, e.g. pageType 1 gives
                // "keys_caches_main_home_page1"; update() writes the same key after each
                // successful home page reply.
                homeBean = CacheUtils.loadObject(activity, "keys_caches_main_home_page" + pageType, new HomeBeanTypeReference(this));
                // With nothing cached, the floors stay empty until the network reply arrives.
                if (homeBean != null) {
                    showFloors();
                }
            }

            // [检测地理定位权限]
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // 100 makes the dialog's confirm ask for permission; once it is granted, onResume
                // starts locating.
                requestCode = 100;
                ((MainActivity) getActivity()).showDialog(getString(R.string.hrttravel_dialog_title_permission_required),
                        getString(R.string.hrttravel_dialog_content_permission_required), getString(R.string.hrttravel_dialog_text_go_to_setting),
                        getString(R.string.hrttravel_dialog_text_cancel), null, true, permissionCallback);
            } else {
                // [开始定位]
                startLocating();
            }
        }
        return rootLayout;
    }

    /** 请求首页楼层 */
    final void requestHomeData() {
        // Page 0 with the current city code, city name and page type as text; the reply returns to
        // update().
        ApiRequests.getHomePage(context, 0, cityCode, city, String.valueOf(pageType), this);
    }

    /** 定位完成后显示城市并刷新数据 */
    final void applyLocatedCity() {
        // cityNameText is null only before the view is built; the request is sent either way.
        if (cityNameText != null) {
            if (!StringUtils.isEmpty(city)) {
                // Every "市" character is removed, e.g. "上海市" becomes "上海", so both the label and
                // the later request use the shortened name.
                city = city.replace("市", "");
                cityNameText.setText(city);
            }
            cityNameText.setVisibility(View.VISIBLE);
            titleIcon.setVisibility(View.VISIBLE);
        }
        requestHomeData();
    }

    /** [更新最近刷新时间] */
    final void refreshTimestamp() {
        refreshLayout.setLastUpdatedLabel(dateFormat.format(new Date()));
    }

    /** 定位中以旋转的载入图标代替城市名和图标 */
    private void startLocating() {
        // Called from onCreateView when permission is already held and from onResume after it is
        // granted; the animation is rebuilt on each call.
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        loadingIcon.setVisibility(View.VISIBLE);
        cityNameText.setVisibility(View.GONE);
        titleIcon.setVisibility(View.GONE);
        loadingIcon.setAnimation(loadingAnimation);
        loadingAnimation.start();
        new LocationManager2(context).start(new HomeLocationCallback(this));
    }

    /** 按homeBean重建楼层 */
    private void showFloors() {
        mainView.create(floorLayout, stickyLayout, homeBean);
        // Rebuilt views move the header, so the old offset no longer applies.
        stickyOffset = -1;
        // 轮播图触摸时让外层滚动容器恢复拦截
        if (mainView.getWheelView() != null) {
            mainView.getWheelView().setOnTouchListener(new WheelTouchListener(this));
        }
    }

    /** 初始化粘性header的位置（同HomeFragment2.initStickyHeader） */
    final void layoutStickyHeader() {
        // Measures only once per rebuild, and only when both containers have children and the
        // header view exists; otherwise stickyOffset stays -1 and the next call tries again.
        if (stickyOffset < 0 && floorLayout.getChildCount() > 0 && stickyLayout.getChildCount() > 0) {
            View headerView = rootLayout.findViewById(R.id.listitem_one_floor_header_root);
            if (headerView != null) {
                // E.g. sticky height 120 and header top 800 give an offset of 920, which becomes
                // the sticky layout's top margin.
                stickyOffset = stickyLayout.getHeight() + headerView.getTop();
                RelativeLayout.LayoutParams stickyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                stickyParams.setMargins(0, stickyOffset, 0, 0);
                stickyLayout.setLayoutParams(stickyParams);
                stickyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 粘性header随内容移动，到标题栏下方时停住（同HomeFragment2.moveStickyHeader） */
    final void moveStickyHeader(int scrollY) {
        // E.g. offset 920 and header 150: scrollY -700 gives 70, so the translation is -700;
        // scrollY -800 gives -30, so it is pinned at -770 and the top edge sits at 920 - 770 =
        // 150, just under the title bar.
        if (stickyOffset + scrollY - headerLayout.getHeight() > 0) {
            stickyLayout.setTranslationY(scrollY);
        } else {
            stickyLayout.setTranslationY(-stickyOffset + headerLayout.getHeight());
        }
    }

    /** 楼层中type为"5"的商品用补充数据填上价格、积分等（同HomeFragment2.supplementRowGoods） */
    private void supplementAllGoods() {
        for (AdverFloor floor : homeBean.getData()) {
            // Same order of preference as when update() collected the ids: rows, then categorys,
            // then mixin, then groups.
            List<RowBean> rows = !isEmpty(floor.getRows()) ? floor.getRows() : !isEmpty(floor.getCategorys()) ? floor.getCategorys()
                    : !isEmpty(floor.getMixin()) ? floor.getMixin() : floor.getGroups();
            if (isEmpty(rows)) {
                continue;
            }
            for (RowBean row : rows) {
                if (row.getItems() == null) {
                    continue;
                }
                for (AdverBean item : row.getItems()) {
                    if (!"5".equals(item.getType())) {
                        continue;
                    }
                    // The id is the text after the last "=", e.g. "a=b=123" gives "123"; without
                    // any "=", lastIndexOf returns -1 and the whole link is used.
                    String goodsId = item.getLinkTo().substring(item.getLinkTo().lastIndexOf("=") + 1);
                    for (GetChannelOtherDataResponse.FeedGoods goods : feedGoods) {
                        if (goodsId.equals(goods.goodsID)) {
                            // point wins over points whenever point is non-empty.
                            item.setPoints(!StringUtils.isEmpty(goods.point) ? goods.point : goods.points);
                            // Price is replaced only by a non-empty value; title and image only
                            // fill blanks; the two point values only apply when positive, so zero
                            // keeps the item's own.
                            if (!StringUtils.isEmpty(goods.price)) {
                                item.setPrice(goods.price);
                            }
                            if (TextUtils.isEmpty(item.getTitle()) && !StringUtils.isEmpty(goods.name)) {
                                item.setTitle(goods.name);
                            }
                            if (StringUtils.isEmpty(item.getImageUrl())) {
                                item.setImageUrl(goods.picture);
                            }
                            if (goods.spMultiplePoint > 0) {
                                item.setSpMultiplePoint(goods.spMultiplePoint);
                            }
                            if (goods.pdtSalePoint > 0) {
                                item.setPdtSalePoint(goods.pdtSalePoint);
                            }
                            // The first goods entry with a matching id wins.
                            break;
                        }
                    }
                }
            }
        }
        // One re-render after all floors are patched.
        mainView.update(homeBean);
        stickyOffset = -1;
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** 分类楼层的商品：第1页替换，之后追加（同HomeFragment2.fillCategoryItems） */
    private void fillCategoryItems(List<AdverBean> items, int pageNo) {
        for (AdverFloor floor : homeBean.getData()) {
            if ("category".equals(floor.getType()) && floor.getCategorys() != null) {
                for (RowBean row : floor.getCategorys()) {
                    if (row.getSearch() != null) {
                        // Page 1, or rows with no items yet, get a new list; later pages append,
                        // e.g. 10 shown plus 10 new on page 2 gives 20.
                        if (row.getItems() != null && pageNo != 1) {
                            row.getItems().addAll(items);
                        } else {
                            row.setItems(new ArrayList<>(items));
                        }
                        mainView.update(homeBean);
                        stickyOffset = -1;
                        break;
                    }
                }
            }
        }
    }

    /** 按数据id填充rowList楼层，最多取total个（同HomeFragment2.fillRowListItems） */
    private void fillRowListItems(List<AdverBean> items, List<Object> dataIds) {
        // An empty or null list leaves the floors unchanged.
        if (isEmpty(items)) {
            return;
        }
        for (AdverFloor floor : homeBean.getData()) {
            // dataIds holds the parameter values of the promotion request, so only the floor whose
            // data id was asked for matches.
            if ("rowList".equals(floor.getType()) && !TextUtils.isEmpty(floor.getData_id()) && !TextUtils.isEmpty(floor.getData_source())
                    && dataIds.contains(floor.getData_id()) && !isEmpty(floor.getRows())) {
                try {
                    RowBean row = floor.getRows().get(0);
                    // Only the first row is filled, cut to its total, e.g. 12 items with total 8
                    // keep the first 8; if subList throws, the error is printed and the next floor
                    // is tried.
                    row.setItems(new ArrayList<>(items.subList(0, Math.min(items.size(), row.getTotal()))));
                    mainView.update(homeBean);
                    stickyOffset = -1;
                    // Stops after the first floor that is filled.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void completeRefresh() {
        // Ends both the pull-down refresh and the pull-up load, whichever was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 response) {
        super.update(observable, response);
        // A null response is treated as a network failure.
        if (response == null) {
            ToastUtils.showToastTextIfContext(context, getString(R.string.network_error));
            completeRefresh();
            return;
        }

        if (response instanceof GetHomePageResponse) {
            GetHomePageResponse homePageResponse = (GetHomePageResponse) response;
            if (homePageResponse.isSuccess()) {
                try {
                    // Any exception in parsing, building floors, collecting ids or caching is
                    // printed and skipped, so the cache is written only when every earlier step
                    // succeeded; the timestamp and refresh state are updated either way.
                    homeBean = JSON.parseObject(homePageResponse.getContent(), HomeBean.class);
                    showFloors();
                    // 补充type为"5"的商品的价格、积分
                    String goodsIds = "";
                    if (homeBean.getData() != null) {
                        for (AdverFloor floor : homeBean.getData()) {
                            List<RowBean> rows = !isEmpty(floor.getRows()) ? floor.getRows()
                                    : !isEmpty(floor.getCategorys()) ? floor.getCategorys()
                                    : !isEmpty(floor.getMixin()) ? floor.getMixin() : floor.getGroups();
                            String ids = isEmpty(rows) ? "" : HomeFragment2.collectGoodsIds(rows);
                            if (!StringUtils.isEmpty(ids)) {
                                // Floor id lists are joined with commas, e.g. "1,2" and "3" give
                                // "1,2,3".
                                goodsIds += (goodsIds.isEmpty() ? "" : ",") + ids;
                            }
                        }
                    }
                    if (!StringUtils.isEmpty(goodsIds)) {
                        // Sent only when at least one id was found; the reply returns here as
                        // GetChannelOtherDataResponse.
                        ApiRequests.getChannelOtherData(context, goodsIds, this);
                    }
                    // 更新缓存
                    CacheUtils.put(activity, "keys_caches_main_home_page" + pageType, homeBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshTimestamp();
            } else {
                // Only network errors swap the floors for the error view; other failures keep the
                // current floors and just show the message.
                if (homePageResponse.isNetError()) {
                    floorLayout.removeAllViews();
                    floorLayout.addView(nothingView);
                    nothingView.showNetError();
                }
                ToastUtils.showToastTextIfContext(context, homePageResponse.getMsg());
            }
            completeRefresh();
        } else if (response instanceof GetChannelOtherDataResponse) {
            GetChannelOtherDataResponse otherDataResponse = (GetChannelOtherDataResponse) response;
            if (otherDataResponse.isSuccess() && homeBean != null && homeBean.getData() != null) {
                // Replaced even when empty, but goods are patched only from a non-empty list.
                feedGoods = otherDataResponse.getData();
                if (!isEmpty(feedGoods)) {
                    supplementAllGoods();
                }
            }
        } else if (response instanceof GetDailyPromotionResponse) {
            GetDailyPromotionResponse promotionResponse = (GetDailyPromotionResponse) response;
            if (homeBean != null && promotionResponse.data != null && promotionResponse.data.productList != null) {
                // paramValues identify which data id this reply answers.
                fillRowListItems(HomeFragment2.convertPromotions(promotionResponse.data.productList), response.paramValues);
            }
        } else if (response instanceof SearchResultResponse) {
            // Called before the success check so the load indicator stops on failure too.
            completeRefresh();
            SearchResultResponse searchResponse = (SearchResultResponse) response;
            if (!searchResponse.isSuccess()) {
                ToastUtils.showToastTextIfContext(context, response.getMsg());
                return;
            }
            // 空页表示没有更多数据
            if (searchResponse.data.data.isEmpty()) {
                // Pages are not filled after an empty one; the flag is cleared by the next tab
                // search.
                hasNoMoreData = true;
            } else if (homeBean != null) {
                // currentPage decides between replacing and appending.
                fillCategoryItems(HomeFragment2.convertSearchResults(searchResponse.data.data), searchResponse.data.currentPage);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every click saves a log record, but only the back-to-top click sets a click name.
        OperationLogInfo operationLogInfo = new OperationLogInfo();
        operationLogInfo.setType("click");
        operationLogInfo.setPageName(PAGE_NAME);
        switch (view.getId()) {
            case R.id.ic_go_top:
                operationLogInfo.setClickName("top");
                contentLayout.scrollTo(0, 0);
                break;
            case R.id.tv_home_city_name:
            case R.id.iv_home_title_icon:
                //  [打开城市界面]
                AppNavigator.openCityChoice(context);
                break;
            case R.id.btn_main_home_fragment_netError:
                // Removes the error view before requesting again.
                floorLayout.removeAllViews();
                requestHomeData();
                break;
            default:
                break;
        }
        AppNavigator.saveOperationLog(operationLogInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // LocationDialogListener向activity申请权限，结果不会回到本fragment：回到本页时已授权则开始定位
        if (requestCode == 100 && rootLayout != null
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestCode = 0;
            startLocating();
        }
        // The switcher starts on resume, stops on pause and is released on destroy.
        if (mainView.getPushMessageSwitcher() != null) {
            mainView.getPushMessageSwitcher().startSwitching();
        }
        OperationLogInfo operationLogInfo = new OperationLogInfo();
        operationLogInfo.setType("page");
        operationLogInfo.setPageName(PAGE_NAME);
        AppNavigator.saveOperationLog(operationLogInfo);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mainView.getPushMessageSwitcher() != null) {
            mainView.getPushMessageSwitcher().stopSwitching();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainView.getPushMessageSwitcher() != null) {
            mainView.getPushMessageSwitcher().stopSwitching();
            mainView.getPushMessageSwitcher().release();
            // Dropping the reference makes later onResume and onPause calls skip it.
            mainView.setPushMessageSwitcher(null);
        }
    }

    @Override
    public final void handleEvent(EventMessage eventMessage) {
        super.handleEvent(eventMessage);
        // 选择了新城市：重新加载该城市的首页
        if (eventMessage.getParams() == HrtEvent.EVENT_CITY_CHOICE_COMPLETE) {
            Result result = eventMessage.getResult();
            if (result != null) {
                // The chosen name is used as given, without removing "市".
                city = result.getData().toString();
                cityCode = 0;
                cityNameText.setVisibility(View.VISIBLE);
                cityNameText.setText(city);
                requestHomeData();
            }
        }
    }

    @Subscribe
    public void onTabChanged(CategoryTabClickEvent categoryTabClickEvent) {
        // 只处理本页楼层的分类tab；首次打开的tab以第一个搜索字段为分类id搜索商品
        if (categoryTabClickEvent.getHashCode() == hashCode() && categoryTabClickEvent.isFirstLoad()) {
            RowBean.SearchBean searchBean = categoryTabClickEvent.getSearchBean();
            if (searchBean != null) {
                hasNoMoreData = false;
                searchHotGoodsInfo = new SearchHotGoodsInfo();
                // Only the first search field's value is used as the catalog id; paging fields
                // keep SearchHotGoodsInfo's defaults.
                searchHotGoodsInfo.listCatalogId = searchBean.getSearchFiled().get(0).getValue();
                searchHotGoodsInfo.sort = searchBean.getSort();
                searchHotGoodsInfo.sortFiled = searchBean.getSortFiled();
                ApiRequests.searchHotGoods(context, searchHotGoodsInfo, this);
            }
        }
    }

    @Subscribe
    public void getDataBySourceAndId(RowListDataSourceAndIdNoNullEvent rowListDataSourceAndIdEvent) {
        if (rowListDataSourceAndIdEvent.getHashCode() == hashCode()) {
            // The reply returns to update() as GetDailyPromotionResponse and is matched to its
            // floor by data id.
            ApiRequests.getDailyPromotion(context, rowListDataSourceAndIdEvent.getDataId(), this);
        }
    }
}
