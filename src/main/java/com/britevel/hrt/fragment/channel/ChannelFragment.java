/*
 * Shows one channel page inside a pull-to-refresh scroll view, loaded either by channel type, with
 * a search title bar, or by channel id, with a plain title and a back button. onCreate reads the
 * arguments, builds a MainView and sends the first request, and every response comes back through
 * update. A channel response builds the floors and then asks for price and points of type 5 goods,
 * which are patched in later, while search responses fill a category tab page by page. A sticky
 * tab bar is placed on global layout while stickyTop is -1 and moved on each scroll; the small
 * listener classes in this package drive it through package-private fields.
 */
package com.britevel.hrt.fragment.channel;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.channel.ChannelCallback;
import com.britevel.hrt.activity.web.CartWebActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.AdverFloor;
import com.britevel.hrt.bean.home.ButtonBean;
import com.britevel.hrt.bean.home.Extra;
import com.britevel.hrt.bean.home.HomeBean;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.hrt.bean.search.SearchHotGoodsInfo;
import com.britevel.hrt.bean.search.SearchResultInfo;
import com.britevel.hrt.config.HrCategory;
import com.britevel.hrt.config.LinkType;
import com.britevel.hrt.database.HrtDatabaseHelper;
import com.britevel.hrt.event.CategoryTabClickEvent;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.channel.GetChannelOtherDataResponse;
import com.britevel.hrt.response.channel.GetChannelResponse;
import com.britevel.hrt.response.search.SearchResultResponse;
import com.britevel.hrt.ui.HrtSearchTitleBar;
import com.britevel.hrt.ui.NothingView;
import com.britevel.hrt.widget.MainView;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.HrtScrollView;
import com.britevel.sdk.ui2.PullToRefreshScrollView;
import com.britevel.sdk.util.CommonUtils;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 频道 和 二级首页
 */
public class ChannelFragment extends HrtBaseFragment implements View.OnClickListener {

    private HrtSearchTitleBar titleBar;
    private HrtScrollView scrollView;
    PullToRefreshScrollView refreshLayout;
    private LinearLayout contentLayout;
    private LinearLayout stickyBar;
    private LinearLayout headerLayout;
    private TextView titleText;
    View topButton;
    private NothingView emptyView;

    private RelativeLayout rootView;   // 整个界面的根布局
    /**
     * Format for the last-refresh label: month-day hour:minute.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * 吸顶栏的y坐标
     */
    protected int stickyTop = -1;
    /**
     * Previous negated pull offset, written and read only by ScrollDistanceListener.
     */
    int lastScrollY = 0;

    /**
     * 参数，用于查询 频道数据, 有可能是频道类型，可能是频道id
     */
    String channelType;
    /**
     * channelType comes from argument key EXTRA_INFO1 and channelId from EXTRA_INFO2; when both
     * are set, requestChannel uses the type and ignores the id.
     */
    String channelId;

    /**
     * Same object as the inherited activity field, since both are set from getActivity() in
     * onCreate.
     */
    Context context;
    /**
     * 根据频道数据中的商品id 查询到的积分、价格、商品名称等补充数据
     */
    private List<GetChannelOtherDataResponse.FeedGoods> feedGoods;

    /**
     * Built once in onCreate with this fragment's hashCode, which onTabChanged compares against so
     * that it accepts only tab events from its own view.
     */
    private MainView mainView;
    private HomeBean homeBean;  // 请求到的商品数据封装

    // 搜索分页相关
    SearchHotGoodsInfo searchInfo;
    /**
     * Set to true by an empty search page and checked by PullRefreshListener before it loads more.
     */
    boolean noMoreData = false;

    /**
     * Held only in this field and not in the arguments Bundle, so a fragment that the system
     * recreates through the no-arg constructor has it null.
     */
    private ChannelCallback channelCallback;

