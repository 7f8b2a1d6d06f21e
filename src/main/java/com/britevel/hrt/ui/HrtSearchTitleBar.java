/*
 * Provides a search title bar whose left side shows either a back area or a city area, plus a
 * search box and a right-hand button. Clicks on all four areas go to this class's onClick. For the
 * back, search and right areas, onClick calls a listener set by the caller, and the search and
 * right areas fall back to a default. The search area opens the search screen by default, and the
 * right area opens the category screen. setStyle picks which left area is visible, and setCity and
 * setLocateText update the city text.
 */
package com.britevel.hrt.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.businessHome.ChannelActivity;
import com.britevel.hrt.activity.search.SearchActivity;
import com.britevel.hrt.helper.AppNavigator;

public class HrtSearchTitleBar extends RelativeLayout implements
		android.view.View.OnClickListener {

	/**
	 * Values accepted by setStyle.
	 */
	public final static int BACKSTYLE = 0;

	public final static int LOCATIONSTYLE = 1;

	private Context mContext;

	private LayoutInflater inflater;

	private View barView;

	ImageView iv_rightIcon;

	LinearLayout ll_left_back;

	LinearLayout ll_left_local;

	RelativeLayout rl_serarch;

	private LinearLayout head_right_layout;

	TextView tv_local;

	TextView ed_search;

	/**
	 * Optional listeners; while they are null, onClick uses its default behaviour.
	 */
	private View.OnClickListener rightIconClickListener;

	private View.OnClickListener leftClickListener;

	private View.OnClickListener searchListener;

	public HrtSearchTitleBar(Context context) {
		super(context);
		initLayout(context, null, 0);
	}

	public HrtSearchTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context, attrs, 0);
	}

	public HrtSearchTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context, attrs, defStyle);
	}

	private void initAttributeFromXml(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ba = null;
			ba = mContext.obtainStyledAttributes(attrs,
					R.styleable.HrtSearchTitleBar);

			if (ba != null) {
				ba.recycle();
			}
		}
	}

	private void initLayout(Context context, AttributeSet attrs, int defStyle) {
		mContext = context;

		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		barView = inflater.inflate(R.layout.hrt_include_search_title_bar, this,
				true);
		initViews();
		initAttributeFromXml(attrs);
	}

	private void initViews() {
		ll_left_back = (LinearLayout) barView.findViewById(R.id.ll_left_back);
		ll_left_local = (LinearLayout) barView
				.findViewById(R.id.ll_left_local);
		ed_search = (TextView) barView.findViewById(R.id.ed_search);
		tv_local = (TextView) barView.findViewById(R.id.res_tv_title_text);

		iv_rightIcon = (ImageView) barView.findViewById(R.id.iv_rightIcon);

		head_right_layout = (LinearLayout) barView.findViewById(R.id.head_right_layout);

		rl_serarch = (RelativeLayout) barView.findViewById(R.id.rl_serarch);
		// The right icon is not registered itself; taps reach onClick through its parent
		// head_right_layout.
		ll_left_back.setOnClickListener(this);
		ll_left_local.setOnClickListener(this);
		rl_serarch.setOnClickListener(this);
		head_right_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left_back: // 左侧按钮
			// The back area has no default action, so a tap does nothing until leftClickListener
			// is set.
			if (leftClickListener != null) {
				leftClickListener.onClick(v);
			}
			break;
		// The city area has no override listener and always opens city choice.
		case R.id.ll_left_local: // 地址
			AppNavigator.openCityChoice(mContext);
			break;
		case R.id.head_right_layout: // 右侧 事件
			if (rightIconClickListener == null) {
				gotoCategory();
			} else {
				rightIconClickListener.onClick(v);
			}

			break;
		case R.id.rl_serarch: // 搜索
			// Uses the Context passed to the constructor, which must be able to start an activity.
			if (searchListener == null)
				mContext.startActivity(new Intent(mContext, SearchActivity.class));
			else
				searchListener.onClick(v);
		default:
			break;
		}
	}
	
	/**
	 * 去分类页面
	 */
	protected void gotoCategory() {
		// Subclasses can override this to change the right area's default action.
		Intent intent = new Intent(getContext(), ChannelActivity.class);
		intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 3);
		intent.putExtra("com.britevel.hrt.EXTRA_INFO2", "-1");
		getContext().startActivity(intent);
		
		//添加统计
		AppNavigator.logEventWithDesc("click", "titlebar", "category");
	}

	/**
	 * Each setter replaces any earlier listener; passing null brings back the default behaviour.
	 */
	public void setLeftClickListener(View.OnClickListener leftListener) {
		this.leftClickListener = leftListener;
	}

	public void setRightIconClickListener(
			View.OnClickListener rightIconListener) {
		this.rightIconClickListener = rightIconListener;
	}

	public void setSearchListener(View.OnClickListener searchListener) {
		this.searchListener = searchListener;
	}
	
	/**
	 * Any other value leaves both left areas as they were.
	 */
	public void setStyle(int style) {
		switch (style) {
		case BACKSTYLE:
			ll_left_back.setVisibility(View.VISIBLE);
			ll_left_local.setVisibility(View.GONE);
			break;
		case LOCATIONSTYLE:
			ll_left_back.setVisibility(View.GONE);
			ll_left_local.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 当前城市
	 * @param addr
	 */
	public void setCity(String addr) {
		// Makes the city area visible without hiding the back area, so after BACKSTYLE both can
		// show.
		ll_left_local.setVisibility(View.VISIBLE);
		tv_local.setText(addr);
	}

	/**
	 * 设置定位显示文字
	 * @param content
	 */
	public void setLocateText(String content) {
		// Unlike setCity, this leaves visibility alone and ignores empty text.
		if (tv_local != null && !TextUtils.isEmpty(content)) {
			tv_local.setText(content);
		}
	}
}
