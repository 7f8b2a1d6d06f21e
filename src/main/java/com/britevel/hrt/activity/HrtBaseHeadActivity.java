/*
 * Base activity that wraps each subclass layout in a shared frame below a header bar. onCreate
 * installs the header layout, looks up the title and the left and right header views, and wires
 * the left area to finish the activity. The setContentView overrides then place subclass content
 * inside the inner frame instead of replacing the window, so subclasses call them after
 * super.onCreate. The left and right setters switch each side between text and icon and replace
 * its click listener.
 */
package com.britevel.hrt.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;

public class HrtBaseHeadActivity extends HrtBaseActivity {

	private LayoutInflater mLayoutInflater;
	private TextView mTitle;
	private TextView mLeftText, mRightText;
	private ImageView mLeftImage, mRightImage;
	private View mLeftLayout, mRightLayout;

	/**
	 * Holds the subclass content; every setContentView variant clears it first, so it keeps a
	 * single child view.
	 */
	protected FrameLayout mFyContent;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Calls the superclass version directly, because this class's override would use the
		// inflater and content frame, which are both still null at this point.
		super.setContentView(R.layout.xml_base_head);
		mLayoutInflater = LayoutInflater.from(this);

		mFyContent = (FrameLayout) findViewById(R.id.fy_content);

		initheader();
	}

	private void initheader() {
		mLeftImage = (ImageView) findViewById(R.id.ibtn_header_left);
		mLeftText = (TextView) findViewById(R.id.tv_head_back);
		mLeftLayout = findViewById(R.id.lay_left_header_view);
		mTitle = (TextView) findViewById(R.id.tv_title_header);
		mRightLayout = findViewById(R.id.lay_right_header_view);
		mRightImage = (ImageView) findViewById(R.id.ibtn_header_right);
		mRightText = (TextView) findViewById(R.id.tv_head_next);
		// 默认返回键的事件
		mLeftLayout.setOnClickListener(new HeaderBackClickListener(this));
	}

	/**
	 * Hides the whole left area, including its default back click target.
	 */
	public void removeLeft() {
		mLeftLayout.setVisibility(View.GONE);
	}

	public void removeRight() {
		mRightLayout.setVisibility(View.GONE);
	}

	@Override
	public void setContentView(int resId) {
		// Inflated with no parent, so the root's own layout parameters are dropped and the
		// fill-parent parameters below apply instead.
		View layout = mLayoutInflater.inflate(resId, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		mFyContent.removeAllViews();
		mFyContent.addView(layout, params);
	}

	@Override
	public void setContentView(View view) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		mFyContent.removeAllViews();
		mFyContent.addView(view, params);
	}

	/**
	 * Unlike the other overloads, this one uses the caller's parameters as given.
	 */
	public void setContentView(View view, LinearLayout.LayoutParams params) {
		mFyContent.removeAllViews();
		mFyContent.addView(view, params);
	}

	@Override
	public void setTitle(int resId) {
		mTitle.setText(resId);
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	/**
	 * Does nothing when the listener is null, so text cannot be shown without also replacing the
	 * back action. Otherwise it shows the left area with text and hides its icon.
	 */
	public void setLeftText(int resId, View.OnClickListener onClickListener) {
		if (null != onClickListener) {
			mLeftLayout.setVisibility(View.VISIBLE);
			mLeftText.setVisibility(View.VISIBLE);
			mLeftImage.setVisibility(View.GONE);
			mLeftText.setText(resId);
			mLeftLayout.setOnClickListener(onClickListener);
		}
	}

	public void setLeftText(String leftText, View.OnClickListener onClickListener) {
		if (null != onClickListener) {
			mLeftLayout.setVisibility(View.VISIBLE);
			mLeftText.setVisibility(View.VISIBLE);
			mLeftImage.setVisibility(View.GONE);
			mLeftText.setText(leftText);
			mLeftLayout.setOnClickListener(onClickListener);
		}
	}

	/**
	 * Follows the same null-listener rule; the icon is set as the view background, not as its
	 * image source.
	 */
	public void setLeftIcon(int resId, View.OnClickListener onClickListener) {
		if (null != onClickListener) {
			mLeftLayout.setVisibility(View.VISIBLE);
			mLeftText.setVisibility(View.GONE);
			mLeftImage.setVisibility(View.VISIBLE);
			mLeftImage.setBackgroundResource(resId);
			mLeftLayout.setOnClickListener(onClickListener);
		}
	}

	public void setRightText(int resId, View.OnClickListener onClickListener) {
		if (null != onClickListener) {
			mRightLayout.setVisibility(View.VISIBLE);
			mRightText.setVisibility(View.VISIBLE);
			mRightImage.setVisibility(View.GONE);
			mRightText.setText(resId);
			mRightLayout.setOnClickListener(onClickListener);
		}
	}

	public void setRightText(String rightText, View.OnClickListener onClickListener) {
		if (null != onClickListener) {
			mRightLayout.setVisibility(View.VISIBLE);
			mRightText.setVisibility(View.VISIBLE);
			mRightImage.setVisibility(View.GONE);
			mRightText.setText(rightText);
			mRightLayout.setOnClickListener(onClickListener);
		}
	}

	/**
	 * Only shows and colors the right text; if the right layout was hidden by removeRight, the
	 * text stays off screen.
	 */
	public void setRightTextColor(int color) {
		mRightText.setVisibility(View.VISIBLE);
		mRightText.setTextColor(color);
	}

	public void setRightIcon(int resId, View.OnClickListener onClickListener) {
		if (null != onClickListener) {
			mRightLayout.setVisibility(View.VISIBLE);
			mRightText.setVisibility(View.GONE);
			mRightImage.setVisibility(View.VISIBLE);
			mRightImage.setBackgroundResource(resId);
			mRightLayout.setOnClickListener(onClickListener);
		}
	}
}
