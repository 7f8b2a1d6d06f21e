/*
 * Shows the "my account" page: one cached layout whose entries are wired to this fragment's click
 * handler, which opens other screens, shows a login screen, or switches the server environment.
 * setUserInfo draws a QR code and a barcode from the member id held by HrtApplication, and nothing
 * is drawn while that id is empty. It runs each time the view is created and again when
 * handleEvent receives the login-success event, so the codes appear once the user logs in. The
 * environment choice is stored under the "environmentState" preference, and the host activity is
 * finished after each choice.
 */
package com.britevel.hrt.fragment.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.address.AddressListActivity;
import com.britevel.hrt.activity.aftersale.ApplyRefundMoneyActivity;
import com.britevel.hrt.activity.channel.ChannelPointActivity;
import com.britevel.hrt.activity.channel.CrcMadeActivity;
import com.britevel.hrt.activity.channel.FamilyLifeActivity;
import com.britevel.hrt.activity.channel.HealthActivity;
import com.britevel.hrt.activity.feedback.WebTestActivity;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.activity.login.LoginTestActivity;
import com.britevel.hrt.activity.order.OrderCenterActivity;
import com.britevel.hrt.activity.order.OrderListActivity;
import com.britevel.hrt.activity.web.CartWebActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.activity.web.PrivateWebActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.utils.ToolUtils;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.netmanager.net.Observable;
import com.britevel.sdk.netmanager.net.Observer;
import com.britevel.sdk.netmanager.response.BaseResponse;
import com.britevel.sdk.scanqr.zxing.encoding.EncodingUtils;
import com.britevel.sdk.thirdapi.share.PopShareHelper;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.HrtToast;
import com.britevel.sdk.utils.PreferencesHelper;
import com.britevel.sdk.utils.StringUtils;

/**
 * 我的MyHrtFragment
 *
 */
public class MyHrtFragment extends HrtBaseFragment implements View.OnClickListener, Observer {

    /**
     * Inflated once and kept for the fragment's lifetime; later onCreateView calls return this
     * same tree instead of inflating again.
     */
    private View EntryView;
    /**
     * Set to the host activity in onCreate, so it is null until onCreate has run; the click
     * handler uses it to build intents.
     */
    private Context mContext;

