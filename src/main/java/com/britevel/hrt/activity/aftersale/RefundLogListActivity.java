/*
 * Refund progress screen: it reads an after-sale order number from the "go_refund_log_list" extra,
 * requests that order's log list, and shows the entries in a list view. The request passes this
 * activity as the observer, so the response comes back through update, which checks the response
 * type and success flag, marks the first entry as head and the last as foot, and attaches the
 * adapter. A null response shows a network-error toast, and a failed one shows the server's
 * message.
 */
package com.britevel.hrt.activity.aftersale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter3.RefundLogAdapter;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.aftersale.RefundLogBean;
import com.britevel.hrt.response.aftersale.GetRefundLogListResponse;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货进度
 */

public class RefundLogListActivity extends HrtBaseActivity implements View.OnClickListener {
    private TextView titleView;
    private final String simpleName = this.getClass().getSimpleName();
    private ListView listView;
    private List<RefundLogBean> refundLogs = new ArrayList<RefundLogBean>();
    /**
     * Stays null until the first non-empty successful response arrives.
     */
    private RefundLogAdapter adapter;//退货日志的Adpter
    private String orderNo;

    @Override
    protected void initView() {
        // title
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.refund_log_detail);
        findViewById(R.id.btn_left).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_left).setOnClickListener(this);
        //list data
        listView=(ListView)findViewById(R.id.lv_refund_logs);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_left:
                case R.id.iv_left:
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.errorWithTag("refund list onClick", e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale_log);
        if (getIntent() != null) {
            orderNo = getIntent().getStringExtra("go_refund_log_list");
        }
        // An empty order number shows a toast and sends no request, leaving the list empty.
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.showToastTextIfContext(this, "售后单号为空！");
        } else {
            // The request is only sent when the base activity's mManager is set; otherwise nothing
            // is loaded and no toast appears.
            if (this.mManager != null) {
                ApiRequests.getRefundLogList(this, orderNo, this);
            }
        }

    }
    @Override
    public void update(Observable2 o, BaseResponse2 response) {
        // Base-class handling runs before the log-specific branches below.
        super.update(o, response);
        if (response != null) {
            if (response instanceof GetRefundLogListResponse) {
                GetRefundLogListResponse getRefundlistResponse =
                        (GetRefundLogListResponse) response;
                if (getRefundlistResponse != null && getRefundlistResponse.isSuccess()) {
                    // has data
                    if (getRefundlistResponse.getData() != null && getRefundlistResponse.getData().getRefundLogList().size() > 0) {
                        refundLogs = getRefundlistResponse.getData().getRefundLogList();
                        if(refundLogs!=null){
                            for(int i=0;i<refundLogs.size();i++){
                                // Flags let the adapter draw the two ends of the timeline; a
                                // one-item list has its only entry marked both head and foot.
                                if(i==0){
                                    refundLogs.get(i).setHead(true);
                                }
                                if(i==refundLogs.size()-1)
                                {
                                    refundLogs.get(i).setFoot(true);
                                }
                            }
                            // The adapter is created once, so only the first non-empty response
                            // builds the list shown.
                            if(adapter==null){
                                adapter = new RefundLogAdapter(this, refundLogs);
                                listView.setAdapter(adapter);
                            }

                        }
                    }
                } else if (getRefundlistResponse != null) {
                    ToastUtils.showToastTextIfContext(this, getRefundlistResponse.getMsg());
                }

            }
        } else {
            // A null response is taken as a network failure, whatever request it answers.
            ToastUtils.showToastTextIfContext(this, this.getString(R.string.toast_network_error));
        }
    }

}
