/*
 * Hosts the five-tab main screen and relays bus events to it. onCreate fills three parallel arrays
 * (titles, icons and fragment classes, indexed by tab position), and initView builds one tab per
 * index. initView also keeps each tab's red-dot view so busEvent can show or hide it.
 * mCurrentTabIndex, set by TabChangeListener and by incoming intents, decides whether Back returns
 * to the first tab or starts the two-press exit. A getOpenToken call from a web page stores its
 * callback in mBridgeCallback, which update answers once the token response arrives.
 */
package com.britevel.hrt.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.home.HomeFragment;
import com.britevel.hrt.home.HomeFragment2;
import com.britevel.hrt.home.MemberHomeFragment;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.login.GetOpenTokenResponse;
import com.britevel.hrt.service.CommonService;
import com.britevel.hrt.ui.HrtFragmentTabHost;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.config.SdkConfig;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.AppUtil;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;
import com.renlavik.base.analytics.EventBus2;
import com.renlavik.net.HttpConfig;
import com.renlavik.view.WebViewFragment;

public class MainActivity extends HrtBaseActivity implements View.OnClickListener {

	/**
	 * Also used as the tab ids, so TabChangeListener maps an id back to its index by searching
	 * this array.
	 */
	String[] mTabTitles;// tab的标题
	private int[] mTabIcons;// tab的图标
	/**
	 * The second and third tabs share one fragment class and are told apart only by the bundle
	 * argument given in initView.
	 */
	private Class[] mTabClasses;// tab的内容fragment
	private View mTabView;
	private LayoutInflater mLayoutInflater;
	/**
	 * Red-dot view of each tab, indexed like the arrays above; it stays null until initView has
	 * run.
	 */
	private View[] mTabIndicators;
	HrtFragmentTabHost mTabHost;
	/**
	 * Callback of the latest getOpenToken call from a page. Each new call replaces it, and update
	 * answers only the one stored when the response arrives.
	 */
	protected JsCallback mBridgeCallback;
	/**
	 * Time of the last Back press that showed the exit hint; 0 means none yet.
	 */
	private long mLastBackPressTime = 0;
	/**
	 * Index of the selected tab; it stays -1 until a tab change or an incoming intent sets it.
	 */
	int mCurrentTabIndex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// init tabtitles
		mTabTitles = new String[]{getString(R.string.app_home_icon_text), getString(R.string.app_biz_icon_text), getString(R.string.app_o2o_icon_text),
				getString(R.string.app_wallet_icon_text), getString(R.string.app_hrcard_icon_text)};
		// init tab icons
		mTabIcons = new int[]{R.drawable.main_tab_home, R.drawable.main_tab_biz, R.drawable.main_tab_o2o,
				R.drawable.main_tab_wallet, R.drawable.main_tab_member};

		mTabClasses = new Class[]{HomeFragment.class, HomeFragment2.class, HomeFragment2.class, WebViewFragment.class, MemberHomeFragment.class};

		// Lets other components hide or show the tab bar by posting "tab_action" events, which
		// TabVisibilityReceiver handles.
		EventBus2.getInstance().addListener("tab_action", new TabVisibilityReceiver(this));

		// Any environment value other than 3 switches the HTTP layer to its test server.
		if (ServerConfig.environment != 3) {
			HttpConfig.useTestServer();
		}