    @Override
    public void update(Observable o, BaseResponse response) {
        // Only delegates to the base class; this page sends no requests of its own.
        super.update(o, response);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Captured before super.onCreate, so the context is already set while the base class's
        // onCreate runs.
        mContext = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires listeners; when the view is reused, the listeners
        // and title set below are kept.
        if (null == EntryView) {
            EntryView = inflater.inflate(R.layout.hrt_my_center_fragment, container, false);

            // The quick-login text is made visible and given its label in code, so the layout's
            // own visibility and text for it are overridden.
            EntryView.findViewById(R.id.coupon_near_text).setVisibility(View.VISIBLE);
            ((TextView) EntryView.findViewById(R.id.coupon_near_text)).setText("快捷登录");

            // The layout and several text views route to this single listener, and onClick tells
            // them apart by view id; an id added here but not matched there falls to the default
            // case and does nothing.
            EntryView.findViewById(R.id.coupon_near_layout).setOnClickListener(this);          // 快速登录
            EntryView.findViewById(R.id.coupon_near_text).setOnClickListener(this);          // 快速登录
            EntryView.findViewById(R.id.my_hrt_order_list_layout).setOnClickListener(this);    // 订单列表
            EntryView.findViewById(R.id.setting_my_return_apply_layout).setOnClickListener(this);
            EntryView.findViewById(R.id.setting_my_comment_layout).setOnClickListener(this);   // 家生活
            EntryView.findViewById(R.id.setting_my_health_view).setOnClickListener(this);      // 健康生活
            EntryView.findViewById(R.id.setting_my_collection_layout).setOnClickListener(this); // 测试网页跳转
            EntryView.findViewById(R.id.setting_my_address_layout).setOnClickListener(this);   // 我的收货地址
            EntryView.findViewById(R.id.setting_security_center_layout).setOnClickListener(this);// 账户安全
            EntryView.findViewById(R.id.my_hrt_order_list_tv).setOnClickListener(this);        //订单列表
            EntryView.findViewById(R.id.setting_layout).setOnClickListener(this);              // 设置
            EntryView.findViewById(R.id.setting_tv).setOnClickListener(this);                  // 设置
            EntryView.findViewById(R.id.setting_feedback_layout).setOnClickListener(this);     // 反馈和帮助
            EntryView.findViewById(R.id.setting_web_layout).setOnClickListener(this);
            EntryView.findViewById(R.id.setting_help_center_layout).setOnClickListener(this); // 帮助中心
            EntryView.findViewById(R.id.setting_qr_code_layout).setOnClickListener(this);  //二维码
            EntryView.findViewById(R.id.setting_my_point_channel).setOnClickListener(this);
            EntryView.findViewById(R.id.setting_channel_main_layout).setOnClickListener(this);
            EntryView.findViewById(R.id.my_hrt_order_list_center).setOnClickListener(this);// 订单中心
            EntryView.findViewById(R.id.setting_my_score_layout).setOnClickListener(this); // 更换环境
            EntryView.findViewById(R.id.setting_my_coupon_layout).setOnClickListener(this); // 优惠券
            EntryView.findViewById(R.id.my_hrt_order_detail_openapi).setOnClickListener(this); // openApi

            // The title comes from the string resource for the "my" tab.
            TextView mTitle = (TextView) EntryView.findViewById(R.id.page_title);
            mTitle.setText(getResources().getString(R.string.tab_myhrt));
        }

        // Runs on every onCreateView, not only the first, so codes are redrawn when the cached
        // view is shown again.
        setUserInfo();
        // A view can have only one parent, so the cached tree is detached from its old container
        // before being returned; otherwise the framework would throw when attaching it again.
        ViewGroup parent = (ViewGroup) EntryView.getParent();
        if (parent != null) {
            parent.removeView(EntryView);
        }
        return EntryView;
    }

    public void setUserInfo() {
        // The app logo is decoded on each call and is passed to the QR encoder to be drawn into
        // the QR code.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                R.mipmap.app_logo);
        // With no member id, the image views keep whatever they showed before; nothing is cleared.
        if (!StringUtils.isEmpty(HrtApplication.getmId())) {
            //二维码
            ((ImageView) EntryView.findViewById(R.id.iv_result_twocode))
                    .setImageBitmap(EncodingUtils.createQRCode(HrtApplication.getmId().trim(), 400, 400, bmp));
            //条形码
            ((ImageView) EntryView.findViewById(R.id.iv_result_barcode))
                    .setImageBitmap(EncodingUtils.creatBarcode(getActivity(), HrtApplication.getmId().trim(), 600, 300, true));
        }
    }

