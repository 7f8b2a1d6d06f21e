/*
 * Hosts a bridge-enabled web view that loads a URL handed in through fragment arguments and lets
 * the page's script call named native handlers. newInstance stores the URL and optional title,
 * onCreate copies them into fields through getBundle, and onCreateView inflates the layout, sets
 * up the header in initMyViews and then loads the page and registers handlers in initEvents.
 * Handlers reply to the page with a fastjson-serialized Result whose code is "0", or open native
 * screens, or both. initMyViews must run before initEvents because it assigns mWebView. Back
 * clicks go through onKeyDown, which steps back in web history before finishing the activity.
 */
package com.britevel.hrt.fragment.web;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.MainActivity;
import com.britevel.hrt.activity.channel.BrandActivity;
import com.britevel.hrt.activity.channel.ChannelPointActivity;
import com.britevel.hrt.activity.channel.CrcMadeActivity;
import com.britevel.hrt.activity.channel.FamilyLifeActivity;
import com.britevel.hrt.activity.channel.HealthActivity;
import com.britevel.hrt.activity.order.OrderPaySuccActivity;
import com.britevel.hrt.activity.shop.ShopMainActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.order.OrderPayBean;
import com.britevel.hrt.utils.ToolUtils;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.bean.UserFeed;
import com.britevel.sdk.common.LibConstants;
import com.britevel.sdk.fragment.LibWebFragment;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.BridgeWebView;
import com.britevel.sdk.jsbridge.CallBackFunction;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.netmanager.net.Observable;
import com.britevel.sdk.netmanager.response.BaseResponse;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用web view 页面
 *
 */
