/*
 * Shows a full-screen popup with one non-cyclic wheel listing the given strings and reports the
 * chosen string. The constructor preselects index 0, wires a scroll listener that copies the wheel
 * position into selectedItem, and a touch listener that closes on taps above the panel. OK passes
 * selectedItem to the OnItemSelectedListener; Cancel just closes.
 */
package com.britevel.hrt.picker;

import android.app.Service;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.britevel.hrt.R;
import com.britevel.hrt.ui.wheelview.OnWheelScrollListener;
import com.britevel.hrt.ui.wheelview.WheelView;

import java.util.List;

/**
 * 滚轮式选择器对话框
 * 
 */
public final class WheelPickerPopup extends PopupWindow implements android.view.View.OnClickListener {
	private View rootView = null;
	private WheelView wheelView;
	private LayoutInflater inflater;
	View contentView;
	private Context context;
	private int initialIndex;
	private List<String> items;
	private ListWheelAdapter adapter;
	private OnItemSelectedListener listener;
	private String selectedItem;
	private int selectedIndex;
	public WheelPickerPopup(Context context, List<String> data,
			OnItemSelectedListener l) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		this.items = data;
		this.initialIndex = 0;
		this.listener = l;
		// With a null or empty list nothing is preselected, so selectedItem stays null and OK
		// reports null.
		if (this.items != null && this.items.size() > 0) {
			if (this.initialIndex < 0 || this.initialIndex > this.items.size()) {
				this.initialIndex = 0;
			}
			selectedItem = this.items.get(this.initialIndex);
		}
		rootView = inflater.inflate(R.layout.dialog_wheel_picker, null);
		wheelView = (WheelView) rootView.findViewById(R.id.id_wheel_picker);
		adapter = new ListWheelAdapter(this.context, this.items);
		wheelView.setViewAdapter(adapter);
		wheelView.setCyclic(false);
		wheelView.addScrollingListener(scrollListener);
		wheelView.setCurrentItem(this.initialIndex);// 初始化时显示的数据
		wheelView.setVisibleItems(5);// 显示个数
		contentView = rootView;
		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x50000000);
		this.setBackgroundDrawable(dw);
		contentView.setOnTouchListener(new WheelPickerTouchListener(this));
		contentView.findViewById(R.id.ok_picker).setOnClickListener(this);
		contentView.findViewById(R.id.cancel_picker).setOnClickListener(this);
	}

	/**
	 * Initialized before the constructor body runs, so it is non-null when the constructor
	 * registers it.
	 */
	OnWheelScrollListener scrollListener = new WheelPickerScrollListener(this);

	/**
	 * Runs when the wheel stops. A failing list lookup is caught and printed, leaving selectedItem
	 * at its previous value while selectedIndex already holds the new position.
	 */
	synchronized public final void updateSelection(WheelView wheel) {
		try {
			this.selectedIndex = wheel.getCurrentItem();
			if (items != null) {
				this.selectedItem = items.get(selectedIndex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_picker:
			dismiss();
			break;
		case R.id.ok_picker:
			if (listener != null) {
				listener.onSelectWhichOne(selectedItem);
			}
			dismiss();
			break;

		default:
			break;
		}
	}
}
