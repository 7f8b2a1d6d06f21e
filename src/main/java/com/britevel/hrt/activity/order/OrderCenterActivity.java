/*
 * Hosts the order center: five order fragments in a ViewPager beneath five tab labels and a cursor
 * image one fifth of the screen wide. The starting page comes from the ORDERTYPE intent extra.
 * initView moves the pager there and highlights the matching label through selectTab. Tab clicks
 * and page changes are delegated to TabClickListener and OrderCenterPageListener, both constructed
 * with this activity, while selectTab recolors the labels and records currentTab.
 */
package com.britevel.hrt.activity.order;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.e.orders.OrderListFragment;
import com.britevel.hrt.e.orders.OrderPagerAdapter;
import com.britevel.hrt.e.orders.RefundListFragment;
import com.britevel.hrt.e.orders.WaitBuyerConfirmGoodsFragment;
import com.britevel.hrt.e.orders.WaitBuyerPayFragment;
import com.britevel.hrt.e.orders.WaitSellerSendGoodsFragment;
import com.britevel.sdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class OrderCenterActivity extends HrtBaseActivity implements
		View.OnClickListener {
	private TextView titleText;

	private LinearLayout tabLayout0, tabLayout1, tabLayout2, tabLayout3,
			tabLayout4;

	private TextView tabText0, tabText1, tabText2, tabText3, tabText4;

	ViewPager viewPager;

	ImageView cursorView;

	int screenWidth;

	private OrderPagerAdapter pagerAdapter;

	private List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Hex color strings parsed on every selectTab call; they are assigned in initView, so
	 * selectTab must not run before them.
	 */
	private String selectedColor, normalColor;

	/**
	 * Index of the highlighted tab, 0 to 4, matching the fragment order built in initView.
	 */
	private int currentTab = 0;

	/**
	 * Resets all five labels to normalColor, then paints only the label at index tab; an index
	 * outside 0-4 leaves every label normal but is still stored in currentTab.
	 */
	final void selectTab(int tab) {
		tabText0.setTextColor(Color.parseColor(normalColor));
		tabText1.setTextColor(Color.parseColor(normalColor));
		tabText2.setTextColor(Color.parseColor(normalColor));
		tabText3.setTextColor(Color.parseColor(normalColor));
		tabText4.setTextColor(Color.parseColor(normalColor));
		switch (tab) {
		case 0:
			tabText0.setTextColor(Color.parseColor(selectedColor));
			break;
		case 1:
			tabText1.setTextColor(Color.parseColor(selectedColor));
			break;
		case 2:
			tabText2.setTextColor(Color.parseColor(selectedColor));
			break;
		case 3:
			tabText3.setTextColor(Color.parseColor(selectedColor));
			break;
		case 4:
			tabText4.setTextColor(Color.parseColor(selectedColor));
			break;
		}
		currentTab = tab;
	}

	@Override
	protected void initView() {
		titleText = (TextView) findViewById(R.id.titleText);
		findViewById(R.id.leftLayout).setVisibility(View.VISIBLE);

		tabLayout0 = (LinearLayout) findViewById(R.id.tab_layout_0);
		tabLayout1 = (LinearLayout) findViewById(R.id.tab_layout_1);
		tabLayout2 = (LinearLayout) findViewById(R.id.tab_layout_2);
		tabLayout3 = (LinearLayout) findViewById(R.id.tab_layout_3);
		tabLayout4 = (LinearLayout) findViewById(R.id.tab_layout_4);
		tabText0 = (TextView) findViewById(R.id.tab_text_0);
		tabText1 = (TextView) findViewById(R.id.tab_text_1);
		tabText2 = (TextView) findViewById(R.id.tab_text_2);
		tabText3 = (TextView) findViewById(R.id.tab_text_3);
		tabText4 = (TextView) findViewById(R.id.tab_text_4);
		cursorView = (ImageView) findViewById(R.id.cursor_img);
		viewPager = (ViewPager) findViewById(R.id.view_pager);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) cursorView
				.getLayoutParams();
		// Each of the five tabs gets an equal share, so the cursor is one fifth of the width: for
		// example, 1080 px gives 216 px.
		para.width = screenWidth / 5;
		cursorView.setLayoutParams(para);

		// get order type
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				// getInt returns 0 when the key is absent, so a missing extra opens the first tab.
				currentTab = bundle.getInt("ORDERTYPE");
			}
		}

		titleText.setText(R.string.title_order);
		findViewById(R.id.leftLayout).setOnClickListener(this);
		selectedColor = "#FA9D33";
		normalColor = "#333333";
		// Insertion order defines tab indexes 0-4, which must line up with tab_layout_0..4 and
		// with the ORDERTYPE values callers pass.
		fragments.add(new OrderListFragment());
		fragments.add(new WaitBuyerPayFragment());
		fragments.add(new WaitSellerSendGoodsFragment());
		fragments.add(new WaitBuyerConfirmGoodsFragment());
		fragments.add(new RefundListFragment());
		tabLayout0.setOnClickListener(new TabClickListener(this, 0));
		tabLayout1.setOnClickListener(new TabClickListener(this, 1));
		tabLayout2.setOnClickListener(new TabClickListener(this, 2));
		tabLayout3.setOnClickListener(new TabClickListener(this, 3));
		tabLayout4.setOnClickListener(new TabClickListener(this, 4));
		pagerAdapter = new OrderPagerAdapter(getFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// The initial page is set before the page listener is attached, and selectTab then colors
		// the labels for that starting tab directly.
		viewPager.setCurrentItem(currentTab);
		viewPager.setOnPageChangeListener(new OrderCenterPageListener(this));
		selectTab(currentTab);

	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.leftLayout:
			case R.id.btnMenu:
				finish();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.errorWithTag("OrderList onClick", e.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.order_center_layout);

	}

}
