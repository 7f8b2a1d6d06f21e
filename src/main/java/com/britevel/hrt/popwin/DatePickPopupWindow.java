/*
 * Shows a full-screen date picker with year, month and day wheels and reports the chosen date as a
 * string. The constructor splits the given time into mYear, mMonth and mDay, then builds and
 * positions the wheels from them. Each finished wheel scroll calls setData, which rebuilds the day
 * wheel and recomputes mfinallyData. OK hands that string to the listener and closes the popup,
 * while cancel or a tap above the panel only closes it.
 */
package com.britevel.hrt.popwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.britevel.hrt.R;
import com.britevel.hrt.ui.wheelview.OnWheelScrollListener;
import com.britevel.hrt.ui.wheelview.WheelView;
import com.britevel.hrt.ui.wheelview.adapter.NumericWheelAdapter;
import com.britevel.hrt.utils.ToolUtils;
import com.britevel.sdk.utils.ToolBaseUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择PopupWindow.
 */
public class DatePickPopupWindow extends PopupWindow implements
		android.view.View.OnClickListener {
	private Activity mContext;
	private View mMenuView;
	private LayoutInflater mInflater;
	private WheelView year;
	private WheelView month;
	private WheelView day;
	private WheelView time;
	private WheelView hour;
	private WheelView minute;
	private int mYear = 0;
	private int mMonth = 0;
	private int mDay = 1;
	View view = null;
	View mBackgroundView = null;
	/**
	 * 从哪一年开始
	 */
	int mMinYear ;
	/**
	 * 到哪一年为止
	 */
	int mMaxYear ;

	/**
	 * Year to show instead when the given date yields a year of zero or less; it is ignored while
	 * zero.
	 */
	int mDeaultYear = 0;

	/**
	 * 用于直接传入显示的日期
	 */
	private long mInitialDate = 0;
	/**
	 * Starts as the given date formatted by ToolBaseUtils.dateFormate and is replaced by setData
	 * after each scroll, so OK reports the initial date if no wheel moved.
	 */
	private String mfinallyData;

	public interface onDateChangeListner {
		/**
		 * @param dateTime 选择的日期
		 */
		void onSetDate(String dateTime);
	}

	private onDateChangeListner mOnDateChangeListner;

	public void setOnDateChangeListner(onDateChangeListner l) {
		mOnDateChangeListner = l;
	}

	/**
	 * date is unboxed by initdate, so it must not be null. A minyear of 0 makes getDataPick use
	 * 1950 through the current year, ignoring maxyear.
	 */
	public DatePickPopupWindow(Activity context, Long date , int maxyear , int minyear,int defaultyear) {
		super();
		mDeaultYear = defaultyear;
		this.mContext = context;
		mMaxYear = maxyear;
		mMinYear = minyear;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
		// Must run before getDataPick, which positions the wheels from mYear, mMonth and mDay.
		initdate(date);
		
		mMenuView = getDataPick();
		initView(mMenuView);

		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			// The popup fills the screen, so a release above the top of the pop_layout panel
			// counts as an outside tap and closes it; returning true consumes every touch on the
			// root view.
			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		mMenuView.findViewById(R.id.id_quit).setOnClickListener(this);
		mMenuView.findViewById(R.id.id_ok).setOnClickListener(this);

	}

	
	private void initdate(Long date) {
		
		Date dateT = new Date(date);
		mYear =  dateT.getYear()+1900;
		mMonth = dateT.getMonth();
		mDay = dateT.getDate();
		mfinallyData = ToolBaseUtils.dateFormate.format(date);
	}

	/**
	 * 创建日期选择视图
	 */
	private View getDataPick() {
		Calendar c = Calendar.getInstance();
		int norYear = c.get(Calendar.YEAR);

		int curYear = this.mYear;
		int curMonth = this.mMonth + 1;
		int curDate = this.mDay;

		view = mInflater.inflate(R.layout.pop_window_pick_date, null);
		year = (WheelView) view.findViewById(R.id.year);

		if (mMinYear == 0) {
			mMinYear = 1950;
			mMaxYear = norYear;
		}
		if(mDeaultYear!=0&&mYear<=0){
			curYear = mDeaultYear;
		}
		NumericWheelAdapter yearAdapter = new NumericWheelAdapter(
				this.mContext, mMinYear, mMaxYear);
		yearAdapter.setLabel("年");
		year.setViewAdapter(yearAdapter);
		year.setCyclic(true);
		year.addScrollingListener(scrollListener);
		year.setVisibleItems(5);

		month = (WheelView) view.findViewById(R.id.month);
		NumericWheelAdapter monthAdapter = new NumericWheelAdapter(
				this.mContext, 1, 12, "%02d");
		monthAdapter.setLabel("月");
		month.setViewAdapter(monthAdapter);
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);
		month.setVisibleItems(5);

		day = (WheelView) view.findViewById(R.id.day);
		// initDay writes to the day field, so it can only run after day is looked up.
		initDay(curYear, curMonth);
		day.setCyclic(true);
		day.addScrollingListener(scrollListener);
		day.setVisibleItems(5);

		// The hour and minute wheels are never positioned and setData does not read them, so they
		// never affect the reported date.
		hour = (WheelView) view.findViewById(R.id.min);
		NumericWheelAdapter hourAdapter = new NumericWheelAdapter(
				this.mContext, 1, 23, "%02d");
		hourAdapter.setLabel("时");
		hour.setViewAdapter(hourAdapter);
		hour.setCyclic(true);
		hour.addScrollingListener(scrollListener);
		hour.setVisibleItems(5);

		minute = (WheelView) view.findViewById(R.id.sec);
		NumericWheelAdapter minuteAdapter = new NumericWheelAdapter(
				this.mContext, 1, 59, "%02d");
		minuteAdapter.setLabel("分");
		minute.setViewAdapter(minuteAdapter);
		minute.setCyclic(true);
		minute.addScrollingListener(scrollListener);
		minute.setVisibleItems(5);

		// Wheel indexes start at zero: with mMinYear 1950 and curYear 1990 the year wheel lands on
		// item 40, and month and day subtract one because their adapters start at 1.
		year.setCurrentItem(curYear - mMinYear);
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDate - 1);

		mBackgroundView = view.findViewById(R.id.background_view);

		return view;
	}

	/**
	 * A field initializer runs before the constructor body, so this listener already exists when
	 * getDataPick registers it.
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {

		}

		public void onScrollingFinished(WheelView wheel) {
			setData();
		}
	};

	/**
	 * ToolUtils.getDay gives the count that initDay also uses as the day wheel's upper bound. A
	 * day index past that count keeps only the excess: year 1990, month item 1, day item 30 and a
	 * count of 28 give CurrentDay 31, RealDay 3 and 1990-02-03.
	 */
	public void setData() {
		int n_year = year.getCurrentItem() + mMinYear;// 年
		int n_month = month.getCurrentItem() + 1;// 月
		initDay(n_year, n_month);
		int dayCount = ToolUtils.getDay(n_year, n_month);
		int CurrentDay = day.getCurrentItem() + 1;
		int RealDay = 1;
		if(CurrentDay>dayCount){
			RealDay = CurrentDay - dayCount;
		}
		mfinallyData = (year.getCurrentItem() + mMinYear) + "-"
				+ ((month.getCurrentItem() + 1 < 10) ? "0"
						+ (month.getCurrentItem() + 1) : (month
						.getCurrentItem() + 1))
				+ "-"
				+ ((CurrentDay < 10) ? "0" + (CurrentDay) : (CurrentDay  > dayCount)?"0"+ RealDay :(CurrentDay ));
	}

	@Override
	public void dismiss() {
		super.dismiss();

	}

	private void initDay(int yearNum, int monthNum) {
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
				this.mContext, 1, ToolUtils.getDay(yearNum, monthNum), "%02d");
		numericWheelAdapter.setLabel("日");
		day.setViewAdapter(numericWheelAdapter);
		day.invalidate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_quit:// 退出
			super.dismiss();
			break;
		case R.id.id_ok:// 确定
			if (mOnDateChangeListner != null && mfinallyData!= null) {
				mOnDateChangeListner
						.onSetDate(mfinallyData);
			}
			super.dismiss();
			break;
		default:
			break;
		}

	}

	public void initView(View view) {
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		// Black with alpha 0x50, dimming whatever lies behind the full-screen popup.
		ColorDrawable dw = new ColorDrawable(0x50000000);
		this.setBackgroundDrawable(dw);

	}

}
