/*
 * Builds the home screen and keeps it filled. The inflated scroll view is wrapped in a
 * pull-to-refresh container, and the last cached home page is shown at once. The fragment then
 * checks the location permission, finds the user's city and may ask whether to switch to it, and
 * after that requests fresh home data for cityCode and cityName. Results arrive in update, because
 * this fragment is the Observer of mManager. A home-page response rebuilds the floors of
 * mLinerLayout, is cached, and triggers a second request for goods details, whose answer patches
 * goods items and renders the page again. One dialog callback serves three dialogs, and
 * dialogSubmitCode tells it which dialog is open.
 */
package com.britevel.hrt.fragment.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.MainActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.adapter.channel.ImageListAdapter;
import com.britevel.hrt.adapter.home.Gallery3DAdapter;
import com.britevel.hrt.adapter.home.HomeHorizontalAdapter;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.AdverFloor;
import com.britevel.hrt.bean.home.HomeBean;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.db.HrtDBHelper;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.net.HrtHttpManager;
import com.britevel.hrt.response.channel.GetChannelOtherDataResponse;
import com.britevel.hrt.response.home.GetHomePageResponse;
import com.britevel.hrt.ui.FancyCoverFlow.FancyCoverFlow;
import com.britevel.hrt.ui.HorizontalListView;
import com.britevel.hrt.ui.NothingView;
import com.britevel.hrt.ui.RoundImageView;
import com.britevel.hrt.utils.PageCachesUtils;
import com.britevel.hrt.utils.ToolUtils;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.location.LocationCallbackListener;
import com.britevel.sdk.location.LocationModel;
import com.britevel.sdk.location.LocationService;
import com.britevel.sdk.netmanager.net.Observable;
import com.britevel.sdk.netmanager.net.Observer;
import com.britevel.sdk.netmanager.response.BaseResponse;
import com.britevel.sdk.ui.ConfirmDialog;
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
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MainFragment extends HrtBaseFragment implements WheelView.OnWheelClickListener, View.OnClickListener, Observer {

    /**
     * Set from the host activity in onCreate and used as the context for views, dialogs, adapters
     * and requests throughout.
     */
    private Context mContext;
    /**
     * 旧版网络层：首页数据和图片都经它请求，本页作为 Observer 收结果。
     */
    private HrtHttpManager mManager;
    
    /**
     * Items of the last banner floor rendered. onWheelClick indexes into this list by wheel
     * position, so its order must match the wheels that addBanner adds.
     */
    private List<AdverBean> bannersData = null;
    
    /**
     * Banner carousel of the most recent "banner" floor. Each rebuild in createHomePage replaces
     * it, and onResume and onPause start and stop whichever one is current.
     */
    private WheelView mBanner;
    /**
     * Content view from the layout. onCreateView moves it out of EntryView and into the scroll
     * view owned by the pull-to-refresh widget.
     */
    private HrtScrollView mScrollView;
    private LinearLayout mLinerLayout;
    /**
     * Root view returned from onCreateView. It is kept across view recreation, so the inflation
     * and wiring run only on the first call.
     */
    private LinearLayout EntryView;
    private LinearLayout m3DView;
    private LayoutInflater mInflater;
    /**
     * Shows the current city name. It is hidden while a location fix is in progress and shown
     * again by showLocationInfo or handleEvent.
     */
    private TextView mSelectCity;

    private LinearLayout mCouponLayout;
    private TextView mCouponTv;
    private ImageView mLocationIcon,mAnimLocation;

    /**
     * Scroll view supplied by mPullToRefreshScrollView. It becomes the parent of mScrollView, and
     * mLinerLayout is looked up inside it.
     */
    private HrtScrollView mHrtScrollView;

    /**
     * Also used as the page name in the operation log and passed to every ToolUtils link call as
     * the source page.
     */
    private static final String TAG = "home";
    
    /**
     * Base spacing unit. Margin divides its argument by 3 before converting dp to pixels, so
     * Margin(ADVER_MARGIN_PX*3) gives 10 dp, while addFloor uses ADVER_MARGIN_PX*3 raw as 30
     * pixels.
     */
    private static int ADVER_MARGIN_PX = 10;
    
    /**
     * Pattern for the "last updated" label of the pull-to-refresh header, using the default
     * locale.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    
    /**
     * Created once in onCreateView. A null value there is what triggers the whole view setup.
     */
    private PullToRefreshScrollView mPullToRefreshScrollView;
    
    private List<AdverBean> banner3DData = null;
    
    /**
     * Last home data parsed from the network or read from the cache. getOtherDatas reads it, and
     * adverUpdate edits its items in place before rendering it again.
     */
    private HomeBean homeBean;

    /**
     * Goods details from the second request. adverUpdate(List) matches them to goods items by
     * goods id.
     */
    private List<GetChannelOtherDataResponse.FeedGoods> mSupplementData;
    private String cityName;//定位的城市名称

    /**
     * Placeholder that replaces all floors when the home request reports a network error. It is
     * registered with this fragment as its refresh listener.
     */
    private NothingView mHeadNothing;
    /**
     * Zero means no city code is known. It is sent with cityName on every home request and reset
     * to 0 when a city is picked by hand.
     */
    private int cityCode=0;
    /**
     * The city name and code shown before the last location fix. Cancelling the switch to the
     * located city keeps them.
     */
    private String shownCityName;
    private int shownCityCode;
    /**
     * Rotation shown on mAnimLocation while a location fix is pending. Both the success and the
     * failure path cancel it.
     */
    private Animation anim;
    /**
     * Request code sent with the permission request in the dialog callback and checked in
     * onRequestPermissionsResult.
     */
    private static final int ACCESS_COARSE_LOCATION_CODE=10000;
    /**
     * Set just before each dialog is shown, so that the shared callback below can tell which
     * dialog's button was pressed.
     */
    private int dialogSubmitCode;
    /**
     * 弹框的提交动作 100授权 200使用定位城市 300选择城市
     *
     */
    private ConfirmDialog.DialogCallback callback=new ConfirmDialog.DialogCallback() {
        @Override
        public void cancel() {
            // Cancelling the switch to the located city shows and loads the city shown before.
            // Cancelling any other dialog loads the page with whatever city and code are known at
            // that point.
            if (dialogSubmitCode == 200) {
                cityName = shownCityName;
                cityCode = shownCityCode;
                showLocationInfo();
            } else {
                getHomepageData();
            }
        }

        // 100 asks for both coarse and fine location. 200 keeps the located city already stored in
        // cityName and loads it. 300 opens the city picker and requests nothing here; handleEvent
        // loads the page once a city-choice event arrives.
        @Override
        public void submit() {
            switch (dialogSubmitCode) {
                case 100:
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION},ACCESS_COARSE_LOCATION_CODE);
                    break;
                case 200:
                    showLocationInfo();
                    break;
                case 300:
                    ToolUtils.goCityChoice(mContext);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each creation of the fragment records a "page" operation entry, stamped with the current
        // time, in the local database.
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The manager is built from the Application rather than the Activity, and all home, goods
        // and image requests go through it.
        mManager = HrtHttpManager.createManager(getActivity().getApplication());
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OperationLogInfo logInfo =  new OperationLogInfo();
        logInfo.setTime(ToolBaseUtils.formatDateTime());
        logInfo.setType("page");
        logInfo.setPageName(TAG);
        HrtLogUtils.w("OperationLogInfo = " + logInfo.toString());
        ((HrtDBHelper)HrtDBHelper.getInstance(HrtApplication.mHrtApplication)).InsertOperationLog(logInfo);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Views are built only on the first call. Later calls reuse EntryView and only detach it
        // from its old parent through removeParent.
        if(mPullToRefreshScrollView == null){
            mHeadNothing = new NothingView(getActivity());
            mHeadNothing.setRefreshListener(this);
            EntryView = (LinearLayout) inflater.inflate(R.layout.hrt_main_fragment, container, false);
            mScrollView = (HrtScrollView) EntryView.findViewById(R.id.main_page_pullto_refresh);
            m3DView = (LinearLayout) EntryView.findViewById(R.id.crc_made_content_top);
            mScrollView.setVerticalScrollBarEnabled(false);


            
            //刷新。
            FrameLayout frameLayout = new FrameLayout(mContext);
            LayoutParams frameLps = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(frameLps);
            
            mPullToRefreshScrollView = new PullToRefreshScrollView(mContext);
            mPullToRefreshScrollView.doPullRefreshing(true, 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mPullToRefreshScrollView.setLayoutParams(lp);
            // Pull-up loading is switched off and stays off; only pull-down refresh reloads the
            // page.
            mPullToRefreshScrollView.setPullLoadEnabled(false);
            mPullToRefreshScrollView.setScrollLoadEnabled(true);
            mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<HrtScrollView>() {
                
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<HrtScrollView> refreshView) {
                    mPullToRefreshScrollView.setPullLoadEnabled(false);
                    getHomepageData();
                    setLastUpdateTime();
                    
                    mPullToRefreshScrollView.onPullDownRefreshComplete();
                    mPullToRefreshScrollView.onPullUpRefreshComplete();
                }
                
                @Override
                public void onPullUpToRefresh(PullToRefreshBase<HrtScrollView> refreshView) {
                }
            });
            
            // Moves mScrollView out of the inflated layout and into the widget's own scroll view.
            // The pull-to-refresh widget is then wrapped in a new full-size FrameLayout and
            // appended to EntryView. The second parent check detaches mScrollView from any other
            // parent before addView, which would fail on a view that already has one.
            EntryView.removeView(mScrollView);
            
            mHrtScrollView = mPullToRefreshScrollView.getRefreshableView();
            if (mScrollView.getParent() != null) {
                ((ViewGroup) mScrollView.getParent()).removeView(mScrollView);
            }
            mHrtScrollView.addView(mScrollView);
            mHrtScrollView.setVerticalScrollBarEnabled(false);
            EntryView.addView(frameLayout);
            frameLayout.addView(mPullToRefreshScrollView);
            mSelectCity = (TextView)EntryView.findViewById(R.id.hrt_at_city);
            mCouponLayout = (LinearLayout)EntryView.findViewById(R.id.coupon_near_layout);
            mCouponTv = (TextView) EntryView.findViewById(R.id.coupon_near_text);
            mLocationIcon= (ImageView) EntryView.findViewById(R.id.location_address);
            mAnimLocation= (ImageView) EntryView.findViewById(R.id.iv_location);
            mSelectCity.setOnClickListener(this);
            mCouponLayout.setOnClickListener(this);
            mCouponTv.setOnClickListener(this);
            mLocationIcon.setOnClickListener(this);
            
            EntryView.findViewById(R.id.page_title).setVisibility(View.VISIBLE);
            TextView mTitle = (TextView) EntryView.findViewById(R.id.page_title);
            mTitle.setText(getResources().getString(R.string.tab_home));
            // Returning false leaves the long press unconsumed, so the title behaves as if it had
            // no long-click listener.
            mTitle.setOnLongClickListener(new View.OnLongClickListener() {

              @Override
              public boolean onLongClick(View v) {
                return false;
              }
            });
            // Container for all floors. It must be looked up after the move above, because it now
            // lives under mHrtScrollView.
            mLinerLayout = (LinearLayout) mHrtScrollView.findViewById(R.id.main_page_pullto_layout);
            
            setLastUpdateTime();
            // Shows the last saved home page before any network result arrives. The key matches
            // the one used by saveToCaches in update.
            if(homeBean == null){
                homeBean = PageCachesUtils.getFromCaches(prefs, "key_caches_main_home_page", new TypeReference<HomeBean>(){});
                if(homeBean != null){
                    createHomePage(homeBean);
                }
            }
            // Starts the chain permission, then location, then home request. onCreateView never
            // requests home data directly.
            isPermission();
        }
        
        removeParent(EntryView);
        return EntryView;
        
    }

    /**
     * 判读是否授权
     */
    private void isPermission() {
        // Only the coarse permission is checked. When it is missing, a dialog with code 100 is
        // shown; otherwise the fix starts at once. The cast assumes the host is MainActivity.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            MainActivity activity = (MainActivity) getActivity();
            dialogSubmitCode=100;
            String content = getString(R.string.location_tips_01);
            String submitTxt = getString(R.string.location_tips_02);
            String cancelTxt = getString(R.string.location_no_allow);
            String allowTxt = getString(R.string.location_allow);
            activity.showDialog(null, content, allowTxt, cancelTxt, submitTxt, true, callback);
        }else{
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is coarse location given the order in the
        // request. When it is denied, nothing further is started here.
        if (requestCode==ACCESS_COARSE_LOCATION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //定位
                startLocation();
            }
        }
    }

    /**
     * 显示定位的信息
     *
     */
    private void showLocationInfo() {
        // Strips the city suffix character and writes the shortened name back into cityName, so
        // the name shown and the name sent to getHomePage are the same.
        if (mSelectCity!=null) {
            if (!StringUtils.isEmpty(cityName)) {
                cityName=cityName.replace("市","");
                mSelectCity.setText(cityName);
            }
            mSelectCity.setVisibility(View.VISIBLE);
            mLocationIcon.setVisibility(View.VISIBLE);
        }
        // Loads the page even when mSelectCity is null or cityName is empty, using whatever city
        // values are set.
        getHomepageData();
    }

    /**
     * 开始定位
     *
     */
    private void startLocation() {
        //刷新旋转效果
        anim = AnimationUtils.loadAnimation(mContext, R.anim.location_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        // Replaces the city text and icon with the spinning icon until the location callback
        // arrives.
        mAnimLocation.setVisibility(View.VISIBLE);
        mSelectCity.setVisibility(View.GONE);
        mLocationIcon.setVisibility(View.GONE);
        mAnimLocation.setAnimation(anim);
        anim.start();
        // A new LocationService is created for every fix, and each one reports to its own callback
        // below.
        LocationService locationApiImpl=new LocationService(mContext);
        locationApiImpl.getLocation(new LocationCallbackListener<Result>() {
            // Set on the first successful fix of this request, so the city check and dialog run at
            // most once even if onSuccess is called again.
            private boolean flag;

            @Override
            public void onSuccess(Result data) {
                String city = prefs.getString("City");
                LocationModel model = (LocationModel) data.getData();
                prefs.put("Latitude", model.getLatitude() + "");
                prefs.put("Longitude", model.getLongitude() + "");
                prefs.put("Address", model.getAddStr() + "");
                prefs.put("City", model.getCity() + "");
                // Saves the city shown so far before it is overwritten, so that cancelling the
                // switch dialog can restore it.
                shownCityName = cityName;
                shownCityCode = cityCode;
                // The code is replaced only when the fix supplies one; otherwise the earlier
                // cityCode stays. parseInt needs a plain integer string.
                if(!StringUtils.isEmpty(model.getCityCode())){
                    cityCode=Integer.parseInt(model.getCityCode());
                }
                cityName=model.getCity();
                //将定位信息保存到会话空间
                HrtConstants.locationModel=model;
                
                //刷新旋转效果
                if (null != anim) {
                    anim.cancel();
                    mAnimLocation.clearAnimation();
                    mAnimLocation.setVisibility(View.GONE);
                }
                // The dialog steps run only while the host is MainActivity; with any other host
                // the fix is stored but no page load follows.
                if (getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) MainFragment.this.getActivity();
                    String title = getString(R.string.location_tips);
                    String content = getString(R.string.location_city);
                    // A fix without a city name is handled like a failure, which shows the manual
                    // city dialog with code 300.
                    if (TextUtils.isEmpty(cityName)) {
                        onFailure("", "");
                    } else {
                        // The string resource holds a "#" placeholder that is replaced by the
                        // located city name.
                        content=content.replace("#", cityName);
                        dialogSubmitCode=200;
                        if (!flag) {
                            flag = true;
                            // If the new city equals the city stored from the previous fix, the
                            // page loads directly. Otherwise the dialog asks whether to switch,
                            // and the shared callback reads code 200.
                            if (!TextUtils.isEmpty(city) && cityName.contentEquals(city)) {
                                showLocationInfo();
                            } else {
                                ConfirmDialog confirmDialog = new ConfirmDialog(mContext, R.style.dialog);
                                View layout = confirmDialog.getView();
                                layout.findViewById(R.id.rl_title).setVisibility(View.GONE);
                                layout.findViewById(R.id.btn_divider).setVisibility(View.GONE);
                                confirmDialog.setText(content);
                                confirmDialog.setLeftBtn(getString(R.string.dialog_cancel));
                                confirmDialog.setRigthBtn(getString(R.string.location_exchang));
                                confirmDialog.setCallback(callback);
                                confirmDialog.show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                MainActivity activity = (MainActivity) MainFragment.this.getActivity();
                dialogSubmitCode=300;
                String title = getString(R.string.location_tips);
                String content = getString(R.string.location_error);

                ConfirmDialog confirmDialog = new ConfirmDialog(mContext, R.style.dialog);
                View layout = confirmDialog.getView();
                layout.findViewById(R.id.rl_title).setVisibility(View.GONE);
                layout.findViewById(R.id.btn_divider).setVisibility(View.GONE);
                confirmDialog.setText(content);
                confirmDialog.setLeftBtn(getString(R.string.dialog_cancel));
                confirmDialog.setRigthBtn(getString(R.string.location_hand_exchang));
                confirmDialog.setCallback(callback);
                confirmDialog.show();
                mSelectCity.setVisibility(View.GONE);
                mLocationIcon.setVisibility(View.GONE);

                //刷新旋转效果
                if (null != anim) {
                    anim.cancel();
                    mAnimLocation.clearAnimation();
                    mAnimLocation.setVisibility(View.GONE);
                    mLocationIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getHomepageData(){
        // Requests the home page for the current cityCode and cityName. The response is delivered
        // to update.
        mManager.getHomePage(mContext,0,cityCode,cityName, "1", this);
    }

    @Override
    public void update(Observable o, BaseResponse response) {
        // Dispatches on the response type, since every request made through mManager with this
        // fragment as observer reports here.
        super.update(o, response);
        // A null response is treated as a network failure: a toast is shown and both refresh
        // indicators are ended.
        if(response == null) {
            HrtToast.show(mContext, getString(R.string.network_error));
            mPullToRefreshScrollView.onPullDownRefreshComplete();
            mPullToRefreshScrollView.onPullUpRefreshComplete();
        } else if (response instanceof GetHomePageResponse){
            GetHomePageResponse r = (GetHomePageResponse) response;
            if(r != null && r.isSuccess()){
                // Order inside the try block: parse, render, ask for goods details, then cache. If
                // parsing or rendering throws, the error is only printed, the cache is not
                // updated, and the refresh is still completed below.
                try {
                    homeBean = JSON.parseObject(r.getContent(),HomeBean.class);
                    createHomePage(homeBean);
                    getOtherDatas();
                    PageCachesUtils.saveToCaches(prefs, "key_caches_main_home_page", homeBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }               
                setLastUpdateTime();
                mPullToRefreshScrollView.onPullDownRefreshComplete();
                mPullToRefreshScrollView.onPullUpRefreshComplete();
            }else {
                // On a network error, every floor is replaced with the placeholder view. Any other
                // failure leaves the current floors and only shows the server message.
                if(r.isNetError()) {
                    mLinerLayout.removeAllViews();
                    mLinerLayout.addView(mHeadNothing);
                    mHeadNothing.showNetError();
                }
                HrtToast.show(mContext, r.getMsg());
            
            }
        }else if (response instanceof GetChannelOtherDataResponse){
            GetChannelOtherDataResponse ret = (GetChannelOtherDataResponse) response;
            // An empty or missing list leaves the page as it is. A non-empty one patches goods
            // items and re-renders the whole page.
            if(ret.isSuccess()){
                mSupplementData = ret.getData();
                if(mSupplementData != null && mSupplementData.size() > 0){
                    adverUpdate();
                }
            }
        }
    }
    
    private void createHomePage(HomeBean homeBean) {
        // A null bean or null floor list leaves the current views untouched. Otherwise every floor
        // is rebuilt from scratch.
        if(homeBean != null && homeBean.getData() != null){
           
            //清空之前广告数据
            mLinerLayout.removeAllViews();
            // 添加新的广告数据。
            int adversSize = homeBean.getData().size();
            // Each handled floor type adds one child. "banner", "rowList" and "3d_banner" are
            // inserted at position i, while "group" and "ads" are appended. For types banner,
            // group, rowList, the banner goes to index 0, the group to 1 and the rowList to index
            // 2. Floors of any other type are skipped.
            for (int i = 0; i < adversSize; i++) {
                AdverFloor adverFloor = homeBean.getData().get(i);
                if(adverFloor.getType().equals("banner")){
                    // Banner height is Margin(520), which is dip2px(173), because integer division
                    // drops the remainder. mBanner ends up pointing at the last banner floor.
                    mBanner =(WheelView) mInflater.inflate(R.layout.hrt_home_widgits_banner_layout, null);
                    LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Margin(520));
                    bannerParams.setMargins(0, 0, 0, Margin(ADVER_MARGIN_PX*3));
                    mBanner.setLayoutParams(bannerParams);
                    mBanner.setBackgroundColor(mContext.getResources().getColor(R.color.border_line_color));
                    mBanner.setOnWheelClickListener(this);
                    mLinerLayout.addView(mBanner,i);
                    addBanner(adverFloor);
                }else if(adverFloor.getType().equals("group")){
                    LinearLayout floor = addFloor();
                    if(adverFloor.getTitle() != null){
                        addFloorTitle(floor,adverFloor);
                    }
                    mLinerLayout.addView(floor);
                    
                    // Rows come from getGroups. A row with no items is skipped, and
                    // addGroupImageView renders only three-item "group-c" rows.
                    for(RowBean item : adverFloor.getGroups()){
                        String groupType = item.getType();
                        if(item.getItems() != null && item.getItems().size() > 0)
                            addGroupImageView(floor,item.getItems(),groupType);
                    }
                }else if(adverFloor.getType().equals("rowList")){//横向滑动
                    LinearLayout floor = addFloor();
                    if(adverFloor.getTitle() != null){
                        addFloorTitle(floor,adverFloor);
                    }
                    mLinerLayout.addView(floor,i);
                    addAdvers(floor, adverFloor);
                }else if(adverFloor.getType().equals("3d_banner")){//横向滑动 
                    LinearLayout floor = addFloor();
                    if(adverFloor.getTitle() != null){
                        addFloorTitle(floor,adverFloor);
                    }
                    mLinerLayout.addView(floor,i);
                    // Renders the floor's items as a cover-flow gallery with one column.
                    addGallery3D(floor, adverFloor.getData(), 1, 1);
                }else if(adverFloor.getType().equals("ads")){//每行滑动
                    LinearLayout floor = addFloor();
                    if(adverFloor.getTitle() != null){
                        addFloorTitle(floor,adverFloor);
                    }
                    mLinerLayout.addView(floor);
                    addAdvers(floor, adverFloor);
                }
            }
        }
        
    }
    
    /**
     * The bottom margin and bottom padding are ADVER_MARGIN_PX*3, which is 30 raw pixels and is
     * not converted through Margin. The background is white.
     */
    private LinearLayout addFloor() {
        LinearLayout floor =  new LinearLayout(mContext);
        LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        floorParams.setMargins(0, 0, 0, ADVER_MARGIN_PX*3);
        floor.setLayoutParams(floorParams);
        floor.setOrientation(LinearLayout.VERTICAL);
        floor.setBackgroundColor(getResources().getColor(R.color.white));
        floor.setPadding(0, 0, 0, ADVER_MARGIN_PX*3);
        return floor;
    }
    
    /**
     * Inserts the title block at index 0 of the floor. Items added later by addAdvers count this
     * child when they choose their index.
     */
    private void addFloorTitle(LinearLayout floor,AdverFloor adverFloor) {
        LinearLayout titleLayout = (LinearLayout) mInflater.inflate(R.layout.hrt_home_widgits_title_layout, null);
        floor.addView(titleLayout,0);
        final String title = adverFloor.getTitle();
        TextView titleTv = (TextView)titleLayout.findViewById(R.id.main_topic_name);
        titleTv.setText(title);
        TextView moreBtn = (TextView)titleLayout.findViewById(R.id.main_topic_more);
        final ImageView moreArrow = (ImageView)titleLayout.findViewById(R.id.main_topic_more_arrow);
        // Casting the background requires the arrow's layout background to be a shape drawable.
        // The orange tint is applied to that shape.
        GradientDrawable bgShape = (GradientDrawable) moreArrow.getBackground();
        bgShape.setColor(Color.parseColor("#FA9D33"));
        if(adverFloor.getMore() != null){
            final String moreLinkTo = adverFloor.getMore().getLinkTo();
            // An empty link, or one ending in "=#", hides only the arrow. The "more" text keeps
            // its listener with the same link.
            if(StringUtils.isEmpty(moreLinkTo) || moreLinkTo.endsWith("=#")){
                moreArrow.setVisibility(View.INVISIBLE);
            }
            String titleRight = adverFloor.getMore().getTitle();
            if(!StringUtils.isEmpty(titleRight)){
                // The "more" text keeps its layout default when the server supplies no right-hand
                // title.
                moreBtn.setText(titleRight);
            }
            moreBtn.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    ToolUtils.linkto(mContext, moreLinkTo, title,TAG);
                }
            });
            moreArrow.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    ToolUtils.linkto(mContext, moreLinkTo, title,TAG);
                }
            });
        }else{
            // With no "more" object, both the text and the arrow are hidden and get no listener.
            moreBtn.setVisibility(View.INVISIBLE);
            moreArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only a row with exactly three items and group type "group-c" produces views; any other row
     * adds nothing to the floor.
     */
    protected void addGroupImageView(LinearLayout floorLayout,List<AdverBean> adverBeans,String groupType) {
        int rowSize = adverBeans.size();
        LinearLayout ImageLayout = null ;
        if(rowSize == 3 && groupType.equals("group-c")){
            ImageLayout = (LinearLayout)mInflater.inflate(R.layout.include_group_c_main, null);
        }
        if(ImageLayout == null){
            return;
        }
        floorLayout.addView(ImageLayout);
        SimpleDraweeView adverImg = null;
        // Item k goes into the k-th of the three image views. Each bean is stored as the view's
        // tag, so the shared click logic reads it back from the view that was tapped.
        for (int k = 0; k < adverBeans.size(); k++) {
            switch (k) {
                case 0:
                    adverImg = (SimpleDraweeView)ImageLayout.findViewById(R.id.feed_imageview1);
                    break;
                case 1:
                    adverImg = (SimpleDraweeView)ImageLayout.findViewById(R.id.feed_imageview2);
                    break;
                case 2:
                    adverImg = (SimpleDraweeView)ImageLayout.findViewById(R.id.feed_imageview3);
                    break;

            }
            String adverPicUrl = adverBeans.get(k).getImageUrl();
            mManager.loadImgae(adverPicUrl, adverImg, this);
            adverImg.setTag(adverBeans.get(k));
            adverImg.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    AdverBean adverBean = (AdverBean) v.getTag();
                    if(adverBean != null){
                        ToolUtils.lintToActivityWithParam(mContext, adverBean,TAG);
                    }
                }
            });
        }
    }

    /**
     * If the floor has no data, the previous bannersData is reused. The carousel is stopped and
     * emptied before wheels are added again, then restarted.
     */
    private void addBanner(AdverFloor adverFloor){
        if(mBanner != null){
            if(adverFloor != null && adverFloor.getData() != null){
                bannersData = adverFloor.getData();
            }
            if(bannersData != null){
                if(mBanner != null){
                    mBanner.stop();
                    mBanner.clear();
                }                
                for(AdverBean a : bannersData){
                    mBanner.addWheel(new WheelView.WheelInfo(a.getImageUrl()), this);
                }
                mBanner.start();
            }
        }
    }
    
    /**
     * For "ad" rows, more items than columns gives a horizontally scrolling list, and otherwise a
     * fixed row: column 2 with 3 items scrolls, column 3 with 3 items is fixed. Math.min(j+1,
     * child count) places a row after the title without passing the end of the floor. For a titled
     * floor with j=0 the index is 1. "list" rows with one column become a vertical list, and
     * "good" rows are ignored.
     */
    private void addAdvers(LinearLayout floorLayout,AdverFloor adverFloor) {
        List<RowBean> rowBeens =  adverFloor.getRows();
        for (int j = 0; j < rowBeens.size(); j++) {
            RowBean rowBean = rowBeens.get(j);
            if(rowBean.getType().equals("ad")){
                if(rowBean.getColumn() < rowBean.getItems().size()){
                    addAdverHorizontalListView(floorLayout,rowBean.getItems(),rowBean.getColumn(),Math.min(j+1, floorLayout.getChildCount()));
                }else if(rowBean.getColumn() >= rowBean.getItems().size()){
                    addAdverLayout(floorLayout,rowBean.getItems(),Math.min(j+1, floorLayout.getChildCount()));
                }
            }else if(rowBean.getType().equals("list") && rowBean.getColumn() ==1 ){
                addImageListView(floorLayout,rowBean.getItems());
            }else if(rowBean.getType().equals("good")){
                
            }
        }
        
    }

    /**
     * A vertical list with no dividers, appended to the floor. Taps open the item at the tapped
     * position.
     */
    protected void addImageListView(LinearLayout floorLayout, final List<AdverBean> adverBeans) {
        NoScrollListview addAdverList = new NoScrollListview(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        addAdverList.setLayoutParams(params);        
        addAdverList.setDivider(null);
        addAdverList.setDividerHeight(0);
        addAdverList.setPadding(0, 0, 0, 0);
        floorLayout.addView(addAdverList);
        ImageListAdapter adapter = new ImageListAdapter(mContext, adverBeans);
        addAdverList.setAdapter(adapter);
        addAdverList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToolUtils.lintToActivityWithParam(mContext, adverBeans.get(position),TAG);                
            }
        });
    }


    
    /**
     * A null or empty list adds nothing. With index 1 (directly under a title) there is no top
     * margin; otherwise the top margin is 10 dp. Both sides always get 10 dp.
     */
    private void addAdverLayout(LinearLayout floorLayout,List<AdverBean> rowbeans,int index) {
        if(rowbeans == null || rowbeans.size() <= 0){
            return;
        }
        final int rowSize = rowbeans.size();
        LinearLayout adverLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if(index == 1){
            layoutParams.setMargins(Margin(ADVER_MARGIN_PX*3), 0, Margin(ADVER_MARGIN_PX*3), 0);
        }else{
            layoutParams.setMargins(Margin(ADVER_MARGIN_PX*3), Margin(ADVER_MARGIN_PX*3), Margin(ADVER_MARGIN_PX*3), 0);
        }
        adverLayout.setOrientation(LinearLayout.HORIZONTAL);
        adverLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        adverLayout.setLayoutParams(layoutParams);
        floorLayout.addView(adverLayout,index);
        
        for (int k = 0; k < rowSize; k++) {
            //广告图片宽度。
            final AdverBean adverBean = rowbeans.get(k);
            // The default applies when there are four items, in raw pixels: on a 1080-pixel-wide
            // screen, (1080 - 5*10)/4 = 257. For 1 item or 5 or more, 20 dp is taken off the
            // width. For 2 items Margin(80) takes dip2px(26), and for 3 items Margin(90) takes
            // dip2px(30).
            int imgWidth = (HrtApplication.getDeviceWidth() - (rowSize + 1)*ADVER_MARGIN_PX)/rowSize;
            if(rowSize >= 5 || rowSize == 1){
                imgWidth = (HrtApplication.getDeviceWidth() - Margin(ADVER_MARGIN_PX*6))/rowSize;
            }else if(rowSize == 2){
                imgWidth = (HrtApplication.getDeviceWidth() - Margin(ADVER_MARGIN_PX*8))/rowSize;
            }else if(rowSize == 3){
                imgWidth = (HrtApplication.getDeviceWidth() - Margin(ADVER_MARGIN_PX*9))/rowSize;
            }
            //给高宽设置比例
            LinearLayout.LayoutParams params ;
            // With a size, the height keeps the item's aspect ratio: a 300x200 item at width 257
            // gets 200*257/300 = 171. Without a size, the height is Margin(360), which is 120 dp.
            if (rowbeans.get(k).getSize() != null) {
                params = new LinearLayout.LayoutParams(imgWidth, adverBean.getSize().getHeight()*imgWidth/adverBean.getSize().getWidth());
            }else{
                params = new LinearLayout.LayoutParams(imgWidth, Margin(360));
            }
            
            // Margin(1) is dip2px(0), because 1/3 is 0. Three items get 5 dp gaps, two items get 6
            // dp, and four items get no margins.
            if((rowSize >= 5 || rowSize == 1)){
                params.setMargins(0,Margin(1), Margin(1), 0);
            }
            
            if(rowSize == 3){
                params.setMargins(0, Margin(15), Margin(15), 0);

            }else if(rowSize == 2){
                params.setMargins(0, Margin(20), Margin(20), 0);
            }
            // Type "5" items are goods cards that share the row width by weight 1 and ignore the
            // params computed above. Only the first two cards get the 10/3 dp inner gap.
            if(adverBean.getType().equals("5")){
                LinearLayout gooddLayout = (LinearLayout)mInflater.inflate(R.layout.hrt_home_good_item_layout, null);
                LinearLayout.LayoutParams  goodParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,1f);
                if(k == 0)
                    goodParams.setMargins(0, 0, Margin(10), 0);
                else if(k == 1)
                    goodParams.setMargins(Margin(10), 0, 0, 0);
                gooddLayout.setLayoutParams(goodParams);
                adverLayout.addView(gooddLayout);
                TextView  mTitle = (TextView)gooddLayout.findViewById(R.id.feed_title);
                TextView  mPrice = (TextView)gooddLayout.findViewById(R.id.feed_address_price);
                SimpleDraweeView mImage = (SimpleDraweeView)gooddLayout.findViewById(R.id.feed_imageview);
                if(!StringUtils.isEmpty(adverBean.getName()))
                    mTitle.setText(adverBean.getName());
                String url = adverBean.getImageUrl();
                if(!StringUtils.isEmpty(url))
                    mManager.loadImgae(url, mImage, this);

                // The price is shown with two decimals and a yuan sign only when it is above zero.
                DecimalFormat df=new DecimalFormat("#######0.00");
                String price = "";
                if (!StringUtils.isEmpty(adverBean.getPrice())) {
                    Double priceD = Double.valueOf(adverBean.getPrice());
                    if (priceD > 0) {
                        price = "￥" + (df.format(priceD));
                    }
                }

                // Points alone are shown when there is no price. When there is a price, non-zero
                // points are put in front of it: points "100" and price "12.5" give points, the
                // score label, "+" and "￥12.50".
                if (!StringUtils.isEmpty(adverBean.getPoints())) {
                    if (StringUtils.isEmpty(price)) {
                        price = adverBean.getPoints() + getResources().getString(R.string.setting_my_score);
                    } else {
                        if (!adverBean.getPoints().equals("0")) {
                            price = adverBean.getPoints() + getResources().getString(R.string.setting_my_score) + "+" + price;
                        }
                    }
                }
                mPrice.setText(price);

                gooddLayout.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        if(adverBean != null){
                            ToolUtils.lintToActivityWithParam(mContext, adverBean,TAG);
                        }
                    }
                });
            }else{
                // Other items become rounded images at position k, with a corner radius of 10, and
                // a tap opens the item.
                SimpleDraweeView adverImg = new SimpleDraweeView(mContext);
                adverImg.setLayoutParams(params);
                RoundingParams rp = new RoundingParams();
                rp.setCornersRadius(10f);
                GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                        .setRoundingParams(rp)
                        .build();
                adverImg.setHierarchy(hierarchy);
                adverLayout.addView(adverImg,k);
                String adverPicUrl = rowbeans.get(k).getImageUrl();
                mManager.loadImgae(adverPicUrl, adverImg, this);
                adverImg.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        if(adverBean != null){
                            ToolUtils.lintToActivityWithParam(mContext, adverBean,TAG);
                        }
                    }
                });
            }
            
        }
    }
    
    /**
     * 添加3DGallery。
     */
    private void addGallery3D(LinearLayout floorLayout,final List<AdverBean> adverBeans,int column, int index) {
        // Configures a cover flow: unselected items are faded, desaturated and scaled to 0.3. The
        // negative spacing makes neighbours overlap. The index argument is not used.
        FancyCoverFlow addAdverHorizontal = new FancyCoverFlow(mContext);
        addAdverHorizontal.setUnselectedAlpha(0.3f);
        addAdverHorizontal.setUnselectedSaturation(0.0f);
        addAdverHorizontal.setUnselectedScale(0.3f);
        addAdverHorizontal.setSpacing(-400);
        addAdverHorizontal.setMaxRotation(45);
        addAdverHorizontal.setActionDistance(Integer.MAX_VALUE);
        floorLayout.addView(addAdverHorizontal);
        Gallery3DAdapter adapter = new Gallery3DAdapter(mContext, mManager, this, column, adverBeans);
        addAdverHorizontal.setAdapter(adapter);
        // With more than two items, the second one starts selected, so that neighbours show on
        // both sides.
        if(adverBeans != null && adverBeans.size() > 2){
            addAdverHorizontal.setSelection(1);
        }
        addAdverHorizontal.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is looked up by the id the adapter reports, not by position.
                ToolUtils.lintToActivityWithParam(mContext, adverBeans.get((int)id),TAG);
            }
        });
        
    }
    
    private void addAdverHorizontalListView(LinearLayout floorLayout,final List<AdverBean> adverBeans,int column, int index) {
        HorizontalListView  addAdverHorizontal = new HorizontalListView (mContext);
        // The list height is the first item's size height in raw pixels, so the first item must
        // carry a size. The side margins are 10 dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, adverBeans.get(0).getSize().getHeight());
        params.setMargins(Margin(ADVER_MARGIN_PX*3), 0, Margin(ADVER_MARGIN_PX*3), 0);
        addAdverHorizontal.setLayoutParams(params);
        addAdverHorizontal.setPadding(0, 0, 0, 0);
        floorLayout.addView(addAdverHorizontal,index);
        HomeHorizontalAdapter adapter = new HomeHorizontalAdapter(mContext, mManager, this, column, adverBeans);
        addAdverHorizontal.setAdapter(adapter);
        addAdverHorizontal.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToolUtils.lintToActivityWithParam(mContext, adverBeans.get(position),TAG);                
            }
        });
    }
    
    private int Margin(int marginPx){
        // Values in this file are thirds of a dp: Margin(30) gives dip2px(10). The remainder is
        // dropped, so Margin(20) gives dip2px(6).
        return  DisplayUtil.dip2px(mContext, marginPx/3);
    }
    
    private void removeParent(View view){
        // Needed because EntryView is reused across view recreation, and a view can have only one
        // parent when it is returned again.
        if(view != null){
            ViewGroup parent = (ViewGroup) view.getParent();
            if(parent != null){
                parent.removeView(view);
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The location icon and the city text both open the city picker. The network refresh
        // button reloads the home page.
        case R.id.location_address:
        case R.id.hrt_at_city:
        	ToolUtils.goCityChoice(mContext);
            break;
        case R.id.feed_net_refresh:
        	getHomepageData();
        	break;
        }
    }
    
    @Override
    public void onWheelClick(int position, WheelView.WheelInfo info) {
        // The bounds check ignores wheel positions that are not in the current banner data.
        if(bannersData != null && bannersData.size() > position){
            ToolUtils.lintToActivityWithParam(mContext, bannersData.get(position),TAG);
        }
    }
    
    private void linkTo(String linkTo, String title){
        CommonWebActivity.start(mContext, linkTo, title);
    }
    
    @Override
    public void handleEvent(EventMessage event) {
        super.handleEvent(event);
        switch (event.getParams()) {
            // A hand-picked city clears cityCode, so an old located code is never sent together
            // with the new name.
            case HrtEvent.EVENT_CITY_CHOICE_COMPLETE:
                Result result = event.getResult();
                if (result != null) {
                    cityName = result.getData().toString();
                    cityCode=0;//重置城市代码
                    mSelectCity.setVisibility(View.VISIBLE);
                    mSelectCity.setText(cityName);
                    getHomepageData();
                }
                break;
            default:
                break;
        }
    }

    protected void getOtherDatas() {
        // Collects goods ids across all floors, taking from each floor the first non-empty list
        // among rows, categorys and groups. Commas are added only between non-empty parts: floors
        // giving "12,15", "" and "20" produce "12,15,20". No request is made when nothing is
        // found.
        String goodsIds = "";

        List<AdverFloor> mDatas = homeBean.getData();
        if(mDatas == null || mDatas.size() <= 0)
            return;
        for(AdverFloor item : mDatas){
            if(item.getRows() != null && item.getRows().size() > 0){
                String ids = getGoodId(item.getRows());
                if(!StringUtils.isEmpty(goodsIds) && !StringUtils.isEmpty(ids)){
                    goodsIds += ",";
                }
                goodsIds += ids;
            }else if(item.getCategorys() != null && item.getCategorys().size() > 0){
                String ids = getGoodId(item.getCategorys());
                if(!StringUtils.isEmpty(goodsIds) && !StringUtils.isEmpty(ids)){
                    goodsIds += ",";
                }
                goodsIds += ids;
            }else if(item.getGroups() != null && item.getGroups().size() > 0){
                String ids = getGoodId(item.getGroups());
                if(!StringUtils.isEmpty(goodsIds) && !StringUtils.isEmpty(ids)){
                    goodsIds += ",";
                }
                goodsIds += ids;
            }
        }
        if(!StringUtils.isEmpty(goodsIds)){
            HrtLogUtils.w("getGoods=" + goodsIds);
            mManager.getChannelOtherData(mContext, goodsIds, this);
        }
    }
    
    protected void adverUpdate(List<RowBean> rows) {
        // For each goods item (type "5"), the id is the text after the last "=" in linkTo, and
        // only the first supplement with that id is applied. point is preferred over points. Price
        // and name are set only when they are non-empty, and the picture only when the item has no
        // image.
        for(RowBean oneRow : rows){
            if(oneRow.getItems() != null && oneRow.getItems().size() > 0){
                for(AdverBean adverBean : oneRow.getItems()){
                    String type = adverBean.getType();
                    if(type != null && type.equals("5")){
                        String id = adverBean.getLinkTo().substring(adverBean.getLinkTo().lastIndexOf("=")+1);
                        for(GetChannelOtherDataResponse.FeedGoods suppleData : mSupplementData){
                            if (id.equals(suppleData.goodsID)) {
                                if (!StringUtils.isEmpty(suppleData.point)) {
                                    adverBean.setPoints(suppleData.point);
                                } else {
                                    adverBean.setPoints(suppleData.points);
                                }

                                if (!StringUtils.isEmpty(suppleData.price)) {
                                    adverBean.setPrice(suppleData.price);
                                }
                                if(!StringUtils.isEmpty(suppleData.name)){
                                    adverBean.setName(suppleData.name);
                                }
                                if(StringUtils.isEmpty(adverBean.getImageUrl())){
                                    adverBean.setImageUrl(suppleData.picture);
                                }
                                HrtLogUtils.d("suppleData.picture=" + suppleData.picture);

                                break;
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Joins the ids of type "5" items with commas. The id is the text after the last "=":
     * "goods=42" gives "42", and a link with no "=" gives the whole link, because lastIndexOf
     * returns -1.
     */
    protected String getGoodId(List<RowBean> rows){
        String ret = "";
        for(RowBean oneRow : rows){
            if(oneRow.getItems() != null && oneRow.getItems().size() > 0){
                for(AdverBean adverBean : oneRow.getItems()){
                    String type = adverBean.getType();
                    if(type != null && type.equals("5")){
                        String linkTo = adverBean.getLinkTo();
                        if(!StringUtils.isEmpty(ret)){
                            ret += ",";
                        }
                        ret += linkTo.substring(linkTo.lastIndexOf("=")+1);
                    }
                }
            }
        }
        
        return ret;
    }
    
    protected void adverUpdate() {
        // Uses the same rows, categorys, groups priority as getOtherDatas, so the items patched
        // are the ones whose ids were requested. The beans are changed in place, and the whole
        // page is then rebuilt, which also restarts the banner.
        List<AdverFloor> mDatas = homeBean.getData();
        if(mDatas != null && mDatas.size() > 0){
            for(AdverFloor item : mDatas){
                if(item.getRows() != null && item.getRows().size() > 0){
                    adverUpdate(item.getRows());
                }else if(item.getCategorys() != null && item.getCategorys().size() > 0){
                    adverUpdate(item.getCategorys());
                }else if(item.getGroups() != null && item.getGroups().size() > 0){
                    adverUpdate(item.getGroups());
                }
            }
        }
        homeBean.setData(mDatas);
        createHomePage(homeBean);
    }
    
    private void setLastUpdateTime() {
        // Writes the current time into the refresh header. It is called after a pull and after
        // each successful home response.
        String text = formatDateTime(System.currentTimeMillis());

        mPullToRefreshScrollView.setLastUpdatedLabel(text);
    }
    
    private String formatDateTime(long time) {
        // Zero returns an empty label instead of formatting the epoch.
        if (0 == time) {
            return "";
        }
        
        return mDateFormat.format(new Date(time));
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The carousel runs only while the fragment is resumed; onPause stops it.
        if(mBanner != null){
            mBanner.start();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        if(mBanner != null){
            mBanner.stop();
        }
        
    }
    
    protected void setRoundImage(RoundImageView v, String url){
        // Loads the URL through Fresco's pipeline as a progressively rendered bitmap and shows it
        // in the given RoundImageView.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, mContext);
        final RoundImageView finalAdverImg = v;
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(@Nullable final Bitmap bitmap) {
                if (bitmap != null) {
                    // The bitmap is copied because the pipeline's bitmap is valid only during this
                    // callback. The copy is then posted to the view's thread, because
                    // CallerThreadExecutor runs the callback on whichever thread delivers the
                    // result.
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
