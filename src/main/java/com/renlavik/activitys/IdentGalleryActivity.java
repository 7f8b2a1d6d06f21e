/*
 * Guide screen shown before real-name verification: two guide pages in the pager with a matching
 * dot indicator. If launched with a non-empty "sid" extra, it posts that sid with the base params
 * to the account-status endpoint, and IdentStatusRequest handles the reply. openRealAuth starts
 * the photo flow and copies this screen's extras onward. Every finish publishes "web_no_refresh".
 */
package com.renlavik.activitys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.renlavik.base.analytics.EventBus2;
import com.renlavik.net.ApiEndpoint;
import com.renlavik.net.HttpClient;
import com.renlavik.net.HttpMethod;
import com.renlavik.utils.CommonUtils;
import com.renlavik.view.JsCommands;
import com.ident.res.LayoutRes;
import com.ident.res.StringRes;

import java.util.Map;

public class IdentGalleryActivity extends GalleryActivity implements OnPageChangeListener {
	boolean resultPending = false;
	/**
	 * These defaults pick the plain photo flow until something changes them.
	 */
	String liveIdentifyFlag = "N";
	String liveIdentifyCount = "0";

	/** 开启活体认证时进入活体流程，否则进入普通拍照认证 */
	static void openRealAuth(IdentGalleryActivity activity) {
		Intent intent = new Intent(activity, RealAuthActivity.class);
		// The live-detection screen is used only on Honeycomb or later and only when the flag
		// equals "y" in any case; otherwise RealAuthActivity is started.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && activity.liveIdentifyFlag.equalsIgnoreCase("y")) {
			intent = new Intent(activity, NewRealAuthActivity.class);
			intent.putExtra("liveIdentifyCount", activity.liveIdentifyCount);
		}
		// Copied after liveIdentifyCount is put, so an incoming extra with the same name replaces
		// it. The sid also travels on through these extras.
		intent.putExtras(activity.getIntent());
		activity.startActivityForResult(intent, 1);
		activity.finish();
	}

	@Override
	protected final String getTopBarTitle() {
		return getString(StringRes.ident_guide_title);
	}

	@Override
	public void finish() {
		EventBus2.getInstance().publish("web_no_refresh", null);
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int[] tips = new int[] { LayoutRes.ident_guide_first, LayoutRes.ident_guide_second };
		// Must run before selectDot, which takes the index modulo the child count; on an empty
		// container that would divide by zero.
		initDots();
		dotContainer.setVisibility(View.VISIBLE);
		selectDot(0);
		viewPager.setOnTouchListener(new IdentGalleryTouchListener(this));
		viewPager.setAdapter(new GalleryPagerAdapter(this, tips));
		viewPager.setOnPageChangeListener(this);
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("sid")) {
			String sid = intent.getStringExtra("sid");
			if (!JsCommands.isNullOrEmpty(sid)) {
				Map<String, String> params = CommonUtils.getBaseParams();
				params.put("sid", sid);
				HttpClient.request(
						ApiEndpoint.KEY_QUERY_ACC_STATUS.toString(),
						HttpMethod.POST,
						params,
						new IdentStatusRequest(this, this, ApiEndpoint.KEY_QUERY_ACC_STATUS
								.toString(), HttpMethod.POST, params));
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int positon, float percent, int pixels) {

	}

	@Override
	public void onPageSelected(int newPageIndex) {
		// Keeps the indicator in step with the page; page n highlights child 2n.
		selectDot(newPageIndex);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared each time the screen comes back to the front.
		resultPending = false;
	}
}
