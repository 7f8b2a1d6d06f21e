/*
 * Hosts the web payment page in a PayFragment. initView reads post data and an order type (default
 * "0") from the intent, shows the fragment container and adds a PayFragment built from
 * AppConfig.payUrl unless one is already in that container. Back presses from the title-bar button
 * or the hardware key go to the fragment's handleBack while a fragment exists, so the fragment
 * decides when to leave.
 */
package com.britevel.hrt.activity.order;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.webpay.PayFragment;

public class OrderHuaRunPayActivity extends HrtBaseActivity implements View.OnClickListener {

    private final String simpleName = getClass().getSimpleName();

    private String orderType = "0";
    private FragmentTransaction fragmentTransaction;
    private Fragment payFragment;
    private String postData;

    @Override
    protected void initView() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (intent != null) {
                // Post data is read only when the extra is present; otherwise null is passed to
                // the fragment.
                if (getIntent().getSerializableExtra("com.britevel.hrt.EXTRA_INFO1") != null) {
                    postData = getIntent().getStringExtra("com.britevel.hrt.EXTRA_INFO1");
                }
                if (getIntent().getStringExtra("go_order_to_pay_type") != null) {
                    orderType = getIntent().getStringExtra("go_order_to_pay_type");
                }
                findViewById(R.id.rl_pay_fragment).setVisibility(View.VISIBLE);

                // Reusing a fragment already in the container keeps a restored activity from
                // adding a second payment fragment.
                payFragment = getFragmentManager().findFragmentById(R.id.rl_pay_fragment);
                if (payFragment == null) {
                    fragmentTransaction = getFragmentManager().beginTransaction();
                    payFragment = PayFragment.newInstance(AppConfig.payUrl, "示例付", null, postData, orderType);

                    fragmentTransaction.add(R.id.rl_pay_fragment, payFragment);
                    fragmentTransaction.commit();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.action_back:
                case R.id.action_back_layout:
                    // With no fragment the back button just finishes the activity.
                    if (payFragment != null) {
                        ((PayFragment) payFragment).handleBack();
                    } else {
                        this.finish();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_pay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the ACTION_DOWN of the back key is consumed here and reported as handled; every
        // other key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && payFragment != null) {
            //返回键交给支付页处理
            ((PayFragment) payFragment).handleBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
