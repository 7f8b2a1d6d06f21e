/*
 * Shows the outcome of an order payment, built from intent extras and, when needed, a server
 * reply. initView reads the order id, pay type and optional check data, then takes one of two
 * paths. With pay type "3" and check data, queryOrderPaySucc fills the result straight from the
 * check bean. Otherwise it requests the pay result, and update hands the reply to showResult,
 * which shows either the success rows or the retry block. onClick routes the footer and retry
 * buttons to the order pages, the home screen or the pay screen, and finishes this page after each
 * of those.
 */
package com.britevel.hrt.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.activity.MainActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.order.OrderPayCheckBean;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.order.GetOrderPaySuccResponse;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.DensityUtil;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付成功页面
 */
public class OrderPaySuccActivity extends HrtBaseActivity implements View.OnClickListener {

    /** 是否支付成功，默认为true */
    private Boolean isSuccess = true;

    /** 在线支付结果模块 */
    private LinearLayout resultLayout;

    /** 应付金额 */
    private TextView paymentText;

    /** 实际支付金额 */
    private TextView payAmountText;

    /** 消耗积分 */
    private TextView pointsText;

    /** 使用优惠券 */
    private TextView couponText;

    /** 应付金额栏 */
    private LinearLayout payAmountLayout;

    /** 消耗积分栏 */
    private LinearLayout pointsLayout;

    /** 使用优惠券栏 */
    private LinearLayout couponLayout;

    /** 支付状态图标 */
    private ImageView statusIcon;

    /** 支付状态 */
    private TextView statusText;

    /** 底部按钮 */
    private RelativeLayout buttonBar;

    /** 订单中心按钮 */
    private TextView orderCenterButton;

    /** 返回首页按钮 */
    private TextView homeButton;

    /** 订单支付的重试支付模块 */
    private LinearLayout retryPayLayout;

    /** 订单ID */
    private String orderId;

    /** 支付类型 */
    private String payType;

    /** 提交结算返回的数据，如积分、实付金额及优惠券等 */
    private OrderPayCheckBean checkData;

