package com.britevel.hrt.activity.city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 热门城市网格：放在城市列表的一行里，不自己滚动，按全部内容的高度展开。
 */
public class CustomGridViewForCity extends GridView {

	public CustomGridViewForCity(Context context) {
		super(context);
	}

	public CustomGridViewForCity(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomGridViewForCity(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Measures with an unbounded-but-capped height so every row is laid out; the list around it
	 * does the scrolling.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