    @Override
    public void onClick(View v) {
        // Paired ids (a layout and its text) share one case, so both behave the same.
        switch (v.getId()) {
            case R.id.coupon_near_layout: // 快速登录
            case R.id.coupon_near_text:
                LoginMainPageActivity.start(getActivity());
                break;

            case R.id.setting_my_score_layout: // 切换环境
                // Reads the stored environment as 1..3, falling back to 3 when nothing is saved.
                // The title indexes items with select - 1, so 1 shows the first item, "开发环境", and
                // the default 3 shows "生产".
                int select = (Integer) PreferencesHelper.getValue("environmentState", 3);
                final String items[] = {"开发环境", "SIT环境", "生产", "清除设置，使用默认环境"};

                new AlertDialog.Builder(getActivity())
                        .setTitle("当前环境：" + items[select - 1] + ",请选择要切换的环境")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the 0-based index of the tapped item, 0..3.
                                HrtLogUtils.w("你选择了：" + items[which]);
                                HrtToast.show(getActivity(), "你选择了：" + items[which] + "\n退出APP", true);
                                // The last item removes the key, so the next read falls back to
                                // the default 3; any other item stores which + 1. For example,
                                // tapping "SIT环境" (which = 1) stores 2, and the next dialog's
                                // title reads items[1].
                                if (which == 3) {
                                    PreferencesHelper p = new PreferencesHelper(getActivity());
                                    p.remove("environmentState");
                                } else {
                                    PreferencesHelper.setValue("environmentState", which + 1);
                                }
                                // Finishes the host activity right after saving; the toast tells
                                // the user the app will exit.
                                getActivity().finish();
                            }
                        })
                        .show();
                break;

            case R.id.setting_my_coupon_layout: // 优惠券
                Intent intent = new Intent(mContext, ApplyRefundMoneyActivity.class);
                startActivity(intent);
                break;
            case R.id.my_hrt_order_list_layout: // 我的所有订单
            case R.id.my_hrt_order_list_tv: // 我的所有订单
                Intent intent1 = new Intent(mContext, OrderListActivity.class);
                startActivity(intent1);
                break;
            case R.id.my_hrt_order_list_center://订单中心
                Intent intent2 = new Intent(mContext, OrderCenterActivity.class);
                startActivity(intent2);
                break;
            case R.id.setting_channel_main_layout:
            case R.id.setting_my_return_apply_layout:
                CrcMadeActivity.actionStart(mContext);
                break;
            case R.id.my_hrt_order_detail_openapi: // openApi
                // Opens order detail for the fixed order id held in testOrderId rather than an
                // order chosen by the user.
                String testOrderId = "2016100318213119844";
                ToolUtils.goOrderDetail(mContext, testOrderId);

                break;
            case R.id.setting_my_point_channel:
                ChannelPointActivity.actionStart(getActivity());
                break;
            case R.id.setting_my_comment_layout: // 爱家生活
                FamilyLifeActivity.actionStart(getActivity());
                break;
            case R.id.setting_my_health_view: // 健康生活
                HealthActivity.actionStart(getActivity());
                break;
            case R.id.setting_my_collection_layout: // 测试页面
                String url = "file:///android_asset/demo1.html";
                CommonWebActivity.start(mContext, url, "测试网页");
                break;
            case R.id.setting_my_address_layout: // 地址列表
                // Without a member id the user is sent to login instead of the address list.
                if (StringUtils.isEmpty(HrtApplication.getmId())) {
                    LoginMainPageActivity.start(getActivity());
                } else {
                    // Passes 10012 to AddressListActivity.start as a request code.
                    AddressListActivity.start(getActivity(), 10012);  // 地址列表
                }
                break;
            case R.id.setting_security_center_layout: // 账户安全
                LoginTestActivity.start(getActivity());
                break;
            case R.id.setting_help_center_layout: // 帮助
                CartWebActivity.start(mContext);
                break;
            case R.id.setting_feedback_layout: // 反馈和帮助
                String url1 = "file:///android_asset/demo.html";
                PrivateWebActivity.startWithInfo(mContext, url1, "测试网页");
                break;
            case R.id.setting_web_layout:
                WebTestActivity.launch(getActivity());
                break;
            case R.id.setting_layout: // 设置
            case R.id.setting_tv: // 设置
                ToolUtils.gotoSettings(mContext);
                break;
            case R.id.setting_qr_code_layout: // 二维码
                // Anchors the share popup to the tapped view.
                PopShareHelper.onShow(getActivity(), v);
                break;
            default:
                break;
        }
    }

    /**
     * 收到刷新事件时更新用户二维码和条形码
     *
     * @param event
     */
    @Override
    public void handleEvent(EventMessage event) {
        // The base class handles the event first, then this page reacts.
        super.handleEvent(event);
        // Only EVENT_LOGIN_SUCCESSS redraws the codes. Other codes are handled by the base class alone.
        switch (event.getParams()) {
            case HrtEvent.EVENT_LOGIN_SUCCESSS:
                setUserInfo();
                break;

            default:
                break;
        }
    }
}
