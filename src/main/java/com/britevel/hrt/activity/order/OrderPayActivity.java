/*
 * Shows what an order still costs and lets the user pick a payment channel, then asks the server
 * for a pay string and passes it to the payer for the chosen channel. Server answers all arrive
 * through update(). Pay data fills in the amounts and triggers loadPayInfo, the channel list is
 * built by handlePayTypeResponse, and the pay string is sent on to Alipay, WeChat, another
 * activity or an embedded PayFragment. The chosen channel is kept in payType, which startPay and
 * the permission callback read, so it must be set before either runs. A pay-success bus event
 * closes the screen.
 */
package com.britevel.hrt.activity.order;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.order.OrderPayBean;
import com.britevel.hrt.bean.order.OrderPayCheckBean;
import com.britevel.hrt.bean.order.PaymentTypeBean;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.PayChannel;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.webpay.PayFragment;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.order.GetOrdePayDataResponse;
import com.britevel.hrt.response.order.GetOrdePayStringResponse;
import com.britevel.hrt.response.order.GetOrdePayTypeResponse;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.pay.alipay.AlipayPayer;
import com.britevel.sdk.pay.wechat.WechatPayer;
import com.britevel.sdk.util.AppUtil;
import com.britevel.sdk.util.DensityUtil;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class OrderPayActivity extends HrtBaseActivity implements View.OnClickListener {
	private final String TAG = getClass().getSimpleName();
	/**
	 * Payers are created anew each time a pay string for their channel arrives.
	 */
	private AlipayPayer alipayTask = null;
	private WechatPayer wechatPayTask = null;
	private LinearLayout amountLayout, couponLayout, pointsLayout, payInfoLayout, otherPaymentToggle,
			defaultPaymentLayout;
	LinearLayout otherPaymentLayout;
	private TextView payHintView, paidFeeView, pointsView, couponView;
	/**
	 * Amounts are kept as the strings received and only parsed with Double.parseDouble where they
	 * are compared with zero.
	 */
	private String payAmount, couponDiscount, payPoints;
	/**
	 * Set only from the pay data response and sent as the total point value in the points-payment
	 * bean, so it stays 0 on the check-data path.
	 */
	private int restPoints;
	String orderId;
	private TextView titleView;
	ImageView otherPaymentArrow;
	/**
	 * Written by onPaymentTypeClick or by the points-only branch of update, and read by startPay,
	 * onRequestPermissionsResult and the pay-string dispatch.
	 */
	PayChannel payType;
	private List<PaymentTypeBean> defaultPaymentTypes;
	private List<PaymentTypeBean> otherPaymentTypes;
	private String orderType = "";
	/**
	 * Becomes true only when a default list of two or more entries contains Alipay, and then the
	 * other-payment section starts collapsed.
	 */
	private boolean hasAlipay = false;

	/**
	 * Non-null only after a points payment string has embedded the PayFragment; until then the
	 * back button and back key finish the activity.
	 */
	private Fragment payFragment;
	private FragmentTransaction fragmentTransaction;
	/**
	 * Comes from the intent and is passed on both to the pay-string request and to the success
	 * screen.
	 */
	private OrderPayCheckBean checkData;
	IWXAPI wxApi; /* 微信支付发起对象 */
	
	private String postParam;

	/**
	 * The answer comes back asynchronously in update as a GetOrdePayTypeResponse, with this
	 * activity as the listener.
	 */
	private void loadPayInfo() {
		if (mManager != null) {
			ApiRequests.getOrderPayType(this, this);
		}
	}

	/**
	 * this to add payment options to linear layout.
	 */
	private void addPaymentTypeViews(final LinearLayout layout, final List<PaymentTypeBean> types) {
		// One row is inflated and appended per type; nothing is removed first, so a second call on
		// the same layout would show each channel twice.
		LinearLayout view;
		for (final PaymentTypeBean type : types) {
			view = (LinearLayout) mInflater.inflate(R.layout.order_comm_pay_type_item, null);

			SimpleDraweeView imgBg = (SimpleDraweeView) view.findViewById(R.id.type_img);
			TextView txtViewType = (TextView) view.findViewById(R.id.pay_type_text);
			RelativeLayout itemView = (RelativeLayout) view.findViewById(R.id.payment_type_item);

			// The label and the whole row get separate listeners, each given this activity and the
			// same type.
			txtViewType.setOnClickListener(new PaymentTypeClickListener(this, type));
			txtViewType.setText(type.getPcCustomName());

			// A server icon is used when present; otherwise a bundled image is chosen by channel
			// value.
			if (!StringUtils.isEmpty(type.getPcTypeIcon())) {
				ApiRequests.displayImage(type.getPcTypeIcon(), imgBg);
			} else {
				// Stays 0 for a channel other than these three, and setImageResource(0) leaves the
				// row without an image.
				int drwableId = 0;

				if (type.getPcPayType().equals(PayChannel.ALIPAY.value)) {
					drwableId = R.mipmap.bg_img_pay_type_alipay;
				} else if (type.getPcPayType().equals(PayChannel.WEIXINPAY.value)) {
					drwableId = R.mipmap.bg_img_pay_type_wechat;
				} else if (type.getPcPayType().equals(PayChannel.CRPSYT.value)) {
					drwableId = R.mipmap.bg_img_pay_type_crpsyt;
				}
				imgBg.setImageResource(drwableId);
			}

			/** set item listener */
			itemView.setOnClickListener(new PaymentTypeItemClickListener(this, type));

			layout.addView(view);
		}
	}

	/**
	 * Starts the payment with the channel of the clicked payment type.
	 */
	static void onPaymentTypeClick(OrderPayActivity activity, PaymentTypeBean type) {
		// The type string is matched against the channel values in turn; WeChat is chosen only if
		// AppUtil.isWXAppInstalled finds the app, and an unmatched type does nothing.
		if (type.getPcPayType().equals(PayChannel.ALIPAY.value)) {
			// The third log argument tells the channels apart; Alipay logs an empty one.
			AppNavigator.logEvent("click", "cashDesk_" + activity.orderId, "");
			activity.payType = PayChannel.ALIPAY;
			activity.startPay();
		} else if (type.getPcPayType().equals(PayChannel.CRPSYT.value)) {
			AppNavigator.logEvent("click", "cashDesk_" + activity.orderId, "crPay");
			activity.payType = PayChannel.CRPSYT;
			activity.startPay();
		} else if (type.getPcPayType().equals(PayChannel.WEIXINPAY.value)
				&& AppUtil.isWXAppInstalled(activity, activity.wxApi)) {
			AppNavigator.logEvent("click", "cashDesk_" + activity.orderId, "weixinPay");
			activity.payType = PayChannel.WEIXINPAY;
			activity.startPay();
		}
	}

	/**
	 * payment type response handler
	 */
	private void handlePayTypeResponse(final GetOrdePayTypeResponse response) {
		// Returning early leaves both sections with whatever visibility the layout gave them.
		if (response == null || response.getData() == null)
			return;

		/**
		 * 1.默认支付方式
		 */
		if (response.getData().getDefaultPaymentTypeList() != null) {
			defaultPaymentTypes = response.getData().getDefaultPaymentTypeList();
			defaultPaymentLayout.setVisibility(View.VISIBLE);
			addPaymentTypeViews(defaultPaymentLayout, defaultPaymentTypes);
			// For example, a default list holding only Alipay leaves hasAlipay false, so the other
			// channels are shown expanded with the arrow hidden.
			if (response.getData().getDefaultPaymentTypeList().size() >= 2) {
				for (PaymentTypeBean type : defaultPaymentTypes) {
					if (type.getPcPayType().equals(PayChannel.ALIPAY.value)) {
						hasAlipay = true;
					} // if
				} // for
			} // if
		} else {
			defaultPaymentLayout.setVisibility(View.GONE);
		}
		/**
		 * 2.其他支付方式
		 */
		if (response.getData().getOtherPaymentType() != null && response.getData().getOtherPaymentType().size() > 0) {
			otherPaymentTypes = response.getData().getOtherPaymentType();
			// Rows are added before the section's visibility is decided.
			addPaymentTypeViews(otherPaymentLayout, otherPaymentTypes);
			otherPaymentToggle.setVisibility(View.VISIBLE);
			// Only here does the toggle get a click listener, so tapping it does something only
			// when Alipay is among the defaults.
			if (hasAlipay) {
				otherPaymentLayout.setVisibility(View.GONE);
				otherPaymentToggle.setOnClickListener(new ToggleDetailClickListener(this));
			} else {
				otherPaymentLayout.setVisibility(View.VISIBLE);
				otherPaymentArrow.setVisibility(View.GONE);
			}
		} else {
			otherPaymentToggle.setVisibility(View.GONE);
		}
	}

	/**
	 * Without the CALL_PHONE permission this asks for it with request code 100001, and
	 * onRequestPermissionsResult repeats the same request using the payType already stored.
	 */
	final void startPay() {
		if (AppNavigator.checkPermission(this, Manifest.permission.CALL_PHONE)) {
			if (mManager != null) {
				ApiRequests.getOrderPayString(this,
						orderId, payType.value, orderType,checkData,this);
			}
		} else {
			ActivityCompat.requestPermissions(
					this,
					new String[] { Manifest.permission.CALL_PHONE },
					100001);
		}
	}

	@Override
	public void busEvent(EventMessage event) {
		super.busEvent(event);
		// orderType "3" finishes without opening the success screen; any other type starts
		// OrderPaySuccActivity with the same extra keys this activity reads in initView.
		if (event != null && (event.getParams() == EventMessage.EVENT_ALIPAY_PAY_SUCC||event.getParams() ==EventMessage.EVENT_WWCHAT_PAY_SUCC)) {
			if(orderType.equals("3")){/*待付定金不跳转*/
				
			}else{
				Intent paySuccIntent = new Intent(this, OrderPaySuccActivity.class);
				paySuccIntent.putExtra("go_order_to_pay", orderId);
				paySuccIntent.putExtra("go_order_to_pay_check_data", checkData);
				paySuccIntent.putExtra("go_order_to_pay_type", orderType);
				// SINGLE_TOP reuses an OrderPaySuccActivity already at the top of the task instead
				// of stacking another.
				paySuccIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(paySuccIntent);
			}
			finish();
		}
	}

	@Override
	protected void initView() {
		// orderType stays "" and checkData null when their extras are absent.
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("go_order_to_pay");
			/** 订单类型 为预售处理 */
			if (getIntent().getStringExtra("go_order_to_pay_type") != null) {
				orderType = getIntent().getStringExtra("go_order_to_pay_type");
			}
			/** 支付信息 */
			if (getIntent().getSerializableExtra(
					"go_order_to_pay_check_data") != null) {
				checkData = (OrderPayCheckBean) getIntent()
						.getSerializableExtra(
								"go_order_to_pay_check_data");
			}
		}

		AppNavigator.logEvent("page", "cashDesk_" + orderId);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.title_pay);
		findViewById(R.id.back_button).setVisibility(View.VISIBLE);
		findViewById(R.id.back_button).setOnClickListener(this);

		amountLayout = (LinearLayout) findViewById(R.id.mid_ll);
		payInfoLayout = (LinearLayout) findViewById(R.id.pay_info_ll);
		otherPaymentLayout = (LinearLayout) findViewById(R.id.other_payment_types_ll);
		otherPaymentToggle = (LinearLayout) findViewById(R.id.payment_detail_ll);
		otherPaymentArrow = (ImageView) findViewById(R.id.payment_detail_iv);
		paidFeeView = (TextView) findViewById(R.id.paid_payfee_tv);
		pointsLayout = (LinearLayout) findViewById(R.id.paid_point_ll);
		pointsView = (TextView) findViewById(R.id.paid_point_tv);
		couponLayout = (LinearLayout) findViewById(R.id.cash_ll);
		couponView = (TextView) findViewById(R.id.cash_tv);
		payHintView = (TextView) findViewById(R.id.pay_tv);
		defaultPaymentLayout = (LinearLayout) findViewById(R.id.payment_default_ll);

		// Type "3" with check data shows the amounts it carries right away; every other case
		// fetches them from the server and the same display is built in update.
		if (orderType.equals("3") && checkData != null
				&& checkData != null) {/** check params */
			payAmount = checkData.getPaidFee();
			payPoints = checkData.getPaidPoint();
			payInfoLayout.setVisibility(View.VISIBLE);
			/**
			 * 1.if payFee>0 shows the payAmount data&get payment type.
			 */
			if (payAmount != null && Double.parseDouble(payAmount) > 0) {
				amountLayout.setVisibility(View.VISIBLE);
				findViewById(R.id.second_ll).setVisibility(View.GONE);
				loadPayInfo();

				payHintView.setText(R.string.pay_status_wait);
				SpannableStringBuilder builder = new SpannableStringBuilder(
						String.format(
								getString(R.string.order_detail_total_payment),
								StringUtils.formatAmount(payAmount)));
				// Only the first character of the formatted total (span 0 to 1) is set to 15dp and
				// normal style.
				builder.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(this, 15)),
						0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				builder.setSpan(new StyleSpan(Typeface.NORMAL), 0, 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				paidFeeView.setText(builder);
				/** use points */
				if (payPoints != null && Double.parseDouble(payPoints) > 0) {
					pointsLayout.setVisibility(View.VISIBLE);
					findViewById(R.id.paid_point_tv_ll).setVisibility(
							View.VISIBLE);
					// Unlike the server path, the points text here has no leading "-".
					pointsView.setText(String.format(
							getString(R.string.order_pay_confirm_point_payfee),
							String.valueOf(payPoints)));
				}

			}
		} else {
			// The server request is skipped when orderId is empty, leaving the screen without
			// amounts.
			if (mManager != null && !StringUtils.isEmpty(orderId)) {
				ApiRequests.getOrderPayData(this, orderId, orderType, this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.back_button:
			case R.id.left_tv:
				// With a PayFragment shown, back is handed to its handleBack instead of closing
				// the page.
				if (payFragment != null) {
					((PayFragment) payFragment).handleBack();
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

		setContentView(R.layout.activity_pay_comm_layout);
		// wxApi is used only by the installed-app check in onPaymentTypeClick.
		wxApi = WXAPIFactory.createWXAPI(this, "", false);
		// Asks the rest of the app, through EventBus, to refresh points whenever this screen is
		// created.
		EventBus.getDefault().post(new HrtEvent(HrtEvent.EVENT_UPDATA_POINTS));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (alipayTask != null) {
			alipayTask = null;
		}
		if (alipayTask != null) {
			alipayTask = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key so the activity is not finished underneath the fragment.
		if (keyCode == KeyEvent.KEYCODE_BACK &&
				event.getAction() == KeyEvent.ACTION_DOWN &&
				payFragment != null) {
			((PayFragment) payFragment).handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 100001:
			// A denial does nothing; a grant repeats the pay-string request only when orderId is
			// non-empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (mManager != null && !StringUtils.isEmpty(orderId)) {
					ApiRequests.getOrderPayString(this,
							orderId, payType.value, orderType,checkData,this);
				}
			}
			break;
		}
	}

	@Override
	public void update(Observable2 observable, BaseResponse2 baseResponse2) {
		super.update(observable, baseResponse2);

		if (baseResponse2 != null) {

			if (baseResponse2 instanceof GetOrdePayDataResponse) {
				final GetOrdePayDataResponse response = (GetOrdePayDataResponse) baseResponse2;

				if(!response.isSuccess()){
					ToastUtils.showToast(this, response.getMsg());
				} else {
					if (response == null || response.getData() == null)
						return;

					payAmount = response.getData().getPayAmount();
					payPoints = response.getData().getPayPoints();
					restPoints = response.getData().getRestPoints();
					payInfoLayout.setVisibility(View.VISIBLE);
					/**
					 * 1.if payFee>0 shows the payAmount data&get payment type.
					 */
					if (payAmount != null && Double.parseDouble(payAmount) > 0) {
						amountLayout.setVisibility(View.VISIBLE);
						findViewById(R.id.second_ll).setVisibility(View.GONE);
						loadPayInfo();

						payHintView.setText(R.string.pay_status_wait);
						SpannableStringBuilder builder = new SpannableStringBuilder(
								String.format(getString(R.string.order_detail_total_payment), StringUtils.formatAmount(payAmount)));
						builder.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(this, 15)), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						builder.setSpan(new StyleSpan(Typeface.NORMAL), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						paidFeeView.setText(builder);
						/** use points */
						if (payPoints != null && Double.parseDouble(payPoints) > 0) {
							pointsLayout.setVisibility(View.VISIBLE);
							findViewById(R.id.paid_point_tv_ll).setVisibility(View.VISIBLE);

							pointsView.setText("-" + String.format(getString(R.string.order_pay_confirm_point_payfee),
									String.valueOf(payPoints)));
						}

						couponDiscount = response.getData().getCouponDiscount();
						// Math.abs lets a negative discount show too; either sign is shown with a
						// "-" prefix.
						if (couponDiscount != null && Math.abs(Double.parseDouble(couponDiscount)) > 0) {
							couponLayout.setVisibility(View.VISIBLE);
							findViewById(R.id.cash_tv_ll).setVisibility(View.VISIBLE);
							couponView.setText("-" + String.format(getString(R.string.order_detail_total_payment),StringUtils.formatAmount(couponDiscount)));
						}

					} else if (payPoints != null && Double.parseDouble(payPoints) > 0) {/**2.if fullPoints pure second pay*/
						payType = PayChannel.POINTPAY;
						startPay();
						amountLayout.setVisibility(View.GONE);
						findViewById(R.id.second_ll).setVisibility(View.VISIBLE);
					}
				}
			}

			if (baseResponse2 instanceof GetOrdePayTypeResponse ) {
				GetOrdePayTypeResponse response = (GetOrdePayTypeResponse) baseResponse2;
				if(!response.isSuccess()){
					ToastUtils.showToast(this, response.getMsg());
				} else {
					handlePayTypeResponse((GetOrdePayTypeResponse) baseResponse2);
				}
			}

			if (baseResponse2 instanceof GetOrdePayStringResponse) {
				GetOrdePayStringResponse response = (GetOrdePayStringResponse) baseResponse2;
				if(!response.isSuccess()){
					ToastUtils.showToast(this, response.getMsg());
				} else{
					if (response == null || response.getData() == null)
						return;

					postParam = response.getData().getPostParam();
					// With no postParam nothing happens, and the user stays on the screen.
					if (response.getData().getPostParam() != null) {
						// Each payType matches at most one of these branches, so the separate if
						// for Alipay does not also run the chain below.
						if (payType == PayChannel.ALIPAY) {
							String request = postParam;

							alipayTask = new AlipayPayer(this);
							alipayTask.pay(request);
						}
						
						if(payType == PayChannel.CRPSYT){
							String request = postParam;
							// The pay string and orderType are handed to OrderHuaRunPayActivity,
							// which carries on with the payment; this screen stays open.
							Intent intent = new Intent(this, OrderHuaRunPayActivity.class);
							intent.putExtra("com.britevel.hrt.EXTRA_INFO1", request);
							intent.putExtra("go_order_to_pay_type", orderType);
							startActivity(intent);
						} else if (payType == PayChannel.WEIXINPAY) {
							String request = postParam;
							wechatPayTask = new WechatPayer(this);
							wechatPayTask.pay(request);
						} else if (payType == PayChannel.POINTPAY) {
							/** 4.参数封装^_^~~ */
							String param = postParam;
							// Each points pay string gets a fresh transaction UUID, with
							// restPoints as the total and payPoints as the amount spent.
							OrderPayBean payBean = new OrderPayBean();
							payBean.setPayRequest(param);
							payBean.setOrderId(orderId);
							payBean.setTotalPoint(String.valueOf(restPoints));
							payBean.setPayPoint(payPoints);
							payBean.setOrderType(orderType);
							payBean.setTransactionUuid(UUID.randomUUID());
							payBean.setChannelId(AppConfig.channelId);
							payBean.setAppVersion(AppUtil.getVersionName(this));

							// The title bar and amount block are hidden so the fragment fills
							// second_ll.
							findViewById(R.id.htr_commom_title)
									.setVisibility(View.GONE);
							amountLayout.setVisibility(View.GONE);
							/**
							 * 5.集成WebFragment支付
							 */
							fragmentTransaction = getFragmentManager().beginTransaction();
							// The fragment is given the checkout URL, the bean and orderType; the
							// empty string and null are passed as they stand.
							payFragment = PayFragment.newInstance(
									AppConfig.checkoutUrl, "", payBean,null,orderType);
							fragmentTransaction.add(R.id.second_ll,payFragment);
							fragmentTransaction.commit();
						}
					}
				}
			}
		} else {
			ToastUtils.showToast(this, getString(R.string.http_code_1006));
		}
	}
}
