/*
 * Shows one shop's details: its name, contact phone and QQ, description, flag and logo. The data
 * comes either as a ready bean in the intent or from a request by shop id. In both cases it
 * reaches the views through bindShop, which also stores the contact values that onClick reads.
 * Tapping the phone offers a call. Tapping back closes the page.
 */
package com.britevel.hrt.activity.shop;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.shop.ShopInfoBean;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.shop.GetShopDetailResponse;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 商家详情
 */
public class ShopDetailActivity extends HrtBaseActivity implements View.OnClickListener {
    private final String className = getClass().getSimpleName();

    /* 商家信息 */
    private ShopInfoBean shopInfo;
    /**
     * Read from the shopId intent extra. It is used to request details when no bean was passed,
     * and it is appended to the logged event names.
     */
    private String shopId;
    /**
     * Set only by bindShop. It stays null until shop data is bound, so a phone tap before then
     * does nothing.
     */
    private String servicePhone;
    private String serviceQq;
    private String shopName;

    private TextView shopNameView;

    /**
     * Copies a bean into the views and the contact fields. A null bean leaves everything
     * unchanged. The shop name goes to both the top bar title (shopNameView) and the in-page name
     * (titleText).
     */
    private void bindShop(ShopInfoBean result) {
        if (result != null) {
            shopName = result.getShopName();
            shopNameView.setText(shopName);
            titleText.setText(shopName);
            servicePhone = result.getSiKefuMobile();
            serviceQq = result.getSiKefuQq();
            // A missing or empty phone clears the text and is not underlined, so the field shows
            // nothing to tap.
            if (TextUtils.isEmpty(servicePhone) || !(servicePhone.length() > 0)) {
                phoneText.setText("");
            } else {
                phoneText.setText(servicePhone);
                phoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
            qqText.setText(serviceQq);
            qqText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // A null or empty description is shown as empty text rather than left at the layout's
            // default.
            if (TextUtils.isEmpty(result.getShopDesc())) {
                descText.setText("");
            } else {
                descText.setText(result.getShopDesc());
            }
            // Image loading is handed to ApiRequests with the bean's flag and logo paths.
            ApiRequests.displayImage(result.getShopFlagPath(), flagImage);
            ApiRequests.displayImage(result.getShopLogoPath(), logoImage);
        }
    }

    private SimpleDraweeView flagImage;
    private SimpleDraweeView logoImage;
    private TextView titleText;
    private TextView phoneText;
    private TextView qqText;
    private TextView descText;

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        // Views are looked up here before any binding, because bindShop writes into all of them.
        shopNameView = (TextView) findViewById(R.id.text_top_bar_title);
        findViewById(R.id.button_back_top).setVisibility(View.VISIBLE);
        findViewById(R.id.button_back_top).setOnClickListener(this);
        flagImage = (SimpleDraweeView) findViewById(R.id.img_shop_detail_flag);
        logoImage = (SimpleDraweeView) findViewById(R.id.img_shop_detail_logo);
        titleText = (TextView) findViewById(R.id.text_shop_detail_name);
        phoneText = (TextView) findViewById(R.id.text_shop_phone);
        qqText = (TextView) findViewById(R.id.text_shop_qq);
        descText = (TextView) findViewById(R.id.text_shop_desc);
        phoneText.setOnClickListener(this);
        qqText.setOnClickListener(this);
        // There are two entry paths. A full bean under go_shop_detail is bound at once with no
        // network call. Otherwise a non-empty shopId triggers a detail request whose reply is
        // handled in update. With neither extra, the page stays empty.
        if (getIntent() != null) {
            shopInfo = (ShopInfoBean) getIntent().getSerializableExtra("go_shop_detail");
            shopId = getIntent().getStringExtra("shopId");
            if (null != shopInfo) {
                bindShop(shopInfo);
            } else if (!TextUtils.isEmpty(shopId)) {
                // The request is sent only while mManager is set. The activity passes itself as
                // the target that receives the reply.
                if (null != mManager) {
                    ApiRequests.getShopDetail(this, R.string.loading_shop_detail, shopId, this);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.text_shop_phone:
                    // A call dialog opens only when bindShop has stored a non-empty phone, and
                    // each such tap is logged with the shop id.
                    if (!TextUtils.isEmpty(servicePhone) && (servicePhone.length() > 0)) {
                        AppNavigator.showCallDialog(servicePhone, this);
                        AppNavigator.logEventWithDesc("click", "shopDetail_" + shopId, "phone");
                    }
                    break;
                // Both back controls close the page.
                case R.id.button_back_top:
                case R.id.layout_back_top:
                    this.finish();
                    break;
            }
        } catch (Exception ex) {
            // Any failure inside a click is printed and logged under a fixed tag instead of
            // escaping the handler.
            ex.printStackTrace();
            Logger.errorWithTag("ShopDetail onClick", ex.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        /* 记录日志 */
        AppNavigator.logEvent("page", "shopDetail_" + shopId);
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 response) {
        // After the base class has seen the reply, only shop-detail replies are handled here. A
        // null reply shows the generic server error toast.
        super.update(observable, response);

        if (null != response) {
            /* 获取商家信息 */
            if (response instanceof GetShopDetailResponse) {
                GetShopDetailResponse getShopResponse = (GetShopDetailResponse) response;
                // On success the returned bean replaces shopInfo and is bound. On failure the
                // server's message is shown as a toast.
                if (null != getShopResponse && getShopResponse.isSuccess()) {
                    shopInfo = getShopResponse.getData();
                    bindShop(shopInfo);
                } else {
                    if (null != getShopResponse) {
                        ToastUtils.showToastTextIfContext(this, getShopResponse.getMsg());
                    }
                }
            }
        } else {
            ToastUtils.showToastTextIfContext(this, getString(R.string.server_error));
        }
    }
}
