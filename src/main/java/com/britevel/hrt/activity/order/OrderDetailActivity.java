/*
 * Shows one order's details and the actions open to it. onCreate reads the order id from the
 * "go_order_detail" extra and, when it is non-empty, asks ApiRequests for the order with this
 * activity as callback. update stores a successful GetOrderDetailResponse in order and calls
 * refreshOrderView, which fills prices, receiver, logistics and self-pickup views and shows or
 * hides sections by the status string and the virtual flag. initView binds the views that
 * refreshOrderView writes to, so it must have run before any response is shown. Payment-success
 * and refund-success bus events re-request the order without a loading message.
 */
package com.britevel.hrt.activity.order;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.adapter3.GoodsListAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.order.GoodsInfo;
import com.britevel.hrt.bean.order.OrderBean;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.order.GetOrderDetailResponse;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.NoScrollListview;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

import java.util.List;

public class OrderDetailActivity extends HrtBaseActivity implements View.OnClickListener {

    private final String simpleName = getClass().getSimpleName();

    private TextView titleText;
    private TextView statusText;
    private TextView tipText;
    private RelativeLayout shopLayout;
    private TextView receiverNameText;
    private TextView receiverMobileText;
    private TextView receiverAddressText;
    private TextView shopNameText;
    private NoScrollListview goodsList;
    private TextView goodsTotalText;
    private TextView shopDiscountText;
    private TextView platformDiscountText;
    private TextView freightText;
    private TextView deductionPointsText;
    private TextView payAmountText;
    private TextView payLabelText;
    private TextView orderIdText;
    private TextView createTimeText;
    private TextView paymentTypeText;
    private TextView invoiceText;
    private TextView logisticsText;
    private TextView buyerCommentsText;
    private TextView extraText;
    private TextView virtualNoticeText;

    private LinearLayout receivingTipLayout;
    private LinearLayout receiverLayout;
    private LinearLayout invoiceLayout;

    private RelativeLayout shopDiscountLayout;
    private RelativeLayout platformDiscountLayout;
    private RelativeLayout deductionPointsLayout;

    private LinearLayout cancelLayout;
    private LinearLayout confirmLayout;

    private RelativeLayout deliveryLayout;
    private LinearLayout logisticsInfoLayout;
    private Button payButton;
    private Button actionButton;
    private Button secondaryButton;

    private LinearLayout bottomLayout;
    private LinearLayout actionLayout;

    private GoodsListAdapter goodsAdapter;
    /**
     * Null until a successful detail response arrives; refreshOrderView and watchCode skip their
     * order-based work while it is null.
     */
    private OrderBean order;
    /**
     * Set once from the intent extra and then passed to the detail request, the goods adapter, the
     * payment screen and the logistics trace.
     */
    private String orderId;
    /**
     * Copied from order at each refresh and compared against fixed status strings to decide which
     * sections and buttons are visible.
     */
    private String status;
    /**
     * Picture of the first goods item, handed to the logistics trace screen; it stays null when no
     * order with goods has been loaded.
     */
    private String goodsPic;
    /**
     * Read by the shop_layout click; null until an order with a shop has been shown.
     */
    private String shopId;
    private String shopName;
    /**
     * Logistics values kept from the latest refresh; expressNo and comName together form the
     * logistics line text.
     */
    private String expressNo;
    private String comName;
    private String comCode;
    /**
     * Shipping cost string from the order price, passed to the goods adapter; it keeps its
     * previous value if a later order has no price.
     */
    private String freight;

