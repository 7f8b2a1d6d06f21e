/*
 * Test screen fragment. It inflates a page of entry items once and routes each item's click to a
 * destination: login, order, address and web test screens, a share popup, settings, or an
 * environment switcher. One shared onClick switches on the clicked view's id. The environment
 * switcher reads environmentState from prefs to title a list dialog, and EnvironmentDialogListener
 * writes the new choice back.
 */
package com.britevel.hrt.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.address.AddressListActivity;
import com.britevel.hrt.activity.feedback.WebTestActivity;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.activity.login.LoginTestActivity;
import com.britevel.hrt.activity.order.OrderCenterActivity;
import com.britevel.hrt.activity.order.OrderListActivity;
import com.britevel.hrt.activity.web.CartWebActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.activity.web.PrivateWebActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.thirdapi.model.ShareContent;
import com.britevel.sdk.thirdapi.sharepopup.SharePopup;
import com.britevel.sdk.util.StringUtils;

// 测试页面
public final class UserCenterFragment extends HrtBaseFragment implements View.OnClickListener {

    /**
     * Inflated once and reused each time onCreateView runs, so click wiring happens only on the
     * first call.
     */
    private View rootView;

    /**
     * Captured in onCreate and used as the Context for intents and web screens started from
     * onClick.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.context = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 response) {
        super.update(observable, response);
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {
        super.handleEvent(eventMessage);
        eventMessage.getParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Listeners and header text are set only at first inflation; a later onCreateView returns
        // the same configured view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.usercenter, container, false);

            this.rootView.findViewById(R.id.right_action_tv).setVisibility(View.VISIBLE);
            ((TextView) this.rootView.findViewById(R.id.right_action_tv)).setText("快捷登录");
            this.rootView.findViewById(R.id.login_panel).setOnClickListener(this);
            this.rootView.findViewById(R.id.right_action_tv).setOnClickListener(this);

            this.rootView.findViewById(R.id.user_info_layout).setOnClickListener(this);
            this.rootView.findViewById(R.id.test_htmlh5_web_page).setOnClickListener(this);
            this.rootView.findViewById(R.id.my_address).setOnClickListener(this);
            this.rootView.findViewById(R.id.test_h5_login).setOnClickListener(this);

            this.rootView.findViewById(R.id.user_info_tv).setOnClickListener(this);
            this.rootView.findViewById(R.id.environmentSetting).setOnClickListener(this);
            this.rootView.findViewById(R.id.my_user_name).setOnClickListener(this);
            this.rootView.findViewById(R.id.private_web).setOnClickListener(this);
            this.rootView.findViewById(R.id.web_test_page).setOnClickListener(this);
            this.rootView.findViewById(R.id.card_web).setOnClickListener(this);
            this.rootView.findViewById(R.id.item_test_share).setOnClickListener(this);
            this.rootView.findViewById(R.id.order_check_all_layout).setOnClickListener(this);
            this.rootView.findViewById(R.id.right_action_btn).setOnClickListener(this);
            this.rootView.findViewById(R.id.checkUpdateVersion).setOnClickListener(this);
            this.rootView.findViewById(R.id.order_center).setOnClickListener(this);

            ((TextView)this.rootView.findViewById(R.id.header_title_tv)).setText("测试页面");
        }

        // A reused view may still be attached to the old container, and adding a view that has a
        // parent throws. It is detached here before being returned.
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null) {
            parent.removeView(this.rootView);
        }

        return this.rootView;
    }

    @Override
    public void onClick(View v) {
        // Both the right-side text action and the login panel open the login screen; ids not
        // listed fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.right_action_tv:
            case R.id.login_panel:
                LoginMainPageActivity.start(getActivity());
                break;
            case R.id.order_check_all_layout:
                startActivity(new Intent(context, OrderCenterActivity.class));
                break;
            case R.id.my_address:
                // Without a stored token the address list is not opened and the login screen
                // starts instead.
                if (StringUtils.isEmpty(HrtApplication.getToken())) {
                    LoginMainPageActivity.start(getActivity());
                } else {
                    // 我的地址
                    AddressListActivity.start(getActivity(), 10012);
                }
                break;
            case R.id.test_h5_login:
                LoginTestActivity.start(getActivity());
                break;
            case R.id.user_info_layout:
            case R.id.user_info_tv:
                startActivity(new Intent(context, OrderListActivity.class));
                break;
            case R.id.private_web:
                PrivateWebActivity.startWithInfo(context, "file:///android_asset/demo.html", "测试网页");
                break;
            case R.id.test_htmlh5_web_page:
                CommonWebActivity.start(context, "file:///android_asset/demo1.html", "测试网页");
                break;
            case R.id.card_web:
                CartWebActivity.start(context);
                break;
            case R.id.web_test_page:
                WebTestActivity.launch(getActivity());
                break;
            case R.id.environmentSetting:
            case R.id.my_user_name:
                AppNavigator.openSettings(context);
                break;
            case R.id.item_test_share:
                Activity activity = getActivity();
                ShareContent shareContent = new ShareContent();
                // Fills a ShareContent with fixed title, description, link and image, then shows
                // the popup anchored on the clicked view.
                shareContent.target = 0;
                shareContent.title = "来自悦享购的分享";
                shareContent.desc = "悦享购是星河集团旗下的一款购物app，提供很多好玩有趣的商品，并且打通集团积分，让你随心所欲一站式购物";
                shareContent.link = "http://www.shop.example/";
                shareContent.imgUrl = "http://img.shop.example/share_logo.png";
                SharePopup sharePopup = new SharePopup(activity, shareContent);
                sharePopup.showAtLocation(v);
                break;
            case R.id.order_center:
                AppNavigator.openOrderDetail(context, "2016100318213119844");
                break;
            case R.id.right_action_btn:
                // Expects a stored value of 1 to 3, as written by EnvironmentDialogListener. A
                // missing key defaults to 3, so the title names items[2].
                int environmentState = this.prefs.getInt("environmentState", 3);
                String[] items = new String[] { "开发环境", "SIT环境", "生产", "清除设置，使用默认环境" };
                String title = "当前环境：" + items[environmentState - 1]
                        + ",请选择要切换的环境";
                // The same items array is passed to the listener, so the index it receives matches
                // the label shown in the dialog.
                new AlertDialog.Builder(getActivity()).setTitle(title)
                    .setItems(items, new EnvironmentDialogListener(this, items))
                    .show();
                break;
            default:
                break;
        }
    }

}
