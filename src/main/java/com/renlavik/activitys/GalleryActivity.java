/*
 * Abstract base for paged screens. onCreate sets up the gallery layout with a pager, a dot
 * container that starts hidden, and a top bar whose title is set when getTopBarTitle returns
 * non-empty text. Subclasses call initDots and selectDot after super.onCreate, since both need the
 * dot container.
 */
package com.renlavik.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renlavik.base.activitys.BaseActivity;
import com.renlavik.view.TopBarView;
import com.ident.res.DrawableRes;
import com.ident.res.IdRes;
import com.ident.res.LayoutRes;

public abstract class GalleryActivity extends BaseActivity {
	protected LinearLayout dotContainer;
	protected ViewPager viewPager;
	TopBarView topBar;

	/**
	 * Adds two 6dp dots with a spacer half as wide and 1px tall before every dot but the first, so
	 * the children run dot, spacer, dot. At density 2 that is 12px dots and a 6x1 spacer. Calling
	 * it again appends more children.
	 */
	protected final void initDots() {
		if (dotContainer != null) {
			int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
					dotContainer.getResources().getDisplayMetrics());
			LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(size, size);
			for (int i = 0; i < 2; i++) {
				ImageView itemView = new ImageView(dotContainer.getContext());
				itemView.setImageResource(DrawableRes.dot_indicator);
				if (dotContainer.getChildCount() > 0) {
					// add line if it is not the first
					View line = new View(this);
					dotContainer.addView(line, new LinearLayout.LayoutParams(size / 2, 1));
				}
				dotContainer.addView(itemView, imgParams);
			}
		}
	}

	View selectedDot = null;

	protected final void selectDot(final int index) {
		if (index >= 0) {
			// Dots sit at even child indexes: with three children, index 0 maps to child 0 and
			// index 1 to 2 % 3 = 2, the second dot.
			int childIndex = index*2 % dotContainer.getChildCount();
			if (selectedDot != null) {
				selectedDot.setSelected(false);
			}
			selectedDot = dotContainer.getChildAt(childIndex);
			selectedDot.setSelected(true);
		}
	}

	/**
	 * Returning null keeps whatever title the layout already has.
	 */
	protected String getTopBarTitle() {
		return null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_gallery);
		viewPager = (ViewPager) findViewById(IdRes.view_pager);
		dotContainer = (LinearLayout) findViewById(IdRes.dot_container);
		dotContainer.setVisibility(View.GONE);
		topBar = (TopBarView) findViewById(IdRes.top_bar);
		if (!TextUtils.isEmpty(getTopBarTitle())) {
			topBar.setTitle(getTopBarTitle());
		}
	}
}