    /**
     * Only the channel id goes into the arguments, so fragments created here take the channel-id
     * path in onCreate and onCreateView.
     */
    public static Fragment newInstance(String channelId, ChannelCallback callback) {
        Fragment fragment = new ChannelFragment();
        ((ChannelFragment) fragment).channelCallback = callback;
        Bundle args = new Bundle();
        args.putString("com.britevel.hrt.EXTRA_INFO2", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps search results onto banner beans so they can sit in a category row. Name, picture, sale
     * price and both point values are copied, and each link becomes the HRT_GOOD prefix plus the
     * goods id. An empty input list gives an empty result.
     */
    @NonNull
    private static List<AdverBean> toAdverBeans(List<SearchResultInfo.ResultInfo> mData) {
        List<AdverBean> adverBeans = new ArrayList<AdverBean>();
        Extra extra = new Extra();
        ButtonBean button = new ButtonBean();
        button.setText("立即购买");
        button.setColor("#FFFFFF");
        button.setBgColor("#Fa9d33");
        extra.setButton(button);

        for (SearchResultInfo.ResultInfo resultInfo : mData) {
            AdverBean info = new AdverBean();
            info.setName(resultInfo.gName);
            info.setImageUrl(resultInfo.gPicture);
            info.setPrice(resultInfo.pdtSalePrice);
            info.setPdtSalePoint(resultInfo.pdtPoint);
            info.setSpMultiplePoint(resultInfo.spMultiplePoint);

            // 补充按钮
            info.setExtra(extra);
            info.setLinkTo(LinkType.HRT_GOOD.value + resultInfo.gId);
            adverBeans.add(info);
        }
        return adverBeans;
    }

    /**
     * 填充商品列表
     *
     * @param searchGoods 商品集合
     * @param currentPage 页面索引
     */
    private void fillCategoryItems(List<AdverBean> searchGoods, int currentPage) {
        // In every floor of type category, only the first row that carries a search bean is
        // filled, because break leaves the row loop but not the floor loop. Page 1, or a row
        // without items, gets a copy of the results; later pages append to the list, so two pages
        // of 10 give 20 items.
        for (AdverFloor topFloor : homeBean.getData()) {
            if ("category".equals(topFloor.getType())) {
                List<RowBean> categorys = topFloor.getCategorys();
                if (null != categorys) {
                    for (int i = 0; i < categorys.size(); i++) {
                        if (null != categorys.get(i).getSearch()) {
                            // 分页查询时，追加数据，否则刷新数据
                            if (null != categorys.get(i).getItems() && currentPage != 1) {
                                categorys.get(i).getItems().addAll(searchGoods);
                            } else {
                                categorys.get(i).setItems(new ArrayList<AdverBean>(searchGoods));
                            }
                            // Redraws, then sets stickyTop back to -1 so the next global layout
                            // measures the tab's new position.
                            mainView.update(homeBean);
                            stickyTop = -1;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the channel request; its response arrives in update. A type uses getChannel, where
     * true shows the data_loading message and false passes 0. Without a type, an id uses
     * getChannelData, and with neither nothing is sent.
     */
    void requestChannel(boolean rightAway) {
        if (!TextUtils.isEmpty(channelType)) {
            if (rightAway) {
                ApiRequests.getChannel(getActivity(), R.string.data_loading, channelType, this);
            } else {
                ApiRequests.getChannel(getActivity(), 0, channelType, this);
            }
        } else if (!TextUtils.isEmpty(channelId)) {
            ApiRequests.getChannelData(getActivity(), channelId, this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Every click builds a log entry; the switch fills in the click name for cart and top, and
        // the entry is saved after the switch for any id.
        OperationLogInfo info = new OperationLogInfo();
        info.setType("click");
        info.setPageName("channel_" + channelId);
        switch(v.getId()) {
            case R.id.cart_btn:
                info.setClickName("cart");
                Logger.debugHrtLog("OperationLogInfo = " + info.toString());
                ((HrtDatabaseHelper) HrtDatabaseHelper.getInstance(HrtApplication.instance)).saveOperationLog(info);
                CartWebActivity.start(context);
                break;
            case R.id.top_btn:
                info.setClickName("top");
                // Scrolling by minus the current offset brings the view back to the top.
                scrollView.scrollBy(0, -scrollView.getScrollY());
                break;
            case R.id.back_btn: // 左边返回按钮
            case R.id.back_image:
                getActivity().finish();
                break;
            case R.id.network_fail_button:
                // Retries after a network failure, this time showing the loading message.
                requestChannel(true);
                break;
        }
        AppNavigator.saveOperationLog(info);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            if (bundle.containsKey("com.britevel.hrt.EXTRA_INFO1")) {
                channelType = bundle.getString("com.britevel.hrt.EXTRA_INFO1");
            }
            if (bundle.containsKey("com.britevel.hrt.EXTRA_INFO2")) {
                channelId = bundle.getString("com.britevel.hrt.EXTRA_INFO2");
            }
        }
        context = getActivity();
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The hashCode passed here is the key that onTabChanged filters tab events on.
        mainView = new MainView(context, "channel", hashCode());
        // Passing false makes the first load run without the loading message.
        requestChannel(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built only once and then reused, so a later onCreateView returns the
        // same rootView with its listeners and content intact.
        if (null == rootView) {
            emptyView = new NothingView(getActivity());
            emptyView.setRefreshListener(this);
            rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_channel, container, false);
            refreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.pull_refresh_scrollview);
            stickyBar = (LinearLayout) rootView.findViewById(R.id.sticky_bar);
            contentLayout = (LinearLayout) rootView.findViewById(R.id.nested_content);
            headerLayout = (LinearLayout) rootView.findViewById(R.id.header_layout);
            OperationLogInfo info = new OperationLogInfo();
            info.setTime(CommonUtils.getCurrentDateTime());
            info.setType("page");
            // Type mode hides the plain title and shows the search title bar; the page name set
            // first is overwritten, so it ends up as channel_ plus the type.
            if (!TextUtils.isEmpty(channelType)) { // 频道类型, 二级首页
                info.setPageName("businessHome");
                rootView.findViewById(R.id.title_layout).setVisibility(View.GONE);
                titleBar = (HrtSearchTitleBar) rootView.findViewById(R.id.search_title_bar);
                titleBar.setStyle(0);
                titleBar.setRightIconClickListener(new SearchClickListener(this));
                titleBar.setLeftClickListener(new BackClickListener(this));
                titleBar.setVisibility(View.VISIBLE);
                info.setPageName("channel_" + channelType);
            } else if (!TextUtils.isEmpty(channelId)) {
                rootView.findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
                titleText = (TextView) rootView.findViewById(R.id.title_text);
                rootView.findViewById(R.id.back_btn).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.back_btn).setOnClickListener(this);
                rootView.findViewById(R.id.back_image).setOnClickListener(this);
                info.setPageName("channel_" + channelId);
            }
            Logger.debugHrtLog("OperationLogInfo = " + info.toString());
            ((HrtDatabaseHelper) HrtDatabaseHelper.getInstance(HrtApplication.instance)).saveOperationLog(info);
            // PullToRefresh
            refreshLayout.init();
            refreshLayout.setPullLoadEnabled(true);
            refreshLayout.setPullRefreshEnabled(true);
            refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
            refreshLayout.setOnOffsetChangeListener(new ScrollDistanceListener(this));
            scrollView = refreshLayout.refreshableView;
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.setOnItemChangedListener(new ScrollVisibilityListener(this)); //滚动容器
            // 检测是否有父容器，有就移除
            if (contentLayout.getParent() != null) {
                ((ViewGroup) contentLayout.getParent()).removeView(contentLayout);
            }
            scrollView.addView(contentLayout); //这里添加进去
            updateRefreshTime();
            rootView.findViewById(R.id.cart_btn).setOnClickListener(this);
            topButton = rootView.findViewById(R.id.top_btn);
            topButton.setOnClickListener(this);
            // Each layout pass calls positionStickyBar, which does any work only while stickyTop
            // is negative.
            contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ChannelLayoutListener(this));
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first; then the push message switcher is stopped, released and
        // dropped.
        super.onDestroy();
        if (null != mainView.getPushMessageSwitcher()) {
            mainView.getPushMessageSwitcher().stopSwitching();
            mainView.getPushMessageSwitcher().release();
            mainView.setPushMessageSwitcher(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the switcher, which onResume restarts; both methods also run on hide and show
        // through the base class.
        if (null != mainView.getPushMessageSwitcher()) {
            mainView.getPushMessageSwitcher().stopSwitching();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mainView.getPushMessageSwitcher()) {
            mainView.getPushMessageSwitcher().startSwitching();
        }
        // A page view is logged on each resume. Only three channel types get a page name and
        // description; other types and id mode log the entry without them.
        OperationLogInfo info = new OperationLogInfo();
        info.setType("page");
        if (!TextUtils.isEmpty(channelType)) {
            if (channelType.equals(HrCategory.HR_MULTIPLE_POINTS.value)) {
                info.setPageName("channel_multiPoint");
                info.setDesc("multiPoint");
            } else if (channelType.equals(HrCategory.HR_BEST_BRAND.value)) {
                info.setPageName("channel_goodBrand");
                info.setDesc("goodBrand");
            } else if (channelType.equals(HrCategory.HR_HEALTH_CARE_CENTER.value)) {
                info.setPageName("channel_healthyLife");
                info.setDesc("healthyLife");
            }
        }
        AppNavigator.saveOperationLog(info);
    }

    // 由栏目 tab 点击事件触发
    @Subscribe
    public void onTabChanged(CategoryTabClickEvent event) {
        // Only events that carry this fragment's hashCode, the one given to its MainView, are
        // handled.
        if (event.getHashCode() == hashCode()) {
            // A tab with a search bean allows pull-up paging, and a tab without one turns paging
            // off.
            if (null != event.getSearchBean()) {
                refreshLayout.setPullLoadEnabled(true);
                // On a tab's first load, a fresh search starts from the first search field's value
                // as the catalog id plus the tab's sort settings. Later clicks leave the current
                // searchInfo and its page as they are.
                if (event.isFirstLoad()) {
                    RowBean.SearchBean search = event.getSearchBean();
                    if (null != search) {
                        searchInfo = new SearchHotGoodsInfo();
                        searchInfo.listCatalogId = search.getSearchFiled().get(0).getValue();
                        searchInfo.sort = search.getSort();
                        searchInfo.sortFiled = search.getSortFiled();
                        ApiRequests.searchHotGoods(context, searchInfo, ChannelFragment.this);
                    }
                }
            } else {
                refreshLayout.setPullLoadEnabled(false);
            }
        }
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 baseResponse) {
        // The outer try catches any exception and only prints it.
        super.update(observable, baseResponse);
        try {
            // A null response means the request failed outright; both refresh indicators are
            // closed so the pull does not hang.
            if (baseResponse == null) {
                ToastUtils.showToastTextIfContext(context, getString(R.string.sdk_net_error));
                refreshLayout.onPullDownRefreshComplete();
                refreshLayout.onPullUpRefreshComplete();
            } else if (baseResponse instanceof GetChannelResponse) {
                GetChannelResponse response = (GetChannelResponse) baseResponse;
                if (response != null && response.isSuccess()) {
                    try {
                        // A fresh HomeBean replaces the old one, and mainView.create rebuilds the
                        // floor views in contentLayout and stickyBar.
                        homeBean = new HomeBean();
                        homeBean.setData(response.mAdverFloors);
                        mainView.create(contentLayout, stickyBar, homeBean);
                        // titleText exists only in id mode, so the server's channel name is shown
                        // only there.
                        if (null != titleText && !TextUtils.isEmpty(response.getCmName())) {
                            titleText.setText(response.getCmName());
                        }
                        // Each floor contributes ids from rows, else categorys, else mixin, else groups, and
                        // the parts are joined with commas. For example, floors giving "11,12" and
                        // "30" yield "11,12,30".
                        String goodsIds = "";
                        List<AdverFloor> datas = homeBean.getData();
                        if (null != datas && datas.size() > 0) {
                            for (AdverFloor floor : datas) {
                                if (floor.getRows() != null && floor.getRows().size() > 0) {
                                    String ids = collectGoodsIds(floor.getRows());
                                    if (!StringUtils.isEmpty(goodsIds) && !StringUtils.isEmpty(ids))
                                        goodsIds += ",";
                                    goodsIds += ids;
                                } else if (floor.getCategorys() != null && floor.getCategorys().size() > 0) {
                                    String ids = collectGoodsIds(floor.getCategorys());
                                    if (!StringUtils.isEmpty(goodsIds) && !StringUtils.isEmpty(ids))
                                        goodsIds += ",";
                                    goodsIds += ids;
                                } else if (floor.getMixin() != null && floor.getMixin().size() > 0) {
                                    String ids = collectGoodsIds(floor.getMixin());
                                    if (!StringUtils.isEmpty(goodsIds) && !StringUtils.isEmpty(ids))
                                        goodsIds += ",";
                                    goodsIds += ids;
                                } else if (floor.getGroups() != null && floor.getGroups().size() > 0) {
                                    String ids = collectGoodsIds(floor.getGroups());
                                    if (!StringUtils.isEmpty(goodsIds) && !StringUtils.isEmpty(ids))
                                        goodsIds += ",";
                                    goodsIds += ids;
                                }
                            }
                        }
                        // Supplementary data is requested only when at least one type 5 item was
                        // found; its response lands in the GetChannelOtherDataResponse branch
                        // below.
                        if (!StringUtils.isEmpty(goodsIds)) {
                            Logger.debugHrtLog("getGoods=" + goodsIds);
                            ApiRequests.getChannelOtherData(context, goodsIds, ChannelFragment.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updateRefreshTime();
                    refreshLayout.onPullDownRefreshComplete();
                    refreshLayout.onPullUpRefreshComplete();
                } else {
                    // Only a network error swaps the content for the empty view in its error
                    // state; other failures just show the server message.
                    if (response.isNetError()) {
                        contentLayout.removeAllViews();
                        contentLayout.addView(emptyView);
                        emptyView.showNetError();
                    }
                    ToastUtils.showToastTextIfContext(context, response.getMsg());
                    refreshLayout.onPullDownRefreshComplete();
                    refreshLayout.onPullUpRefreshComplete();
                }
            } else if (baseResponse instanceof GetChannelOtherDataResponse) {
                GetChannelOtherDataResponse mRespone = (GetChannelOtherDataResponse) baseResponse;
                // Floors are patched only for a successful, non-empty answer; otherwise items keep
                // the values from the channel response.
                if (mRespone.isSuccess()) {
                    feedGoods = mRespone.getData();
                    if (null != feedGoods && feedGoods.size() > 0) {
                        updateFloors();
                    }
                }
            } else if (baseResponse instanceof SearchResultResponse) {
                // The indicators close before the result is checked, so every search response ends
                // the pull.
                updateRefreshTime();
                refreshLayout.onPullDownRefreshComplete();
                refreshLayout.onPullUpRefreshComplete();
                SearchResultResponse resultResponse = (SearchResultResponse) baseResponse;
                if (!resultResponse.isSuccess()) {
                    /*
                     *请求服务器返回错误
                     */
                    ToastUtils.showToastTextIfContext(getActivity(), baseResponse.getMsg());
                } else if (resultResponse.data.data.isEmpty()) {
                    // An empty page marks the end of the results, and PullRefreshListener then
                    // refuses further pulls.
                    noMoreData = true;
                    refreshLayout.onPullUpRefreshComplete();
                } else {
                    List<SearchResultInfo.ResultInfo> mData = resultResponse.data.data;
                    if (mData != null && !mData.isEmpty()) {
                        List<AdverBean> searchGoods = toAdverBeans(mData);
                        // The page number comes from the response, so page 1 replaces the tab's
                        // items and later pages append to them.
                        fillCategoryItems(searchGoods, resultResponse.data.currentPage);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the lists in the same order as the id collection in update, rows then categorys then
     * mixin then groups, one list per floor, so the lists patched are the ones whose ids were
     * requested. It then redraws and resets stickyTop.
     */
    private void updateFloors() {
        if (null != homeBean.getData() && homeBean.getData().size() > 0) {
            for (AdverFloor floor : homeBean.getData()) {
                if (floor.getRows() != null && floor.getRows().size() > 0) {
                    supplementGoods(floor.getRows());
                } else if (floor.getCategorys() != null && floor.getCategorys().size() > 0) {
                    supplementGoods(floor.getCategorys());
                } else if (floor.getMixin() != null && floor.getMixin().size() > 0) {
                    supplementGoods(floor.getMixin());
                } else if (floor.getGroups() != null && floor.getGroups().size() > 0) {
                    supplementGoods(floor.getGroups());
                }
            }
        }
        mainView.update(homeBean);
        stickyTop = -1; //吸顶位置再次置为-1
    }

    /**
     * For each type 5 item, finds the first FeedGoods whose goodsID matches the id after the last
     * = in the item's link and copies its values over. Each item scans the whole feedGoods list,
     * so the cost is the number of items times the number of feed entries.
     */
    private void supplementGoods(List<RowBean> items) {
        for (RowBean row : items) {
            if (null != row.getItems() && row.getItems().size() > 0) {
                for (AdverBean info : row.getItems()) {
                    String type = info.getType();
                    if (type != null && type.equals("5")) {
                        String link = info.getLinkTo();
                        // A link ending in id=123 gives the goods id 123; a link with no = is used
                        // whole, because lastIndexOf returns -1.
                        String goodsId = link.substring(link.lastIndexOf("=") + 1);
                        for (GetChannelOtherDataResponse.FeedGoods suppleData : feedGoods) {
                            if (goodsId.equals(suppleData.goodsID)) {
                                // point is preferred and points is the fallback, even when points
                                // is empty too; price replaces the item's price only when it is
                                // non-empty.
                                if (!StringUtils.isEmpty(suppleData.point))
                                    info.setPoints(suppleData.point);
                                else info.setPoints(suppleData.points);
                                if (!StringUtils.isEmpty(suppleData.price))
                                    info.setPrice(suppleData.price);
                                // Title and picture fill only gaps and keep values already set by
                                // the channel response; the two point counts are copied only when
                                // positive.
                                if (TextUtils.isEmpty(info.getTitle()) && !StringUtils.isEmpty(suppleData.name))
                                    info.setTitle(suppleData.name);
                                if (StringUtils.isEmpty(info.getImageUrl()))
                                    info.setImageUrl(suppleData.picture);
                                if (suppleData.spMultiplePoint > 0) {
                                    info.setSpMultiplePoint(suppleData.spMultiplePoint);
                                }
                                if (suppleData.pdtSalePoint > 0) {
                                    info.setPdtSalePoint(suppleData.pdtSalePoint);
                                }
                                Logger.debug("suppleData.picture=" + suppleData.picture);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins with commas the ids found after the last = in the links of every type 5 item in these
     * rows. Links a=11 and b=12 give 11,12, and rows without such items give an empty string.
     */
    private static String collectGoodsIds(List<RowBean> items) {
        String ids = "";
        for (RowBean row : items) {
            if (null != row.getItems() && row.getItems().size() > 0) {
                for (AdverBean banner : row.getItems()) {
                    String type = banner.getType();
                    if (type != null && type.equals("5")) {
                        String link = banner.getLinkTo();
                        if (!StringUtils.isEmpty(ids))
                            ids += ",";
                        ids += link.substring(link.lastIndexOf("=") + 1);
                    }
                }
            }
        }
        return ids;
    }

    /**
     * Writes the current time, in the month-day hour:minute format, to the pull-to-refresh
     * last-updated label.
     */
    final void updateRefreshTime() {
        long time = System.currentTimeMillis();
        String label = 0 == time ? "" : dateFormat.format(new Date(time));
        //通知刷新时间
        refreshLayout.setLastUpdatedLabel(label);
    }

    /**
     * Runs only while stickyTop is negative and both the content and the sticky bar have children.
     * It sets stickyTop to the category tab view's top plus the sticky bar's height, for example
     * 800 + 100 = 900, uses that as the bar's top margin and shows the bar. If the tab view is
     * missing, stickyTop stays -1 and the next layout tries again.
     */
    public final void positionStickyBar() {
        if ((stickyTop < 0) && (this.contentLayout.getChildCount() > 0) && (this.stickyBar.getChildCount() > 0)) {
            View stickerView = rootView.findViewById(R.id.category_top_tab_view);
            if (stickerView != null) {
                stickyTop = stickerView.getTop() + this.stickyBar.getHeight();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, stickyTop, 0, 0);
                this.stickyBar.setLayoutParams(lp);
                stickyBar.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * scrollY is a translation, negative as content moves up. The bar follows the content until
     * its top would pass under the header and is then held there. With stickyTop 900 and a header
     * of 150, -300 gives 450 > 0 and a translation of -300. -800 gives -50, so the translation
     * becomes -750 and the bar's top rests at 150, the header's height.
     */
    protected final void moveStickyBar(int scrollY) {
        if (stickyTop + scrollY - headerLayout.getHeight() > 0)
            stickyBar.setTranslationY(scrollY);
        else stickyBar.setTranslationY(-stickyTop + headerLayout.getHeight());
    }
}
