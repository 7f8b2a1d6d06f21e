/*
 * Shows the member card tab: avatar, nickname or phone, a growth-value bar, the member level, and
 * counts of points, coupons and cards, plus tiles that open related screens. Four requests
 * (profile, point summary, coupon total and card list) are sent through HrtHttpManager on create,
 * on the login event and on refresh, and each reply returns through update, which branches on the
 * response class. Results are kept in fields such as mUserInfo and mPoints and written into views
 * that are inflated once and cached in EntryView. isNeedLogin is set when no member id exists and
 * blocks setUserInfo until the login-success event clears it.
 */
package com.britevel.hrt.fragment.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.cardpackage.CardPackageActivity;
import com.britevel.hrt.activity.coupon.CouponActivity;
import com.britevel.hrt.activity.feedback.ThirdFeedbackActivity;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.activity.order.OrderListActivity;
import com.britevel.hrt.activity.point.PointListActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.bean.cardpackage.CardInfo;
import com.britevel.hrt.bean.coupon.CouponTotalInfo;
import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.db.HrtDBHelper;
import com.britevel.hrt.dialog.CustomerServiceDialog;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.net.HrtHttpManager;
import com.britevel.hrt.response.cardparkage.GetCardListResponse;
import com.britevel.hrt.response.coupon.GetCouponTotalResponse;
import com.britevel.hrt.response.login.GetUserInfoResponse;
import com.britevel.hrt.response.point.QuerySommaryResponse;
import com.britevel.hrt.ui.CurtainView;
import com.britevel.hrt.ui.NothingView;
import com.britevel.hrt.utils.ToolUtils;
import com.britevel.sdk.common.LibConstants;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.netmanager.net.Observable;
import com.britevel.sdk.netmanager.net.Observer;
import com.britevel.sdk.netmanager.response.BaseResponse;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.HrtToast;
import com.britevel.sdk.utils.PreferencesHelper;
import com.britevel.sdk.utils.StringUtils;
import com.britevel.sdk.utils.ToolBaseUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * Serves as click listener for the entry tiles and as Observer for the network replies; each role
 * dispatches on a view id or on the response class.
 */
public class HrtCardFragment extends HrtBaseFragment implements View.OnClickListener, Observer {

    private SimpleDraweeView mUserAvatar;               //head icon
    private TextView mPhone;
    private TextView mPoint;
    private TextView mCouponTotal;
    private TextView mCardTotal;
    /**
     * Root view kept for the fragment's whole life; it is null only until the first onCreateView.
     */
    private View EntryView;
    /**
     * Starts as an empty UserInfo so setUserInfo can read it before any profile reply arrives;
     * update either fills this object in place or replaces it.
     */
    private UserInfo mUserInfo = new UserInfo();
    private ProgressBar mLevlProgressBar;
    /**
     * Last non-null coupon total; it is kept when a successful reply carries no data.
     */
    private CouponTotalInfo mCouponTotalInfo;
    private NothingView mHeadNothing;
    private CurtainView mCurtainView;
    private Context mContext;
    /**
     * 旧版网络层：会员资料、积分、优惠券和卡券数都经它请求，本页作为 Observer 收结果。
     */
    private HrtHttpManager mManager;
    /**
     * Available points as text: null until the first point reply, then the server value or "0". It
     * is passed to PointListActivity when the points tile is tapped.
     */
    private String mPoints;
    /**
     * Growth percentage from 0 to 100, computed in setUserInfo and read later by the posted
     * runnable that positions the label.
     */
    private int mProgressValue;
    /**
     * True when onCreate finds no member id; while it is set, setUserInfo returns without touching
     * any view.
     */
    private boolean isNeedLogin = false;
    private TextView mGrouthValue, mLevelDes;


