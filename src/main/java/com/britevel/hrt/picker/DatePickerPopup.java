/*
 * Shows a full-screen popup of year, month, day, hour and minute wheels and reports the picked
 * date as a year-month-day string. The constructor seeds the wheels from a millisecond timestamp,
 * sets the year range, and wires one shared scroll listener and a touch listener. Each time a
 * wheel stops, updateSelectedDate rebuilds the day wheel for the chosen month and rewrites
 * selectedDate from the wheel positions. OK hands selectedDate to the OnDateSetListener; Cancel or
 * a tap above the panel closes without a callback.
 */
package com.britevel.hrt.picker;

import android.app.Activity;
import android.app.Service;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.britevel.hrt.R;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.ui.wheelview.OnWheelScrollListener;
import com.britevel.hrt.ui.wheelview.WheelView;
import com.britevel.hrt.ui.wheelview.adapter.NumericWheelAdapter;
import com.britevel.sdk.util.CommonUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择器
 */
public final class DatePickerPopup extends PopupWindow implements android.view.View.OnClickListener {
	View contentView = null;
	/**
	 * 最小年份，最大年份
	 */
	int minYear, maxYear;
	View headerView = null;	
	private WheelView yearWheel, monthWheel, dayWheel, hourWheel,
	minuteWheel;
	private LayoutInflater inflater;;
	private Activity activity;;
	private OnDateSetListener listener;;
	private int year = 0;
	private int month = 0;
	private int day = 1;
	private String selectedDate;;
	/**
	 * currentValue is a timestamp in milliseconds and must be non-null, since it is unboxed into
	 * new Date(long).
	 */
	public DatePickerPopup(Activity activity, Long currentValue,int maxYear,int minYear,
			int defaultYear) {
		this.defaultYear = defaultYear;
		this.activity = activity;
		this.maxYear = maxYear;
		this.minYear = minYear;
		inflater = (LayoutInflater) activity
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		Date currentDate = new Date(currentValue);
		@SuppressWarnings("deprecation")
		int initYear = currentDate.getYear() + 1900;
		// getMonth counts from 0, so currentMonth below adds 1 and the month wheel index subtracts
		// it again.
		@SuppressWarnings("deprecation")
		int initMonth = currentDate.getMonth();
		@SuppressWarnings("deprecation")
		int initDay = currentDate.getDate();
		this.year = initYear;
		this.month = initMonth;
		this.day = initDay;
		selectedDate = CommonUtils.DATE_FORMAT.format(currentValue);
		int realyear = Calendar.getInstance().get(Calendar.YEAR);
        int currentYear = initYear;
        int currentMonth = initMonth + 1;
        int currentDay = initDay;
		contentView = inflater.inflate(R.layout.layout_datetime_picker, null);
		this.yearWheel = (WheelView) contentView.findViewById(R.id.id_year);
		// A minYear of 0 replaces both bounds, so the years run from 1950 to the current calendar
		// year and the maxYear argument is not used.
		if (this.minYear == 0) {
			this.minYear = 1950;
			this.maxYear = realyear;
		}
		// defaultYear only applies when the timestamp yields a year of 0 or less.
		if (defaultYear != 0 && currentYear<=0) {
			currentYear = defaultYear;
		}
		NumericWheelAdapter n = new NumericWheelAdapter(DatePickerPopup.this.activity, this.minYear, this.maxYear);
		n.setLabel("年");
		yearWheel.setViewAdapter(n);
		yearWheel.setCyclic(true);// 可循环滚动
		yearWheel.addScrollingListener(scrollListener);// 滚动结束时更新选中日期
		yearWheel.setVisibleItems(5); // 设置显示个数
		this.monthWheel = (WheelView) contentView.findViewById(R.id.id_month);
		n = new NumericWheelAdapter(DatePickerPopup.this.activity, 1, 12, "%02d");
		n.setLabel("月");
		monthWheel.setViewAdapter(n);
		monthWheel.setCyclic(true);
		monthWheel.addScrollingListener(scrollListener);
		monthWheel.setVisibleItems(5); // 设置显示个数
		this.dayWheel = (WheelView) contentView.findViewById(R.id.id_day);
		initDay(currentYear, currentMonth);
		dayWheel.setCyclic(true);
		dayWheel.addScrollingListener(scrollListener);
		dayWheel.setVisibleItems(5); // 设置显示个数

		// 添加“时”
		this.hourWheel = (WheelView) contentView.findViewById(R.id.id_hour);
		n = new NumericWheelAdapter(DatePickerPopup.this.activity, 1, 23, "%02d");
		n.setLabel("时");
		hourWheel.setViewAdapter(n);
		hourWheel.setCyclic(true);
		hourWheel.addScrollingListener(scrollListener);
		hourWheel.setVisibleItems(5); // 设置显示个数

		// 添加“分”
		this.minuteWheel = (WheelView) contentView
				.findViewById(R.id.id_minute);
		n = new NumericWheelAdapter(DatePickerPopup.this.activity, 1, 59, "%02d");
		n.setLabel("分");
		minuteWheel.setViewAdapter(n);
		minuteWheel.setCyclic(true);
		minuteWheel.addScrollingListener(scrollListener);
		minuteWheel.setVisibleItems(5); // 设置显示个数

		// Indexes are zero-based offsets that updateSelectedDate reverses: with minYear 1950, year
		// 1990 becomes index 40, March index 2 and day 15 index 14.
		yearWheel.setCurrentItem(currentYear - this.minYear);
		monthWheel.setCurrentItem(currentMonth - 1);
		dayWheel.setCurrentItem(currentDay - 1);
		headerView = contentView.findViewById(R.id.head_view);
		pickerView = contentView;
		this.setContentView(pickerView);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x50000000);
		this.setBackgroundDrawable(dw);
		pickerView.setOnTouchListener(new DatePickerTouchListener(this));
		pickerView.findViewById(R.id.cancel_dialog).setOnClickListener(this);
		pickerView.findViewById(R.id.ok_dialog).setOnClickListener(this);
	}

	/**
	 * Field initializers run before the constructor body, so this 0 does not overwrite the value
	 * the constructor assigns.
	 */
	int defaultYear = 0;
	private long lastTime = 0;
	View pickerView;
	/**
	 * 滚轮联动，处理每个月内容更新
	 */
	OnWheelScrollListener scrollListener = new DatePickerScrollListener(this);

	/**
	 * Replaces the day adapter with 1 through the month's day count, with the month counted from
	 * 1, so each month shows its own length.
	 */
	private void initDay(int year, int month) {
		NumericWheelAdapter n = new NumericWheelAdapter(DatePickerPopup.this.activity, 1, AppNavigator.getDaysInMonth(
				year, month), "%02d");
		n.setLabel("日");
		dayWheel.setViewAdapter(n);
		dayWheel.invalidate();
	}

	/**
	 * Reads year and month from the wheel offsets, resizes the day wheel, then writes a
	 * zero-padded year-month-day string: year index 40, month index 1 and day index 8 give
	 * "1990-02-09". Hour and minute do not enter the string.
	 */
	public final void updateSelectedDate() {
		int selectedYear = yearWheel.getCurrentItem() + minYear;
		int selectedMonth = monthWheel.getCurrentItem() + 1;
		initDay(selectedYear, selectedMonth);
		int maxDays = AppNavigator.getDaysInMonth(selectedYear, selectedMonth);
		int currentDay = dayWheel.getCurrentItem() + 1;
		int realCurrentDay = 1;
		// A day position beyond the month's length wraps past the end: day 31 in a 28-day month
		// becomes 3 and is written "03".
		if (currentDay > maxDays) {
			realCurrentDay = currentDay - maxDays;
		}
		StringBuilder sb = new StringBuilder();
		selectedDate = sb
				.append((yearWheel.getCurrentItem() + minYear))
				.append("-")
				.append(((monthWheel.getCurrentItem() + 1) < 10) ? "0"
						+ (monthWheel.getCurrentItem() + 1)
						: (monthWheel.getCurrentItem() + 1))
						.append("-")
						.append(((currentDay < 10) ? "0"
								+ (currentDay)
								: ((currentDay > maxDays) ? ("0" + (realCurrentDay))
										: (currentDay)))).toString();
	}

	public final void setOnDateSetListener(OnDateSetListener l) {
		this.listener = l;
	}

	@Override
	public final void dismiss() {
		super.dismiss();
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_dialog:
			dismiss();
			break;

		case R.id.ok_dialog:
			// Sends the last string built by updateSelectedDate, or the constructor's formatted
			// start date if no wheel has stopped yet.
			if (listener != null&&selectedDate!=null) {
				listener.onSetDate(selectedDate);
			}
			dismiss();
			break;
		default:
			break;
		}
	}
}
