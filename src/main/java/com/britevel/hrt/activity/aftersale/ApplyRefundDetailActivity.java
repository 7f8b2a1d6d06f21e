/*
 * Shows the details of one after-sale refund request. The activity reads a refund id from the
 * launching intent and asks the server for that refund's detail through ApiRequests. update
 * receives the typed GetRefundDetailResponse, stores the RefundOrderBean and the seller's mobile,
 * and fills the views from it. Tapping the shop row uses that stored mobile to show a confirm
 * dialog with an ApplyRefundCallPhoneListener. Tapping the record row forwards the same id to
 * RefundLogListActivity. callPhone checks the CALL_PHONE permission before starting a call intent.
 */
package com.britevel.hrt.activity.aftersale;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.aftersale.RefundOrderBean;
import com.britevel.hrt.response.aftersale.GetRefundDetailResponse;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.ui2.ConfirmDialog;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 申请售后订单详情页面
 */
public class ApplyRefundDetailActivity extends HrtBaseActivity implements View.OnClickListener {
    private final String simpleName = this.getClass().getSimpleName();

    private TextView titleView;
    private TextView statusView;
    private TextView priceView;
    private TextView confirmTimeView;
    private TextView shopNameView;
    private TextView goodsNameView;
    private TextView specView;
    private TextView amountView;
    private TextView quantityView;
    private TextView refundTypeView;
    private TextView reasonView;
    private TextView orderIdView;
    private TextView createTimeView;

    private SimpleDraweeView goodsImage;

    private LinearLayout imagesLayout;
    private SimpleDraweeView proofImage1;
    private SimpleDraweeView proofImage2;
    private SimpleDraweeView proofImage3;
    private LinearLayout sellerPhoneLayout;

    private RelativeLayout refundLogLayout;  //查看售后记录布局

    /**
     * Refund id taken from the "go_refund_detail" intent extra; it is used both to fetch the
     * detail and as the "go_refund_log_list" extra for the record list.
     */
    private String refundDetailId;
    /** 售后订单商家手机号 */
    private String sellerMobile;