    /** 支付成功的一张图片 */
    private SimpleDraweeView adImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the layout is set here; the views are looked up later, in initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_order_pay_succ);
    }

    @Override
    protected void initView() {
        // Each extra is optional. payType and checkData keep their earlier values, null at first,
        // when their extra is absent, and orderId may end up null.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("go_order_to_pay");
            if (getIntent().getStringExtra("go_order_to_pay_type") != null) {
                payType = getIntent().getStringExtra("go_order_to_pay_type");
            }
            if (getIntent().getSerializableExtra("go_order_to_pay_check_data") != null) {
                checkData = (OrderPayCheckBean) getIntent()
                        .getSerializableExtra("go_order_to_pay_check_data");
            }
        }
        // A null orderId is logged as paySuccess_null, because string concatenation renders null
        // as that text.
        AppNavigator.logEvent("page", "paySuccess" + "_" + orderId);
        // Every view that showResult, queryOrderPaySucc and onClick touch is looked up here, so
        // those methods rely on these fields being set first.
        paymentText = (TextView) findViewById(R.id.view_order_pay_result_payment);
        payAmountText = (TextView) findViewById(R.id.view_order_pay_result_payamount);
        pointsText = (TextView) findViewById(R.id.view_order_pay_result_points);
        couponText = (TextView) findViewById(R.id.view_order_pay_result_coupon);
        resultLayout = (LinearLayout) findViewById(R.id.view_order_pay_result);
        orderCenterButton = (TextView) findViewById(R.id.view_order_detail_center);
        homeButton = (TextView) findViewById(R.id.view_order_detail_home);
        payAmountLayout = (LinearLayout) findViewById(R.id.view_order_pay_result_payamount_layout);
        pointsLayout = (LinearLayout) findViewById(R.id.view_order_pay_points_layout);
        couponLayout = (LinearLayout) findViewById(R.id.view_order_pay_coupon_layout);
        statusIcon = (ImageView) findViewById(R.id.view_order_pay_status_icon);
        statusText = (TextView) findViewById(R.id.view_order_pay_status_text);
        buttonBar = (RelativeLayout) findViewById(R.id.view_order_detail_footer);
        retryPayLayout = (LinearLayout) findViewById(R.id.view_order_pay_retry_layout);

        adImage = (SimpleDraweeView) findViewById(R.id.view_order_pay_result_image);
        // This path returns before the request and before EVENT_UPDATA_POINTS is posted. Both happen only
        // on the server-backed path.
        if ("3".equals(payType) && checkData != null) {
            // Only true is ever passed here, so queryOrderPaySucc always takes its success branch
            // on this path.
            queryOrderPaySucc(true);
            return;
        }
        // With no manager or an empty order id, no request is sent and the page keeps its layout
        // defaults. EVENT_UPDATA_POINTS is still posted.
        if (mManager != null && !StringUtils.isEmpty(orderId)) {
            // The activity is passed both as context and as listener; update below handles the
            // reply when it is a GetOrderPaySuccResponse.
            ApiRequests.getOrderPaySucc(this, orderId, payType, this);
        }
        // Posted right away, without waiting for the pay-result reply.
        EventBus.getDefault().post(new HrtEvent(HrtEvent.EVENT_UPDATA_POINTS));
    }

    /**
     * 展示支付结果布局
     * 
     * @param response 订单支付的回调
     * @param success 是否支付成功
     */
    private void showResult(GetOrderPaySuccResponse response, boolean success) {
        // The flag is stored before branching, so it always holds the result of the latest reply
        // shown.
        isSuccess = success;
        if (!isSuccess)
        {
            // A failed result hides the amounts and footer and leaves only the retry block, whose
            // taps reopen the pay screen in onClick.
            resultLayout.setVisibility(View.GONE);
            buttonBar.setVisibility(View.GONE);
            retryPayLayout.setVisibility(View.VISIBLE);

            statusText.setText(R.string.order_pay_fail);
            statusIcon.setImageResource(R.drawable.order_icon_pay_fail);
            AppNavigator.logEvent("page", "cashDesk" + "_" + orderId);
        } else {
            buttonBar.setVisibility(View.VISIBLE);
            retryPayLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            // getData is non-null here, because update passes true only after checking it.
            String payment = response.getData().getOPayment();
            findViewById(R.id.payment_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.discount_layout).setVisibility(View.VISIBLE);
            // The poster stays hidden in this branch, yet its image URI from the server config
            // cache and its click handler are still set on it.
            adImage.setVisibility(View.GONE);
            adImage.setImageURI(HrtApplication.serverConfig.getCache(ApiAction.PAY_SUCC_IMG_URL.value));
            adImage.setOnClickListener(new PaySuccImageClickListener(this));

            // An empty payment leaves paymentText with whatever text the layout gives it.
            if (!StringUtils.isEmpty(payment)) {
                paymentText.setText(payment);
            }

            AppNavigator.logEvent("page", "cashDesk" + "_" + orderId);

            statusText.setText(R.string.order_pay_succ);
            statusIcon.setImageResource(R.drawable.order_icon_pay_success);


            String paidFee = response.getData().getPayAmount();
            String paidPoint = response.getData().getPayPoints();
            Object pointsValue = paidPoint;
            String couponDiscount = response.getData().getCouponDiscount();

            // Each row shows only when its value parses to a positive number, so "0" or "0.00"
            // keeps it hidden; the strings must be numeric, because parseDouble throws on other
            // text.
            if (!StringUtils.isEmpty(paidFee) && Double.parseDouble(paidFee) > 0) {

                payAmountLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.view_order_pay_result_payamount_layout_top)
                        .setVisibility(View.VISIBLE);
                // The first character of the formatted text gets an absolute size of 15dp
                // converted to pixels and a normal typeface, while the rest keeps the TextView's
                // own style.
                SpannableStringBuilder numberBuilder = new SpannableStringBuilder(String.format(
                        getString(R.string.order_pay_amount), StringUtils.formatAmount(paidFee)));
                numberBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(this, 15.0F)), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                numberBuilder.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                payAmountText.setText(numberBuilder);
            }
            // 积分大于 0 时才展示
            if (!StringUtils.isEmpty(pointsValue) && Double.parseDouble(paidPoint) > 0) {
                findViewById(R.id.view_order_pay_points_layout_top).setVisibility(View.VISIBLE);
                pointsLayout.setVisibility(View.VISIBLE);
                // pointsValue is the same string as paidPoint, passed to the format as an Object.
                pointsText.setText(String.format(getString(R.string.order_pay_points),
                        pointsValue == null ? 0 : pointsValue));
            }
            // The coupon discount reuses the amount format string; the check-data path has no
            // coupon row.
            if (!StringUtils.isEmpty(couponDiscount) && Double.parseDouble(couponDiscount) > 0) {
                findViewById(R.id.view_order_pay_coupon_layout_top).setVisibility(View.VISIBLE);
                couponLayout.setVisibility(View.VISIBLE);
                couponText.setText(String.format(getString(R.string.order_pay_amount),
                        StringUtils.formatAmount(couponDiscount)));
            }
        }
    }

    /**
     * 根据结算返回的数据展示支付结果
     */
    private void queryOrderPaySucc(boolean paySucc) {
        // The check bean supplies only the fee and points, so every other row keeps its layout
        // state.
        if (paySucc) {
            OrderPayCheckBean orderCheckBean = checkData;

            buttonBar.setVisibility(View.VISIBLE);
            retryPayLayout.setVisibility(View.GONE);
            // The order-center button is hidden, and the home button gets new params: full width,
            // 50dp tall converted to pixels and centred in the footer, so it fills the bar alone.
            orderCenterButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(
                    getApplicationContext(), 50.0F));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            homeButton.setLayoutParams(params);
            resultLayout.setVisibility(View.VISIBLE);
            // Unlike showResult, this path hides the payable amount text instead of filling it.
            paymentText.setVisibility(View.GONE);

            statusText.setText(R.string.order_pay_succ);
            statusIcon.setImageResource(R.drawable.order_icon_pay_success);


            String paidFee = orderCheckBean.getPaidFee();
            String paidPoint = orderCheckBean.getPaidPoint();
            Object pointsValue = paidPoint;

            // Same positive-number tests and span styling as in showResult, applied to the check
            // bean's paidFee and paidPoint.
            if (!StringUtils.isEmpty(paidFee) && Double.parseDouble(paidFee) > 0) {
                payAmountLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.view_order_pay_result_payamount_layout_top)
                        .setVisibility(View.VISIBLE);
                SpannableStringBuilder numberBuilder = new SpannableStringBuilder(String.format(
                        getString(R.string.order_pay_amount), StringUtils.formatAmount(paidFee)));
                numberBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(this, 15.0F)), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                numberBuilder.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                payAmountText.setText(numberBuilder);
            }
            // 积分大于 0 时才展示
            if (!StringUtils.isEmpty(pointsValue) && Double.parseDouble(paidPoint) > 0) {
                findViewById(R.id.view_order_pay_points_layout_top).setVisibility(View.VISIBLE);
                pointsLayout.setVisibility(View.VISIBLE);
                pointsText.setText(String.format(getString(R.string.order_pay_points),
                        pointsValue == null ? 0 : pointsValue));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_order_detail_center: {
                // Pay type "1" goes back to this order's detail; any other value, null included,
                // opens the order centre list.
                if ("1".equals(payType)) {
                    AppNavigator.openOrderDetail(this, orderId);
                } else {
                    startActivity(new Intent(OrderPaySuccActivity.this, OrderCenterActivity.class));
                }
                finish();
            }
                break;
            case R.id.view_order_detail_home: {
                AppNavigator.logEvent("click", "home");
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 1);
                startActivity(intent);
                finish();
            }
                break;
            // Both the retry block and its button start the pay screen with the same extra keys
            // this page reads, so the order id and pay type carry over. FLAG_ACTIVITY_SINGLE_TOP
            // reuses an OrderPayActivity already on top of the stack instead of stacking a new
            // one.
            case R.id.view_order_pay_retry_layout:
            case R.id.view_order_pay_retry:
                Intent intent = new Intent(this, OrderPayActivity.class);
                intent.putExtra("go_order_to_pay", orderId);
                intent.putExtra("go_order_to_pay_type", payType);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the pay-result reply. A null or failed reply only shows a toast and leaves the
     * layout untouched. A successful reply without data is shown as a failed payment. With data it
     * shows success and posts EVENT_ORDER_PAY_SUCC.
     */
    @Override
    public void update(Observable2 observable2, BaseResponse2 data) {
        // The base class sees the reply first; below, only a GetOrderPaySuccResponse is acted on,
        // and other response types fall through untouched.
        super.update(observable2, data);
        if (data != null) {
            if (data instanceof GetOrderPaySuccResponse) {
                GetOrderPaySuccResponse response = (GetOrderPaySuccResponse) data;
                if (!response.isSuccess()) {
                    // 返回消息失败
                    ToastUtils.showToast(this, response.getMsg());
                } else {
                    // 成功处理
                    if (response.getData() != null) {

                        showResult(response, true);
                        EventBus.getDefault().post(new HrtEvent(HrtEvent.EVENT_ORDER_PAY_SUCC));
                    } else {
                        showResult(response, false);
                    }
                }
            }
        } else {
            // 未收到响应数据
            ToastUtils.showToast(this, getString(R.string.action_failed));
        }

    }

}
