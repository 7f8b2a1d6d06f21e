/*
 * Shows a full-screen dimmed popup holding a non-cyclic wheel of reason strings, and reports the
 * chosen one to a listener. The constructor inflates the layout, gives the wheel a
 * ReasonWheelAdapter over the same list, and wires the buttons and touch handling. setData copies
 * the wheel's current item into reasonIndex and selectedReason, first when the popup is built and
 * again each time scrolling finishes. The confirm button hands selectedReason to the listener and
 * closes the popup. The cancel button, or a touch released above the picker panel, closes it
 * without a callback.
 */
package com.britevel.hrt.activity.aftersale;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.britevel.hrt.R;
import com.britevel.hrt.ui.wheelview.OnWheelScrollListener;
import com.britevel.hrt.ui.wheelview.WheelView;

import java.util.List;

public class RefundReasonPick extends PopupWindow implements View.OnClickListener {
	private Context mContext;
	private LayoutInflater mInflater;

	private List<String> mListData;
	private View mMenuView;
	private View view = null;
	private WheelView wheelView;

	/**
	 * Set from the wheel's initial item when the popup is built, and again each time a scroll
	 * finishes.
	 */
	private String selectedReason;
	private int reasonIndex;
	private ReasonWheelAdapter mAdapter;

	public static interface onReasonPickListner {
		void onSelectReason(String reason);
	}

	private onReasonPickListner pickListner;

	public RefundReasonPick(Activity context, List<String> listData, onReasonPickListner listner) {
		this.mContext = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mListData = listData;
		this.pickListner = listner;
		initUI();
	}

	private void initUI() {
		mMenuView = getDataPick();
		initPopView(mMenuView);
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The panel's top edge divides it from the dimmed area above it; lifting a finger
				// above that edge dismisses the popup. Returning true consumes every touch on the
				// root view.
				int height = mMenuView.findViewById(R.id.reason_pick_pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		mMenuView.findViewById(R.id.reason_pick_ok).setOnClickListener(this);
		mMenuView.findViewById(R.id.reason_pick_quit).setOnClickListener(this);
	}

	private View getDataPick() {
		int initialIndex = 0;
		view = mInflater.inflate(R.layout.pop_window_pick_reason, null);
		wheelView = (WheelView) view.findViewById(R.id.reason_pick_reason);
		mAdapter = new ReasonWheelAdapter(mContext,mListData);
		wheelView.setViewAdapter(mAdapter);
		wheelView.setCyclic(false);
		wheelView.addScrollingListener(scrollListener);
		// Item 0 is selected first, and the setData call right after records it, so confirming
		// without scrolling still reports the first reason.
		wheelView.setCurrentItem(initialIndex);
		setData(wheelView);
		wheelView.setVisibleItems(5);
		return view;
	}
	
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			setData(wheel);
		}
	};
	public synchronized void setData(WheelView wheel){
		// With an empty list, get throws; the exception is printed and selectedReason keeps its
		// earlier value, which is null if it was never set, so the listener would receive null.
		try{
			reasonIndex = wheel.getCurrentItem();
			if (mListData != null) {
				selectedReason = mListData.get(reasonIndex);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reason_pick_quit:
			super.dismiss();
			break;
		case R.id.reason_pick_ok:
			if (pickListner != null)
				pickListner.onSelectReason(selectedReason);
			super.dismiss();
			break;
		}
	}

	public void initPopView(View view) {
		this.setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		// ARGB value: black at partial alpha, dimming the screen behind the popup.
		ColorDrawable dw = new ColorDrawable(0x50000000);
		this.setBackgroundDrawable(dw);
	}
}
