/*
 * Hosts a PayCheckFragment for an order, loading the URL cached under ApiAction.PAY_CHECK_URL in
 * HrtApplication.serverConfig. initView reads the same intent extras that OrderPayActivity uses;
 * when no check data is given, no fragment is added and back simply finishes the page. The back
 * key and the back button go to the fragment's handleBack whenever it exists.
 */
package com.britevel.hrt.activity.order;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.order.OrderPayCheckBean;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.webpay.PayCheckFragment;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;

public class OrderPayCheckActivity extends HrtBaseActivity implements
		View.OnClickListener {

	private TextView titleView;

	private Fragment payCheckFragment;
	private FragmentTransaction fragmentTransaction;

	private OrderPayCheckBean checkData;

	private final String TAG = getClass().getSimpleName();

	/**
	 * Stays "" when the intent has no type extra and is passed to the fragment as is.
	 */
	private String orderType = "";

	@Override
	protected void initView() {
		if (getIntent() != null) {
			/** 订单类型 为预售处理 */
			if (getIntent().getStringExtra("go_order_to_pay_type") != null) {
				orderType = getIntent().getStringExtra("go_order_to_pay_type");
			}
			/** 支付信息 */
			if (getIntent().getSerializableExtra("go_order_to_pay_check_data") != null) {
				checkData = (OrderPayCheckBean) getIntent().getSerializableExtra("go_order_to_pay_check_data");
			}
			if (checkData != null) {
				findViewById(R.id.home_title).setVisibility(View.GONE);
				// Looking up the container first reuses a fragment the FragmentManager restored
				// after recreation, so a second one is not added.
				payCheckFragment = getFragmentManager().findFragmentById(R.id.fragment_container);
				if (payCheckFragment == null) {
					fragmentTransaction = getFragmentManager()
							.beginTransaction();

					payCheckFragment = PayCheckFragment
							.newInstance(
									HrtApplication.serverConfig.getCache(ApiAction.PAY_CHECK_URL.value),
									"",
									checkData,
									orderType);

					fragmentTransaction.add(R.id.fragment_container,
							payCheckFragment);
					fragmentTransaction.commit();
				}
			}

		}

		// The title is set after the fragment is added, even when no fragment was added.
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.title_pay);
		findViewById(R.id.back_button).setVisibility(View.VISIBLE);
		findViewById(R.id.back_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.back_button:
			case R.id.left_tv:
				// Falls back to finish only when no fragment was added.
				if (payCheckFragment != null) {
					((PayCheckFragment) payCheckFragment).handleBack();
				} else {
					finish();
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pay_check_comm_layout);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key so the fragment decides whether the page closes.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& payCheckFragment != null) {
			((PayCheckFragment) payCheckFragment).handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void update(Observable2 observable, BaseResponse2 baseResponse2) {
		super.update(observable, baseResponse2);
	}
}
