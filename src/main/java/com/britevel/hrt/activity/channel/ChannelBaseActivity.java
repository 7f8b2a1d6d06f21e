/*
 * Builds the shared screen for a channel page: a pull-to-refresh scroll view filled with "floors"
 * of banners, image rows, lists, grids and a sticky tab strip. onCreate reads the channel type,
 * wires the views and requests the channel floors through mManager. update receives both that
 * response and a follow-up goods response, keeps the floors in mDatas, merges goods prices,
 * points, titles and images into them, and redraws through the subclass's reFreshView. The add*
 * helpers are what a subclass calls inside reFreshView, and some of them share grid lists and
 * adapters with the tab callback. Scroll callbacks move mContentTopView so the tab strip follows
 * the content and then pins at the top.
 */
package com.britevel.hrt.activity.channel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.activity.MainActivity;
import com.britevel.hrt.activity.businessHome.BusinessHomeActivity;
import com.britevel.hrt.activity.order.OrderCenterActivity;
import com.britevel.hrt.activity.search.SearchActivity;
import com.britevel.hrt.activity.web.CartWebActivity;
import com.britevel.hrt.adapter.channel.ChannelListAdapter;
import com.britevel.hrt.adapter.channel.GoodListHorizontalAdapter;
import com.britevel.hrt.adapter.channel.GridImageViewAdapter;
import com.britevel.hrt.adapter.channel.GridRowListFourAdapter;
import com.britevel.hrt.adapter.channel.GridRowListThreeAdapter;
import com.britevel.hrt.adapter.channel.GridViewAdapter;
import com.britevel.hrt.adapter.channel.ImageListAdapter;
import com.britevel.hrt.adapter.channel.SampleTabListAdapter;
import com.britevel.hrt.adapter.home.HomeHorizontalAdapter;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.AdverFloor;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.hrt.db.HrtDBHelper;
import com.britevel.hrt.net.HrtHttpManager;
import com.britevel.hrt.response.channel.GetChannelOtherDataResponse;
import com.britevel.hrt.response.channel.GetChannelResponse;
import com.britevel.hrt.ui.HorizontalListView;
import com.britevel.hrt.ui.NothingView;
import com.britevel.hrt.ui.RoundImageView;
import com.britevel.hrt.utils.ToolUtils;
import com.britevel.sdk.netmanager.net.Observable;
import com.britevel.sdk.netmanager.net.Observer;
import com.britevel.sdk.netmanager.response.BaseResponse;
import com.britevel.sdk.ui.HrtGridView;
import com.britevel.sdk.ui.HrtScrollView;
import com.britevel.sdk.ui.NoScrollListview;
import com.britevel.sdk.ui.PullToRefreshBase;
import com.britevel.sdk.ui.PullToRefreshScrollView;
import com.britevel.sdk.ui.WheelView;
import com.britevel.sdk.utils.DisplayUtil;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.HrtToast;
import com.britevel.sdk.utils.StringUtils;
import com.britevel.sdk.utils.ToolBaseUtils;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class ChannelBaseActivity extends HrtBaseActivity implements View.OnClickListener, WheelView.OnWheelClickListener, Observer {
    protected LinearLayout mContentView;
    protected LinearLayout mContentTopView;
    protected PullToRefreshScrollView mPullToRefreshScrollView;
    protected HrtScrollView mHrtScrollView;
    protected ImageView mIvGoTop;
    /**
     * Tag that marks the placeholder view in the content. adjustTabPos looks for a direct child of
     * mContentView carrying this tag to learn where the sticky tab belongs.
     */
    protected final static int TAB_INDEX_POS = 9527;
    /**
     * Only a subclass sets this. addBanner does nothing while it is null.
     */
    protected WheelView mBanner;
    /**
     * Banner entries in the same order as the wheels added by addBanner, so onWheelClick can index
     * into this list by wheel position.
     */
    protected List<AdverBean> bannersData = null;
    /**
     * Floors from the channel response. A pull-up appends to it and a pull-down replaces it.
     * adverUpdate changes the AdverBean objects inside it in place.
     */
    protected List<AdverFloor> mDatas;
    /**
     * Distance in pixels from the top of mContentView to the tab placeholder. -1 means not yet
     * measured, which keeps adjustTabPos working on every layout pass until a placeholder is
     * found.
     */
    protected int mTopHigh = -1;
    /**
     * Channel type sent with every getChannelData call. It stays 1 when the intent carries no
     * EXTRA_INFO1.
     */
    private int mFromType = 1;
    /**
     * Base unit fed to Margin, which divides by three before converting to pixels. So
     * ADVER_MARGIN_PX * 3, i.e. 30, becomes dip2px(10).
     */
    protected static int ADVER_MARGIN_PX = 10;
    protected GridViewAdapter mGridViewAdapter;
    protected GridImageViewAdapter mGridImageViewAdapter;
    /**
     * Backing list of the two-column grid built by addGridView. The tab callback clears and
     * refills this same object, so the grid adapter must keep reading it rather than a copy.
     */
    protected List<AdverBean> mGridViewDatas;
    /**
     * Backing list of the four-column grid. Each addGridRowFourView call clears and refills it.
     */
    protected List<AdverBean> mGridViewTwoDatas;
    protected SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Index in mDatas of the floor whose categories feed the tab strip. The tab callback reads it,
     * so a subclass must set it before any tab is chosen.
     */
    protected int mTabIndex;
    private NothingView mHeadNothing;
    /**
     * Previous header offset seen by the header scroll listener. A new offset is applied only when
     * this value was positive.
     */
    private int mLastPos = 0;
    /**
     * Assigned in onCreate after getDatas. Click handlers and setRoundImage read it.
     */
    protected Context mContext;
    /**
     * True for a pull-down or a retry, false for a pull-up. update uses it to decide whether new
     * floors replace mDatas or extend it.
     */
    private boolean isRefresh = false;
    /**
     * Goods details from the last non-empty supplement response. adverUpdate matches them to items
     * by goods id.
     */
    private List<GetChannelOtherDataResponse.FeedGoods> mSupplementData;
    /**
     * Set only when the intent supplies a channel type from 1 to 4.
     */
    protected boolean isFixedChannel = false;
    /**
     * Page name for the operation log. getBundle appends the channel type, so type 3 gives
     * "channel_3".
     */
    protected String pageName = "channel_";
    /**
     * 旧版网络层：频道数据和图片都经它请求，本页作为 Observer 收结果（遮住基类的新版 mManager）。
     */
    protected HrtHttpManager mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager must exist before getDatas below sends the first request through it.
        mManager = HrtHttpManager.createManager(getApplication());
        setContentView(R.layout.activity_channel_base);
        // getBundle runs after setContentView because it may hide the search button. It runs
        // before getDatas because it sets the channel type that the request carries.
        getBundle();
        // Views and listeners are wired before the first request so the refresh view and content
        // containers exist when update handles the result.
        initMyView();
        getDatas();

        mContext = this;

        // 将打开页面添加到Log中,并写入数据库
        OperationLogInfo logInfo = new OperationLogInfo();
        logInfo.setTime(ToolBaseUtils.formatDateTime());
        logInfo.setType("page");
        logInfo.setPageName(pageName);

        HrtLogUtils.w("OperationLogInfo = "+logInfo.toString());

        ((HrtDBHelper) HrtDBHelper.getInstance(HrtApplication.mHrtApplication)).InsertOperationLog(logInfo);
    }

    /**
     * Reads the channel type from EXTRA_INFO1. Types 1 to 4 mark a fixed channel; any other
     * supplied value hides the search button. Without the extra, mFromType stays 1, pageName stays
     * "channel_" and isFixedChannel stays false.
     */
    protected void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("com.britevel.hrt.EXTRA_INFO1")) {
            mFromType = bundle.getInt("com.britevel.hrt.EXTRA_INFO1");
            pageName += mFromType;
            if ((mFromType >= 1) && (mFromType <= 4)) {
                isFixedChannel = true;
            } else {
                findViewById(R.id.head_right_layout).setVisibility(View.GONE);
            }
        }
    }

    public void setRightIconVisibility(int visibility) {
        findViewById(R.id.head_right_layout).setVisibility(visibility);
    }

    @Override
    public void setTitle(int id) {
        ((TextView) findViewById(R.id.head_title)).setText(id);
    }
    /**
     * Called by update with the name from the channel response.
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.head_title)).setText(title);
    }
    protected void initMyView() {
        mContentView = (LinearLayout) findViewById(R.id.crc_made_content);
        mContentTopView = (LinearLayout) findViewById(R.id.crc_made_content_top);
        mIvGoTop = (ImageView) findViewById(R.id.ic_go_top);
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.crc_made_scrollview);
        // A pull-down sets isRefresh so update replaces the floors, and a pull-up clears it so
        // they are appended. Pull-up loading is switched off just below, so in practice only the
        // pull-down path runs.
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<HrtScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<HrtScrollView> refreshView) {
                isRefresh = true;
                getDatas();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<HrtScrollView> refreshView) {
                isRefresh = false;
                getDatas();
            }
        });

        mPullToRefreshScrollView.setPullRefreshEnabled(true);
        mPullToRefreshScrollView.setPullLoadEnabled(false);
        mHrtScrollView = mPullToRefreshScrollView.getRefreshableView();
        mHrtScrollView.setHorizontalScrollBarEnabled(false);
        mHrtScrollView.setVerticalScrollBarEnabled(false);

        // mContentView is detached from its layout parent first because a view can have only one
        // parent, and it is being moved into the refreshable scroll view.
        if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        mHrtScrollView.addView(mContentView);
        // Each scroll moves the tab overlay with the content and toggles the go-to-top button.
        mHrtScrollView.OnScrollListener(new MyScrollListener());
        mPullToRefreshScrollView.setOnHeaderScrollListener(new PullToRefreshScrollView.OnHeaderScrollListener() {
            @Override
            public void onHeaderScroll(float value) {
                // The header offset is negated. It is applied only when it is non-negative and the
                // previous offset was positive, so the first event of a pull does not move the
                // overlay.
                int pos = (-(int)value);
                if (pos >= 0 && mLastPos > 0) {
                    setTranslationY(pos);
                }
                mLastPos = pos;
            }
        });
        // Every layout pass calls adjustTabPos. It does work only until mTopHigh has been
        // measured.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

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

        // Empty/error view kept for reuse. update swaps it into mContentView on a network error.
        mHeadNothing = new NothingView(this);
    }

    /**
     * Subclasses rebuild the page from the floors here. It runs once after the channel response
     * and again after goods data are merged, so it must handle being called repeatedly with the
     * same list.
     */
    protected abstract void reFreshView(List<AdverFloor> datas);

    /**
     * Observer callback for both requests this page makes. Any non-null response ends the refresh
     * animation; a null one only shows the network error toast. Exceptions thrown while handling,
     * including from reFreshView, are printed and swallowed, so the page stays as it was.
     */
    @Override
    public void update(Observable o, BaseResponse response) {
        super.update(o, response);
        try {
            if (response != null) {
                onRefreshFinished();
                if (response instanceof GetChannelResponse) {
                    GetChannelResponse ret = (GetChannelResponse) response;
                    if (ret.isSuccess()) {
                        List<AdverFloor> newdata = ret.mAdverFloors;
                        setTitle(ret.getCmName());
                        // An empty or missing floor list leaves mDatas and the page untouched.
                        if (newdata != null && newdata.size() > 0) {
                            if (mDatas == null) {
                                mDatas = new ArrayList<>();
                            }
                            // On pull-down refresh, the floors are replaced and drawn at once.
                            // The view is redrawn by adverUpdate once the supplement
                            // response brings goods data.
                            if (isRefresh) {
                                mDatas.clear();
                                mDatas.addAll(newdata);
                                getOtherDatas();
                                reFreshView(mDatas);
                            } else {
                                mDatas.addAll(newdata);
                                getOtherDatas();
                                reFreshView(mDatas);
                            }
                        }
                    } else {
                        // Only a network error replaces the content with the retry view. Other
                        // failures just show the server message.
                        if (ret.isNetError()) {
                            mContentView.removeAllViews();
                            mContentView.addView(mHeadNothing);
                            mHeadNothing.showNetError();
                        }
                        HrtToast.show(this, ret.getMsg());
                    }
                } else if (response instanceof GetChannelOtherDataResponse) {
                    GetChannelOtherDataResponse ret = (GetChannelOtherDataResponse) response;
                    // An empty goods list skips adverUpdate, so the page keeps what was drawn from
                    // the channel response.
                    if (ret.isSuccess()) {
                        mSupplementData = ret.getData();
                        if (null != mSupplementData && mSupplementData.size() > 0) {
                            adverUpdate();
                        }
                    }
                }
            } else {
                HrtToast.show(this, getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Completes both pull states because either may be active, then stamps the label with the
     * current time in "MM-dd HH:mm" form.
     */
    protected void onRefreshFinished() {
        mPullToRefreshScrollView.onPullDownRefreshComplete();
        mPullToRefreshScrollView.onPullUpRefreshComplete();
        setLastUpdateTime();
    }

    private void setLastUpdateTime() {
        String text = mDateFormat.format(new Date(System.currentTimeMillis()));
        mPullToRefreshScrollView.setLastUpdatedLabel(text);
    }

    /**
     * Keeps the tab overlay moving with the content until it reaches the top, then pins it there.
     * With mTopHigh 600, a scroll of 200 gives translationY -200, so the overlay sits at 400. A
     * scroll of 800 fails the check (600 - 800 <= 0), so translation is pinned at -600, which puts
     * the overlay at the top.
     */
    protected void setTranslationY(int translationY) {
        if (mTopHigh + translationY > 0) {
            mContentTopView.setTranslationY(translationY);
        } else {
            mContentTopView.setTranslationY(-mTopHigh);
        }
    }
    /**
     * Finds where the tab placeholder sits and places mContentTopView at that height by giving it
     * a top margin of mTopHigh. It needs both containers to have children, scans only direct
     * children of mContentView, and stops at the first child tagged TAB_INDEX_POS. If no child is
     * tagged, mTopHigh stays -1, the margin is still set from it, and the scan repeats on the next
     * layout.
     */
    public void adjustTabPos() {
        if (mTopHigh < 0 && mContentView.getChildCount() > 0 && mContentTopView.getChildCount() > 0) {
            int count = mContentView.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; ++i) {
                    View child = mContentView.getChildAt(i);
                    // Child tags are unboxed as Integer for this comparison.
                    if (child.getTag() != null && (Integer) child.getTag() == TAB_INDEX_POS) {
                        mTopHigh = child.getTop();
                        int mTopHigh1 = child.getHeight();
                        break;
                    }
                }
                HrtLogUtils.w("high = " + mTopHigh);
                RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                topParams.setMargins(0, mTopHigh, 0, 0);
                mContentTopView.setLayoutParams(topParams);

                HrtLogUtils.w("mContentTopView high = " + mContentTopView.getHeight());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("com.britevel.hrt.EXTRA_INFO1")) {
            }
        }
    }
    /**
     * Hides bottom buttons 1 and 2.
     */
    protected void showTwoBtnBottom() {
        findViewById(R.id.channel_bottom_btn1).setVisibility(View.GONE);
        findViewById(R.id.channel_bottom_btn2).setVisibility(View.GONE);
    }

    /**
     * Opens MainActivity with EXTRA_INFO1 set to 0 and closes this page.
     */
    public void goHome(){
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 0);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Handles the header buttons (back, home, search), the four bottom buttons and the retry
        // button of the error view.
        switch (v.getId()) {
            case R.id.head_left_layout1://返回键
                finish();
                break;
            case R.id.head_left_layout2: {
                goHome();
            }
            break;
            case R.id.head_right_layout://搜索键
                startActivity(new Intent(this, SearchActivity.class));
                break;
            // Button 1 opens BusinessHomeActivity with no extra. Button 2 opens the same screen
            // with EXTRA_INFO1 set to 1.
            case R.id.channel_bottom_btn1:
                startActivity(new Intent(this, BusinessHomeActivity.class));
                break;
            case R.id.channel_bottom_btn2:
            {
                Intent intent = new Intent(this, BusinessHomeActivity.class);
                intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 1);
                startActivity(intent);
            } break;
            case R.id.channel_bottom_btn3: //购物车
                CartWebActivity.start(this);
                break;
            case R.id.channel_bottom_btn4: //订单
                startActivity(new Intent(this, OrderCenterActivity.class));
                 break;
            // Retry reloads the same way as a pull-down, so the floors are replaced rather than
            // appended.
            case R.id.feed_net_refresh:
                isRefresh = true;
                getDatas();
                break;
            default:
                break;
        }
    }

    @Override
    public void onWheelClick(int position, WheelView.WheelInfo info) {
        HrtLogUtils.w("onWheelClick");
        // position indexes bannersData, whose order matches the wheels added by addBanner.
        // Positions past its end are ignored.
        if (bannersData != null && bannersData.size() > position) {
            HrtLogUtils.w("onWheelClick go~");
            ToolUtils.lintToActivityWithParam(mContext, bannersData.get(position),pageName);
        }
    }

    /**
     * Moves the overlay by the negated scroll. The go-to-top button shows only after scrolling
     * more than twice the device height, e.g. beyond 3840 px on a screen 1920 px tall.
     */
    private class MyScrollListener implements HrtScrollView.OnScrollListener {
        @Override
        public void onScroll(int scrollY) {
            setTranslationY(-scrollY);
            if (scrollY > HrtApplication.getDeviceHeight() * 2) {
                if (mIvGoTop.getVisibility() != View.VISIBLE) {
                    mIvGoTop.setVisibility(View.VISIBLE);
                }
            } else {
                if (mIvGoTop.getVisibility() != View.GONE) {
                    mIvGoTop.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Collects goods ids from items of type "5": each id is the text after the last '=' of the
     * item's link, and ids are joined with commas. Two links ending in id=12 and id=34 give
     * "12,34". A link with no '=' contributes the whole link, since lastIndexOf returns -1 and
     * substring(0) keeps everything. Rows without items are skipped, and an empty result means
     * there were no such items.
     */
    protected String getGoodId(List<RowBean> rows) {
        String ret = "";
        for (RowBean oneRow : rows) {
            if (oneRow.getItems() != null && oneRow.getItems().size() > 0) {
                for (AdverBean adverBean : oneRow.getItems()) {
                    String type = adverBean.getType();
                    if (type != null && type.equals("5")) {
                        index++;
                        String linkTo = adverBean.getLinkTo();
                        if (!StringUtils.isEmpty(ret)){
                            ret += ",";
                        }
                        ret += linkTo.substring(linkTo.lastIndexOf("=")+1);
                    }
                }
            }
        }
        return ret;
    }
    /**
     * Requests the channel floors for mFromType while showing the short loading text. The result
     * arrives in update.
     */
    protected void getDatas() {
        mManager.getChannelData(this, R.string.get_shop_detail_loading_short, mFromType, this);
    }

    /**
     * For each type "5" item, takes the id after the last '=' of its link and finds the first
     * supplement entry with that goodsID. From that entry it copies point when non-empty,
     * otherwise points; it always copies price; it copies title and image only when the item has
     * none. Items with no matching entry are left unchanged.
     */
    protected void adverUpdate(List<RowBean> rows) {
        for (RowBean oneRow : rows) {
            if (oneRow.getItems() != null && oneRow.getItems().size() > 0) {
                for (AdverBean adverBean : oneRow.getItems()) {
                    String type = adverBean.getType();
                    if (type != null && type.equals("5")) {
                        String id = adverBean.getLinkTo().substring(adverBean.getLinkTo().lastIndexOf("=")+1);
                        for (GetChannelOtherDataResponse.FeedGoods suppleData : mSupplementData) {
                            if (id.equals(suppleData.goodsID)) {
                                if (!StringUtils.isEmpty(suppleData.point)) {
                                    adverBean.setPoints(suppleData.point);
                                } else {
                                    adverBean.setPoints(suppleData.points);
                                }
                                adverBean.setPrice(suppleData.price);
                                if (StringUtils.isEmpty(adverBean.getTitle())){
                                    adverBean.setTitle(suppleData.name);
                                }
                                if (StringUtils.isEmpty(adverBean.getImageUrl())){
                                    adverBean.setImageUrl(suppleData.picture);
                                }

                                HrtLogUtils.w("suppleData.picture="+suppleData.picture);
                                index++;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    int index = 0;
    /**
     * Merges goods data into every floor, using the first non-empty of rows, categorys and groups.
     * This is the same order getOtherDatas uses to collect ids. It then redraws, even when mDatas
     * is empty.
     */
    protected void adverUpdate() {
        index = 0;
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
        HrtLogUtils.w("adverUpdate over to reFreshView");
        HrtLogUtils.w("reFreshView(mDatas)="+ JSON.toJSONString(mDatas));
        reFreshView(mDatas);
    }


    /**
     * Builds one comma-joined id list over all floors, taking ids from the first non-empty of
     * rows, categorys and groups. A comma is added only when both the running list and the new
     * part are non-empty, so floors without type "5" items leave no empty fields. For example,
     * parts "12,34", "" and "56" give "12,34,56". No request is sent when no ids are found.
     */
    protected void getOtherDatas() {
        String goodsIds = "";
        if (mDatas != null && mDatas.size() > 0) {
            for (AdverFloor item : mDatas) {
                if (item.getRows() != null && item.getRows().size() > 0) {
                    String ids = getGoodId(item.getRows());
                    if (!StringUtils.isEmpty(goodsIds) && !StringUtils.isEmpty(ids)) {
                        goodsIds += ",";
                    }
                    goodsIds += ids;
                } else if (item.getCategorys() != null && item.getCategorys().size() > 0) {
                    String ids = getGoodId(item.getCategorys());
                    if (!StringUtils.isEmpty(goodsIds) && !StringUtils.isEmpty(ids)) {
                        goodsIds += ",";
                    }
                    goodsIds += ids;
                } else if (item.getGroups() != null && item.getGroups().size() > 0) {
                    String ids = getGoodId(item.getGroups());
                    if (!StringUtils.isEmpty(goodsIds) && !StringUtils.isEmpty(ids)) {
                        goodsIds += ",";
                    }
                    goodsIds += ids;
                }
            }
        }

        if (!StringUtils.isEmpty(goodsIds)) {
            HrtLogUtils.w("getGoods="+goodsIds);
            mManager.getChannelOtherData(ChannelBaseActivity.this, goodsIds, this);
        }
    }

    /**
     * Rebuilds the banner wheels from a floor's data and needs mBanner to have been set by a
     * subclass. A floor without data keeps the previous bannersData, which is added again. The
     * banner is stopped and cleared first so earlier wheels are not kept alongside the new ones,
     * and every wheel reports clicks to this page.
     */
    protected void addBanner(AdverFloor adverFloor) {
        if (mBanner != null) {
            if (adverFloor != null && adverFloor.getData() != null) {
                bannersData = adverFloor.getData();
            }
            if (bannersData != null) {
                if (mBanner != null) {
                    mBanner.stop();
                    mBanner.clear();
                }
                for (AdverBean a : bannersData) {
                    mBanner.addWheel(new WheelView.WheelInfo(a.getImageUrl()), this);
                }
                mBanner.start();
            }
        }
    }


    /**
     * Renders a floor's rows in order. An "ad" row with more items than its column count becomes a
     * horizontal scrolling list; otherwise it becomes a fixed row of images. A "list" row becomes
     * a vertical list, and other row types add nothing. The rows list, each row's type and each
     * row's items must be non-null here.
     */
    protected void addAdvers(LinearLayout floorLayout, AdverFloor adverFloor) {
        List<RowBean> rowBeens = adverFloor.getRows();
        for (int j = 0; j < rowBeens.size(); j++) {
            RowBean rowBean = rowBeens.get(j);
            if (rowBean.getType().equals("ad")) {
                if (rowBean.getColumn() < rowBean.getItems().size()) {
                    addAdverHorizontalListView(floorLayout, rowBean.getItems(), rowBean.getColumn(), j + 1);
                } else if (rowBean.getColumn() >= rowBean.getItems().size()) {
                    addAdverLayout(floorLayout, rowBean.getItems());
                }
            } else if (!rowBean.getType().equals("good") && rowBean.getType().equals("list")) {
                addAdverListView(floorLayout, rowBean.getItems());
            }
        }
    }

    protected void addAdverListView(LinearLayout floorLayout, final List<AdverBean> adverBeans) {
        addAdverListView(floorLayout,adverBeans, false);
    }

    /**
     * Adds a full-width vertical list with no dividers, margins or padding, and passes isRed to
     * the adapter. A tap opens the target of the tapped item, logged under pageName.
     */
    protected void addAdverListView(LinearLayout floorLayout, final List<AdverBean> adverBeans, boolean isRed) {
        NoScrollListview addAdverList = new NoScrollListview(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);

        addAdverList.setLayoutParams(params);
        addAdverList.setDivider(null);
        addAdverList.setDividerHeight(0);
        addAdverList.setPadding(0, 0, 0, 0);
        floorLayout.addView(addAdverList);
        ChannelListAdapter adapter = new ChannelListAdapter(this,adverBeans, isRed);
        addAdverList.setAdapter(adapter);
        addAdverList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToolUtils.lintToActivityWithParam(mContext, adverBeans.get(position),pageName);
            }
        });
    }


    /**
     * Adds a four-column grid inside an inflated layout. Items are copied into the shared
     * mGridViewTwoDatas, which is cleared on every call, and taps look up the position in that
     * shared list.
     */
    protected void addGridRowFourView(LinearLayout floorLayout, final List<AdverBean> adverBeans) {
        LinearLayout gridViewLayout = (LinearLayout) mInflater.inflate(R.layout.include_point_channel_gridview, null);
        HrtGridView gridView = (HrtGridView) gridViewLayout.findViewById(R.id.channel_gridview);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);

        gridView.setNumColumns(4);

        gridViewLayout.setLayoutParams(params);
        floorLayout.addView(gridViewLayout);

        if (mGridViewTwoDatas == null) {
            mGridViewTwoDatas = new ArrayList<>();
        } else {
            mGridViewTwoDatas.clear();
        }
        mGridViewTwoDatas.addAll(adverBeans);

        GridRowListFourAdapter gridViewAdapter = new GridRowListFourAdapter(this, mGridViewTwoDatas, false);
        gridView.setAdapter(gridViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToolUtils.lintToActivityWithParam(mContext, mGridViewTwoDatas.get(position),pageName);
            }
        });
    }
    /**
     * Adds a three-column grid backed directly by the given list, so taps index that list.
     */
    protected void addGridRowThreeView(LinearLayout floorLayout, final List<AdverBean> adverBeans) {
        LinearLayout gridViewLayout = (LinearLayout) mInflater.inflate(R.layout.include_row_three_gridview, null);
        HrtGridView gridView = (HrtGridView) gridViewLayout.findViewById(R.id.channel_gridview);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);

        gridView.setNumColumns(3);

        gridViewLayout.setLayoutParams(params);
        floorLayout.addView(gridViewLayout);

        GridRowListThreeAdapter gridViewAdapter = new GridRowListThreeAdapter(this, adverBeans);
        gridView.setAdapter(gridViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToolUtils.lintToActivityWithParam(mContext, adverBeans.get(position),pageName);
            }
        });
    }



    /**
     * Adds a vertical list of images with no dividers or padding. Taps index the given list.
     */
    protected void addImageListView(LinearLayout floorLayout, final List<AdverBean> adverBeans) {
        NoScrollListview addAdverList = new NoScrollListview(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);

        addAdverList.setLayoutParams(params);
        addAdverList.setDivider(null);
        addAdverList.setDividerHeight(0);
        addAdverList.setPadding(0, 0, 0, 0);
        floorLayout.addView(addAdverList);
        ImageListAdapter adapter = new ImageListAdapter(this,adverBeans);
        addAdverList.setAdapter(adapter);
        addAdverList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToolUtils.lintToActivityWithParam(mContext, adverBeans.get(position),pageName);
            }
        });
    }




    /**
     * Adds a horizontal scrolling row whose height is the first item's getSize().getHeight(), so
     * the list must be non-empty and that item must have a size. Each side margin is Margin(30),
     * i.e. dip2px(10). The adapter receives the manager, this page as observer, and the column
     * count. The index argument is not read.
     */
    protected void addAdverHorizontalListView(LinearLayout floorLayout, final List<AdverBean> adverBeans, int column, int index) {
        HorizontalListView addAdverHorizontal = new HorizontalListView(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                adverBeans.get(0).getSize().getHeight());
        params.setMargins(Margin(ADVER_MARGIN_PX * 3), 0, Margin(ADVER_MARGIN_PX * 3), 0);

        addAdverHorizontal.setLayoutParams(params);
        addAdverHorizontal.setPadding(0, 0, 0, 0);
        floorLayout.addView(addAdverHorizontal);
        HomeHorizontalAdapter adapter = new HomeHorizontalAdapter(this, mManager, this, column, adverBeans);
        addAdverHorizontal.setAdapter(adapter);
        addAdverHorizontal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToolUtils.lintToActivityWithParam(mContext, adverBeans.get(position),pageName);
            }
        });
    }

    protected void addHorizontalListView(LinearLayout floorLayout, final List<AdverBean> adverBeans) {
        addHorizontalListView(floorLayout, adverBeans, false);
    }

    /**
     * Adds a horizontal goods list 149 dp high with WRAP_CONTENT width and dip2px(10) side
     * margins, and passes isRed to the adapter.
     */
    protected void addHorizontalListView(LinearLayout floorLayout, final List<AdverBean> adverBeans, boolean isRed) {
        HorizontalListView addAdverHorizontal = new HorizontalListView(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtil.dip2px(this, 149));
        params.setMargins(Margin(ADVER_MARGIN_PX * 3), 0, Margin(ADVER_MARGIN_PX * 3), 0);

        addAdverHorizontal.setLayoutParams(params);
        addAdverHorizontal.setPadding(0, 0, 0, 0);
        floorLayout.addView(addAdverHorizontal);
        GoodListHorizontalAdapter adapter = new GoodListHorizontalAdapter(this, adverBeans, isRed);
        addAdverHorizontal.setAdapter(adapter);
        addAdverHorizontal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToolUtils.lintToActivityWithParam(mContext, adverBeans.get(position),pageName);
            }
        });
    }


    /**
     * Lays out every item side by side in one white row with dip2px(10) side margins. For n items,
     * each image width starts at (device width - (n+1)*10) / n. n = 2 and n = 3 replace it using
     * Margin(80) and Margin(90); n = 1 and n >= 5 replace it using Margin(60); n = 4 keeps the
     * start value. A null or empty list adds nothing.
     */
    protected void addAdverLayout(LinearLayout floorLayout, final List<AdverBean> rowbeans) {

        if (rowbeans != null && rowbeans.size() > 0) {
            int rowSize = rowbeans.size();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout adverLayout = new LinearLayout(this);
            layoutParams.setMargins(Margin(ADVER_MARGIN_PX * 3), 0, Margin(ADVER_MARGIN_PX * 3), 0);
            adverLayout.setOrientation(LinearLayout.HORIZONTAL);
            adverLayout.setBackgroundColor(getResources().getColor(R.color.white));
            adverLayout.setLayoutParams(layoutParams);
            floorLayout.addView(adverLayout);

            for (int k = 0; k < rowSize; k++) {
                final AdverBean adverBean = rowbeans.get(k);
                SimpleDraweeView adverImg = new SimpleDraweeView(this);
                // Example for n = 2 on a 1080 px screen: Margin(80) is dip2px(26); if that is 78
                // px, the width is (1080 - 78) / 2 = 501.
                int imgWidth = (HrtApplication.getDeviceWidth() - (rowSize + 1) * ADVER_MARGIN_PX) / rowSize;
                if (rowSize < 5 && rowSize != 1) {
                    if (rowSize == 2) {
                        imgWidth = (HrtApplication.getDeviceWidth() - Margin(ADVER_MARGIN_PX * 8)) / rowSize;
                    } else if (rowSize == 3) {
                        imgWidth = (HrtApplication.getDeviceWidth() - Margin(ADVER_MARGIN_PX * 9)) / rowSize;
                    }
                } else {
                    imgWidth = (HrtApplication.getDeviceWidth() - Margin(ADVER_MARGIN_PX * 6)) / rowSize;
                }
                LinearLayout.LayoutParams params;
                if (rowbeans.get(k).getSize() != null) {
                    // Height keeps the item's aspect ratio, and the size's width must be non-zero.
                    // A 300x150 size at width 501 gives 150 * 501 / 300 = 250 after integer
                    // division. Without a size, the height is Margin(255), i.e. dip2px(85).
                    params = new LinearLayout.LayoutParams(imgWidth, adverBean.getSize().getHeight() * imgWidth / adverBean.getSize().getWidth());
                } else {
                    params = new LinearLayout.LayoutParams(imgWidth, Margin(255));
                }
                adverImg.setLayoutParams(params);
                // Margins are set on the params object already attached to the image, and they
                // apply because the image is added to the row only afterwards. n = 3 gets
                // Margin(15), i.e. dip2px(5), at top and right. n >= 5 or n = 1 gets Margin(1),
                // which passes 0 to dip2px after integer division.
                if (rowSize >= 5 || rowSize == 1) {
                    params.setMargins(0, Margin(1), Margin(1), 0);
                }
                if (rowSize == 3) {
                    params.setMargins(0, Margin(15), Margin(15), 0);
                }
                adverImg.setPadding(1, 1, 1, 1);
                adverLayout.addView(adverImg, k);
                String adverPicUrl = rowbeans.get(k).getImageUrl();
                mManager.loadImgae(adverPicUrl, adverImg, this);
                adverImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adverBean != null) {
                            ToolUtils.lintToActivityWithParam(mContext, adverBean,pageName);
                        }
                    }
                });
            }
        }
    }

    protected void addGridView(LinearLayout floorLayout, final List<AdverBean> adverBeans) {
        addGridView(floorLayout, adverBeans, false);
    }

    /**
     * Adds a two-column grid with a dip2px(10) bottom margin. Items are copied into the shared
     * mGridViewDatas and the adapter is stored in mGridViewAdapter. The tab callback updates
     * exactly these two fields, so the grid added last is the one that tab changes switch.
     */
    protected void addGridView(LinearLayout floorLayout, final List<AdverBean> adverBeans, boolean needSubtitle) {
        LinearLayout gridViewLayout = (LinearLayout) mInflater.inflate(R.layout.include_channel_gridview, null);
        HrtGridView gridView = (HrtGridView) gridViewLayout.findViewById(R.id.channel_gridview);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, Margin(ADVER_MARGIN_PX * 3));

        gridView.setNumColumns(2);

        gridViewLayout.setLayoutParams(params);
        floorLayout.addView(gridViewLayout);

        if (mGridViewDatas == null) {
            mGridViewDatas = new ArrayList<>();
        } else {
            mGridViewDatas.clear();
        }
        mGridViewDatas.addAll(adverBeans);

        mGridViewAdapter = new GridViewAdapter(this, mGridViewDatas, needSubtitle);
        gridView.setAdapter(mGridViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToolUtils.lintToActivityWithParam(mContext, mGridViewDatas.get(position),pageName);
            }
        });
    }


    /**
     * Adds a three-column image grid with a dip2px(10) bottom margin and keeps its adapter in
     * mGridImageViewAdapter. Taps index the given list.
     */
    protected void addImageGridView(LinearLayout floorLayout, final List<AdverBean> adverBeans) {
        LinearLayout gridViewLayout = (LinearLayout) mInflater.inflate(R.layout.include_channel_image_gridview, null);
        HrtGridView gridView = (HrtGridView) gridViewLayout.findViewById(R.id.channel_gridview);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, Margin(ADVER_MARGIN_PX * 3));

        gridView.setNumColumns(3);

        gridViewLayout.setLayoutParams(params);
        floorLayout.addView(gridViewLayout);

        mGridImageViewAdapter = new GridImageViewAdapter(this, adverBeans);
        gridView.setAdapter(mGridImageViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToolUtils.lintToActivityWithParam(mContext, adverBeans.get(position),pageName);
            }
        });
    }

    /**
     * Builds the sticky tab strip. The real tab list goes into mContentTopView, and an empty
     * placeholder of the same 46 dp height, tagged TAB_INDEX_POS, goes into floorLayout to reserve
     * the space. adjustTabPos finds the placeholder only when floorLayout is mContentView itself,
     * because it scans direct children only. Both views share one LayoutParams object.
     */
    protected void addAdverHorizontalSampleTab(LinearLayout floorLayout, List<RowBean> CategoryBeans) {
        HorizontalListView addAdverHorizontal = new HorizontalListView(this);
        LinearLayout tab = new LinearLayout(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtil.dip2px(this, 46));

        addAdverHorizontal.setBackgroundColor(getResources().getColor(R.color.white));

        tab.setLayoutParams(params);
        addAdverHorizontal.setLayoutParams(params);
        mContentTopView.addView(addAdverHorizontal);
        mContentTopView.setFocusable(false);
        tab.setTag(TAB_INDEX_POS);
        floorLayout.addView(tab);

        SampleTabListAdapter adapter = new SampleTabListAdapter(this, CategoryBeans
                , new SampleTabListAdapter.TabAdapterCallback() {
            // Choosing tab index replaces the two-column grid's items with the items of category
            // index in floor mTabIndex. An out-of-range index or null items leaves the grid empty.
            // The callback does nothing until addGridView has created the grid list and adapter.
            @Override
            public void onSelectTab(int index) {
                AdverFloor adverFloor = mDatas.get(mTabIndex);
                if (mGridViewDatas != null && mGridViewAdapter != null) {
                    mGridViewDatas.clear();
                    if (adverFloor.getCategorys() != null && adverFloor.getCategorys().size() > index && adverFloor.getCategorys().get(index).getItems() != null) {
                        mGridViewDatas.addAll(adverFloor.getCategorys().get(index).getItems());
                    }
                    mGridViewAdapter.notifyDataSetChanged();
                }
            }
        }, false);
        addAdverHorizontal.setAdapter(adapter);
    }


    /**
     * Fills the three round image slots of the inflated layout in order. For k of 3 or more,
     * adverImg still points at the third slot, so later items overwrite its image and tag. An
     * empty URL skips loading, but the tag and click are still set, and each click reads the
     * slot's tag so it opens the item last assigned to that slot.
     */
    protected void addGroupCImageView(LinearLayout floorLayout, final List<AdverBean> adverBeans) {
        int rowSize = adverBeans.size();
        LinearLayout ImageLayout = (LinearLayout) mInflater.inflate(R.layout.include_group_c_image, null);
        floorLayout.addView(ImageLayout);
        RoundImageView adverImg = null;
        for (int k = 0; k < adverBeans.size(); k++) {
            switch (k) {
                case 0:
                    adverImg = (RoundImageView) ImageLayout.findViewById(R.id.feed_imageview1);
                    break;
                case 1:
                    adverImg = (RoundImageView) ImageLayout.findViewById(R.id.feed_imageview2);
                    break;
                case 2:
                    adverImg = (RoundImageView) ImageLayout.findViewById(R.id.feed_imageview3);
                    break;
                default:
                    break;
            }
            String adverPicUrl = adverBeans.get(k).getImageUrl();
            if (!TextUtils.isEmpty(adverPicUrl)) {
                setRoundImage(adverImg, adverPicUrl);
            }
            adverImg.setTag(adverBeans.get(k));
            adverImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdverBean adverBean = (AdverBean) v.getTag();
                    if (adverBean != null) {
                        ToolUtils.lintToActivityWithParam(mContext, adverBean,pageName);
                    }
                }
            });
        }
    }

    /**
     * Works like the three-slot version but with four slots. Items beyond the fourth overwrite the
     * fourth slot's image and tag.
     */
    protected void addGroupDImageView(LinearLayout floorLayout, final List<AdverBean> adverBeans) {
        int rowSize = adverBeans.size();
        LinearLayout ImageLayout = (LinearLayout) mInflater.inflate(R.layout.include_group_d_image, null);
        floorLayout.addView(ImageLayout);
        RoundImageView adverImg = null;
        for (int k = 0; k < adverBeans.size(); k++) {
            switch (k) {
                case 0:
                    adverImg = (RoundImageView) ImageLayout.findViewById(R.id.feed_imageview1);
                    break;
                case 1:
                    adverImg = (RoundImageView) ImageLayout.findViewById(R.id.feed_imageview2);
                    break;
                case 2:
                    adverImg = (RoundImageView) ImageLayout.findViewById(R.id.feed_imageview3);
                    break;
                case 3:
                    adverImg = (RoundImageView) ImageLayout.findViewById(R.id.feed_imageview4);
                    break;
                default:
                    break;
            }
            String adverPicUrl = adverBeans.get(k).getImageUrl();
            if (!TextUtils.isEmpty(adverPicUrl)) {
                setRoundImage(adverImg, adverPicUrl);
            }
            adverImg.setTag(adverBeans.get(k));
            adverImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdverBean adverBean = (AdverBean) v.getTag();
                    if (adverBean != null) {
                        ToolUtils.lintToActivityWithParam(mContext, adverBean,pageName);
                    }
                }
            });
        }
    }

    /**
     * Fills four slots: item 0 gets only its image, while items 1 to 3 also get a title, a price
     * line and a square size. As in the other slot helpers, items beyond the fourth reuse the last
     * slot.
     */
    protected void addGroupEImageView(LinearLayout floorLayout, final List<AdverBean> adverBeans) {
        int rowSize = adverBeans.size();
        LinearLayout ImageLayout = (LinearLayout) mInflater.inflate(R.layout.include_group_e_image, null);
        floorLayout.addView(ImageLayout);
        RoundImageView adverImg = null;
        TextView title = null;
        TextView price = null;
        for (int k = 0; k < adverBeans.size(); k++) {
            switch (k) {
                case 0:
                    adverImg = (RoundImageView) ImageLayout.findViewById(R.id.feed_imageview1);
                    break;
                case 1:
                    adverImg = (RoundImageView) ImageLayout.findViewById(R.id.feed_imageview2);
                    title = (TextView) ImageLayout.findViewById(R.id.feed_title2);
                    price = (TextView) ImageLayout.findViewById(R.id.feed_price2);
                    break;
                case 2:
                    adverImg = (RoundImageView) ImageLayout.findViewById(R.id.feed_imageview3);
                    title = (TextView) ImageLayout.findViewById(R.id.feed_title3);
                    price = (TextView) ImageLayout.findViewById(R.id.feed_price3);
                    break;
                case 3:
                    adverImg = (RoundImageView) ImageLayout.findViewById(R.id.feed_imageview4);
                    title = (TextView) ImageLayout.findViewById(R.id.feed_title4);
                    price = (TextView) ImageLayout.findViewById(R.id.feed_price4);
                    break;
                default:
                    break;
            }
            String adverPicUrl = adverBeans.get(k).getImageUrl();
            if (!TextUtils.isEmpty(adverPicUrl)) {
                setRoundImage(adverImg, adverPicUrl);
            }
            if (k > 0) {
                title.setText(adverBeans.get(k).getTitle() + "");
                final DecimalFormat df = new DecimalFormat("#######0.00");
                String priceShow = "";
                final AdverBean FeedInfo=adverBeans.get(k);
                // The price line shows points when they are non-empty and not "0", plus the price
                // with two decimals when it is non-empty and not "0". Points "100" and price "9.9"
                // give "100积分+￥9.90"; price "12" alone gives "￥12.00". The price is trimmed and
                // parsed as a Double.
                if (!StringUtils.isEmpty(FeedInfo.getPoints()) && !FeedInfo.getPoints().equals("0")) {
                    priceShow = FeedInfo.getPoints() + "积分";
                }
                if (!StringUtils.isEmpty(FeedInfo.getPrice()) && !FeedInfo.getPrice().equals("0")) {
                    Double priceD = Double.valueOf(FeedInfo.getPrice().trim());
                    if (!StringUtils.isEmpty(priceShow)) {
                        priceShow +="+￥"+df.format(priceD);
                    } else {
                        priceShow = "￥"+df.format(priceD);
                    }
                }
                price.setText(priceShow);

                // Fits three squares across the screen after removing two 10 dp paddings and an 18
                // dp gap. If dip2px gives 30 and 54 px for those, a 1080 px screen yields (1080 -
                // 114) / 3 = 322 px per square, with a 1.5 dp margin on every side.
                int viewWidth = (HrtApplication.getDeviceWidth() - (DisplayUtil.dip2px(mContext,10)*2+DisplayUtil.dip2px(mContext,18)))/3;

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, viewWidth);
                int margins = DisplayUtil.dip2px(mContext, 1.5f);
                params.setMargins(margins, margins, margins, margins);
                adverImg.setLayoutParams(params);
            }
            adverImg.setTag(adverBeans.get(k));
            adverImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdverBean adverBean = (AdverBean) v.getTag();
                    if (adverBean != null) {
                        ToolUtils.lintToActivityWithParam(mContext, adverBean,pageName);
                    }
                }
            });
        }
    }

    /**
     * Integer-divides by three before converting dp to pixels. Margin(30) is dip2px(10),
     * Margin(80) is dip2px(26), and Margin(1) is dip2px(0).
     */
    protected int Margin(int marginPx) {
        return DisplayUtil.dip2px(this, marginPx / 3);
    }

    /**
     * Decodes url through Fresco's image pipeline instead of a drawee view and shows the result on
     * the given RoundImageView. The view must be non-null. A null bitmap or a failed load leaves
     * the view as it was.
     */
    protected void setRoundImage(RoundImageView v, String url) {
        final RoundImageView finalAdverImg = v;
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = imagePipeline.fetchDecodedImage(imageRequest, mContext);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable final Bitmap bitmap) {
                if (bitmap != null) {
                    // The subscriber runs on the pipeline's callback thread, so the bitmap is
                    // posted to the view's UI thread. The pipeline owns the bitmap only until
                    // this callback returns, so a copy is posted.
                    final Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                    finalAdverImg.post(new Runnable() {
                        @Override
                        public void run() {
                            finalAdverImg.setImageBitmap(copy);
                        }
                    });
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
            }
        }, CallerThreadExecutor.getInstance());
    }
}
