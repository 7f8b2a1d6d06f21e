/*
 * Builds and drives one of three home page variants (main, business or O2O), chosen by an int
 * argument, from a HomeBean of floors that mainView renders into contentLayout and stickyLayout.
 * onCreateView builds the view tree once and shows the cached HomeBean for this variant at once.
 * It then either asks for the location permission through a dialog or starts locating; once the
 * city is known, requestHomeData fetches fresh floors. update() routes every response by type. A
 * home page response replaces homeBean, rebuilds the view, rewrites the cache and asks for
 * supplementary goods data, which later patches type "5" items in place. Daily promotion and
 * search responses fill rowList and category floors. Each of these mainView.update calls is
 * followed by resetting stickyOffset to -1, so initStickyHeader measures again. Event bus
 * subscribers are filtered by this fragment's hashCode.
 */
package com.britevel.hrt.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.britevel.hrt.activity.businessHome.ChannelActivity;
import com.britevel.hrt.activity.web.CartWebActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.AdverFloor;
import com.britevel.hrt.bean.home.ButtonBean;
import com.britevel.hrt.bean.home.Extra;
import com.britevel.hrt.bean.home.HomeBean;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.hrt.bean.search.DailyPromotionResultInfo;
import com.britevel.hrt.bean.search.SearchHotGoodsInfo;
import com.britevel.hrt.bean.search.SearchResultInfo;
import com.britevel.hrt.config.LinkType;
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
import com.britevel.hrt.ui.HrtSearchTitleBar;
import com.britevel.hrt.ui.NothingView;
import com.britevel.hrt.widget.MainView;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.location.LocationManager2;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.CancelableCallback;
import com.britevel.sdk.ui2.HrtScrollView;
import com.britevel.sdk.ui2.PullToRefreshScrollView;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主页
 */
public class HomeFragment2 extends HrtBaseFragment implements View.OnClickListener {
    /**
     * Argument key holding the page type; when it is absent pageType keeps its default,
     * PAGE_TYPE_BUSINESS.
     */
    private static final String KEY_PAGE_TYPE = "com.britevel.hrt.EXTRA_INFO1";

    /** 主页[首页1] */
    private static final int PAGE_TYPE_MAIN = 1;
    /** B端首页 */
    private static final int PAGE_TYPE_BUSINESS = 4;
    /** O2O */
    private static final int PAGE_TYPE_O2O = 7;

    /**
     * Set in onCreate to the hosting activity and used for every request, toast and view built
     * here.
     */
    Context context;

    /**
     * Current page model; filled from the cache in onCreateView and replaced on each successful
     * home page response. The fill and supplement methods edit its floor lists in place before
     * asking mainView to redraw.
     */
    private HomeBean homeBean;
    /**
     * Built in onCreate with this fragment's hashCode; onTabChanged and getDataBySourceAndId
     * compare event hash codes against that same value, so only events carrying this instance's
     * hashCode are acted on.
     */
    MainView mainView;
    HrtSearchTitleBar searchTitleBar;
    TextView cityTextView;
    private LinearLayout locationLayout;
    private TextView hintTextView;
    ImageView locateIcon;
    ImageView loadingIcon;
    LinearLayout headerLayout;
    Animation loadingAnimation;
    TextView titleTextView;
    
    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    /** 粘性header */
    private LinearLayout stickyLayout;
    
    private NothingView nothingView;
    
    /**
     * Top margin of the sticky header in pixels; -1 means not yet measured, which lets
     * initStickyHeader compute it again after the content changes.
     */
    protected int stickyOffset = -1;
    PullToRefreshScrollView refreshLayout;
    private HrtScrollView scrollView;
    /**
     * Replaced in onCreate by pageNameOf(pageType) and passed to MainView; onClick and onResume
     * call pageNameOf again for their logs instead of reading this field.
     */
    private String pageName = "businessHome";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * 0 is sent with the city name on every home page request; a city picked by the user resets it
     * to 0.
     */
    int cityCode = 0;
    /**
     * One of the PAGE_TYPE_ constants; it picks the layout rules, the title, the cache key and the
     * value sent to the server as a string.
     */
    private int pageType = PAGE_TYPE_BUSINESS;
    String cityName;
    View topButton;
    View shadowView;

