/*
 * Member home screen showing the user's avatar, nickname, level, growth bar, points, coupon count
 * and card count, and routing taps to the matching screens. Data comes from four ApiRequests calls
 * that take this fragment as observer. Each response arrives separately in update, which fills
 * views and badges and toggles the no-network view. Requests start from onCreate when a token
 * exists, on resume, from the refresh button, and from login or points events in handleEvent.
 * bindUserInfo and update write to views looked up in onCreateView, which GrowthTextUpdater and
 * EnvironmentSwitchListener also reach through the package-private fields.
 */
package com.britevel.hrt.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.cardpackage.CardPackageActivity;
import com.britevel.hrt.activity.coupon.CouponActivity;
import com.britevel.hrt.activity.feedback.ThirdFeedbackActivity;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.activity.order.OrderCenterActivity;
import com.britevel.hrt.activity.order.OrderListActivity;
import com.britevel.hrt.activity.personal.RelateMemberCardFirstPage;
import com.britevel.hrt.activity.point.PointListActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.bean.coupon.CouponTotalInfo;
import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.database.HrtDatabaseHelper;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.cardparkage.GetCardListResponse;
import com.britevel.hrt.response.coupon.GetCouponTotalResponse;
import com.britevel.hrt.response.login.GetUserInfoResponse;
import com.britevel.hrt.response.point.QuerySommaryResponse;
import com.britevel.hrt.ui.CurtainView;
import com.britevel.hrt.ui.NothingView;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.CommonUtils;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemberHomeFragment extends HrtBaseFragment implements View.OnClickListener {

    /**
     * Inflated once and reused across onCreateView calls. GrowthTextUpdater also reads it.
     */
    View rootView;
    ProgressBar growthProgress;
    TextView growthView;
    /**
     * Growth as a percentage from 0 to 100. bindUserInfo sets it and GrowthTextUpdater reads it to
     * position the label.
     */
    int growthPercent;
    private SimpleDraweeView avatarView;
    private TextView nicknameView;
    private TextView pointsView;
    private TextView couponCountView;
    private TextView cardCountView;
    private TextView memberLevelView;
    private Context context;
    /**
     * Starts as an empty object, and none of the assignments below set it to null, so click
     * handlers read it directly.
     */
    private UserInfo userInfo = new UserInfo();
    private NothingView nothingView;
    private CurtainView curtainView;
    /**
     * Last coupon totals that came with data. A success without data keeps the old value and the
     * old count.
     */
    private CouponTotalInfo couponTotal;
    /**
     * Set in onCreate when there is no token; while true, bindUserInfo draws nothing. Only
     * EVENT_LOGIN_SUCCESSS clears it.
     */
    private boolean loggedOut = false;
    /**
     * Points text from the last summary response, or "0" after a failure. It stays null until a
     * summary arrives. The points click stores it as the seen count and passes it to the points
     * list.
     */
    private String points;

    /**
     * Fills the header from the given user. It does nothing when the user is null or while logged
     * out, and it needs the views from onCreateView.
     */
    private void bindUserInfo(UserInfo userInfo) {
        if (userInfo != null && !this.loggedOut) {
            // The QR card is drawn only when the AppConfig flag is already on and a virtual card
            // number exists.
            if (AppConfig.enabled && !StringUtils.isEmpty(userInfo.getVirtualCardNo())) {
                AppConfig.enabled = true;
                this.curtainView.makeCardQrImg(userInfo.getVirtualCardNo());
            }
            if (!StringUtils.isEmpty(userInfo.getAvatarUrl())) {
                try {
                    // The avatar URL is URL-decoded as UTF-8 before display. Loading also waits
                    // until the inherited manager is set.
                    String avatarUrl = URLDecoder.decode(userInfo.getAvatarUrl(), "UTF-8");
                    if (!(this.avatarView == null || this.manager == null)) {
                        ApiRequests.displayImage(avatarUrl, this.avatarView);
                    }
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            }
            // The phone number stands in when there is no nickname. With neither, the old text
            // stays.
            if (!StringUtils.isEmpty(userInfo.getNickname())) {
                this.nicknameView.setText(userInfo.getNickname());
            } else if (!StringUtils.isEmpty(HrtApplication.getPhone())) {
                this.nicknameView.setText(HrtApplication.getPhone() + "");
            }
            this.growthPercent = 0;
            // A growth of 50000 fills the bar. For example, 12500 gives 25, and 60000 gives 120,
            // which is clamped to 100. Negative growth leaves 0.
            if (userInfo.getGrowthValue() >= 0) {
                this.growthPercent = (userInfo.getGrowthValue() * 100) / 50000;
            }
            if (this.growthPercent > 100) {
                this.growthPercent = 100;
            }
            this.growthProgress.setProgress(this.growthPercent);
            // Placing the label needs measured widths, so the work is posted rather than done
            // inline.
            this.growthView.post(new GrowthTextUpdater(this, userInfo));
            // Level 1 and any level below 1 share the first label, 2 gets the second, and 3 or
            // more get the third.
            if (userInfo.getMemberLevel() == 1) {
                this.memberLevelView.setText("畅享会员");
            } else if (userInfo.getMemberLevel() == 2) {
                this.memberLevelView.setText("优享会员");
            } else if (userInfo.getMemberLevel() >= 3) {
                this.memberLevelView.setText("尊享会员");
            } else {
                this.memberLevelView.setText("畅享会员");
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.context = getActivity();
        super.onCreate(savedInstanceState);
        // With a token, all four loads start at once and report to update. Without one, loggedOut
        // stops bindUserInfo from drawing.
        if (!StringUtils.isEmpty(HrtApplication.getToken())) {
            ApiRequests.getUserInfo(getActivity(), R.string.wait_for_init, HrtApplication.getToken(), this);
            ApiRequests.querySummary(getActivity(), HrtApplication.getToken(), this);
            ApiRequests.getCouponTotal(getActivity(), this);
            ApiRequests.getCardList(getActivity(), "001", this);
        } else {
            this.loggedOut = true;
        }
        // Each creation writes a page-view record with the current time to the local database.
        OperationLogInfo logInfo = new OperationLogInfo();
        logInfo.setTime(CommonUtils.getCurrentDateTime());
        logInfo.setType("page");
        logInfo.setPageName("hrcard");
        Logger.debugHrtLog("OperationLogInfo = " + logInfo.toString());
        ((HrtDatabaseHelper) HrtDatabaseHelper.getInstance(HrtApplication.instance)).saveOperationLog(logInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and wired only on the first call. Later calls reuse it and rebind.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_home_main, container, false);
            this.avatarView = (SimpleDraweeView) this.rootView.findViewById(R.id.iv_avatar);
            this.nicknameView = (TextView) this.rootView.findViewById(R.id.nick);
            this.pointsView = (TextView) this.rootView.findViewById(R.id.points);
            this.couponCountView = (TextView) this.rootView.findViewById(R.id.coupon_count);
            this.cardCountView = (TextView) this.rootView.findViewById(R.id.card_package_count);
            this.growthProgress = (ProgressBar) this.rootView.findViewById(R.id.growth_progress);
            this.nothingView = (NothingView) this.rootView.findViewById(R.id.nothing_view);
            this.curtainView = (CurtainView) this.rootView.findViewById(R.id.curtain_view);
            this.growthView = (TextView) this.rootView.findViewById(R.id.txt_growth_count);
            this.memberLevelView = (TextView) this.rootView.findViewById(R.id.member_level);
            this.growthProgress.setOnClickListener(this);
            this.growthView.setOnClickListener(this);
            this.rootView.findViewById(R.id.to_info).setOnClickListener(this);
            this.rootView.findViewById(R.id.avatar).setOnClickListener(this);
            this.rootView.findViewById(R.id.points_layout).setOnClickListener(this);
            this.rootView.findViewById(R.id.settings).setOnClickListener(this);
            this.rootView.findViewById(R.id.all_order).setOnClickListener(this);
            this.rootView.findViewById(R.id.to_relate_member).setOnClickListener(this);
            this.rootView.findViewById(R.id.privilege).setOnClickListener(this);
            this.rootView.findViewById(R.id.service).setOnClickListener(this);
            this.rootView.findViewById(R.id.layout_coupon).setOnClickListener(this);
            this.rootView.findViewById(R.id.opinion).setOnClickListener(this);
            this.rootView.findViewById(R.id.layout_card_package).setOnClickListener(this);
            this.rootView.findViewById(R.id.icon_order_pay).setOnClickListener(this);
            this.rootView.findViewById(R.id.icon_order_use).setOnClickListener(this);
            this.rootView.findViewById(R.id.icon_order_refund).setOnClickListener(this);
            this.rootView.findViewById(R.id.icon_order_evaluate).setOnClickListener(this);
            this.rootView.findViewById(R.id.icon_order_before_pay).setOnClickListener(this);
            // A long press on the avatar area opens the environment switcher, but only when a
            // non-default environment is stored.
            this.rootView.findViewById(R.id.layout_avatar).setOnLongClickListener(new EnvironmentSwitchListener(this));
            // The no-network view's refresh button reports to onClick as btn_net_nothing_refresh.
            this.nothingView.setRefreshListener(this);
        }
        // Redraws from the cached userInfo each time the view is handed out.
        bindUserInfo(this.userInfo);
        // A reused view may still be attached to its old parent, and Android refuses to add a view
        // that already has one, so it is detached first.
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null) {
            parent.removeView(this.rootView);
        }
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prefers the user cached in the application. If there is none, an empty user is used
        // until the requested info arrives in update.
        this.userInfo = HrtApplication.getUserInfo();
        if (this.userInfo == null) {
            this.userInfo = new UserInfo();
            ApiRequests.getUserInfo(getActivity(), R.string.wait_for_init, HrtApplication.getToken(), this);
        } else {
            bindUserInfo(this.userInfo);
        }
        // Counts are refreshed on each resume, but only once the inherited manager exists.
        if (this.manager != null) {
            ApiRequests.querySummary(getActivity(), HrtApplication.getToken(), this);
            ApiRequests.getCouponTotal(getActivity(), this);
            ApiRequests.getCardList(getActivity(), "001", this);
        }
    }

    /**
     * Opens the order center with ORDERTYPE set to the given value. onClick maps the five order
     * icons to 1, 2, 3, 4 and 0.
     */
    private void openOrderCenter(int orderType) {
        Intent intent = new Intent(this.context, OrderCenterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ORDERTYPE", orderType);
        intent.putExtras(bundle);
        this.context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.privilege /*2131624673*/:
                // A level of 0 or below is sent as level 1, so level 0 opens privilegeUrl +
                // "?level=1".
                if (userInfo.getMemberLevel() > 0) {
                    CommonWebActivity.start(context, AppConfig.privilegeUrl + "?level=" + this.userInfo.getMemberLevel(), "权益");
                    return;
                } else {
                    CommonWebActivity.start(context, AppConfig.privilegeUrl + "?level=" + 1, "权益");
                    return;
                }
            case R.id.service /*2131624674*/:
                CommonWebActivity.start(context, AppConfig.serviceUrl, "客服");
                return;
            case R.id.to_info /*2131624626*/:
            case R.id.avatar /*2131624670*/:
                AppNavigator.openPersonalInfo(getActivity());
                return;
            case R.id.txt_growth_count /*2131624634*/:
            case R.id.growth_progress /*2131624633*/:
                if (this.userInfo != null) {
                    // For example, level 2 with growth 1234 opens levelUrl + "?lv=2&value=1234".
                    String url = AppConfig.levelUrl + "?lv=" + this.userInfo.getMemberLevel() + "&value=" + this.userInfo.getGrowthValue();
                    CommonWebActivity.start(getActivity(), url, "我的等级");
                    return;
                }
                return;
            case R.id.points_layout /*2131624641*/:
                // Stores the current points as the seen count, so the next summary shows no badge
                // unless the total changes. This is skipped when no summary has arrived, and
                // parseInt throws on non-numeric text.
                if (this.points != null) {
                    PrefsHelper.put("User_Point_Count", Integer.parseInt(this.points));
                }
                this.rootView.findViewById(R.id.tv_has_point).setVisibility(View.GONE);
                this.rootView.findViewById(R.id.tv_has_point).postInvalidate();
                // EVENT_POINT_READ is posted once the points badge is cleared.
                HrtEvent eventRemindPoint = new HrtEvent(HrtEvent.EVENT_POINT_READ);
                EventBus.getDefault().post(eventRemindPoint);
                // points is passed as it is, so it may still be null if no summary has arrived.
                PointListActivity.launch(getActivity(), this.points);
                return;
            case R.id.layout_coupon /*2131624646*/:
                CouponActivity.launch(getActivity());
                return;
            case R.id.opinion /*2131624672*/:
                ThirdFeedbackActivity.launch(this.context, AppConfig.feedbackUrl, "意见反馈");
                return;
            case R.id.layout_card_package /*2131624638*/:
                CardPackageActivity.start(getActivity());
                return;
            case R.id.icon_order_before_pay /*2131624650*/:
                openOrderCenter(1);
                return;
            case R.id.icon_order_pay /*2131624654*/:
                openOrderCenter(2);
                return;
            case R.id.icon_order_use /*2131624657*/:
                openOrderCenter(3);
                return;
            case R.id.icon_order_refund /*2131624661*/:
                openOrderCenter(4);
                return;
            case R.id.icon_order_evaluate /*2131624664*/:
                openOrderCenter(0);
                return;
            case R.id.all_order /*2131624666*/:
                // Opens the full order list with no order type.
                startActivity(new Intent(this.context, OrderListActivity.class));
                return;
            case R.id.to_relate_member /*2131624668*/:
                startActivity(new Intent(this.context, RelateMemberCardFirstPage.class));
                return;
            case R.id.btn_net_nothing_refresh:
                // Retries all four loads, but only with a token. Without one the tap does nothing.
                if (!StringUtils.isEmpty(HrtApplication.getToken())) {
                    ApiRequests.getUserInfo(getActivity(), R.string.wait_for_init, HrtApplication.getToken(), this);
                    ApiRequests.querySummary(getActivity(), HrtApplication.getToken(), this);
                    ApiRequests.getCouponTotal(getActivity(), this);
                    ApiRequests.getCardList(getActivity(), "001", this);
                    return;
                }
                return;
            case R.id.settings /*2131624161*/:
                AppNavigator.openSettings(this.context);
                return;
            default:
                return;
        }
    }

    @Override
    public void update(Observable2 obType, BaseResponse2 response) {
        boolean isNetError = false;
        try {
            // A null response toasts a network message but leaves isNetError false, so the
            // no-network view ends up hidden.
            if (response == null) {
                ToastUtils.showToastTextIfContext(getActivity(), getString(R.string.internet_exception));
            } else if (response instanceof GetUserInfoResponse) {
                GetUserInfoResponse resp = (GetUserInfoResponse) response;
                if (resp == null) {
                    return;
                }
                if (resp.isSuccess()) {
                    // When the payload lacks a virtual card number, profile fields are copied from
                    // the response's top level into the current user. Otherwise the payload
                    // replaces the user. Either way the user is redrawn and saved to the
                    // application cache.
                    if (resp.getData() == null || StringUtils.isEmpty(resp.getData().getVirtualCardNo())) {
                        this.userInfo.setAvatarUrl(resp.getAvatarUrl());
                        this.userInfo.setNickname(resp.getNickname());
                        this.userInfo.setGender(resp.getGender());
                        this.userInfo.setBirthdate(resp.getBirthDay());
                        this.userInfo.setVirtualCardNo(resp.getVirtualCardNo());
                    } else {
                        this.userInfo = resp.getData();
                    }
                    bindUserInfo(this.userInfo);
                    HrtApplication.saveUserInfo(this.userInfo);
                } else if (!TextUtils.isEmpty(resp.RETURN_CODE) && resp.RETURN_CODE.equals("E1B00002")) {
                    LoginMainPageActivity.start(getActivity());
                } else {
                    // Other failures toast the server message, and a network failure also sets the
                    // flag.
                    if (resp.isNetError()) {
                        isNetError = true;
                    }
                    Logger.debugHrtLog("失败：" + response.getMsg());
                    ToastUtils.showToastTextIfContext(getActivity(), response.getMsg());
                }
            } else if (response instanceof QuerySommaryResponse) {
                QuerySommaryResponse res = (QuerySommaryResponse) response;
                if (res.isSuccess()) {
                    this.points = res.availablePoints;
                    // A missing point total is treated as "0" and is also saved under "points".
                    if (this.points == null) {
                        this.points = "0";
                    }
                    this.pointsView.setText(this.points);
                    this.prefs.put("points", this.points);
                    // Compared with the count last marked seen on click. Any difference, up or
                    // down, shows the badge and posts EVENT_POINT_COUPON_UNREAD.
                    int serverPointCount = Integer.parseInt(this.points);
                    int clientPointCount = this.prefs.getInt("User_Point_Count", 0);
                    View tvHasPoint = this.rootView.findViewById(R.id.tv_has_point);
                    if (serverPointCount != clientPointCount) {
                        tvHasPoint.setVisibility(View.VISIBLE);
                        HrtEvent eventRemindPoint = new HrtEvent(HrtEvent.EVENT_POINT_COUPON_UNREAD);
                        EventBus.getDefault().post(eventRemindPoint);
                    } else {
                        tvHasPoint.setVisibility(View.GONE);
                    }
                } else {
                    if (res.isNetError()) {
                        isNetError = true;
                    }
                    // On failure the shown points become "0", and the points badge keeps its last
                    // state.
                    this.points = "0";
                    this.pointsView.setText("0");
                    Logger.debug("失败：" + response.msg);
                }
            } else if (response instanceof GetCouponTotalResponse) {
                GetCouponTotalResponse coupontotalresp = (GetCouponTotalResponse) response;
                if (coupontotalresp.isSuccess()) {
                    CouponTotalInfo data = coupontotalresp.getData();
                    if (data != null) {
                        this.couponTotal = data;
                        this.couponCountView.setText(this.couponTotal.getCouponCount() + "");
                        int serverCouponCount = this.couponTotal.getCouponCount();
                        int clientCouponCount = this.prefs.getInt("Coupon_Total_Count", 0);
                        View tvHasCoupon = this.rootView.findViewById(R.id.tv_has_coupon);
                        // Unlike points, the coupon badge shows only when the server count is
                        // above the stored count, as with 5 against 3. A lower count hides it.
                        if (serverCouponCount > clientCouponCount) {
                            tvHasCoupon.setVisibility(View.VISIBLE);
                            HrtEvent eventRemindCoupon = new HrtEvent(HrtEvent.EVENT_POINT_COUPON_UNREAD);
                            EventBus.getDefault().post(eventRemindCoupon);
                        } else {
                            tvHasCoupon.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (coupontotalresp.isNetError()) {
                        isNetError = true;
                    }
                    this.couponCountView.setText("0");
                }
            } else if (response instanceof GetCardListResponse) {
                GetCardListResponse cardListResponse = (GetCardListResponse) response;
                // Reset to "0" first, so a success with a null list still shows zero.
                this.cardCountView.setText("0");
                if (cardListResponse.isSuccess()) {
                    List cardList = cardListResponse.getCardList();
                    if (cardList != null) {
                        // The count is the list size, so an empty list shows 0.
                        this.cardCountView.setText(cardList.size() + "");
                    }
                } else {
                    if (cardListResponse.isNetError()) {
                        isNetError = true;
                    }
                    this.cardCountView.setText("0");
                }
            }
            if (isNetError) {
                this.nothingView.setVisibility(View.VISIBLE);
                this.nothingView.showNetError();
                return;
            }
            this.nothingView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void handleEvent(EventMessage eventMessage) {
        super.handleEvent(eventMessage);
        switch (eventMessage.getParams()) {
            // EVENT_COUPON_READ hides the coupon badge.
            case HrtEvent.EVENT_COUPON_READ:
                this.rootView.findViewById(R.id.tv_has_coupon).setVisibility(View.GONE);
                this.rootView.findViewById(R.id.tv_has_coupon).postInvalidate();
                return;
            // Events that change points reload only points and coupons. User info and cards stay
            // as they are.
            case HrtEvent.EVENT_UPDATA_POINTS:
            case HrtEvent.EVENT_APPLY_REFUND_SUCC:
                ApiRequests.querySummary(getActivity(), HrtApplication.getToken(), this);
                ApiRequests.getCouponTotal(getActivity(), this);
                return;
            // After login all four loads run again, as in onCreate.
            case HrtEvent.EVENT_LOGIN_SUCCESSS:
                this.loggedOut = false;
                Logger.debugHrtLog("EVENT_LOGIN_SUCCESSS:");
                ApiRequests.getUserInfo(getActivity(), R.string.wait_for_init, HrtApplication.getToken(), this);
                ApiRequests.querySummary(getActivity(), HrtApplication.getToken(), this);
                ApiRequests.getCouponTotal(getActivity(), this);
                ApiRequests.getCardList(getActivity(), "001", this);
                return;
            default:
                return;
        }
    }
}
