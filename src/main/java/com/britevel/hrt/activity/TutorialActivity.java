/*
 * Guide screen that shows four images in a pager, built on the SDK tutorial base class, which
 * supplies the inflater and preference helper. When the tutorial is done, it records that the
 * tutorial was shown. It then opens login if there is no login token, or MainActivity otherwise,
 * and both paths finish this screen.
 */
package com.britevel.hrt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.sdk.activity.LibTutorialActivity;
import com.britevel.sdk.config.SdkConfig;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.pager.GuidePagerAdapter;
import com.britevel.sdk.ui2.ImagePointer;
import com.britevel.sdk.util.StringUtils;

public class TutorialActivity extends LibTutorialActivity {
	private ViewPager mViewPager;
	ImagePointer mPointer;

	@Override
	protected final int[] getPageImages() {
		// The array order is the page order; TutorialPageListener takes positions modulo 4, which
		// matches these four pages.
		return new int[]{R.drawable.guide_logo, R.drawable.guide_pic1, R.drawable.guide_pic2, R.drawable.login_guide_pic3};
	}

	@Override
	protected final void onTutorialDone() {
		mHelper.putBoolean("is_show_tutorial", true);
		if (StringUtils.isEmpty(SdkConfig.loginToken)) {
			LoginMainPageActivity.start(this);
			finish();
		} else {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		// The pointer is found and then hidden, so the page listener's index updates do not appear
		// on screen.
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		mViewPager.setAdapter(new GuidePagerAdapter(mInflater, getPageImages()));
		mViewPager.addOnPageChangeListener(new TutorialPageListener(this));
		mPointer = (ImagePointer) findViewById(R.id.image_pointer);
		mPointer.setVisibility(View.GONE);
	}

	@Override
	public void update(Observable2 observable, BaseResponse2 data) {
	}
}
