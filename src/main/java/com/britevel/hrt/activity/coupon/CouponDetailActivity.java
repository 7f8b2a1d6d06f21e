/*
 * Shows one coupon with its shop, validity dates and barcodes, and lets the user redeem it in a
 * shop by entering a short code. onCreate binds the coupon passed in the intent straight away and
 * then asks the server for its details; update binds again with the reply. Redemption goes through
 * a prompt dialog whose confirm callback sends the coupon id, status and entered code to the
 * server. On a successful use reply the activity posts EVENT_COUPON_USE_INSHOP_SUCCESS, which the
 * coupon overview and list screens react to, and closes itself.
 */
package com.britevel.hrt.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.coupon.CouponInfo;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.response.coupon.GetCouponDetailResponse;
import com.britevel.hrt.response.coupon.UseCouponInShopResponse;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.scanqr.code.encoding.BarcodeEncoder;
import com.britevel.sdk.ui2.ConfirmListener;
import com.britevel.sdk.ui2.PromptDialog;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

public class CouponDetailActivity extends HrtBaseActivity implements
        OnClickListener
{
    /**
     * Starts as the coupon from the intent and is replaced by the detail reply; binding and the
     * use dialog both read from it.
     */
    private CouponInfo couponInfo;
    /**
     * couponId and couponStatus are copied from couponInfo when the use dialog opens, so the
     * confirm callback sends the values that were current when the user tapped.
     */
    String couponId;
    String couponStatus;
    
    @Override
    public void update(Observable2 observable2, BaseResponse2 response2)
    {
        super.update(observable2, response2);
        if (response2 != null)
        {
            try
            {
                // Two kinds of reply arrive here: the detail request from onCreate and the use
                // request from the dialog; any other type is ignored.
                if (response2 instanceof GetCouponDetailResponse)
                {
                    GetCouponDetailResponse response =
                            (GetCouponDetailResponse) response2;
                    if (response.isSuccess())
                    {
                        CouponInfo info = response.getData();
                        if (info != null)
                        {
                            couponInfo = info;
                            bindCoupon();
                        }
                    }
                    else
                        ToastUtils.showToastTextIfContext(this, response.getMsg());
                }
                else if (response2 instanceof UseCouponInShopResponse)
                {
                    UseCouponInShopResponse response =
                            (UseCouponInShopResponse) response2;
                    
                    // The event is posted before finish so the overview and list screens can fetch
                    // fresh data after the coupon was used.
                    if (response.isSuccess())
                    {
                        ToastUtils.showToastTextIfContext(this, "");
                        EventBus.getDefault().post(
                                new HrtEvent(HrtEvent.EVENT_COUPON_USE_INSHOP_SUCCESS));
                        
                        finish();
                    }
                    else
                        ToastUtils.showToastTextIfContext(this, response.getMsg());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    
    private void bindCoupon()
    {
        if (couponInfo != null)
        {
            String cardNo = "";
            // Without a user or a virtual card number no card barcode is drawn, and the card id
            // text shows cardNo's initial value.
            if (HrtApplication.getUserInfo() != null)
            {
                cardNo = HrtApplication.getUserInfo().getVirtualCardNo();
                if (!TextUtils.isEmpty(cardNo))
                {
                    ImageView card = (ImageView) findViewById(R.id.cardBarCode);
                    // Both barcodes are encoded from trimmed text with the same 800 and 150 size
                    // arguments, so spaces around the number do not change what is encoded.
                    card.setImageBitmap(BarcodeEncoder.encode(cardNo.trim(),
                            800, 150));
                }
            }
            
            ((TextView) findViewById(R.id.merchantNameTxt)).setText(couponInfo.getOwnerShopName());
            ((TextView) findViewById(R.id.couponIdTxt)).setText(couponInfo.getCouponId());
            ((TextView) findViewById(R.id.cardIdTxt)).setText(cardNo);
            ((TextView) findViewById(R.id.effectiveTimeTxt)).setText(couponInfo.getBeginDate()
                    + "" + couponInfo.getEndDate());
            
            if (!StringUtils.isEmpty(couponInfo.getShopLogoUrl()))
                ApiRequests.displayImage(couponInfo.getShopLogoUrl(),
                        (SimpleDraweeView) findViewById(R.id.merchantLogoImg));
            
            ImageView barCode = (ImageView) findViewById(R.id.couponBarCode);
            barCode.setImageBitmap(BarcodeEncoder.encode(
                    couponInfo.getCouponId().trim(), 800, 150));
            
            // The use layout is only ever made visible here, never hidden, so a coupon that does
            // not match keeps the layout's own visibility; this also relies on initView having
            // assigned useLayout.
            if ("".equals(couponInfo.getAbleUsed()))
                useLayout.setVisibility(View.VISIBLE);
        }
    }
    
    private LinearLayout useLayout;
    
    @Override
    protected void initView()
    {
        // Registers this activity as the click handler of the use layout, the entry point to the
        // redemption dialog in onClick.
        useLayout = (LinearLayout) findViewById(R.id.useCouponLayout);
        useLayout.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ruleLayout:// 使用条件说明
                if (!StringUtils.isEmpty(couponInfo.getUseCondition()))
                    UseConditionActivity.launch(CouponDetailActivity.this,
                            couponInfo);
                break;
            case R.id.archeryDisconnectImg:
                finish();
                break;
            case R.id.useCouponLayout:// 手动使用优惠券
            
                if (couponInfo != null)
                {
                    couponId = couponInfo.getCouponId();
                    couponStatus = couponInfo.getCouponStatus();
                    PromptDialog dialog = new PromptDialog(this);
                    dialog.setMessage("");
                    dialog.showTitle("");
                    dialog.setLeftText(getResources().getString(R.string.campaign_dialog_cancel));
                    dialog.setRightText(getResources().getString(R.string.campaign_dialog_sure));
                    dialog.setCancelable(false);
                    final EditText inputText = dialog.showInput();
                    // Input is capped at three characters; a blank or all-space code is answered
                    // with a toast and nothing is sent.
                    inputText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                            3) });
                    dialog.setConfirmListener(new ConfirmListener()
                    {
                        @Override
                        public void onAction()
                        {
                            String code =
                                    inputText.getText().toString().trim();
                            
                            if (TextUtils.isEmpty(code))
                                ToastUtils.showToastTextIfContext(CouponDetailActivity.this,
                                        "");
                            else
                            {
                                // Sent only when mManager exists; the reply returns to update as a
                                // UseCouponInShopResponse.
                                if (mManager != null)
                                {
                                    ApiRequests.useCouponInShop(CouponDetailActivity.this,
                                            couponId,
                                            couponStatus,
                                            code,
                                            CouponDetailActivity.this);
                                }
                            }
                        }
                    });
                    dialog.show();
                    break;
                }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // The coupon is read as a Serializable under the same key launch writes it with;
            // without it couponInfo stays null, nothing is bound and no detail request is made.
            if (bundle.containsKey(""))
            couponInfo = (CouponInfo) bundle.getSerializable("");
        }
        
        // Binding before the request shows the passed-in data at once while the detail loads.
        bindCoupon();
        
        if (couponInfo != null)
            ApiRequests.getCouponDetail(this, couponInfo.getCouponId(), this);
    }
    
    public static void launch(Context context, CouponInfo couponInfo)
    {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        // The extra key must match the one onCreate checks, or the detail screen receives no
        // coupon.
        intent.putExtra("", couponInfo);
        context.startActivity(intent);
    }
}
