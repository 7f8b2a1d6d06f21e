/*
 * Shows the logistics trace for one order. onCreate reads the order id and product image URL from
 * the intent and, if the id is present, sends the trace request with this activity as the
 * callback, so the response arrives in update. update then shows exactly one of three areas: the
 * scrolling content, the empty-message layout, or the NothingView error panel. On success, the
 * first trace entry fills the header, and every entry is given head/foot flags and a height class
 * before the list is handed to TraceAdapter.
 */
package com.britevel.hrt.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.adapter3.TraceAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.order.OrderTraceBean;
import com.britevel.hrt.response.order.GetLogisticsTraceResponse;
import com.britevel.hrt.ui.NothingView;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.NoScrollListview;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsTraceActivity extends HrtBaseActivity implements
		View.OnClickListener {

	private final String TAG = getClass().getSimpleName();
	private LinearLayout emptyLayout;

	private TextView emptyText;

	private NothingView nothingView;

	private TextView titleText;

	private TextView stateText;

	private TextView logisticName;

	private TextView logisticCode;

	private TextView phoneText;

	private ScrollView contentScroll;

	private SimpleDraweeView imageView;

	private LinearLayout phoneLayout;

	private NoScrollListview traceListView;

	private String orderId;

	private String imageUrl;

	/**
	 * First element of the latest successful response; its state, carrier name, code and phone
	 * fill the header fields.
	 */
	private OrderTraceBean firstTrace;

	/**
	 * Replaced wholesale by the list from each successful response, then annotated in place before
	 * being given to the adapter.
	 */
	private List<OrderTraceBean> traceItems = new ArrayList<OrderTraceBean>();

	private TraceAdapter traceAdapter;

	/**
	 * Display width in pixels, captured in onCreate; update subtracts 120 from it to get the width
	 * that trace text is measured against.
	 */
	private int screenWidth;

	// Measures the height of the text at 42px within the given width
	private int measureTextHeight(String text, int restrictWidth) {
		TextView textView = new TextView(this);
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42);

		// AT_MOST lets the text wrap at restrictWidth, and the UNSPECIFIED height lets it grow to
		// as many lines as it needs, so the measured height rises with the line count.
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(restrictWidth,
				View.MeasureSpec.AT_MOST);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);

		textView.measure(widthMeasureSpec, heightMeasureSpec);
		int height = textView.getMeasuredHeight();
		return height;
	}

	/**
	 * Sends the request only while the inherited mManager is non-null; passing this activity as
	 * the listener routes the response into update.
	 */
	private void requestTraces() {
		if (mManager != null) {
			ApiRequests.getLogisticsTrace(this, orderId, this);
		}
	}

	@Override
	protected void initView() {
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(R.string.query_trace_title);

		findViewById(R.id.leftLayout).setVisibility(View.VISIBLE);
		findViewById(R.id.leftLayout).setOnClickListener(this);
		contentScroll = (ScrollView) findViewById(R.id.content_scroll);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		emptyText = (TextView) findViewById(R.id.empty_text);
		// Listener wiring for the error panel's refresh button.
		nothingView = (NothingView) findViewById(R.id.nothingView);
		// The refresh button inside nothingView routes back to onClick, where btn_net_nothing_refresh
		// reissues the request.
		nothingView.setRefreshListener(this);

		// Both fallback panels start hidden; update decides which one, if any, to show.
		emptyLayout.setVisibility(View.GONE);
		nothingView.setVisibility(View.GONE);

		imageView = (SimpleDraweeView) findViewById(R.id.trace_image);
		phoneLayout = (LinearLayout) findViewById(R.id.trace_phone_layout);
		stateText = (TextView) findViewById(R.id.trace_state);
		logisticName = (TextView) findViewById(R.id.trace_name);
		logisticCode = (TextView) findViewById(R.id.trace_code);
		phoneText = (TextView) findViewById(R.id.trace_phone);
		traceListView = (NoScrollListview) findViewById(R.id.traceListView);

	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.leftLayout:
			case R.id.btnMenu:
				finish();
				break;
			case R.id.btn_net_nothing_refresh:
				requestTraces();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.errorWithTag("OrderTrace onClick", e.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.logistics_trace_layout);
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("query_order_traces_oid");
			imageUrl = getIntent().getStringExtra("query_order_traces_imageurl");
		}
		// With no order id, no request is sent and only a toast appears, so update is never
		// reached from this path.
		if (TextUtils.isEmpty(orderId)) {
			ToastUtils.showToastTextIfContext(this, "订单号为空，请返回重试！");
		} else {
			requestTraces();
		}
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
	}

	@Override
	public void update(Observable2 observable, BaseResponse2 info) {
		super.update(observable, info);
		// A null response is treated as a lost connection and only produces a toast; no visibility
		// changes.
		if (info != null) {
			if (info instanceof GetLogisticsTraceResponse) {
				GetLogisticsTraceResponse mResponse = (GetLogisticsTraceResponse) info;
				if (mResponse != null) {
					if (mResponse != null && mResponse.isSuccess()) {
						traceItems = mResponse.getData();
						// A missing or empty list shows the no-logistics message and skips all
						// header and list work.
						if (traceItems == null || traceItems.size() <= 0) {
							contentScroll.setVisibility(View.GONE);
							nothingView.setVisibility(View.GONE);
							emptyLayout.setVisibility(View.VISIBLE);
							emptyText.setText(R.string.nothing_wuliu);
							return;
						}
						contentScroll.setVisibility(View.VISIBLE);
						nothingView.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.GONE);
						if (traceItems != null) {
							contentScroll.setVisibility(View.VISIBLE);
							if (!TextUtils.isEmpty(imageUrl)) {
								ApiRequests.displayImage(imageUrl, imageView);
							}
							firstTrace = traceItems.get(0);
							if (firstTrace != null) {
								stateText.setText(firstTrace.getState());
								logisticName.setText(firstTrace
										.getLogisticName());
								logisticCode.setText(firstTrace
										.getLogisticCode());
								// The phone row is hidden when the first entry has no phone.
								if (TextUtils.isEmpty(firstTrace.getPhone())) {
									phoneLayout.setVisibility(View.GONE);
								} else {
									phoneText.setText(firstTrace.getPhone());
								}
							}
							// The first entry gets the head flag and the last gets the foot flag,
							// so a single-entry list gets both.
							for (int i = 0; i < traceItems.size(); i++) {
								if (i == 0) {
									traceItems.get(i).setHead(true);
								}

								if ((i == traceItems.size() - 1)) {
									traceItems.get(i).setFoot(true);
								}

								String text = traceItems.get(i).getTraces();
								// A short sample string, measured at the same width, serves as the
								// one-line reference height that each trace's height is divided
								// by.
								int restrictWidth = screenWidth - 120;
								int singleLineHeight = measureTextHeight("单行文字",
										restrictWidth);
								int currentHeight = measureTextHeight(text,
										restrictWidth);

								int level = 0;
								float scale = (float) currentHeight
										/ (float) singleLineHeight;

								// Example: with a 50 px reference, a 100 px trace gives scale 2.0,
								// level 2 and NORMAL; 151 px gives 3.02 and level 4, which maps to
								// LARGE just like level 3; 50 px or less gives level 1 and SMALL.
								if (scale > 1.0 && scale <= 2.0) {
									level = 2;
								} else if (scale > 2.0 && scale <= 3.0) {
									level = 3;
								} else if (scale > 3.0) {
									level = 4;
								} else {
									level = 1;
								}

								if (level == 1)
									traceItems.get(i).setHeightType("SMALL");
								else if (level == 2)
									traceItems.get(i).setHeightType("NORMAL");
								else if (level >= 3)
									traceItems.get(i).setHeightType("LARGE");

								Logger.debug(String.valueOf(level));

							}
							// The adapter is built only on the first successful response and
							// reused afterwards.
							if (traceAdapter == null) {
								traceAdapter = new TraceAdapter(
										LogisticsTraceActivity.this, traceItems);
								traceListView.setAdapter(traceAdapter);
							}
						}
					} else {
						// Failures always hide the content. A network error shows NothingView with
						// its refresh button. A message containing the no-logistics phrase is
						// shown as an empty state, not an error. Anything else shows the
						// load-failure text and the server message as a toast.
						contentScroll.setVisibility(View.GONE);
						if (mResponse.isNetError()) {
							emptyLayout.setVisibility(View.GONE);
							nothingView.setVisibility(View.VISIBLE);
							nothingView.showNetError();
							ToastUtils.showToastTextIfContext(this,
									mResponse.getMsg());
						} else if (!TextUtils.isEmpty(mResponse.getMsg())
								&& mResponse.getMsg().contains("暂无物流")) {
							contentScroll.setVisibility(View.GONE);
							nothingView.setVisibility(View.GONE);
							emptyLayout.setVisibility(View.VISIBLE);
							emptyText.setText(R.string.nothing_wuliu);
						} else {
							nothingView.setVisibility(View.GONE);
							emptyLayout.setVisibility(View.VISIBLE);
							emptyText.setText(R.string.load_fail);
							ToastUtils.showToastTextIfContext(this,
									mResponse.getMsg());
						}
					}
				}
			}
		} else {
			ToastUtils.showToastTextIfContext(this, getString(R.string.no_net));
		}
	}
}