public class CommonWebFragment extends LibWebFragment implements
		View.OnClickListener {

	/**
	 * Assigned in initMyViews and null until onCreateView runs; getBridgeWebView hands it to the
	 * base class.
	 */
	protected BridgeWebView mWebView;
	/**
	 * Inflated once and kept, so later onCreateView calls return the same view tree.
	 */
	private View EntryView;
	private String mUrl;
	private String mTitle;

	/**
	 * A null title makes initMyViews hide the whole feed_head header.
	 */
	public static Fragment newInstance(String url) {
		return CommonWebFragment.newInstance(url, null);
	}
	/**
	 * The argument keys must match the ones getBundle reads, or the URL and title are lost.
	 */
	public static Fragment newInstance(String url, String title) {

		Fragment instance = new CommonWebFragment();
		Bundle args = new Bundle();
		args.putString("com.britevel.hrt.EXTRA_INFO1", url);
		args.putString("com.britevel.hrt.EXTRA_INFO2", title);
		instance.setArguments(args);

		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onCreateView in the fragment lifecycle, so mUrl and mTitle are set before
		// initMyViews and initEvents read them.
		getBundle();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// When the view already exists, initMyViews and initEvents still run again, so the URL is
		// loaded again and the handlers are registered again.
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
		// Null or empty titles are ignored, so a blank value never clears a title that is already
		// shown.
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
	 * If there are arguments but no URL key, the hosting activity is finished. If there are no
	 * arguments at all, mUrl stays null and initEvents returns without loading anything.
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
				return;
			}
		}
	}
	protected void initMyViews() {
		EntryView.findViewById(R.id.htr_commom_title).setVisibility(View.GONE);
		EntryView.findViewById(R.id.hrt_back_layout).setVisibility(View.VISIBLE);
		EntryView.findViewById(R.id.hrt_back_layout).setVisibility(View.VISIBLE);
		EntryView.findViewById(R.id.hrt_back_layout).setOnClickListener(this);
		mWebView = (BridgeWebView) EntryView.findViewById(R.id.common_webview);
		mWebView.setActivity(getActivity());
		// With a title, the title is shown and the back area is hidden. Without one, for example
		// after newInstance(url), the whole feed_head header is hidden instead.
		if(!StringUtils.isEmpty(mTitle)){
			((TextView) EntryView.findViewById(R.id.page_title)).setText(mTitle);
			EntryView.findViewById(R.id.hrt_back_layout).setVisibility(View.GONE);
		}else{
			EntryView.findViewById(R.id.feed_head).setVisibility(View.GONE);
		}
	}

	protected void initEvents() {
		// With no URL, nothing loads and no handler is registered, so page calls find no handler
		// here.
		if (StringUtils.isEmpty(mUrl)) {
			return;
		}
		mWebView.loadUrl(mUrl);
		// Builds the reply from global login state: a null token or user id is sent as an empty
		// string, and a null phone is left unset on the UserFeed.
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

		// Stores the callback in the inherited mCurrCallBackFunction field and replies OK before
		// it parses data, so the page gets success even when data is not valid JSON or has no
		// goodsId.
		mWebView.registerHandler("goGoodsDetail", new BridgeHandler() {
			@Override
			public void handle(String data, JsCallback function) {
				mCurrCallBackFunction = function;
				HrtLogUtils.w("handler = goGoodsDetail, data from web = "+data);
				Result<String> result = new Result<String>();
				result.setMsg(getResources().getString(R.string.success));
				result.setCode("0");
				result.setData("goGoodsDetail OK");
				HrtLogUtils.w("goGoodsDetail :"+JSON.toJSONString(result));
				function.onCallBack(JSON.toJSONString(result));
				try {
					// Expects data to be JSON object text. For example, {"goodsId":"12"} opens the
					// product detail for "12". Malformed text only prints a stack trace.
					JSONObject json = new JSONObject(data);
					if(!json.isNull("goodsId")){
						String goodsId = json.getString("goodsId");
						ToolUtils.goProductDetail(getActivity(), goodsId);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		// Follows the same pattern as goGoodsDetail: it replies first, then passes shopId to
		// ShopMainActivity under the extra key "go_shop_main"; a missing or null shopId opens
		// nothing.
		mWebView.registerHandler("goShop", new BridgeHandler() {
			@Override
			public void handle(String data, JsCallback function) {
				mCurrCallBackFunction = function;
				HrtLogUtils.w("handler = goShop, data from web = "+data);
				Result<String> result = new Result<String>();
				result.setMsg(getResources().getString(R.string.success));
				result.setCode("0");
				result.setData("goShop OK");
				HrtLogUtils.w("goShop :"+JSON.toJSONString(result));
				function.onCallBack(JSON.toJSONString(result));
				try {
					JSONObject json = new JSONObject(data);
					if(!json.isNull("shopId")){
						String shopId = json.getString("shopId");

						Intent intent = new Intent(getActivity(), ShopMainActivity.class);
						intent.putExtra("go_shop_main", shopId);
						getActivity().startActivity(intent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		// Replies OK and then opens MainActivity through goHome; data from the page is only
		// logged.
		mWebView.registerHandler("goHome", new BridgeHandler() {
			@Override
			public void handle(String data, JsCallback function) {
				mCurrCallBackFunction = function;
				HrtLogUtils.w("handler = goHome, data from web = "+data);
				Result<String> result = new Result<String>();
				result.setMsg(getResources().getString(R.string.success));
				result.setCode("0");
				result.setData("goHome OK");
				HrtLogUtils.w("goHome :"+JSON.toJSONString(result));
				function.onCallBack(JSON.toJSONString(result));
				goHome();
			}
		});

		// Sends no reply to the page. The ids "1" to "4" open fixed channel activities. Any other
		// id string, for example "7", opens BrandActivity with that id. A missing or null
		// channelId does nothing.
		mWebView.registerHandler("goChannelById", new BridgeHandler() {
			@Override
			public void handle(String data, JsCallback function) {
				HrtLogUtils.w("handler = goChannelById, data from web = "+data);
				try {
					JSONObject jsonObject = new JSONObject(data);

					if(!jsonObject.isNull("channelId")){
						String id = jsonObject.getString("channelId");
						switch (id){
							case "1":
								CrcMadeActivity.actionStart(getActivity());
								break;
							case "2":
								ChannelPointActivity.actionStart(getActivity());
								break;
							case "3":
								FamilyLifeActivity.actionStart(getActivity());
								break;
							case "4":
								HealthActivity.actionStart(getActivity());
								break;
							default:
								BrandActivity.actionStart(getActivity(),id);
								break;
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**支付成功，跳转支付结果页*/
	private void gotoPayResult(OrderPayBean orderPayBean){
		// Passes the order id and order type as extras with FLAG_ACTIVITY_SINGLE_TOP, then
		// finishes the hosting activity so that going back does not return to this page.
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



	public void goHome(){
		// Puts the int 0 under the same key that newInstance uses for the URL string here.
		Intent intent = new Intent(getActivity(), MainActivity.class);
		intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 0);
		startActivity(intent);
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
	 * Returns true when the web view consumed the back step. Otherwise it finishes the activity
	 * and returns false; for example, on the first page with no history it returns false.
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
