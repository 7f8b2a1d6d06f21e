/*
 * Return-shipment form for an after-sale order: it reads the order id, return address, phone and
 * receiver name from intent extras, shows the address and contact, and collects the logistics
 * company and tracking number. Submitting checks both fields, then sends them with the order id
 * through ApiRequests, with this activity as the observer. The reply arrives in update, where
 * success shows a toast, posts EVENT_SEND_GOOD_BACK_SUCC and closes the screen, while a failure
 * shows the server's message.
 */
package com.britevel.hrt.activity.aftersale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.response.aftersale.SendBackGoodResponse;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写物流单号退货
 */
public class RefundSendBackGoodActivity extends HrtBaseActivity implements View.OnClickListener {
    private TextView titleView;
    private final String simpleName = this.getClass().getSimpleName();
    private TextView addressView;
    private String orderId;
    private String address;
    private String mobile;
    private String userName;
    private TextView contactView;
    private EditText logisticsCompanyEdit;
    private EditText trackingNoEdit;
    private String logisticsCompany;
    private String trackingNo;

    @Override
    protected void initView() {
        // These extras are read before any view is filled, because the address and contact lines
        // below are built from them.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("refund_oId");
            address = getIntent().getStringExtra("refund_address");
            mobile = getIntent().getStringExtra("refund_mobile");
            userName = getIntent().getStringExtra("refund_uname");
        }
        // title
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.refund_send_back_title);
        findViewById(R.id.btn_left).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_left).setOnClickListener(this);

        //infos
        logisticsCompanyEdit = (EditText) findViewById(R.id.edit_logistics_company);
        trackingNoEdit = (EditText) findViewById(R.id.edit_logistics_no);
        addressView = (TextView) findViewById(R.id.info4_tv);
        contactView = (TextView) findViewById(R.id.contact_tv);
        // complete info
        findViewById(R.id.tv_refund).setOnClickListener(this);

        addressView.setText(address);
        // Shown as "phone , name(收)"; a missing extra appears as the word null, since Java string
        // concatenation turns null into "null".
        contactView.setText(mobile + " , " + userName + "(收)");
    }

    @Override
    public void onClick(View v) {
        // Exceptions during validation or sending are logged and swallowed, so the form stays
        // open.
        try {
            switch (v.getId()) {
                case R.id.btn_left:
                case R.id.iv_left:
                    finish();
                    break;

                case R.id.tv_refund:
                    logisticsCompany = logisticsCompanyEdit.getText().toString();
                    trackingNo = trackingNoEdit.getText().toString();
                    // Company is checked before tracking number, so with both empty only the
                    // company toast shows; text of only spaces counts as filled.
                    if (TextUtils.isEmpty(logisticsCompany)) {
                        ToastUtils.showToastTextIfContext(this, "请填写物流公司");
                    } else
                        if (TextUtils.isEmpty(trackingNo)) {
                            ToastUtils.showToastTextIfContext(this, "请填写物流单号");
                        } else {
                            // Without the base activity's mManager the tap sends nothing and gives
                            // no feedback.
                            if (this.mManager != null) {
                                ApiRequests.sendBackGood(this, orderId, logisticsCompany, trackingNo, this);
                            }
                        }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.errorWithTag("RefundSendBackGoodActivity onClick", e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_refund_after_confirm);
    }

    @Override
    public void update(Observable2 o, BaseResponse2 response) {
        // Base-class handling runs first; only SendBackGoodResponse replies are handled here.
        super.update(o, response);
        if (response != null) {
            if (response instanceof SendBackGoodResponse) {
                SendBackGoodResponse sendBackGoodResponse =
                        (SendBackGoodResponse) response;
                if (sendBackGoodResponse != null && sendBackGoodResponse.isSuccess()) {
                    ToastUtils.showToastTextIfContext(this, "提交成功");
                    // EVENT_SEND_GOOD_BACK_SUCC is posted before finishing so that subscribers can react to the
                    // completed submission.
                    EventBus.getDefault().post(new HrtEvent(HrtEvent.EVENT_SEND_GOOD_BACK_SUCC));
                    finish();
                } else {
                    // On failure the screen stays open with the entered values, so the user can
                    // fix them and submit again.
                    ToastUtils.showToastTextIfContext(this, sendBackGoodResponse.getMsg());
                }
            }
        } else {
            // A null response of any kind is shown as a network error.
            ToastUtils.showToastTextIfContext(this, this.getString(R.string.toast_network_error));
        }
    }
}
