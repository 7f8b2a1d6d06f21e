/*
 * Hosts an online payment page in a bridge web view. newInstance packs the URL, title, order bean,
 * a pay-parameter string and the order type into arguments, and getBundle unpacks them during
 * onCreate. onCreateView inflates the layout once, sets up the header and then calls initEvents,
 * which registers handlers before loading the page: it sends a POST with mHuaRunPayParams as the
 * body when that is present, and a plain load otherwise. Handlers give the order bean and user
 * info to the page, and on payment completion they post an EventBus event or open the pay-result
 * screen, finishing the activity. Back clicks walk web history before finishing.
 */
package com.britevel.hrt.fragment.web;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.order.OrderPaySuccActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.order.HuaRunPaySuccBean;
import com.britevel.hrt.bean.order.OrderPayBean;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.bean.UserFeed;
import com.britevel.sdk.common.LibConstants;
import com.britevel.sdk.eventbus.LibBaseEvent;
import com.britevel.sdk.fragment.LibWebFragment;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.BridgeWebView;
import com.britevel.sdk.jsbridge.CallBackFunction;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.netmanager.net.Observable;
import com.britevel.sdk.netmanager.response.BaseResponse;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 在线支付页面
 */
public class PayWebFragment extends LibWebFragment implements
		View.OnClickListener {

	protected BridgeWebView mWebView;
	private View EntryView;
	private String mUrl;
	private String mTitle;
	/**
	 * When non-null, this is sent as the POST body to mUrl, and initMyViews hides the header
	 * whatever the title is.
	 */
	private String mHuaRunPayParams;
	/**
	 * getPayParam sends this to the page and goPaySuccess uses it; it is null when not supplied.
	 */
	private OrderPayBean mOrderPayBean;
	/**
	 * Copied into the OrderPayBean that crbankPay_callBack builds.
	 */
	private String mOrderType;

	public static Fragment newInstance(String url) {
		// Every argument but the URL is null here, so the page loads without a POST and
		// getPayParam replies with null data.
		return PayWebFragment.newInstance(url, null,null,null,null);
	}
	public static Fragment newInstance(String url, String title,OrderPayBean orderPayBean,String huaRunPayParams,String orderPayType) {

		Fragment instance = new PayWebFragment();
		Bundle args = new Bundle();
		args.putString("com.britevel.hrt.EXTRA_INFO1", url);
		args.putString("com.britevel.hrt.EXTRA_INFO2", title);
		args.putSerializable("com.britevel.hrt.EXTRA_INFO3",orderPayBean);
		args.putSerializable("com.britevel.hrt.EXTRA_INFO4",huaRunPayParams);
		args.putString("com.britevel.hrt.EXTRA_INFO5",orderPayType);
		instance.setArguments(args);

		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getBundle();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		if (EntryView == null) {
			EntryView = inflater.inflate(
					R.layout.fragment_common_web, container, false);
		}
		initMyViews();
		initEvents();
		return EntryView;
	}
	@Override
	public BridgeWebView getBridgeWebView() {
		return mWebView;
	}
	@Override
	public void setTitle(String title) {
		if(StringUtils.isEmpty(title)){
			return;
		}
		((TextView) EntryView.findViewById(R.id.page_title))
				.setText(title);
	}

	@Override
	protected void onPageStarted(String url) {
	}
	/**
	 * A missing URL key finishes the activity, but without returning, so the order bean, pay
	 * parameters and order type are still read.
	 */
	protected void getBundle() {
		Bundle bundle = getArguments();
		if (null != bundle) {
			if (bundle.containsKey("com.britevel.hrt.EXTRA_INFO1")) {
				mUrl = bundle.getString("com.britevel.hrt.EXTRA_INFO1");
				if(bundle.containsKey("com.britevel.hrt.EXTRA_INFO2")){
					mTitle = bundle.getString("com.britevel.hrt.EXTRA_INFO2");
				}
				HrtLogUtils.w("web load :"+mUrl);
			} else {
				getActivity().finish();
			}
			if(bundle != null && bundle.containsKey("com.britevel.hrt.EXTRA_INFO3")){
				mOrderPayBean = (OrderPayBean) bundle.getSerializable("com.britevel.hrt.EXTRA_INFO3");
			}
			if(bundle != null && bundle.containsKey("com.britevel.hrt.EXTRA_INFO4")){
				mHuaRunPayParams = bundle.getString("com.britevel.hrt.EXTRA_INFO4");
			}
			if(bundle != null && bundle.containsKey("com.britevel.hrt.EXTRA_INFO5")){
				mOrderType = bundle.getString("com.britevel.hrt.EXTRA_INFO5");
			}
		}
	}
	protected void initMyViews() {
		EntryView.findViewById(R.id.htr_commom_title).setVisibility(View.VISIBLE);
		EntryView.findViewById(R.id.hrt_back_layout).setVisibility(View.VISIBLE);
		EntryView.findViewById(R.id.hrt_back_layout).setVisibility(View.VISIBLE);
		EntryView.findViewById(R.id.hrt_back_layout).setOnClickListener(this);
		mWebView = (BridgeWebView) EntryView.findViewById(R.id.common_webview);
		mWebView.setActivity(getActivity());
		// In pay-parameter mode the header is always hidden. Otherwise a non-empty title is shown,
		// and an empty or null title hides the header.
		if(mHuaRunPayParams != null){
			EntryView.findViewById(R.id.feed_head).setVisibility(View.GONE);
		}else{
			if(!StringUtils.isEmpty(mTitle)){
				((TextView) EntryView.findViewById(R.id.page_title)).setText(mTitle);
			}else{
				EntryView.findViewById(R.id.feed_head).setVisibility(View.GONE);
			}
		}
	}

	protected void initEvents() {
		// With no URL, no handler is registered and no page is loaded.
		if (StringUtils.isEmpty(mUrl)) {
			return;
		}
		// Sends no reply to the page. A null, empty or literal "null" payload just finishes the
		// activity. Otherwise the payload is parsed as JSON into HuaRunPaySuccBean,
		// LibBaseEvent(1) is posted on the default EventBus, and the activity is finished if the
		// fragment is still attached.
		mWebView.registerHandler("crbankPay_callBack",new BridgeHandler() {
			@Override
			public void handle(String data, JsCallback function) {
				HrtLogUtils.d("crbankPay_callBack = "+data);
				if(!StringUtils.isEmpty(data) && !data.equals("null")){
					HuaRunPaySuccBean succBean = JSON.parseObject(data, HuaRunPaySuccBean.class);
					OrderPayBean bean = new OrderPayBean();
					bean.setOrderId(succBean.getOrderId());
					bean.setOrderType(mOrderType);
					if (bean!=null){
						EventBus.getDefault().post(new LibBaseEvent(1));
						if (getActivity() != null){
							getActivity().finish();
						}
					}
				}else{
					getActivity().finish();
				}
			}
		});

		// Ignores data and replies with mOrderPayBean as the Result data, serialized by fastjson.
		mWebView.registerHandler("getPayParam",new BridgeHandler() {
			@Override
			public void handle(String data, JsCallback function) {
				Result result = new Result();
				result.setMsg(getResources().getString(R.string.success));
				result.setCode("0");
				result.setData(mOrderPayBean);
				HrtLogUtils.w("goWebPayDetail :"+JSON.toJSONString(result));
				function.onCallBack(JSON.toJSONString(result));
				HrtLogUtils.w("handler = payRequest, data from web = "+data);
			}
		});

		// Sends no reply. It opens the pay-result screen only when an order bean was supplied, and
		// otherwise does nothing.
		mWebView.registerHandler("goPaySuccess",new BridgeHandler() {
			@Override
			public void handle(String data, JsCallback function) {

				HrtLogUtils.w("handler = payRequest, data from web = "+data);
				if(mOrderPayBean != null){
					gotoPayResult(mOrderPayBean);
				}
			}
		});

		mWebView.registerHandler("getUserInfo", new BridgeHandler() {
			@Override
			public void handle(String data, JsCallback function) {
				HrtLogUtils.w("handler = getUserInfo, data from web = "
						+ data);
				Result result = new Result();
				UserFeed userFeed = new UserFeed();
				if (LibConstants.HRT_TOKEN != null) {
					userFeed.setToken(LibConstants.HRT_TOKEN);
				} else {
					userFeed.setToken("");
				}
				if (LibConstants.HRT_USERID != null) {
					userFeed.setmId(LibConstants.HRT_USERID);
				} else {
					userFeed.setmId("");
				}
				if (HrtApplication.getPhone() != null) {
					userFeed.setPhone(HrtApplication.getPhone());
				}
				result.setMsg(getResources().getString(R.string.success));
				result.setCode("0");
				result.setData(userFeed);
				HrtLogUtils.w("getUserInfo :" + userFeed.toString());
				function.onCallBack(JSON.toJSONString(result));
			}
		});

		// Handlers are registered above before this load, so a page that calls them early already
		// finds them. String.getBytes uses the platform default charset for the POST body. An
		// empty URL posts nothing, and any exception is only printed, which leaves the page
		// unloaded.
		if(mHuaRunPayParams != null){
			String url = mUrl;
			try {
				HrtLogUtils.d("crPay:", mHuaRunPayParams.toString());

				if(mWebView != null && !TextUtils.isEmpty(url)) {
					byte[] postData = mHuaRunPayParams.getBytes();
					mWebView.postUrl(url, postData);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		else {
			mWebView.loadUrl(mUrl);
		}
	}

	/**
	 * 支付成功，跳转支付结果页
	 *
	*/
	private void gotoPayResult(OrderPayBean orderPayBean){
		// Passes the order id and order type as extras with FLAG_ACTIVITY_SINGLE_TOP, then
		// finishes the activity so that going back skips the payment page.
		Intent intent = new Intent(getActivity(),OrderPaySuccActivity.class);
		intent.putExtra("go_order_to_pay", orderPayBean.getOrderId());
		intent.putExtra("go_order_to_pay_type", orderPayBean.getOrderType());
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		getActivity().finish();
	}
	@Override
	public void update(Observable observable, BaseResponse baseResponse) {

	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.hrt_back_layout:
		case R.id.title_back:
			onKeyDown();
			break;


		default:
			break;
		}
	}

	/**
	 * Returns true when web history absorbed the back step. Otherwise it finishes the activity and
	 * returns false.
	 */
	public boolean onKeyDown() {
		boolean backFlag = false;
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
			backFlag = true;
		} else {
			getActivity().finish();
		}
		return backFlag;
	}

}