		setContentView(R.layout.acticity_main);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F0F0F0")));
	}

	@Override
	public void busEvent(EventMessage event) {
		super.busEvent(event);

		// The first tab's dot follows messages and the fifth tab's dot follows points and coupons.
		// A coupon-read or point-read event hides the fifth dot even if the other kind is still
		// unread.
		switch (event.getParams()) {
			case HrtEvent.EVENT_MESSAGE_READ:
				mTabIndicators[0].setVisibility(View.GONE);
				mTabIndicators[0].postInvalidate();
				break;
			case HrtEvent.EVENT_MESSAGE_UNREAD:
				mTabIndicators[0].setVisibility(View.VISIBLE);
				mTabIndicators[0].postInvalidate();
				break;
			case HrtEvent.EVENT_POINT_COUPON_UNREAD:
				mTabIndicators[4].setVisibility(View.VISIBLE);
				mTabIndicators[4].postInvalidate();
				break;
			case HrtEvent.EVENT_COUPON_READ:
				mTabIndicators[4].setVisibility(View.GONE);
				mTabIndicators[4].postInvalidate();
				break;
			case HrtEvent.EVENT_POINT_READ:
				mTabIndicators[4].setVisibility(View.GONE);
				mTabIndicators[4].postInvalidate();
				break;
			case HrtEvent.EVENT_EXIT_APP:
				finish();
				break;
			case HrtEvent.EVENT_GO_BACK_HOME:
				mTabHost.setCurrentTab(0);
				mTabHost.setVisibility(View.VISIBLE);
				break;
			// The permission name arrives as the event result's data, and it is requested with
			// code 911 only when it is not already granted.
			case HrtEvent.EVENT_PERMISSIONS_REQUEST:
				if (!AppNavigator.checkPermission(MainActivity.this, (String) event.getResult().getData())) {
					ActivityCompat.requestPermissions(MainActivity.this, new String[]{(String) event.getResult().getData()}, 911);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void initView() {
		mLayoutInflater = LayoutInflater.from(this);
		mTabHost = (HrtFragmentTabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup(this, getFragmentManager(), R.id.realtabcontent);
		// Titles, icons and classes must have equal length. If titles or icons is shorter, that
		// index throws inside the loop, the exception is caught, and no tab is built for it.
		mTabIndicators = new View[mTabClasses.length];
		if (mTabClasses != null && mTabClasses.length > 0) {
			for (int i = 0; i < mTabClasses.length; i++) {
				try {
					mTabView = mLayoutInflater.inflate(R.layout.tabitem_fragment, null);
					TextView text = (TextView) mTabView.findViewById(R.id.tab_text);
					ImageView img = (ImageView) mTabView.findViewById(R.id.tab_icon);
					Resources res = getResources();
					Drawable grayDrawable = res.getDrawable(mTabIcons[i]);
					grayDrawable = AppUtil.wrapDrawable(grayDrawable);
					img.setImageDrawable(grayDrawable);
					text.setText(mTabTitles[i]);
					// 红点提示视图
					mTabIndicators[i] = mTabView.findViewById(R.id.red_point_view);
					// The title doubles as the tab id, which TabChangeListener relies on.
					TabHost.TabSpec spec = mTabHost.newTabSpec(mTabTitles[i]).setIndicator(mTabView);
					Bundle bundle = new Bundle();
					// Each tab gets its arguments under the same key. The first three get the
					// integers 1, 4 and 7, the wallet tab gets its URL plus its title under a
					// second key, and the last tab gets none.
					if (i == 0) {
						bundle.putInt("com.britevel.hrt.EXTRA_INFO1", 1);
						mTabHost.addTab(spec, mTabClasses[i], bundle);
					} else if (i == 1) {
						bundle.putInt("com.britevel.hrt.EXTRA_INFO1", 4);
						mTabHost.addTab(spec, mTabClasses[i], bundle);
					} else if (i == 2) {
						bundle.putInt("com.britevel.hrt.EXTRA_INFO1", 7);
						mTabHost.addTab(spec, mTabClasses[i], bundle);
					} else if (i == 3) {
						bundle.putString("com.britevel.hrt.EXTRA_INFO1", AppConfig.walletUrl);
						bundle.putString("com.britevel.hrt.EXTRA_INFO2", getString(R.string.app_wallet_icon_text));
						mTabHost.addTab(spec, mTabClasses[i], bundle);
					} else {
						mTabHost.addTab(spec, mTabClasses[i], null);
					}
					// These run inside the loop, so they are set again for each tab and the last
					// instances created remain.
					mTabHost.getTabWidget().setDividerDrawable(R.color.tab_divider);
					mTabHost.setOnTabChangedListener(new TabChangeListener(this));
					mTabHost.setTebCallback(new TabFragmentCallback(this));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the one that first
		// started the activity.
		setIntent(intent);
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null && bundle.containsKey("com.britevel.hrt.EXTRA_INFO1")) {
				// The requested index is remembered even if the tab host is not built yet, so Back
				// behaves as if that tab is open. For example, an index of 2 selects the third
				// tab.
				mCurrentTabIndex = bundle.getInt("com.britevel.hrt.EXTRA_INFO1");
				if (mTabHost != null && mCurrentTabIndex >= 0) {
					mTabHost.setCurrentTab(mCurrentTabIndex);
				}
			}
		}
	}

	/**
	 * Called when a back key event has been detected.
	 */
	@Override
	public void onBackPressed() {
		// Back from any tab past the first returns to tab 0 and shows the tab bar; an index of 0
		// or -1 takes the exit path instead.
		if (mCurrentTabIndex > 0) {
			mTabHost.setCurrentTab(0);
			mTabHost.setVisibility(View.VISIBLE);
		} else {
			// Two presses within 2000 ms exit. For example, a press at 10000 shows the hint and
			// records the time, a second press at 11500 logs and exits, and a press at 12500 would
			// show the hint again.
			if ((System.currentTimeMillis() - mLastBackPressTime) > 2000) {
				ToastUtils.showToastIfContext(getApplicationContext(), R.string.app_exit_hint);
				mLastBackPressTime = System.currentTimeMillis();
			} else {
				AppNavigator.logEventWithDesc("background", "", "");
				finish();
				// finish followed by System.exit(0) ends the whole process, not just this
				// activity.
				System.exit(0);
			}
		}

	}

	@Override
	public void update(Observable2 observable, BaseResponse2 data) {
		try {
			// Only a successful open-token response is answered and all others are ignored. The
			// token is read from SdkConfig.openToken rather than from the response object.
			if (null != data && data instanceof GetOpenTokenResponse && data.isSuccess()) {
				Result<JSONObject> result = new Result<>();

				JSONObject json = new JSONObject();
				json.put("openToken", SdkConfig.openToken);

				result.setMsg(this.getResources().getString(R.string.app_success_text));
				// Code "0", the success text and an openToken JSON object are serialized together
				// and passed back to the page.
				result.setCode("0");
				result.setData(json);
				Logger.debugHrtLog("getOpenToken : result sent");
				mBridgeCallback.onCallBack(JSON.toJSONString(result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the common background service together with this activity.
		stopService(new Intent(this, CommonService.class));
	}

	@Override
	public void onClick(View v) {
	}
}