    /**
     * Reads the page type before anything else, because pageNameOf and the MainView constructed
     * here both depend on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey(KEY_PAGE_TYPE)) {
            pageType = args.getInt(KEY_PAGE_TYPE);
        }

        context = getActivity();
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pageName = pageNameOf(pageType);
        mainView = new MainView(context, pageName, hashCode());
    }

    /**
     * Builds the view tree only when rootLayout is still null, so a recreated view gets the same
     * rootLayout and its state instead of a second inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootLayout == null) {
            nothingView = new NothingView(getActivity());
            nothingView.setRefreshListener(this);

            rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_home_2, container, false);
            refreshLayout = (PullToRefreshScrollView) rootLayout.findViewById(R.id.ptr_main_home_page);
            headerLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_main_home_2_header);
            stickyLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_main_home_2_sticky);
            contentLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_main_home_2_content);
            searchTitleBar = (HrtSearchTitleBar) rootLayout.findViewById(R.id.hrtsearch_main_home_sticky);
            searchTitleBar.setStyle(1);
            searchTitleBar.setRightIconClickListener(new SearchClickListener(this));

            final View cartButton = rootLayout.findViewById(R.id.tv_main_home_page_cart);
            cartButton.setOnClickListener(this);
            topButton = rootLayout.findViewById(R.id.iv_home_fragment_2_top_tab);
            topButton.setOnClickListener(this);

            // Main pages hide the search bar and cart; business and O2O pages place the refresh
            // layout below the header, while the main page leaves it in place so the header lies
            // over the content.
            switch (pageType) {
                case PAGE_TYPE_MAIN: {
                    searchTitleBar.setVisibility(View.GONE);
                    cartButton.setVisibility(View.GONE);
                    break;
                }

                case PAGE_TYPE_BUSINESS: {
                    searchTitleBar.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_main_home_2_header);
                    cartButton.setVisibility(View.VISIBLE);
                    break;
                }
                
                case PAGE_TYPE_O2O: {
                    searchTitleBar.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_main_home_2_header);
                    cartButton.setVisibility(View.GONE);
                    break;
                }

                default:
                    break;
            }

            refreshLayout.init();
            refreshLayout.setPullLoadEnabled(true);
            refreshLayout.setScrollLoadEnabled(true);
            refreshLayout.setOnRefreshListener(new PullRefreshHandler(this));
            refreshLayout.setOnOffsetChangeListener(new ScrollDeltaHandler(this));
            // Only the main page, whose header starts fully transparent, gets the header
            // visibility listener and the extra wheel scroll listener.
            if (pageType == PAGE_TYPE_MAIN) {
                refreshLayout.setOnHeaderVisibilityListener(new HeaderVisibilityListener(this));
            }
            
            scrollView = refreshLayout.refreshableView;
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.addScrollListener(new ScrollOffsetListener(this));
            if (pageType == PAGE_TYPE_MAIN) {
                scrollView.addScrollListener(new WheelScrollListener(this));
            }

            // A view can have only one parent, so contentLayout is detached from where it was
            // inflated before going into the scroll view; addView would throw
            // IllegalStateException otherwise.
            if (contentLayout.getParent() != null) {
                ((ViewGroup) contentLayout.getParent()).removeView(contentLayout);
            }

            scrollView.addView(contentLayout);

            // 城市名
            cityTextView = (TextView) headerLayout.findViewById(R.id.tv_location_fragment_city_name);
            // 定位区域
            locationLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_locate_fragment_txt);
            // 定位提示
            hintTextView = (TextView) headerLayout.findViewById(R.id.tv_locate_fragment_loc_hint);
            // 定位图标
            locateIcon = (ImageView) headerLayout.findViewById(R.id.iv_locate_fragment_icon);
            // 定位载入图标
            loadingIcon = (ImageView) headerLayout.findViewById(R.id.iv_locate_fragment_icon_loading);

            // The city text, locate area, hint and locate icon all use this fragment's onClick;
            // only the city text and locate icon ids have cases there.
            cityTextView.setOnClickListener(this);
            locationLayout.setOnClickListener(this);
            hintTextView.setOnClickListener(this);
            locateIcon.setOnClickListener(this);

            headerLayout.findViewById(R.id.tv_home_fragment_2_header_right).setVisibility(View.VISIBLE);
            headerLayout.findViewById(R.id.tv_locate_fragment_loc_hint).setVisibility(View.VISIBLE);

            shadowView = headerLayout.findViewById(R.id.line_home_fragment_2_head_removable);
            titleTextView = (TextView) headerLayout.findViewById(R.id.tv_home_fragment_2_header_right);

            // 首页专用
            if (pageType == PAGE_TYPE_MAIN) {
                // mutate() gives the header its own drawable state, so setting alpha to 0 here
                // does not change other views that share the same background resource.
                headerLayout.getBackground().mutate().setAlpha(0);
                shadowView.setVisibility(View.GONE);
            }

            switch (pageType) {
                case PAGE_TYPE_MAIN: {
                    titleTextView.setText(getResources().getString(R.string.hrtsearch_text_sticky_title_home));
                    RelativeLayout messageLayout = (RelativeLayout) headerLayout.findViewById(R.id.rl_home_fragment_2_header_message_button);
                    // 40dp turned into pixels for the current screen; at density 2.0 this is 80px,
                    // and the sizes below follow from it by integer division.
                    int messageIconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                            getResources().getDisplayMetrics());
                    RelativeLayout messageIconLayout = new RelativeLayout(context);
                    ImageView messageIcon = new ImageView(context);
                    // Tags 300 and 400 let handleEvent find the message icons later with
                    // findViewWithTag instead of keeping fields for them.
                    messageIcon.setTag(300);
                    messageIcon.setOnClickListener(new OpenMessageListener(this));
                    messageIcon.setImageResource(R.drawable.ic_hrt_message);
                    RelativeLayout.LayoutParams messageIconParams = new RelativeLayout.LayoutParams(messageIconSize, ViewGroup.LayoutParams.WRAP_CONTENT);
                    messageIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    messageIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    messageIconLayout.addView(messageIcon, messageIconParams);
                    
                    ImageView messageReminderIcon = new ImageView(context);
                    messageReminderIcon.setTag(400);
                    messageReminderIcon.setVisibility(View.GONE);
                    messageReminderIcon.setImageResource(R.drawable.ic_hrt_message_reminder);
                    // A square reminder dot of 3/20 of the icon size, hidden until a message
                    // arrives: with 80px the dot is 80 / 20 * 3 = 12px and its right margin 80 / 5
                    // = 16px; with 60px (density 1.5) it is 9px and 12px.
                    RelativeLayout.LayoutParams messageReminderParams = new RelativeLayout.LayoutParams(messageIconSize / 20 * 3, messageIconSize / 20 * 3);
                    messageReminderParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    messageReminderParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    messageReminderParams.rightMargin = messageIconSize / 5;
                    messageIconLayout.addView(messageReminderIcon, messageReminderParams);
                    
                    // The outer message container is as wide as the icon, centred vertically at
                    // the right edge with a margin of one eighth of the icon size, 80 / 8 = 10px
                    // or 60 / 8 = 7px.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(messageIconSize, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.rightMargin = messageIconSize / 8;
                    messageLayout.addView(messageIconLayout, params);
                    break;
                }

                case PAGE_TYPE_BUSINESS: {
                    titleTextView.setText(getResources().getString(R.string.hrtsearch_text_sticky_title_home));
                    titleTextView.setVisibility(View.GONE);
                    break;
                }
                
                case PAGE_TYPE_O2O: {
                    titleTextView.setText(getResources().getString(R.string.hrtsearch_text_sticky_title_o2o));
                    break;
                }
                
                default: break;
            }

            // Set after the switch so all three page types get it, including the business page
            // whose title is hidden.
            titleTextView.setOnLongClickListener(new NoOpLongClickListener(this));

            // 更新最近刷新时间
            updateRefreshTime();

            // 在初始化时读取缓存
            if (homeBean == null) {
                // The cache key ends with the page type, for example "keys_caches_main_home_page4"
                // for the business page, which keeps the variants' caches apart; update() writes
                // to the same key.
                homeBean = CacheUtils.loadObject(activity, "keys_caches_main_home_page" + pageType, new HomeBeanTypeReference2(this));

                // Without a cached page the content stays empty until the first home page response
                // arrives.
                if (homeBean != null) {
                    // 创建新视图
                    mainView.create(contentLayout, stickyLayout, homeBean);
                }
            }

            // 监听布局
            contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ForwardingLayoutListener(this));

            // [检测地理定位权限]
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The permission dialog is shown through MainActivity, so this path requires the
                // fragment to be hosted by that activity; permissionListener handles the dialog's
                // buttons.
                final MainActivity mainActivity = (MainActivity) getActivity();
                requestCode = 100;
                mainActivity.showDialog(getString(R.string.hrttravel_dialog_title_permission_required),
                        getString(R.string.hrttravel_dialog_content_permission_required), getString(R.string.hrttravel_dialog_text_go_to_setting),
                        getString(R.string.hrttravel_dialog_text_cancel), null, true, permissionListener);
            } else {
                // [开始定位]
                startLocating();
            }
        }

        // Returned on every call, including later ones that skip the whole build above.
        return rootLayout;
    }

    int requestCode;
    /**
     * Passed to the permission dialog built in onCreateView as its button callback.
     */
    CancelableCallback permissionListener = new SettingsDialogListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Locating starts here only for request code 10000 when the first permission in the result was
     * granted; any other code or a denial leaves the location UI as it is.
     */
    @Override
    public void onRequestPermissionsResult(int permissionRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permissionRequestCode, permissions, grantResults);
        if (permissionRequestCode == 10000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocating();
        }
    }

    int lastScrollY = 0;
    /**
     * Set when a search page comes back empty and cleared by prepareRefresh, so a pull-down
     * refresh allows loading more again.
     */
    boolean noMoreData = false;

    /**
     * Both calls send the same city code, city and page type. Only the second argument changes,
     * depending on whether a progress dialog is wanted.
     */
    void requestHomeData(boolean shouldShowProgressDialog) {
        if (shouldShowProgressDialog) {
            ApiRequests.getHomePage(context, R.string.data_product_loading, cityCode, cityName, String.valueOf(pageType), HomeFragment2.this);
        } else {
            ApiRequests.getHomePage(context, 0, cityCode, cityName, String.valueOf(pageType), HomeFragment2.this);
        }
    }

    /** 定位完成后显示城市并刷新数据 */
    void applyLocatedCity() {
        // The label and icons are only touched once the view exists; the request at the end is
        // sent either way.
        if (cityTextView != null) {
            if (!StringUtils.isEmpty(cityName)) {
                // replace removes every occurrence of the character, so "上海市" is shown as "上海",
                // and the trimmed name is also what the next home page request sends.
                cityName = cityName.replace("市", "");
                cityTextView.setText(cityName);
                searchTitleBar.setLocateText(cityName);
            }
            cityTextView.setVisibility(View.VISIBLE);
            locateIcon.setVisibility(View.VISIBLE);
        }
        requestHomeData(false);
    }

    /** 下拉刷新：重新允许加载更多，并重新请求本页楼层 */
    static void prepareRefresh(HomeFragment2 home) {
        // noMoreData is cleared before the request so paging works again after the refresh,
        // whatever the previous search returned.
        home.noMoreData = false;
        home.requestHomeData(false);
    }

    /** 下拉时内容下移 offset 像素，粘性header随之移动 */
    final void handleScrollOffset(int offset) {
        // All sticky header movement goes through moveStickyHeader, which needs stickyOffset and
        // the header height to be measured already.
        moveStickyHeader(offset);
    }

    /** 页面名称 */
    private static String pageNameOf(final int pageType) {
        // Any type other than the three constants yields an empty page name.
        String pageName = "";

        switch (pageType) {
            case PAGE_TYPE_MAIN:
                pageName = "home";
                break;

            case PAGE_TYPE_BUSINESS:
                pageName = "businessHome";
                break;

            case PAGE_TYPE_O2O:
                pageName = "O2OHome";
                break;

            default:
                break;
        }

        return pageName;
    }

    /**
     * Turns search hits into goods cards with a "buy now" button; an empty input list gives an
     * empty, never null, list.
     */
    @NonNull
    static List<AdverBean> convertSearchResults(List<SearchResultInfo.ResultInfo> resultInfos) {
        List<AdverBean> adverBeans = new ArrayList<AdverBean>();
        // One Extra and ButtonBean pair is built and the same objects are set on every converted
        // item.
        Extra extra = new Extra();
        ButtonBean button = new ButtonBean();
        button.setText("立即购买");
        button.setColor("#FFFFFF");
        button.setBgColor("#Fa9d33");
        extra.setButton(button);

        for (SearchResultInfo.ResultInfo resultInfo : resultInfos) {
            AdverBean adverBean = new AdverBean();
            adverBean.setName(resultInfo.gName);
            adverBean.setImageUrl(resultInfo.gPicture);
            adverBean.setPrice(resultInfo.pdtSalePrice);
            adverBean.setPdtSalePoint(resultInfo.pdtPoint);
            adverBean.setSpMultiplePoint(resultInfo.spMultiplePoint);
            adverBean.setExtra(extra);
            // The goods id goes after the HRT_GOOD link prefix; collectGoodsIds and
            // supplementRowGoods later read it back as the text after the last "=".
            adverBean.setLinkTo(LinkType.HRT_GOOD.value + resultInfo.gId);
            adverBeans.add(adverBean);
        }

        return adverBeans;
    }

    /**
     * Turns daily promotion products into cards of type "5", so supplementRowGoods can later match
     * and patch them like server-sent goods.
     */
    static List<AdverBean> convertPromotions(List<DailyPromotionResultInfo.Product> items) {
        List<AdverBean> convertedItems = new ArrayList<>();
        AdverBean convertedItem;

        for (DailyPromotionResultInfo.Product item : items) {
            convertedItem = new AdverBean();
            convertedItem.setName(item.name);
            convertedItem.setImageUrl(item.picture);
            // Type "0" carries a price string and type "1" a point amount parsed as int, so "120"
            // becomes 120 points; any other type sets neither, and a salePrice that is not a whole
            // number makes parseInt throw NumberFormatException out of this method.
            if ("0".equals(item.type)) {
                convertedItem.setPrice(item.salePrice);
            } else if ("1".equals(item.type)) {
                convertedItem.setPdtSalePoint(Integer.parseInt(item.salePrice));
            }
            convertedItem.setType("5");
            convertedItem.setLinkTo(LinkType.HRT_GOOD.value + item.goodsID);
            convertedItems.add(convertedItem);
        }

        return convertedItems;
    }

    /**
     * Runs after feedGoods is filled; it walks every floor of homeBean, patches its goods in place
     * and redraws once at the end.
     */
    private void supplementAllGoods() {
        List<AdverFloor> channelFloors = homeBean.getData();

        // Each floor is checked for rows, then categorys, then mixin, then groups, and only the
        // first non-empty list is patched; this is the same order update() uses to collect the
        // goods ids.
        if (channelFloors != null && channelFloors.size() > 0) {
            for (AdverFloor channelFloor : channelFloors) {
                if (channelFloor.getRows() != null && channelFloor.getRows().size() > 0) {
                    supplementRowGoods(channelFloor.getRows());
                } else if (channelFloor.getCategorys() != null && channelFloor.getCategorys().size() > 0) {
                    supplementRowGoods(channelFloor.getCategorys());
                } else if (channelFloor.getMixin() != null && channelFloor.getMixin().size() > 0) {
                    supplementRowGoods(channelFloor.getMixin());
                } else if (channelFloor.getGroups() != null && channelFloor.getGroups().size() > 0) {
                    supplementRowGoods(channelFloor.getGroups());
                }
            }
        }

        homeBean.setData(channelFloors);
        mainView.update(homeBean);
        // The redraw can change the layout height, so the sticky offset has to be measured again.
        stickyOffset = -1;
    }

    /**
     * For every type "5" item, finds the feedGoods entry with the same goods id and copies server
     * values over the item. Rows without items and items of other types are left untouched.
     */
    private void supplementRowGoods(List<RowBean> rowBeans) {
        RowBean rowBean;
        for (int rowIndex = 0; rowIndex < rowBeans.size(); rowIndex++) {
            rowBean = rowBeans.get(rowIndex);
            if (rowBean.getItems() != null && rowBean.getItems().size() > 0) {
                List<AdverBean> adverBeans = rowBean.getItems();
                for (AdverBean adverBean : adverBeans) {
                    final String type = adverBean.getType();
                    if (type != null && type.equals("5")) {
                        String linkTo = adverBean.getLinkTo();
                        // The id is the text after the last "=", so a link ending in "=1234"
                        // yields "1234"; with no "=" the whole link is used, since lastIndexOf
                        // gives -1 and substring(0) returns the full string.
                        String goodsId = linkTo.substring(linkTo.lastIndexOf("=") + 1);
                        for (GetChannelOtherDataResponse.FeedGoods suppleData : feedGoods) {
                            if (goodsId.equals(suppleData.goodsID)) {
                                // point wins over points when it is non-empty; otherwise points is
                                // copied, even when it is empty.
                                if (!StringUtils.isEmpty(suppleData.point)) {
                                    adverBean.setPoints(suppleData.point);
                                } else {
                                    adverBean.setPoints(suppleData.points);
                                }

                                // Price, title and image never overwrite with empty data: price is
                                // replaced only by a non-empty value, while title and image are
                                // filled only when the item has none.
                                if (!StringUtils.isEmpty(suppleData.price)) {
                                    adverBean.setPrice(suppleData.price);
                                }

                                if (TextUtils.isEmpty(adverBean.getTitle()) && !StringUtils.isEmpty(suppleData.name)) {
                                    adverBean.setTitle(suppleData.name);
                                }

                                if (StringUtils.isEmpty(adverBean.getImageUrl())) {
                                    adverBean.setImageUrl(suppleData.picture);
                                }
                                
                                // The two point multipliers are copied only when positive, so 0
                                // from the server keeps the item's own value.
                                if (suppleData.spMultiplePoint > 0) {
                                    adverBean.setSpMultiplePoint(suppleData.spMultiplePoint);
                                }

                                if (suppleData.pdtSalePoint > 0) {
                                    adverBean.setPdtSalePoint(suppleData.pdtSalePoint);
                                }

                                Logger.debug("suppleData.picture=" + suppleData.picture);
                                // 找到后就退出
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins the goods ids of all type "5" items in these rows with commas; items 12 and 34 give
     * "12,34", and rows without such items give an empty string.
     */
    static String collectGoodsIds(List<RowBean> rowBeans) {
        RowBean rowBean;
        String goodsIds = "";
        for (int rowIndex = 0; rowIndex < rowBeans.size(); rowIndex++) {
            rowBean = rowBeans.get(rowIndex);
            if (rowBean.getItems() != null && rowBean.getItems().size() > 0) {
                List<AdverBean> adverBeans = rowBean.getItems();
                for (AdverBean adverBean : adverBeans) {
                    final String type = adverBean.getType();
                    if (type != null && type.equals("5")) {
                        String linkTo = adverBean.getLinkTo();
                        final String goodsId = linkTo.substring(linkTo.lastIndexOf("=") + 1);
                        // The comma is added only before the second and later ids, so the result
                        // has no leading comma.
                        if (!StringUtils.isEmpty(goodsIds)) {
                            goodsIds += ",";
                        }

                        goodsIds += goodsId;
                    }
                }
            }
        }

        return goodsIds;
    }

    /**
     * [更新最近刷新时间]
     */
    final void updateRefreshTime() {
        // Writes the current time into the pull-to-refresh label in month-day hour:minute form; it
        // is called at build time and after each home page or search response.
        String date;
        long now = System.currentTimeMillis();
        if (0 == now) {
            date = "";
        } else {
            date = dateFormat.format(new Date(now));
        }

        refreshLayout.setLastUpdatedLabel(date);
    }

    private void startPushMessage() {
        // The switcher belongs to mainView and may be null when no page has been rendered yet or
        // after onDestroy released it.
        if (mainView.getPushMessageSwitcher() != null) {
            mainView.getPushMessageSwitcher().startSwitching();
        }
    }

    /**
     * While locating, the rotating loading icon replaces the city text and locate icon.
     * applyLocatedCity makes those two visible again.
     */
    private void startLocating() {
        // 开始定位
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        // 匀速旋转
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // A linear interpolator keeps the rotation at a constant speed instead of slowing at each
        // end of a turn.
        loadingAnimation.setInterpolator(linearInterpolator);
        // 显示定位中...
        loadingIcon.setVisibility(View.VISIBLE);
        // The loading icon takes the place of the city text and locate icon while the location
        // request runs.
        cityTextView.setVisibility(View.GONE);
        locateIcon.setVisibility(View.GONE);
        loadingIcon.setAnimation(loadingAnimation);
        loadingAnimation.start();
        
        // 定位
        LocationManager2 locationManager2 = new LocationManager2(context);
        // A new LocationManager2 is created for each request; the callback gets this fragment so
        // it can update the city.
        locationManager2.start(new CityLocationCallback(this));
    }

    /** 初始化粘性header的位置 */
    public final void initStickyHeader() {
        // Measures only once per content change: stickyOffset must still be -1, both layouts must
        // have children and the category tab view must exist; otherwise it returns without changes
        // and a later call can try again.
        if (stickyOffset < 0 && contentLayout.getChildCount() > 0 && stickyLayout.getChildCount() > 0) {
            final View headerView = rootLayout.findViewById(R.id.category_top_tab_view);
            if (headerView != null) {
                // The sticky layout's own height plus the category tab's top, for example 60 + 400
                // = 460px, becomes its top margin, and it is made visible only at that point.
                stickyOffset = stickyLayout.getHeight()  + headerView.getTop();
                RelativeLayout.LayoutParams stickyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                stickyParams.setMargins(0, stickyOffset, 0, 0);
                stickyLayout.setLayoutParams(stickyParams);
                stickyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * headerOffset is the sticky header's distance below the header bar after moving by pScrollY.
     * With stickyOffset 460, header height 100 and pScrollY -200 it is 160, so the sticky header
     * moves along with the content by -200.
     */
    protected final void moveStickyHeader(final int pScrollY) {
        // 当前距离顶部的高度
        final int headerOffset = stickyOffset + pScrollY - headerLayout.getHeight();

        // Once headerOffset reaches 0 or less, for example pScrollY -400 gives -40, the
        // translation is fixed at -460 + 100 = -360, which holds the sticky header right under the
        // header bar instead of letting it scroll away.
        if (headerOffset > 0) {
            stickyLayout.setTranslationY(pScrollY);
        } else {
            stickyLayout.setTranslationY(-stickyOffset + headerLayout.getHeight());
        }
    }

    /**
     * Puts converted search results into the first row that has a search definition in each
     * "category" floor; page 1 replaces that row's items and later pages are added to the end.
     */
    private void fillCategoryItems(List<AdverBean> convertedItems, int pageNo) {
        List<AdverFloor> floors = homeBean.getData();
        for (AdverFloor channelFloor : floors) {
            if ("category".equals(channelFloor.getType())) {
                List<RowBean> channelFloorRows = channelFloor.getCategorys();
                if (channelFloorRows != null) {
                    for (int rowIndex = 0; rowIndex < channelFloorRows.size(); rowIndex++) {
                        if (channelFloorRows.get(rowIndex).getSearch() != null) {

                            // A row with null items also starts a fresh list, whatever pageNo is;
                            // the copy keeps the row from sharing the caller's list.
                            if (channelFloorRows.get(rowIndex).getItems() != null && pageNo != 1) {
                                channelFloorRows.get(rowIndex).getItems().addAll(convertedItems);
                            } else {
                                channelFloorRows.get(rowIndex).setItems(new ArrayList<>(convertedItems));
                            }

                            // 更新视图
                            if (mainView != null) {
                                mainView.update(homeBean);
                            }

                            // Only the first matching row of this floor is filled; the break
                            // leaves the row loop, and the outer loop goes on to the next category
                            // floor.
                            stickyOffset = -1;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the first row of the "rowList" floor whose data_id equals one of dataIds, cut to that
     * row's total; floors without both a data_id and a data_source are skipped.
     */
    private void fillRowListItems(List<AdverBean> items, List<Object> dataIds) {
        List<AdverFloor> channelFloors = homeBean.getData();

        for (AdverFloor channelFloor : channelFloors) {
            if ("rowList".equals(channelFloor.getType())) {
                if (TextUtils.isEmpty(channelFloor.getData_id()) || TextUtils.isEmpty(channelFloor.getData_source())) {
                    continue;
                }

                for (Object dataId : dataIds) {
                    if (dataId.equals(channelFloor.getData_id())) {
                        if (items != null && items.size() > 0) {
                            try {
                                // The first row's total caps the item count: with a total of 6,
                                // ten items keep the first 6 and four items keep all 4; subList is
                                // copied so the row owns its list.
                                int maxNum = channelFloor.getRows().get(0).getTotal();
                                // 根据totalNum设置item
                                if (items.size() >= maxNum) {
                                    channelFloor.getRows().get(0).setItems(new ArrayList<>(items.subList(0, maxNum)));
                                } else {
                                    channelFloor.getRows().get(0).setItems(new ArrayList<>(items));
                                }

                                mainView.update(homeBean);
                                stickyOffset = -1;
                                // Returns after the first filled floor, so at most one rowList
                                // floor receives the items per call.
                                return;
                            } catch (Exception e) {
                                // An exception, for example a floor with no rows, is printed and
                                // the search goes on with the next data id and floor.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Supplementary goods from the latest channel data response; supplementRowGoods reads it while
     * patching items.
     */
    private List<GetChannelOtherDataResponse.FeedGoods> feedGoods;

    /**
     * Handles the responses of every request made here, and a null response is handled as a
     * network failure. The first chain covers the home page and supplementary data; the second
     * covers daily promotion and search results.
     */
    @Override
    public void update(Observable2 observable, BaseResponse2 response) {
        super.update(observable, response);

        // Both refresh indicators are completed on every path that ends a home page or search
        // request, so the pull-to-refresh header never stays spinning.
        if (response == null) {
            ToastUtils.showToastTextIfContext(context, getString(R.string.network_error));
            refreshLayout.onPullDownRefreshComplete();
            refreshLayout.onPullUpRefreshComplete();
            return;
        }

        // On success, the page is parsed, the view is rebuilt, goods ids are collected from rows,
        // categorys, mixin or groups, supplementary goods data is requested and the cache is rewritten. A
        // parse failure skips all of that, but the refresh indicators are still completed.
        if (response instanceof GetHomePageResponse) {
            final GetHomePageResponse getHomePageResponse = (GetHomePageResponse) response;

            if (getHomePageResponse != null && getHomePageResponse.isSuccess()) {
                String goodsIds = "";

                try {
                    // Parsing replaces homeBean before the view is rebuilt; if parsing or building
                    // throws, the goods request and the cache write below are skipped.
                    homeBean = JSON.parseObject(getHomePageResponse.getContent(), HomeBean.class);
                    // 创建新视图
                    mainView.create(contentLayout, stickyLayout, homeBean);
                    List<AdverFloor> channelFloors = homeBean.getData();

                    // Ids are joined across floors in the same rows, categorys, mixin, groups
                    // order that supplementAllGoods patches in: a floor giving "1,2" and another
                    // giving "3" produce "1,2,3".
                    if (channelFloors != null && channelFloors.size() > 0) {
                        for (AdverFloor channelFloor : channelFloors) {
                            if (channelFloor.getRows() != null && channelFloor.getRows().size() > 0) {
                                if (!StringUtils.isEmpty(goodsIds)) {
                                    goodsIds += ",";
                                }

                                goodsIds += collectGoodsIds(channelFloor.getRows());
                            } else if (channelFloor.getCategorys() != null && channelFloor.getCategorys().size() > 0) {
                                if (!StringUtils.isEmpty(goodsIds)) {
                                    goodsIds += ",";
                                }

                                goodsIds += collectGoodsIds(channelFloor.getCategorys());
                            } else if (channelFloor.getMixin() != null && channelFloor.getMixin().size() > 0) {
                                if (!StringUtils.isEmpty(goodsIds)) {
                                    goodsIds += ",";
                                }

                                goodsIds += collectGoodsIds(channelFloor.getMixin());
                            } else if (channelFloor.getGroups() != null && channelFloor.getGroups().size() > 0) {
                                if (!StringUtils.isEmpty(goodsIds)) {
                                    goodsIds += ",";
                                }

                                goodsIds += collectGoodsIds(channelFloor.getGroups());
                            }
                        }
                    }

                    // The supplementary request is sent only when at least one goods id was found,
                    // so pages with no type "5" items go straight to the cache write.
                    if (!StringUtils.isEmpty(goodsIds)) {
                        Logger.debugHrtLog("getGoods=" + goodsIds);
                        ApiRequests.getChannelOtherData(context, goodsIds, HomeFragment2.this);
                    }

                    // 更新缓存
                    CacheUtils.put(activity, "keys_caches_main_home_page" + pageType, homeBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // These run after the try block, so the refresh time and indicators are updated
                // even when parsing failed.
                updateRefreshTime();
                refreshLayout.onPullDownRefreshComplete();
                refreshLayout.onPullUpRefreshComplete();
            } else {
                // Only a network error swaps the content for nothingView. Its retry button comes
                // back through onClick as btn_net_nothing_refresh.
                if (getHomePageResponse.isNetError()) {
                    contentLayout.removeAllViews();
                    contentLayout.addView(nothingView);
                    nothingView.showNetError();
                }

                ToastUtils.showToastTextIfContext(context, getHomePageResponse.getMsg());
                refreshLayout.onPullDownRefreshComplete();
                refreshLayout.onPullUpRefreshComplete();
            }
        } else if (response instanceof GetChannelOtherDataResponse) {
            final GetChannelOtherDataResponse getChannelOtherDataResponse = (GetChannelOtherDataResponse) response;
            if (getChannelOtherDataResponse.isSuccess()) {
                // The stored list is replaced on each successful response; an empty or null list
                // leaves the items as they are and triggers no redraw.
                feedGoods = getChannelOtherDataResponse.getData();
                if (feedGoods != null && feedGoods.size() > 0) {
                    // 填充所有物品
                    supplementAllGoods();
                }
            }
        }

        // A separate chain, so a response handled above is also tested here; each of these
        // response types goes into only one branch.
        if (response instanceof GetDailyPromotionResponse) {
            final GetDailyPromotionResponse getDailyPromotionResponse = (GetDailyPromotionResponse) response;
            if (getDailyPromotionResponse.data != null && getDailyPromotionResponse.data.productList != null) {
                List<AdverBean> convertedItems = convertPromotions(getDailyPromotionResponse.data.productList);
                // The request's parameter values are used as the data ids to match against each
                // rowList floor's data_id.
                fillRowListItems(convertedItems, response.paramValues);
            }
        } else if (response instanceof SearchResultResponse) {
            // The indicators are completed before the success check, so a failed search still ends
            // the refresh.
            updateRefreshTime();
            refreshLayout.onPullDownRefreshComplete();
            refreshLayout.onPullUpRefreshComplete();

            final SearchResultResponse searchResultResponse = (SearchResultResponse) response;

            if (!searchResultResponse.isSuccess()) {
                ToastUtils.showToastTextIfContext(getActivity(), response.getMsg());
                return;
            }

            // An empty page sets noMoreData and ends loading; a non-empty one is converted and
            // placed by its currentPage, where 1 replaces the category row's items and higher
            // pages add to them.
            if (searchResultResponse.data.data.isEmpty()) {
                noMoreData = true;
                refreshLayout.onPullUpRefreshComplete();
            } else {
                List<SearchResultInfo.ResultInfo> resultInfos = searchResultResponse.data.data;
                if (resultInfos != null && !resultInfos.isEmpty()) {
                    List<AdverBean> convertedItems = convertSearchResults(resultInfos);
                    int pageNo = searchResultResponse.data.currentPage;
                    fillCategoryItems(convertedItems, pageNo);
                }
            }
        }
    }

    /**
     * Every click writes one "click" operation log with the page name, but a click name is set
     * only for the top and cart buttons.
     */
    @Override
    public void onClick(final View view) {
        OperationLogInfo operationLogInfo = new OperationLogInfo();
        operationLogInfo.setType("click");
        operationLogInfo.setPageName(pageNameOf(pageType));

        switch (view.getId()) {
            case R.id.iv_home_fragment_2_top_tab:
                operationLogInfo.setClickName("top");
                // Scrolling by minus the current offset brings the view back to 0, for example
                // from 1200 by -1200.
                scrollView.scrollBy(0, -scrollView.getScrollY());
                break;

            case R.id.tv_location_fragment_city_name: {
                //  [打开城市界面]
                AppNavigator.openCityChoice(context);
                break;
            }

            case R.id.iv_locate_fragment_icon: {
                //  [打开城市界面]
                AppNavigator.openCityChoice(context);
                break;
            }

            case R.id.tv_main_home_page_cart:
                operationLogInfo.setClickName("cart");
                CartWebActivity.start(context);
                break;

            // Removing all views also takes out nothingView before the page is requested again,
            // this time with a progress dialog.
            case R.id.btn_net_nothing_refresh: {
                contentLayout.removeAllViews();
                requestHomeData(true);
                break;
            }

            default:
                break;
        }
        AppNavigator.saveOperationLog(operationLogInfo);
    }

    /**
     * Pausing and resuming push message switching follows visibility: showing the fragment again
     * restarts it, like onResume does.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startPushMessage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startPushMessage();

        // Each resume logs one "page" operation record with this variant's page name.
        OperationLogInfo operationLogInfo = new OperationLogInfo();
        operationLogInfo.setType("page");
        operationLogInfo.setPageName(pageNameOf(pageType));
        AppNavigator.saveOperationLog(operationLogInfo);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mainView.getPushMessageSwitcher() != null) {
            mainView.getPushMessageSwitcher().stopSwitching();
        }
    }

    /**
     * The switcher is stopped, released and cleared, so later calls of startPushMessage or onPause
     * see null and skip it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainView.getPushMessageSwitcher() != null) {
            mainView.getPushMessageSwitcher().stopSwitching();
            mainView.getPushMessageSwitcher().release();
            mainView.setPushMessageSwitcher(null);
        }
    }

    @Override
    public final void handleEvent(final EventMessage eventMessage) {
        super.handleEvent(eventMessage);
        switch (eventMessage.getParams()) {
            case HrtEvent.EVENT_MESSAGE_READ: {
                // Tag 400 is the reminder dot added to the main page's message icon; other page
                // types have no such view, and the null check covers that.
                final View reminderView = rootLayout.findViewWithTag(400);
                if (reminderView != null) {
                    reminderView.setVisibility(View.GONE);
                    reminderView.postInvalidate();
                }
                break;
            }

            // A newly chosen city resets the city code and reloads the home data for that city.
            case HrtEvent.EVENT_CITY_CHOICE_COMPLETE: {
                // The chosen city name is taken from the result's data, shown in the header and,
                // when the search bar exists, given to it too.
                Result result = eventMessage.getResult();
                if (result != null) {
                    cityName = result.getData().toString();
                    cityCode = 0;
                    cityTextView.setVisibility(View.VISIBLE);
                    cityTextView.setText(cityName);
                    requestHomeData(false);
                    if (searchTitleBar != null) {
                        searchTitleBar.setCity(cityName);
                    }
                }
                break;
            }

            case HrtEvent.EVENT_GO_CHANNEL_TAB_CATALOG: {
                Intent intent = new Intent(getActivity(), ChannelActivity.class);
                // The channel screen is opened with fixed values under the two extra keys; the
                // first key is the same one this fragment reads as its page type.
                intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 3);
                intent.putExtra("com.britevel.hrt.EXTRA_INFO2", "-1");
                startActivity(intent);
                AppNavigator.logEventWithDesc("click", "titlebar", "category");
                break;
            }
            default:

                break;
        }
    }

    /**
     * Reacts only to tab clicks carrying this fragment's hashCode. A tab with a search definition
     * turns pull-up loading on, and one without it turns loading off.
     */
    @Subscribe
    public void onTabChanged(CategoryTabClickEvent categoryTabClickEvent) {
        if (categoryTabClickEvent.getHashCode() == hashCode()) {
            if (categoryTabClickEvent.getSearchBean() != null) {
                refreshLayout.setPullLoadEnabled(true);

                // Only the first load of a tab sends a request; the query uses the first search
                // field's value as the catalog id, plus the tab's sort and sort field.
                if (categoryTabClickEvent.isFirstLoad()) {
                    RowBean.SearchBean searchBean = categoryTabClickEvent.getSearchBean();
                    if (searchBean != null) {
                        searchGoodsInfo = new SearchHotGoodsInfo();
                        searchGoodsInfo.listCatalogId = searchBean.getSearchFiled().get(0).getValue();
                        searchGoodsInfo.sort = searchBean.getSort();
                        searchGoodsInfo.sortFiled = searchBean.getSortFiled();
                        ApiRequests.searchHotGoods(context, searchGoodsInfo, this);
                    }
                }
            } else {
                refreshLayout.setPullLoadEnabled(false);
            }
        }
    }
    
    /**
     * Query of the last first-load tab search, kept in a field and replaced on each new search.
     */
    SearchHotGoodsInfo searchGoodsInfo;
    
    /**
     * Requests the daily promotion for the event's data id when the event carries this fragment's
     * hashCode; the answer reaches update() and is placed in the rowList floor with that data id.
     */
    @Subscribe
    public void getDataBySourceAndId(RowListDataSourceAndIdNoNullEvent rowListDataSourceAndIdEvent) {
        if (rowListDataSourceAndIdEvent.getHashCode() == hashCode()) {
            ApiRequests.getDailyPromotion(context, rowListDataSourceAndIdEvent.getDataId(), HomeFragment2.this);
        }
    }

}