    /**
     * Does nothing while order is null. initView calls it before any response arrives, and update
     * calls it again once the order is loaded. Some views (invoiceLayout) are
     * only ever set to VISIBLE here and never hidden again.
     */
    private void refreshOrderView() {
        if (order != null) {
            status = order.getStatus();
            // The goods adapter takes the virtual flag as text, so 1 becomes "1" and any other
            // value becomes "0".
            String isVirtual = 1 == order.getIsVirtual() ? "1" : "0";

            statusText.setText(order.getStatusName());
            if ("WAIT_BUYER_CONFIRM_GOODS".equals(status)) {
                //待收货，显示收货提示
                receivingTipLayout.setVisibility(View.VISIBLE);
                tipText.setText(order.getLeftReceivingTip());
            } else {
                receivingTipLayout.setVisibility(View.GONE);
            }
            // Shop name and id change only when the order has a shop; otherwise the earlier values
            // stay, including the shopId used by the shop click.
            if (order.getShop() != null) {
                shopName = order.getShop().getShopName();
                shopNameText.setText(shopName);
                shopId = order.getShop().getShopId();
            }
            List<GoodsInfo> goodsList_ = order.getGoodsData();
            // The adapter is rebuilt on every refresh that has goods; with a null or empty goods
            // list the old adapter and goodsPic are left in place.
            if (goodsList_ != null && goodsList_.size() > 0) {
                // freight is read first so the new adapter gets this order's shipping cost rather
                // than a stale one.
                if (order.getPrice() != null) {
                    freight = order.getPrice().getCostFreight();
                }
                goodsAdapter = new GoodsListAdapter(this, goodsList_, status, orderId, isVirtual, freight, order.getShop(), order.getRefundPlatPhone());
                goodsList.setAdapter(goodsAdapter);

                if (goodsList_.get(0) != null) {
                    goodsPic = goodsList_.get(0).getgPic();
                }
            }
            if (order.getPrice() != null) {
                // Points are cast to int, so any fraction is dropped. The total shows only money
                // when points are 0, only points when the amount is exactly "0.00", and both
                // otherwise; for example 200 points with "15.00" gives "200积分+¥15.00".
                int points = (int) order.getPrice().getGoodsTotalPoints();
                String amounts = order.getPrice().getGoodsTotalAmount();
                if (points == 0) {
                    goodsTotalText.setText("¥" + amounts);
                } else if (points != 0 && "0.00".equals(amounts)) {
                    goodsTotalText.setText(points + "积分");
                } else {
                    goodsTotalText.setText(points + "积分+¥" + amounts);
                }

                //店铺折扣
                if ("0.00".equals(order.getPrice().getShopDiscount())) {
                    shopDiscountLayout.setVisibility(View.GONE);
                } else {
                    shopDiscountLayout.setVisibility(View.VISIBLE);
                    shopDiscountText.setText("¥" + order.getPrice().getShopDiscount());
                }

                //平台折扣
                if ("0.00".equals(order.getPrice().getPlatFormDiscount())) {
                    platformDiscountLayout.setVisibility(View.GONE);
                } else {
                    platformDiscountLayout.setVisibility(View.VISIBLE);
                    platformDiscountText.setText("¥" + order.getPrice().getPlatFormDiscount());
                }

                //消耗积分
                if (order.getPrice().getDeductionPoints() == 0.0) {
                    deductionPointsLayout.setVisibility(View.GONE);
                } else {
                    deductionPointsLayout.setVisibility(View.VISIBLE);
                    deductionPointsText.setText("-" + order.getPrice().getDeductionPoints() + "积分");
                }

                // Same three-way money and points format as the goods total, applied to the amount
                // the buyer pays.
                int payPoints = (int) order.getPrice().getPayPoints();
                String payAmounts = order.getPrice().getPayAmount();
                if (payPoints == 0) {
                    payAmountText.setText("¥" + payAmounts);
                } else if (payPoints != 0 && "0.00".equals(payAmounts)) {
                    payAmountText.setText(payPoints + "积分");
                } else {
                    payAmountText.setText(payPoints + "积分+¥" + payAmounts);
                }
            }

            // Concatenating with "" turns whatever getOrderId returns into text, giving "null" if
            // it is null.
            orderIdText.setText("" + order.getOrderId());
            createTimeText.setText(order.getCreateTime());
            paymentTypeText.setText(order.getPaymentType());
            buyerCommentsText.setText(order.getBuyerComments());
            if (!TextUtils.isEmpty(order.getInvoice())) {
                invoiceLayout.setVisibility(View.VISIBLE);
                invoiceText.setText(order.getInvoice());
            }
            if (1 == order.getIsVirtual()) {
                //虚拟产品，不显示物流信息
                receiverNameText.setText(AppConfig.defaultName);//虚拟商品显示默认姓名
                receiverMobileText.setText("");
                //虚拟商品不支持7天无理由退款
                virtualNoticeText.setText("本产品不支持7天无理由退款");
                receiverLayout.setVisibility(View.GONE);
                deliveryLayout.setVisibility(View.GONE);
                logisticsInfoLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);

                // For virtual orders this closed check runs first and the completed check below
                // runs last, so a completed order ends with actionLayout hidden even though this
                // branch showed it.
                if ("TRADE_CLOSED_BY_PLATFORM".equals(status)
                        || "TRADE_CLOSED".equals(status)) {
                    //交易关闭
                    cancelLayout.setVisibility(View.GONE);
                } else {
                    cancelLayout.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.VISIBLE);
                }

                if ("ORDER_COMPLETED".equals(status)
                        || "TRADE_FINISHED".equals(status)) {
                    //交易完成
                    confirmLayout.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.GONE);
                } else {
                    confirmLayout.setVisibility(View.GONE);
                    actionLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Physical orders: receiver texts are set only when a receiver exists, but the
                // receiver and delivery sections are shown either way.
                if (order.getReceiver() != null) {
                    receiverNameText.setText(order.getReceiver().getName());
                    receiverMobileText.setText(order.getReceiver().getMobile());
                    receiverAddressText.setText(order.getReceiver().getAddress());
                }
                receiverLayout.setVisibility(View.VISIBLE);
                deliveryLayout.setVisibility(View.VISIBLE);

                // Unpaid, paying and not-yet-shipped statuses hide the logistics section and its
                // button.
                if ("WAIT_SELLER_SEND_GOODS".equals(status)
                        || "WAIT_SEND_GOODS".equals(status)
                        || "WAIT_BUYER_PAY".equals(status)
                        || "PAYMENT_PROCESSING".equals(status)) {
                    logisticsInfoLayout.setVisibility(View.GONE);
                    //没有配送信息，因此将物流入口也隐藏
                    actionButton.setVisibility(View.GONE);
                } else {
                    // The logistics button is made visible only for awaiting receipt, finished or
                    // completed; any other status here keeps its current visibility while the
                    // logistics section is shown.
                    if ("WAIT_BUYER_CONFIRM_GOODS".equals(status)
                            || "TRADE_FINISHED".equals(status)
                            || "ORDER_COMPLETED".equals(status)) {
                        actionButton.setVisibility(View.VISIBLE);
                    }

                    logisticsInfoLayout.setVisibility(View.VISIBLE);
                    if (order.getLogistics() != null) {
                        expressNo = order.getLogistics().getExpNo();
                        comName = order.getLogistics().getComName();
                        comCode = order.getLogistics().getComCode();

                        // The line needs both an express number and a company name; for example
                        // "123" and "X" give "123(X)", and if either is empty the line is cleared.
                        if (TextUtils.isEmpty(expressNo) || TextUtils.isEmpty(comName)) {
                            logisticsText.setText("");
                        } else {
                            logisticsText.setText(expressNo + "(" + comName + ")");
                        }
                    }
                }

                // The freight row is filled only for physical orders; virtual orders leave it
                // unchanged.
                if (order.getPrice() != null) {
                    freightText.setText("¥" + order.getPrice().getCostFreight());
                }

                // Unlike the virtual branch, no completed check follows, so actionLayout stays
                // visible for every physical order that is not closed unless the self-pickup block
                // below hides it.
                if ("TRADE_CLOSED_BY_PLATFORM".equals(status)
                        || "TRADE_CLOSED".equals(status)) {
                    //交易关闭
                    cancelLayout.setVisibility(View.GONE);
                } else {
                    cancelLayout.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.VISIBLE);
                }
            }

            // This runs after both branches, so pay button visibility depends on status alone, and
            // secondaryButton ends hidden whatever the status.
            if ("WAIT_BUYER_PAY".equals(status)) {
                //待付款，显示付款按钮
                payButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.GONE);
                payLabelText.setText("应付金额:");
            } else {
                payButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
            }

            // A closed order gets the same payable-amount label as an unpaid one.
            if ("TRADE_CLOSED".equals(status)) {
                //交易关闭
                payLabelText.setText("应付金额:");
            }

            // Self-pickup is decided from the first goods item only. This block runs last, so the
            // address, logistics and action layout it hides override the choices made above.
            if (goodsList_ != null && goodsList_.size() > 0) {

                //取第一个订单商品信息
                final GoodsInfo goodsInfo = goodsList_.get(0);

                if (null != goodsInfo && goodsInfo.getIsSelfDelivery() == 1) {

                    //修改物流信息、包含物流入口
                    logisticsInfoLayout.setVisibility(View.GONE);
                    findViewById(R.id.layout_order_detail_address).setVisibility(View.GONE);
                    // action_layout is the same view held in actionLayout, here looked up again by
                    // id.
                    findViewById(R.id.action_layout).setVisibility(View.GONE);

                    //商家自提信息填充
                    View mView = findViewById(R.id.ll_self_delivery_msg);
                    mView.setVisibility(View.VISIBLE);

                    TextView mName = (TextView) findViewById(R.id.tv_shopName);
                    if (TextUtils.isEmpty(goodsInfo.getSelfDeliveryName())) {
                        mName.setText("");
                    } else {
                        mName.setText(goodsInfo.getSelfDeliveryName());
                    }

                    TextView mAddress = (TextView) findViewById(R.id.tv_address);
                    if (TextUtils.isEmpty(goodsInfo.getSelfDeliveryAddress())) {
                        mAddress.setText("");
                    } else {
                        mAddress.setText(goodsInfo.getSelfDeliveryAddress());
                    }

                    TextView mTimes = (TextView) findViewById(R.id.tv_times);
                    if (TextUtils.isEmpty(goodsInfo.getSelfDeliveryTimes())) {
                        mTimes.setText("");
                    } else {
                        mTimes.setText(goodsInfo.getSelfDeliveryTimes());
                    }

                    TextView mPhone = (TextView) findViewById(R.id.tv_phone);
                    if (TextUtils.isEmpty(goodsInfo.getSelfDeliveryMobile())) {
                        mPhone.setText("");
                    } else {
                        mPhone.setText(goodsInfo.getSelfDeliveryMobile());
                    }

                    //商家自提且有自提码时显示查看自提码
                    if (goodsInfo.getIsSelfDelivery() == 1) {
                        // The view-code entry is shown only when a pickup code exists; the expiry
                        // checks below can then hide it again or show it based on status.
                        if (!TextUtils.isEmpty(goodsInfo.getSelfDeliverySn())) {
                            findViewById(R.id.watch_code).setVisibility(View.VISIBLE);
                        }
                    }

                    //自提已过期
                    if (goodsInfo.getIsSelfDeliveryExpire() == 1) {
                        findViewById(R.id.watch_code).setVisibility(View.GONE);
                        View mExpireView = findViewById(R.id.ll_self_delivery_expire_status);
                        mExpireView.setVisibility(View.VISIBLE);
                        String msg = order.getSelfDeliveryExpireMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            String spArray[] = msg.split(";");
                            TextView mStatusText = (TextView) findViewById(R.id.tv_expire_status);
                            mStatusText.setText(spArray[0]);
                            TextView mHintText = (TextView) findViewById(R.id.tv_expire_hint);
                            mHintText.setText(spArray[1]);
                        } else {
                            mExpireView.setVisibility(View.GONE);
                        }
                    } else if (goodsInfo.getIsSelfDeliveryExpire() == 0) {
                        findViewById(R.id.ll_self_delivery_expire_status).setVisibility(View.GONE);
                        View mReadyOrderHintView = findViewById(R.id.watch_code);
                        if ("WAIT_BUYER_TAKE_DELIVERY".equals(status)) {
                            mReadyOrderHintView.setVisibility(View.VISIBLE);
                        } else {
                            mReadyOrderHintView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    private void requestOrderDetail(boolean loading) {
        // A request is sent only when the inherited mManager is non-null. Passing a
        // loading-message resource shows progress for the first load, while 0 is used for silent
        // refreshes; the result comes back through update.
        if (mManager != null) {
            if (loading) {
                ApiRequests.getOrderDetail(this, R.string.get_order_detail_loading, orderId, this);
            } else {
                ApiRequests.getOrderDetail(this, 0, orderId, this);
            }
        }
    }

    /**
     * 打电话
     */
    final void callPhone() {
        // Dials the pickup phone of the first goods item, ignoring the call while no order is
        // loaded.
        if (order != null) {

            String itemPhone = order.getGoodsData().get(0).getSelfDeliveryMobile();
            // Dashes are removed and then surrounding spaces trimmed, for example "010-1234 "
            // becomes "0101234".
            String phone = itemPhone.replace("-", "");
            phone = phone.trim();

            if (!StringUtils.isEmpty(phone)) {
                // Without CALL_PHONE permission the call is not placed: on Android 6.0 and later
                // permission is requested with code 111, and on older versions nothing happens.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    //没有权限需要自己申请Android6.0兼容处理
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                    }

                } else {
                    //已经有权限
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                }
            }
        }
    }

    @Override
    public void busEvent(EventMessage event) {
        super.busEvent(event);
        // Payment and refund successes change the order's status, so it is fetched again without a
        // loading message; other events only reach the base handler.
        switch (event.getParams()) {
            case HrtEvent.EVENT_ORDER_PAY_SUCC:
                requestOrderDetail(false);
                break;
            case HrtEvent.EVENT_APPLY_REFUND_SUCC:
                requestOrderDetail(false);
                break;
            default:
                break;
        }
    }

    /**
     * 拨打电话对话框
     */
    public void callPhone(View view) {

        // Opens a confirm dialog showing the first goods item's pickup phone, with
        // CallPhoneDialogListener handling the choice; it reads order without a null check, so it
        // expects the order to be loaded already.
        CallPhoneDialogListener callStoreListener = new CallPhoneDialogListener(this);
        final String phone = order.getGoodsData().get(0).getSelfDeliveryMobile();
        showDialog("", getResString(R.string.txt_self_delivery_call_phone), null, null, phone, true, callStoreListener);
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.skip_title);
        titleText.setText(R.string.txt_order_detail);

        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        findViewById(R.id.action_back).setOnClickListener(this);

        // Adds a horizontal row of two 40dp-wide icons at the left of the title bar: a back icon
        // with no listener of its own, and a customer-service icon handled by
        // CallServiceClickListener.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.title_rl);
        LinearLayout imgLay = new LinearLayout(this);
        imgLay.setOrientation(LinearLayout.HORIZONTAL);
        imgLay.setGravity(Gravity.CENTER_VERTICAL);
        // 40dp converted to pixels for this screen, for example 120 px at density 3.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size, LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView img = new ImageView(this);
        img.setImageResource(R.mipmap.back_icon);
        imgLay.addView(img, params);


        ImageView img2 = new ImageView(this);
        img2.setImageResource(R.mipmap.call_service);
        img2.setOnClickListener(new CallServiceClickListener(this));
        imgLay.addView(img2, new LinearLayout.LayoutParams((int) size, LinearLayout.LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imgLay.setLayoutParams(lp);
        layout.addView(imgLay);


        statusText = (TextView) findViewById(R.id.tv_status);
        tipText = (TextView) findViewById(R.id.tv_tip);
        payLabelText = (TextView) findViewById(R.id.tv_pay_label);
        shopNameText = (TextView) findViewById(R.id.tv_shop_name);
        receiverNameText = (TextView) findViewById(R.id.tv_receiver_name);
        receiverMobileText = (TextView) findViewById(R.id.tv_receiver_mobile);
        receiverAddressText = (TextView) findViewById(R.id.tv_receiver_address);
        orderIdText = (TextView) findViewById(R.id.tv_order_id);
        goodsList = (NoScrollListview) findViewById(R.id.lv_goods);
        createTimeText = (TextView) findViewById(R.id.tv_create_time);
        paymentTypeText = (TextView) findViewById(R.id.tv_payment_type);
        invoiceText = (TextView) findViewById(R.id.tv_invoice);
        logisticsText = (TextView) findViewById(R.id.tv_logistics);
        buyerCommentsText = (TextView) findViewById(R.id.tv_buyer_comments);
        extraText = (TextView) findViewById(R.id.tv_extra);

        goodsTotalText = (TextView) findViewById(R.id.tv_goods_total);
        shopDiscountText = (TextView) findViewById(R.id.tv_shop_discount);
        platformDiscountText = (TextView) findViewById(R.id.tv_platform_discount);
        freightText = (TextView) findViewById(R.id.tv_freight);
        deductionPointsText = (TextView) findViewById(R.id.tv_deduction_points);
        payAmountText = (TextView) findViewById(R.id.tv_pay_amount);
        virtualNoticeText = (TextView) findViewById(R.id.tv_virtual_notice);

        logisticsInfoLayout = (LinearLayout) findViewById(R.id.logistics_info);
        receivingTipLayout = (LinearLayout) findViewById(R.id.receiving_tip);

        shopDiscountLayout = (RelativeLayout) findViewById(R.id.rl_shop_discount);
        platformDiscountLayout = (RelativeLayout) findViewById(R.id.rl_platform_discount);
        deductionPointsLayout = (RelativeLayout) findViewById(R.id.rl_deduction_points);

        shopLayout = (RelativeLayout) findViewById(R.id.shop_layout);

        // Shop and confirmation clicks go through onClick, which opens the shop by shopId or
        // returns to the main screen.
        shopLayout.setOnClickListener(this);

        cancelLayout = (LinearLayout) findViewById(R.id.ll_cancellation);
        actionLayout = (LinearLayout) findViewById(R.id.action_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom);
        receiverLayout = (LinearLayout) findViewById(R.id.receiver_layout);
        invoiceLayout = (LinearLayout) findViewById(R.id.ll_invoice);
        confirmLayout = (LinearLayout) findViewById(R.id.ll_confirmation);

        confirmLayout.setOnClickListener(this);

        deliveryLayout = (RelativeLayout) findViewById(R.id.delivery_layout);

        payButton = (Button) findViewById(R.id.pay_btn);
        actionButton = (Button) findViewById(R.id.action_btn);
        secondaryButton = (Button) findViewById(R.id.secondary_btn);

        refreshOrderView();
    }

    @Override
    public void onClick(View v) {
        // Each click is handled inside a try block, so an exception is logged with a tag instead
        // of ending the activity.
        try {
            switch (v.getId()) {
                case R.id.shop_layout://前往商铺
                    AppNavigator.openShopMain(OrderDetailActivity.this, shopId);
                    break;
                case R.id.ll_confirmation://去首页
                    AppNavigator.startMainActivity(OrderDetailActivity.this);
                    break;
                case R.id.pay_btn://支付
                    // Opens the payment screen with the order id and pay type "1";
                    // FLAG_ACTIVITY_SINGLE_TOP reuses that screen if it is already on top.
                    Intent intent = new Intent(OrderDetailActivity.this, OrderPayActivity.class);
                    intent.putExtra("go_order_to_pay", orderId);
                    intent.putExtra("go_order_to_pay_type", "1");
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    break;
                case R.id.action_btn://查看物流
                    // goodsPic may still be null here if the order had no goods.
                    AppNavigator.openLogisticsTrace(OrderDetailActivity.this, orderId, goodsPic);
                    break;
                case R.id.action_back:
                case R.id.action_back_layout:
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.errorWithTag("OrderDetail onClick", e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // The id comes only from the "go_order_detail" extra; if it is empty a toast is shown
            // and no request is made, so the screen stays unfilled.
            orderId = mIntent.getStringExtra("go_order_detail");
        }
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showToastTextIfContext(this, "订单id为空，请返回重试！");
        } else {
            requestOrderDetail(true);
        }
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 data) {
        // Only GetOrderDetailResponse is handled here. A null response is treated as no network,
        // and a failed one shows its message while the earlier order stays on screen.
        super.update(observable, data);
        if (data != null) {
            if (data instanceof GetOrderDetailResponse) {
                GetOrderDetailResponse response = (GetOrderDetailResponse) data;
                if (response != null && response.isSuccess()) {
                    this.order = response.getData();
                    refreshOrderView();
                } else if (response != null) {
                    ToastUtils.showToastTextIfContext(this, response.getMsg());
                }
            }
        } else {
            ToastUtils.showToastTextIfContext(this, getString(R.string.noNet));
        }
    }

    /**
     * 查看自提码
     */
    public void watchCode(View view) {

        // Builds a cancelable dialog that also closes on an outside touch and shows the pickup
        // code.
        Dialog mDialog = new Dialog(this);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(R.layout.view_watch_code_dialog);

        TextView mCode = (TextView) mDialog.findViewById(R.id.tv_take_code);

        if (null != order) {
            // The code comes from the order itself, not from the goods item whose pickup code
            // decided whether the entry was shown.
            String selfDeliverySn = order.getSelfDeliverySn();
            mCode.setText(selfDeliverySn);
        }

        // The dialog is centered on a transparent background and sized to screen width minus 30dp,
        // for example 1080 px at density 3 gives 990 px.
        float leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = getResources().getDisplayMetrics().widthPixels - (int) leftMargin;
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }
}