    /**
     * Holds the data of the last successful detail response; it stays null until update receives
     * one.
     */
    private RefundOrderBean refundOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.publicTopbarTitle_tv);
        titleView.setText(R.string.refund_detail_title);
        findViewById(R.id.publicTopbarBack_ly).setVisibility(View.VISIBLE);
        findViewById(R.id.publicTopbarBack_ly).setOnClickListener(this);
        statusView = (TextView) findViewById(R.id.refund_detail_status);
        priceView = (TextView) findViewById(R.id.refund_detail_price);
        confirmTimeView = (TextView) findViewById(R.id.refund_detail_confirm_time);
        shopNameView = (TextView) findViewById(R.id.tv_shop_name);
        goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
        specView = (TextView) findViewById(R.id.tv_properties);
        amountView = (TextView) findViewById(R.id.refund_detail_amount);
        quantityView = (TextView) findViewById(R.id.refund_detail_quantity);
        refundTypeView = (TextView) findViewById(R.id.refund_detail_type);
        reasonView = (TextView) findViewById(R.id.refund_detail_reason);
        orderIdView = (TextView) findViewById(R.id.refund_detail_order_id);
        createTimeView = (TextView) findViewById(R.id.refund_detail_order_id_create_time);
        sellerPhoneLayout = (LinearLayout) findViewById(R.id.part_shop_layout);
        sellerPhoneLayout.setOnClickListener(this);
        goodsImage = (SimpleDraweeView) findViewById(R.id.iv_goods_img);

        imagesLayout = (LinearLayout) findViewById(R.id.refund_detail_proof_lay);
        proofImage1 = (SimpleDraweeView) findViewById(R.id.refund_detail_proof1);
        proofImage2 = (SimpleDraweeView) findViewById(R.id.refund_detail_proof2);
        proofImage3 = (SimpleDraweeView) findViewById(R.id.refund_detail_proof3);

        refundLogLayout = (RelativeLayout) findViewById(R.id.relative_refuse);
        refundLogLayout.setOnClickListener(this);

        // The view lookups above run even when the id is missing, so the listeners are already set
        // before the activity finishes.
        if (getIntent() != null) {
            refundDetailId = getIntent().getStringExtra("go_refund_detail");
        }
        // With no id there is nothing to load, so the activity shows a toast and closes instead of
        // sending a request.
        if (TextUtils.isEmpty(refundDetailId)) {
            ToastUtils.showToastTextIfContext(ApplyRefundDetailActivity.this, "网络异常，返回重试！");
            finish();
        } else {
            // The request is only sent when the inherited mManager is non-null; otherwise the
            // views keep their layout defaults.
            if (mManager != null) {
                ApiRequests.getRefundDetail(this, refundDetailId, this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every click branch runs inside this try block, so an exception is printed and logged
        // instead of propagating out of the click handler.
        try {
            switch (view.getId()) {
                case R.id.part_shop_layout:
                    // sellerMobile is only assigned in update, so tapping the row before the
                    // detail arrives shows the empty-phone toast.
                    if (!TextUtils.isEmpty(sellerMobile)) {
                        String phone = sellerMobile;
                        ApplyRefundCallPhoneListener listener = new ApplyRefundCallPhoneListener(this, phone);
                        ConfirmDialog dialog = new ConfirmDialog(ApplyRefundDetailActivity.this, R.style.Dialog);
                        dialog.setContentText("拨打商家电话\n" + phone);
                        dialog.setOkText(getResources().getString(R.string.call_btn));
                        dialog.setCancelText(getResources().getString(R.string.cancel));
                        dialog.setConfirmCallback(listener);
                        // The dialog cannot be dismissed with back or an outside touch; the user
                        // has to choose one of its buttons.
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        ToastUtils.showToastTextIfContext(ApplyRefundDetailActivity.this, "商家电话为空！");
                    }
                    break;
                // Both back ids close the page; initView attaches this listener only to the layout
                // id.
                case R.id.publicTopbarBack_ly:
                case R.id.publicTopbarBack_iv:
                    ApplyRefundDetailActivity.this.finish();
                    break;
                case R.id.relative_refuse:         //查看售后记录详情
                    if (!TextUtils.isEmpty(refundDetailId)) {
                        Intent intent = new Intent(ApplyRefundDetailActivity.this, RefundLogListActivity.class);
                        intent.putExtra("go_refund_log_list", refundDetailId);
                        startActivity(intent);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.errorWithTag("ApplyRefundDetail onClick", e.getMessage());
        }
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 data) {
        // The base class handles the callback first; this override then reacts only to
        // refund-detail responses and ignores other response types.
        super.update(observable, data);
        if (data != null) {
            if (data instanceof GetRefundDetailResponse) {
                GetRefundDetailResponse response = (GetRefundDetailResponse) data;
                // An unsuccessful response shows the server's message and leaves the views as they
                // are.
                if (response != null && response.isSuccess()) {
                    refundOrder = response.getData();
                    if (refundOrder != null) {
                        statusView.setText(refundOrder.getOrProcessingStatusText());
                        // For points purchases the total is quantity times unit points, with empty
                        // text counted as 0. For example, point "50" and num "3" display "150积分".
                        // Integer.parseInt throws NumberFormatException on non-numeric text.
                        if (1 == refundOrder.getPurchaseType()) {  //商品类型（1:积分 2:现金）
                            int point = Integer.parseInt(TextUtils.isEmpty(refundOrder.getPoint()) ? "0" : refundOrder.getPoint());
                            int quantity = Integer.parseInt(TextUtils.isEmpty(refundOrder.getNum()) ? "0" : refundOrder.getNum());
                            priceView.setText(quantity * point + "积分");
                        } else {
                            // For cash purchases the money string is shown unchanged after "¥",
                            // and falls back to "0.00" when empty.
                            String price = TextUtils.isEmpty(refundOrder.getOrMoney()) ? "0.00" : refundOrder.getOrMoney();
                            priceView.setText("¥" + price);
                        }
                        confirmTimeView.setText(refundOrder.getOrSellerConfirmTime());
                        // The seller row becomes visible only after a successful load. The mobile
                        // is stored even if it is empty, and the click handler checks it then.
                        sellerPhoneLayout.setVisibility(View.VISIBLE);
                        sellerMobile = refundOrder.getSellerMobile();
                        shopNameView.setText(refundOrder.getShopName());
                        goodsNameView.setText(refundOrder.getGName());
                        specView.setText(refundOrder.getSpecName());
                        reasonView.setText(refundOrder.getOrReason());
                        orderIdView.setText(refundOrder.getOrderId());
                        createTimeView.setText(refundOrder.getOrCreateTime());
                        // The quantity label is only set when num has text, for example "x3".
                        if (!TextUtils.isEmpty(refundOrder.getNum()))
                            quantityView.setText("x" + refundOrder.getNum());

                        String url = refundOrder.getgUrl();
                        if (!TextUtils.isEmpty(url)) {
                            ApiRequests.displayImage(url, goodsImage);
                        }
                        // Type "1" shows refund only and "2" shows return and refund; any other
                        // value leaves the view's layout text in place.
                        if (!TextUtils.isEmpty(refundOrder.getOrRefundType())) {
                            if ("1".equals(refundOrder.getOrRefundType())) {
                                refundTypeView.setText("仅退款");
                            } else if ("2".equals(refundOrder.getOrRefundType())) {
                                refundTypeView.setText("退货退款");
                            }
                        }
                        String itemAmount = refundOrder.getSalePrice();  //商品金额
                        String itemPoint = refundOrder.getPoint();   //积分数量
                        String gold = itemPoint + "积分";
                        String money = "¥" + itemAmount;

                        // These are exact text comparisons. Point "0" with sale price "12.50"
                        // shows "¥12.50". Point "100" with "0.00" shows "100积分". Point "100" with
                        // "12.50" shows "¥12.50+100积分". A value such as "0.0" does not match, so
                        // it falls to the combined form.
                        if ("0".equals(itemPoint)) {
                            amountView.setText(money);
                        } else if (!"0".equals(itemPoint) && "0.00".equals(itemAmount)) {
                            amountView.setText(gold);
                        } else {
                            amountView.setText(money + "+" + gold);
                        }
                        // Proof images fill at most three fixed slots, one per list index. Entries
                        // past the third are ignored, and an empty URL leaves its slot at the
                        // layout's visibility.
                        if (refundOrder.getUrlData() != null && refundOrder.getUrlData().size() > 0) {
                            imagesLayout.setVisibility(View.VISIBLE);
                            for (int i = 0; i < refundOrder.getUrlData().size(); i++) {
                                String imageUrl = refundOrder.getUrlData().get(i);
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    if (i == 0 && !TextUtils.isEmpty(imageUrl)) {
                                        proofImage1.setVisibility(View.VISIBLE);
                                        ApiRequests.displayImage(imageUrl, proofImage1);

                                    } else if (i == 1 && !TextUtils.isEmpty(imageUrl)) {
                                        proofImage2.setVisibility(View.VISIBLE);
                                        ApiRequests.displayImage(imageUrl, proofImage2);
                                    } else if (i == 2 && !TextUtils.isEmpty(imageUrl)) {
                                        proofImage3.setVisibility(View.VISIBLE);
                                        ApiRequests.displayImage(imageUrl, proofImage3);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.showToastTextIfContext(ApplyRefundDetailActivity.this, response.getMsg());
                }
            }
        } else {
            ToastUtils.showToastTextIfContext(ApplyRefundDetailActivity.this, getString(R.string.err_response_null_title));
        }
    }

    /** 启动拨号界面
     * */
    final void callPhone(String shopPhone) {
        // Dashes and surrounding spaces are removed before dialing, for example "010-1234 "
        // becomes "0101234". shopPhone must be non-null because replace is called on it directly.
        String phoneStr = shopPhone.replace("-", "").trim();
        if (!StringUtils.isEmpty(phoneStr)) {
            // Without the CALL_PHONE permission, API 23 and above asks for it with request code
            // 111, and older versions do nothing. In that branch no call is placed.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) { //判断是否授权
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                }
            } else {//已授权  调用系统拨打电话界面
                // ACTION_CALL with a "tel:" URI starts the call directly rather than only opening
                // the dial pad.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneStr));
                startActivity(intent);
            }
        }
    }
}
