/*
 * Shows one system message passed in the starting Intent and, if that message is not yet read,
 * asks the server to mark it read. initView builds the back and close buttons. It then fills the
 * date, title and body from the extra, or blanks all three when the extra is missing. update
 * handles the mark-read reply by setting the read flag on this screen's message. onClick finishes
 * the screen or goes home, depending on the tag.
 */
package com.britevel.hrt.activity.message;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.message.MessageInfo;
import com.britevel.hrt.bean.message.MessageModelInfo;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.message.MessageUpdateStationResponse;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;

import java.io.Serializable;

public class MessageSystemDetailActivity extends HrtBaseActivity implements OnClickListener {

    /**
     * Stays null when the Intent carries no message. In that case no request is sent, so update's
     * branch that uses it is not reached by this screen's own request.
     */
    private MessageModelInfo message;

    @Override
    protected void initView() {

        TextView titleTv = (TextView)findViewById(R.id.message_center_title_name);
        titleTv.setText("系统消息");

        RelativeLayout layout = (RelativeLayout)findViewById(R.id.message_center_title_layout);
        // init buttons
        LinearLayout leftContainer = new LinearLayout(this);
        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
        leftContainer.setGravity(Gravity.CENTER_VERTICAL);

        // 40 dp converted to pixels and truncated, used as each button's width; at density 2.0
        // this is 80 px.
        int buttonWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        // init left buttons
        ImageView imageView = new ImageView(this);
        imageView.setTag(100);
        imageView.setOnClickListener(this);
        imageView.setImageResource(R.drawable.button_selector_back);
        leftContainer.addView(imageView, new LinearLayout.LayoutParams(buttonWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView imageView2 = new ImageView(this);
        imageView2.setTag(200);
        imageView2.setOnClickListener(this);
        imageView2.setImageResource(R.drawable.button_selector_close);
        leftContainer.addView(imageView2, new LinearLayout.LayoutParams(buttonWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        // pin the button container to the left, vertically centered
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftContainer.setLayoutParams(buttonParams);
        layout.addView(leftContainer);

        // Reads the extra under the same key that MessageSystemActivity.onItemClick writes.
        Serializable serializable = getIntent().getSerializableExtra("MessageModelInfo");
        if (serializable != null) {
            message = (MessageModelInfo)serializable;
            TextView dateTv = (TextView)findViewById(R.id.message_item_date);
            dateTv.setText(message.date);

            TextView itemTitleTv = (TextView)findViewById(R.id.message_item_title);
            itemTitleTv.setText(message.title);

            TextView messageTv = (TextView)findViewById(R.id.message_item_message);
            messageTv.setText(message.message);

            // mark the message as read on the server
            if (!message.isRead) {
                MessageInfo info = new MessageInfo();
                // The request carries only the operation code and the message id.
                info.operation = "4";
                info.msgId = message.msgId;
                ApiRequests.updateMessageStation(this, info, this);
            }
        } else {
            // Without an extra, all three text fields are cleared and no request is made.
            TextView dateTv = (TextView)findViewById(R.id.message_item_date);
            dateTv.setText("");

            TextView itemTitleTv = (TextView)findViewById(R.id.message_item_title);
            itemTitleTv.setText("");

            TextView messageTv = (TextView)findViewById(R.id.message_item_message);
            messageTv.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks up its views in this layout, so the content view must be set before those
        // lookups.
        setContentView(R.layout.activity_message_system_detail);
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 data) {
        // Any other reply type, and null, fall through without effect.
        if (data instanceof MessageUpdateStationResponse) {
            MessageUpdateStationResponse resp = (MessageUpdateStationResponse)data;
            if (!resp.isSuccess()) {
                ToastUtils.showToastTextIfContext(this, resp.getMsg());
            } else {
                // Success with no data leaves the read flag unchanged.
                if (resp.data != null) {
                    message.isRead = true;
                    Logger.debugWithTag("TAG", resp.data.errMsg);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // There is no clear label here, so only the back (100) and close (200) tags are handled.
        switch ((Integer)v.getTag()) {
            case 100:
                finish();
                break;
            case 200:
                AppNavigator.goHome(this);
                break;
            default:
                break;
        }
    }

}
