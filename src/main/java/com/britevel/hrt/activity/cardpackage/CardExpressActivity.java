/*
 * Shows the shipping trace for a card delivery and can send a status update for the card
 * application. The delivery number, courier company and apply id come from the EXTRA_INFO1 to
 * EXTRA_INFO3 string extras. The first two drive ApiRequests.getExpressInfo, the apply id drives
 * ApiRequests.updateCardApplyStatus, and both replies return through update. A trace reply fills a
 * header from its first entry, tags each entry with head, foot and a height class measured from
 * its text, and hands the list to TraceAdapter. Failures switch to the empty layout or the
 * network-error view, a btn_load_retry click reloads, and a successful status update finishes with
 * RESULT_OK.
 */
package com.britevel.hrt.activity.cardpackage;

import android.content.Context;
import android.content.Intent;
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
import com.britevel.hrt.response.cardparkage.GetExpressInfoResponse;
import com.britevel.hrt.response.cardparkage.UpdateCardApplyStatusResponse;
import com.britevel.hrt.ui.NothingView;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.NoScrollListview;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CardExpressActivity extends HrtBaseActivity implements View.OnClickListener {
    private NoScrollListview traceList;
    private TraceAdapter traceAdapter;
    private ScrollView traceScroll;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private NothingView nothingView;
    private LinearLayout phoneLayout;
    private TextView stateText;
    private TextView logisticNameText;
    private TextView logisticCodeText;
    private TextView phoneText;
    // 其他属性
    private final String tag = this.getClass().getSimpleName();
    private List<OrderTraceBean> traces = new ArrayList<OrderTraceBean>();
    /**
     * First entry of the trace list, used for the header fields.
     */
    private OrderTraceBean latestTrace;
    // 外部参数
    private String deliveryNo;
    private String companyName;
    private String applyId;
    /**
     * Display width in pixels, read at the end of onCreate and used by update to measure trace
     * text.
     */
    private int screenWidth;

    /**
     * Measures how tall the text renders in a throwaway TextView with a 42 px font, wrapped to at
     * most width pixels and free to grow in height. update compares each trace's height with a
     * one-line sample to pick its height class.
     */
    private int measureTextHeight(String text, int width) {
        TextView mTextView = new TextView(this);
        mTextView.setText(text);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTextView.measure(widthMeasureSpec, heightMeasureSpec);
        int textHeight = mTextView.getMeasuredHeight();
        return textHeight;
    }

    /**
     * Skipped when the inherited mManager is null. The reply is delivered to update.
     */
    private void loadTraces() {
        if (mManager != null) {
            ApiRequests.getExpressInfo(this, deliveryNo, companyName, CardExpressActivity.this);
        }
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown by a click is printed and logged rather than passed up.
        try {
            switch (v.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            case R.id.ll_confirm_order:
                
                // The status update uses the EXTRA_INFO3 apply id, not the delivery number.
                ApiRequests.updateCardApplyStatus(this, applyId, CardExpressActivity.this);
                break;
            case R.id.btn_load_retry:
                loadTraces();
                break;
            default:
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
        setContentView(R.layout.activity_card_express);
        traceScroll = (ScrollView) findViewById(R.id.ll_trace_scroll);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_lose_empty_view);
        emptyText = (TextView) findViewById(R.id.tv_empty_text);
        nothingView = (NothingView) findViewById(R.id.nv_net_error_view);
        nothingView.setRefreshListener(this);
        // The empty layout and the error view both start hidden, and update shows one of them when
        // a load fails or returns nothing.
        emptyLayout.setVisibility(View.GONE);
        nothingView.setVisibility(View.GONE);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        stateText = (TextView) findViewById(R.id.tv_trace_state);
        logisticNameText = (TextView) findViewById(R.id.tv_trace_logistic_name);
        logisticCodeText = (TextView) findViewById(R.id.tv_trace_logistic_code);
        phoneText = (TextView) findViewById(R.id.tv_trace_phone);

        traceList = (NoScrollListview) findViewById(R.id.nslv_trace_list);
        // 初始化外部参数
        Intent intent = getIntent();
        if (intent != null) {
            deliveryNo = getIntent().getStringExtra("com.britevel.hrt.EXTRA_INFO1");
            companyName = getIntent().getStringExtra("com.britevel.hrt.EXTRA_INFO2");
            applyId = getIntent().getStringExtra("com.britevel.hrt.EXTRA_INFO3");
        }
        // Without a delivery number, nothing is requested and only a toast is shown, so every
        // result view keeps its initial state.
        if (TextUtils.isEmpty(deliveryNo)) {
            ToastUtils.showToastTextIfContext(this, "订单号为空，请返回重试！");
        } else {
            loadTraces();
        }
        screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 data) {
        super.update(observable, data);
        if (data != null) {
            if (data instanceof GetExpressInfoResponse) {
                // 物流信息
                GetExpressInfoResponse response = (GetExpressInfoResponse) data;
                if (response != null) {
                    // Only a successful reply with a non-empty list shows the trace scroll. A null
                    // or empty list shows the empty layout with trace_empty.
                    if (response != null && response.isSuccess()) {
                        traces = response.getData();
                        if (traces != null && traces.size() > 0) {
                            traceScroll.setVisibility(View.VISIBLE);
                            nothingView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.GONE);

                            if (traces != null) {
                                traceScroll.setVisibility(View.VISIBLE);
                                // The first entry is taken as the latest and fills the state,
                                // courier name, courier code and phone in the header.
                                latestTrace = traces.get(0);
                                if (latestTrace != null) {
                                    stateText.setText(latestTrace.getState());
                                    logisticNameText.setText(latestTrace.getLogisticName());
                                    logisticCodeText.setText(latestTrace.getLogisticCode());
                                    // An empty phone hides the whole phone row.
                                    if (TextUtils.isEmpty(latestTrace.getPhone())) {
                                        phoneLayout.setVisibility(View.GONE);
                                    } else {
                                        phoneText.setText(latestTrace.getPhone());
                                    }
                                }
                                // Entry 0 is marked head and the last entry foot, so a one-entry
                                // list is marked both.
                                for (int i = 0; i < traces.size(); i++) {
                                    if (i == 0) {
                                        traces.get(i).setHead(true);
                                    }
                                    if (i == traces.size() - 1) {
                                        traces.get(i).setFoot(true);
                                    }
                                    int type = 1;
                                    String item = traces.get(i).getTraces();
                                    // Text width is the screen width less 120 px. The item's
                                    // measured height divided by a one-line sample's height gives
                                    // scale: up to 1 is type 1 (SMALL), over 1 up to 2 is type 2
                                    // (NORMAL), and over 2 is type 3 or 4, both LARGE. For
                                    // example, on a 1080 px screen text wraps at 960 px, and a 112
                                    // px item against a 56 px line gives scale 2.0, which is type
                                    // 2, NORMAL.
                                    int singleHeight = measureTextHeight("单行文字", screenWidth - 40 - 40 - 40);
                                    int itemHeight = measureTextHeight(item, screenWidth - 40 - 40 - 40);
                                    float scale = (float) itemHeight / singleHeight;
                                    if (scale > 1 && scale <= 2) {
                                        type = 2;
                                    } else if (scale > 2 && scale <= 3) {
                                        type = 3;
                                    } else if (scale > 3) {
                                        type = 4;
                                    }
                                    if (type == 1) {
                                        traces.get(i).setHeightType("SMALL");
                                    } else if (type == 2) {
                                        traces.get(i).setHeightType("NORMAL");
                                    } else if (type >= 3) {
                                        traces.get(i).setHeightType("LARGE");
                                    }
                                    Logger.debug(String.valueOf(type));
                                }
                                // The adapter is created and attached only on the first successful
                                // load. Later replies don't create another one.
                                if (traceAdapter == null) {
                                    traceAdapter = new TraceAdapter(this, traces);
                                    traceList.setAdapter(traceAdapter);
                                }
                            }

                        } else {
                            traceScroll.setVisibility(View.GONE);
                            nothingView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText(R.string.trace_empty);
                        }
                    } else {
                        traceScroll.setVisibility(View.GONE);
                        // A network error shows the error view and toasts the message. Otherwise,
                        // a message containing "暂无物流" is treated like an empty trace list, and any
                        // other failure shows the empty layout with trace_error plus a toast.
                        if (response.isNetError()) {
                            emptyLayout.setVisibility(View.GONE);
                            nothingView.setVisibility(View.VISIBLE);
                            nothingView.showNetError();
                            ToastUtils.showToastTextIfContext(this, response.getMsg());
                        } else {
                            if (!TextUtils.isEmpty(response.getMsg()) && response.getMsg().contains("暂无物流")) {
                                traceScroll.setVisibility(View.GONE);
                                nothingView.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyText.setText(R.string.trace_empty);
                            } else {
                                nothingView.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyText.setText(R.string.trace_error);
                                ToastUtils.showToastTextIfContext(this, response.getMsg());
                            }
                        }
                    }
                }
            } else if (data instanceof UpdateCardApplyStatusResponse) {
                // 签单完成
                if (data.isSuccess()) {
                    // A successful status update returns RESULT_OK with an empty intent and
                    // closes. A failure only shows the server message.
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showToastTextIfContext(this, data.getMsg());
                }
            }
        } else {
            // A null reply to either request is treated as a network error.
            ToastUtils.showToastTextIfContext(this, getString(R.string.network_error_msg));
        }
    }
}