    /**
     * Runs once per reply. The response class picks the branch, and the branches share only the
     * network-error flag.
     */
    @Override
    public void update(Observable o, BaseResponse response) {
        try {
            // Set by any branch whose reply failed with a network error; at the end it decides
            // whether the error placeholder is shown or hidden.
            boolean isNetError = false;
            HrtLogUtils.w("update : ~");
            // A null reply only shows a toast; isNetError stays false, so the placeholder is
            // hidden.
            if (response == null) {
                HrtToast.show(getActivity(), getString(R.string.network_error));
            } else if (response instanceof GetUserInfoResponse) {
                // 会员资料
                GetUserInfoResponse ret = (GetUserInfoResponse) response;
                if (ret.isSuccess()) {
                    // If the nested data is missing or has no virtual card number, the reply's
                    // top-level fields are copied into the current mUserInfo, and fields they
                    // don't cover, such as growth value and level, keep their old values.
                    // Otherwise the nested object replaces mUserInfo whole.
                    if (ret.getData() == null || StringUtils.isEmpty(ret.getData().getVirtualCardNo())) {
                        mUserInfo.setAvatarUrl(ret.getAvatarUrl());
                        mUserInfo.setNickname(ret.getNickname());
                        mUserInfo.setGender(ret.getGender());
                        mUserInfo.setBirthdate(ret.getBirthDay());
                        mUserInfo.setVirtualCardNo(ret.getVirtualCardNo());

                    } else {
                        mUserInfo = ret.getData();
                    }
                    // Publishes the card number in a static field; it can be empty or null when
                    // the reply had none.
                    LibConstants.HRT_USER_CARD_NO = mUserInfo.getVirtualCardNo();
                    setUserInfo();
                } else {
                    // Return code E1B00002 opens the login page instead of showing a message, and
                    // every other failure shows the server message in a toast. The isEmpty check
                    // comes first so a null code can't throw here.
                    if (!TextUtils.isEmpty(ret.RETURN_CODE) && ret.RETURN_CODE.equals("E1B00002")) {
                        LoginMainPageActivity.start(getActivity());
                    } else {
                        if (ret.isNetError()) {
                            isNetError = true;
                        }
                        HrtLogUtils.w("失败：" + response.getMsg());
                        HrtToast.show(getActivity(), response.getMsg());

                    }
                }
                // 积分
            } else if (response instanceof QuerySommaryResponse) {
                QuerySommaryResponse ret = (QuerySommaryResponse) response;
                if (ret.isSuccess()) {
                    mPoints = ret.availablePoints;
                    // A successful reply with no value is shown and stored as "0".
                    if (mPoints == null) {
                        mPoints = "0";
                    }
                    mPoint.setText(mPoints);
                    // 存储积分数量
                    PreferencesHelper.setValue("points", mPoints);
                } else {
                    if (ret.isNetError()) {
                        isNetError = true;
                    }
                    // On failure the count on screen is reset to "0", but the stored "points"
                    // preference keeps its old value.
                    mPoints = "0";
                    mPoint.setText("0");
                    HrtLogUtils.w("失败：" + response.msg);
                }
            } else if (response instanceof GetCouponTotalResponse) {
                // 优惠券数量
                GetCouponTotalResponse ret = (GetCouponTotalResponse) response;
                if (ret.isSuccess()) {
                    CouponTotalInfo newData = ret.getData();
                    // A success with no data leaves the previous count on screen.
                    if (newData != null) {
                        mCouponTotalInfo = newData;
                        mCouponTotal.setText("" + mCouponTotalInfo.getCouponCount());
                    }
                } else {
                    if (ret.isNetError()) {
                        isNetError = true;
                    }
                    mCouponTotal.setText("0");
                }
            } else if (response instanceof GetCardListResponse) {
                // 卡券数量
                GetCardListResponse ret = (GetCardListResponse) response;
                // Reset first, so a success with a null list shows 0 rather than the old count.
                mCardTotal.setText("0");
                if (ret.isSuccess()) {
                    List<CardInfo> newData = ret.getCardList();
                    if (newData != null) {
                        mCardTotal.setText("" + newData.size());
                    }
                } else {
                    if (ret.isNetError()) {
                        isNetError = true;
                    }
                    mCardTotal.setText("0");
                }
            }
            // Each call handles only one reply, so a later reply without a network error hides a
            // placeholder that an earlier reply showed.
            if (isNetError) {
                mHeadNothing.setVisibility(View.VISIBLE);
                mHeadNothing.showNetError();
                return;
            }
            mHeadNothing.setVisibility(View.GONE);

        } catch (Exception e) {
            // Any exception while reading the reply or updating views is printed, and that reply
            // is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mContext = getActivity();
        // Created once here, before any request, and reused by onClick and handleEvent.
        mManager = HrtHttpManager.createManager(getActivity().getApplication());
        super.onCreate(savedInstanceState);
        // Without a member id, no requests are made and setUserInfo does nothing until the login
        // EVENT_LOGIN_SUCCESSS clears isNeedLogin.
        if (StringUtils.isEmpty(HrtApplication.getmId())) {
            isNeedLogin = true;
        } else {
            // All four requests report to this fragment's update, and each reply is handled on its
            // own there, updating only its own views.
            mManager.getUserProfile(getActivity(), R.string.get_shop_detail_loading_short,
                    HrtApplication.getmId(), HrtApplication.getToken(), this);
            mManager.queryPointSummary(getActivity(),
                    HrtApplication.getmId(),
                    HrtApplication.getToken(),
                    this);
            // 获取优惠券总数
            mManager.getCouponTotal(getActivity(), this);
            // 获取卡券总数
            mManager.getCardList(getActivity(), "001", this);
        }
        // 打点统计
        OperationLogInfo value = new OperationLogInfo();
        // A page-view record is written to the local database on every create, whether or not the
        // user is logged in.
        value.setTime(ToolBaseUtils.formatDateTime());
        value.setType("page");
        value.setPageName("hrCard");
        HrtLogUtils.w("OperationLogInfo = " + value.toString());
        HrtDBHelper db = (HrtDBHelper) HrtDBHelper.getInstance(HrtApplication.mHrtApplication);
        db.InsertOperationLog(value);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Lets a caller push fresh profile data; null is ignored and the current info stays.
     */
    public void onNotifyDataChange(UserInfo userInfo) {
        if (userInfo != null) {
            HrtLogUtils.w("onNotifyDataChange");
            mUserInfo = userInfo;
            setUserInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call and kept across view recreations;
        // later calls reuse the cached views.
        if (EntryView == null) {
            EntryView = inflater.inflate(R.layout.hrt_card_fragment, container, false);
            mUserAvatar = (SimpleDraweeView) EntryView.findViewById(R.id.card_user_avatar);
            mPhone = (TextView) EntryView.findViewById(R.id.card_phone);
            mPoint = (TextView) EntryView.findViewById(R.id.card_integral_count);
            mCouponTotal = (TextView) EntryView.findViewById(R.id.card_voucher_count);
            mCardTotal = (TextView) EntryView.findViewById(R.id.card_cardstock_count);
            mLevlProgressBar = (ProgressBar) EntryView.findViewById(R.id.level_progress);
            mHeadNothing = (NothingView) EntryView.findViewById(R.id.card_nothing);
            mCurtainView = (CurtainView) EntryView.findViewById(R.id.card_curtainView);
            mGrouthValue = (TextView) EntryView.findViewById(R.id.progress_text);
            mLevelDes = (TextView) EntryView.findViewById(R.id.level_icon);
            EntryView.findViewById(R.id.look_personal_info).setOnClickListener(this);
            EntryView.findViewById(R.id.card_integral).setOnClickListener(this);
            EntryView.findViewById(R.id.head_right_icon).setOnClickListener(this);
            EntryView.findViewById(R.id.card_bill).setOnClickListener(this);
            EntryView.findViewById(R.id.card_power).setOnClickListener(this);
            EntryView.findViewById(R.id.card_customer_service).setOnClickListener(this);
            EntryView.findViewById(R.id.card_voucher).setOnClickListener(this);
            EntryView.findViewById(R.id.card_feedback).setOnClickListener(this);
            EntryView.findViewById(R.id.card_cardstock).setOnClickListener(this);
            // A long press on the title opens an environment switcher, but only when a stored
            // environmentState other than the default 3 exists. Returning false leaves the press
            // unconsumed.
            EntryView.findViewById(R.id.head_title).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Stored values 1 to 3 map to items by select - 1; for example, a stored 2
                    // puts the second item in the dialog title.
                    int select = (Integer) PreferencesHelper.getValue("environmentState", 3);
                    if (select != 3) {
                        final String[] items = {"开发环境", "SIT环境", "生产", "清除设置，使用默认环境"};
                        new AlertDialog.Builder(getActivity())
                                .setTitle("当前环境：" + items[select - 1] + ",请选择要切换的环境")
                                .setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //这里item是根据实际情况设置的，对应上面的items
                                        HrtLogUtils.w("你选择了：" + items[which]);
                                        HrtToast.show(getActivity(), "你选择了：" + items[which] + "\n" + "退出APP", true);
                                        // The fourth choice removes the stored key so the default
                                        // 3 applies again. Choices 0 to 2 are saved as 1 to 3, so
                                        // picking the first entry stores 1.
                                        if (which == 3) {
                                            PreferencesHelper preferencesHelper = new PreferencesHelper(getActivity());
                                            preferencesHelper.remove("environmentState");
                                        } else {
                                            PreferencesHelper.setValue("environmentState", which + 1);
                                        }
                                        //APP退出
                                        getActivity().finish();
                                    }
                                })
                                .show();
                    }
                    return false;
                }
            });
            // Refresh taps on the error placeholder arrive in onClick.
            mHeadNothing.setRefreshListener(this);
        }
        // Called on every view creation, so a reused view shows the latest mUserInfo.
        setUserInfo();
        // A cached view can still be attached to its previous container. It is detached here
        // because a view that has a parent cannot be added to another one.
        ViewGroup parent = (ViewGroup) EntryView.getParent();
        if (parent != null) {
            parent.removeView(EntryView);
        }
        return EntryView;
    }


    /**
     * Renders mUserInfo into the header. The curtain view gets the info only once a virtual card
     * number is known, and the name falls back to the stored phone; if both are empty, the old
     * text stays.
     */
    public void setUserInfo() {
        if (!isNeedLogin) {
            if (!StringUtils.isEmpty(mUserInfo.getVirtualCardNo())) {
                mCurtainView.setUserInfo(mUserInfo);
            }
            if (!StringUtils.isEmpty(mUserInfo.getAvatarUrl())) {
                try {
                    // The avatar URL is URL-decoded as UTF-8 before loading. UTF-8 is always
                    // supported by Java, so the catch should not run.
                    String url = URLDecoder.decode(mUserInfo.getAvatarUrl(), "UTF-8");
                    mUserAvatar.setImageURI(url);
                    HrtLogUtils.w("url = " + url);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            HrtLogUtils.w("mUserInfo.getNickname()=" + mUserInfo.getNickname());
            if (!StringUtils.isEmpty(mUserInfo.getNickname())) {
                mPhone.setText(mUserInfo.getNickname());
            } else if (!StringUtils.isEmpty(HrtApplication.getPhone())) {
                mPhone.setText("" + HrtApplication.getPhone());
            }

            // 成长值进度条
            mProgressValue = 0;
            if (mUserInfo.getGrowthValue() >= 0) {
                mProgressValue = mUserInfo.getGrowthValue() * 100 / 50000;
            }
            if (mProgressValue > 100) {
                mProgressValue = 100;
            }
            mLevlProgressBar.setProgress(mProgressValue);
            // Positioning is posted to the label's queue so it runs after the current layout work
            // and reads measured widths.
            mGrouthValue.post(new Runnable() {
                @Override
                public void run() {
                    mGrouthValue.setVisibility(View.VISIBLE);
                    RelativeLayout progressView = (RelativeLayout)
                            EntryView.findViewById(R.id.progress_view);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGrouthValue.getLayoutParams();
                    // Centres the label under the end of the bar's fill: left = container left +
                    // bar width * percent / 100 - half the label width, and top = bar bottom - 6
                    // px. For example, left 40, width 600, 24 percent and label width 120 give 40
                    // + 144 - 60 = 124.
                    params.setMargins(progressView.getLeft() + mLevlProgressBar.getWidth() * mProgressValue / 100 - mGrouthValue.getWidth() / 2, mLevlProgressBar.getBottom() - 6, 0, 0);
                    mGrouthValue.setLayoutParams(params);
                    mGrouthValue.setText("成长值 " + mUserInfo.getGrowthValue());
                    mGrouthValue.invalidate();
                    progressView.invalidate();
                }
            });
            // Level 1 and any value below 1 share the first label, level 2 has its own, and 3 or
            // higher share the top label.
            if (mUserInfo.getMemberLevel() == 1) {
                mLevelDes.setText("畅享会员");
            } else if (mUserInfo.getMemberLevel() == 2) {
                mLevelDes.setText("优享会员");
            } else if (mUserInfo.getMemberLevel() >= 3) {
                mLevelDes.setText("尊享会员");
            } else {
                mLevelDes.setText("畅享会员");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each tile id opens one screen; feed_net_refresh sends the four data requests again.
        switch (v.getId()) {
            case R.id.head_right_icon:
                ToolUtils.gotoSettings(mContext);
                break;
            case R.id.look_personal_info:
                AppNavigator.openPersonalInfo(getActivity());
                break;
            case R.id.card_cardstock:
                // 卡券包
                CardPackageActivity.start(getActivity());
                break;
            case R.id.card_integral:
                // 积分
                PointListActivity.launch(getActivity(), mPoints);
                break;
            case R.id.card_voucher:
                // 优惠券
                CouponActivity.launch(getActivity());
                break;
            case R.id.card_bill:
                //消费记录
                Intent intent = new Intent(mContext, OrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.card_power:
                //我的权益
                if (mUserInfo.getMemberLevel() > 0) {
                    CommonWebActivity.start(mContext,
                            HrtConstants.CARD_POWER_URL +
                                    "?level=" + mUserInfo.getMemberLevel(), "权益");
                } else {
                    CommonWebActivity.start(mContext,
                            HrtConstants.CARD_POWER_URL +
                                    "?level=" + 1, "权益");
                }

                break;
            case R.id.card_customer_service:
                // 咨询热线
                showCall("0755-12345678");
                break;
            case R.id.card_feedback:
                // 意见反馈
                ThirdFeedbackActivity.actionStart(mContext, HrtConstants.SETTINGS_FEEDBACK_URL, "意见反馈");
                break;
            case R.id.feed_net_refresh:
                // Without a member id the refresh does nothing, because the requests need the id
                // and token.
                if (!StringUtils.isEmpty(HrtApplication.getmId())) {
                    mManager.getUserProfile(getActivity(), R.string.get_shop_detail_loading_short,
                            HrtApplication.getmId(), HrtApplication.getToken(), this);
                    mManager.queryPointSummary(getActivity(),
                            HrtApplication.getmId(),
                            HrtApplication.getToken(),
                            this);
                    // 获取优惠券总数
                    mManager.getCouponTotal(getActivity(), this);
                    // 获取卡券总数
                    mManager.getCardList(getActivity(), "001", this);
                }
                break;
            default:
                break;
        }
    }

    public void showCall(String mobile) {
        CustomerServiceDialog serviceDialog = new CustomerServiceDialog(getActivity());
        serviceDialog.show();
    }

    /*
     * 拨打电话
     */
    public void makeCall(String mobile) {
        // If CALL_PHONE is not granted, the permission is requested with code 111 on API level M
        // and above. The method returns without placing the call in either case.
        if (!StringUtils.isEmpty(mobile)) {
            //申请运行时权限拨打电话
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                }
                return;
            }
            // ACTION_CALL dials straight away without showing the dialer, which is why the runtime
            // permission must be granted first.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
            startActivity(intent);
        }

        // Logged on every call, including one with an empty number.
        HrtLogUtils.w("makeCall=" + mobile);
    }

    @Override
    public void handleEvent(EventMessage event) {
        super.handleEvent(event);
        // A login reloads all four blocks. The points and refund events reload only points and
        // coupons, leaving profile and card count unchanged.
        switch (event.getParams()) {
            // isNeedLogin is cleared before the requests go out, so setUserInfo is not skipped
            // when the profile reply arrives.
            case HrtEvent.EVENT_LOGIN_SUCCESSS:
                // 登陆成功之后刷新界面
                isNeedLogin = false;
                HrtLogUtils.w("EVENT_LOGIN_SUCCESSS:");
                // 登陆成功更新个人信息
                mManager.getUserProfile(getActivity(), R.string.get_shop_detail_loading_short,
                        HrtApplication.getmId(), HrtApplication.getToken(), this);
                // 获取积分
                mManager.queryPointSummary(getActivity(),
                        HrtApplication.getmId(),
                        HrtApplication.getToken(),
                        this);
                // 获取优惠券总数
                mManager.getCouponTotal(getActivity(), this);
                // 获取卡券总数
                mManager.getCardList(getActivity(), "001", this);
                break;
            // 刷新积分和优惠券数量
            case HrtEvent.EVENT_UPDATA_POINTS:
            // Both events share the same reload of points and coupon count.
            case HrtEvent.EVENT_APPLY_REFUND_SUCC:
                // 获取积分
                mManager.queryPointSummary(getActivity(),
                        HrtApplication.getmId(),
                        HrtApplication.getToken(),
                        this);
                // 获取优惠券总数
                mManager.getCouponTotal(getActivity(), this);
                break;
            default:
                break;
        }
    }

}
