/*
 * Shows a logistics message screen. It builds a title bar with back, close and clear controls at
 * run time, then fills a pull-to-refresh list with ten sample rows made locally. No request is
 * sent: update only logs what it receives, and both refresh callbacks are empty. Pull-up loading
 * is turned off, and pull-down is left as the widget sets it. Every click goes through one onClick
 * keyed by an integer tag, and tapping any row opens another instance of this same screen.
 */
package com.britevel.hrt.activity.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.bean.message.MessageModelInfo;
import com.britevel.hrt.ui.message.ReadStatusAdapter;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.OnRefreshListener;
import com.britevel.sdk.ui2.PullToRefreshBase;
import com.britevel.sdk.ui2.PullToRefreshListView;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageLogisticsDetailActivity extends HrtBaseActivity implements OnClickListener, OnItemClickListener, OnRefreshListener<ListView> {

    private PullToRefreshListView listView;
    /**
     * The adapter is given this same list instance, so any change to it shows only after
     * notifyDataSetChanged.
     */
    private List<MessageModelInfo> messages;
    private ReadStatusAdapter adapter;

    @Override
    protected void initView() {

        TextView titleTv = (TextView)findViewById(R.id.message_center_title_name);
        titleTv.setText("物流消息详细");

        RelativeLayout layout = (RelativeLayout)findViewById(R.id.message_center_title_layout);
        // init buttons
        LinearLayout leftContainer = new LinearLayout(this);
        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
        leftContainer.setGravity(Gravity.CENTER_VERTICAL);

        // Converts 40 dp to pixels for the current screen. At density 2.0 this gives 80, and the
        // cast drops any fraction. The value is the width of each left button and, divided by
        // three, the clear label's right margin.
        int buttonWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        // init left buttons
        ImageView imageView = new ImageView(this);
        // The tags 100, 200 and 300 are the keys onClick switches on. Any view given this listener
        // must carry an Integer tag, or the cast in onClick fails.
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
        // The RelativeLayout rules are set on the container itself, so the single-argument addView
        // below keeps them.
        leftContainer.setLayoutParams(buttonParams);
        layout.addView(leftContainer);

        TextView clearTitle = new TextView(this);
        clearTitle.setTag(300);
        clearTitle.setClickable(true);
        clearTitle.setTextColor(Color.parseColor("#333333"));
        clearTitle.setOnClickListener(this);
        clearTitle.setText("清空");
        RelativeLayout.LayoutParams clearTitleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        clearTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        clearTitleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Integer division: with an 80 px button width the margin is 26 px.
        clearTitleParams.rightMargin = buttonWidth / 3;
        layout.addView(clearTitle, clearTitleParams);

        listView = (PullToRefreshListView)findViewById(R.id.lv_message_status);
        // refreshableView is the inner ListView, so item clicks, the divider and the selector are
        // set on it. Pull settings are set on the wrapper.
        listView.refreshableView.setOnItemClickListener(this);
        listView.refreshableView.setDividerHeight(0);
        listView.refreshableView.setSelector(R.color.item_selected_color);
        listView.setVerticalScrollBarEnabled(false);
        // Pull-up and scroll loading are both off, so the empty onPullUpToRefresh has nothing to
        // do.
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(false);
        listView.setOnRefreshListener(this);

        messages = new ArrayList<>();
        adapter = new ReadStatusAdapter(this, messages);
        listView.refreshableView.setAdapter(adapter);

        // Runs after the adapter is attached, so its notifyDataSetChanged redraws the list that is
        // already shown.
        loadSampleMessages();
    }

    private void loadSampleMessages() {
        // Makes ten rows with index 0 to 9. Each row's actionId and title suffix equal its index,
        // and all rows share the same text and time.
        for(int i = 0; i < 10; i++){
            MessageModelInfo infoModel = new MessageModelInfo();
            infoModel.actionId = i;
            infoModel.title = "系统消息" + i;
            infoModel.message = "最后一条信息的标题";
            infoModel.date = "2016-11-15 10:50";
            messages.add(infoModel);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks up its views in this layout, so the content view must be set before those
        // lookups.
        setContentView(R.layout.activity_message_logistics_detail);
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 data) {
        // Nothing here sends a request, so this only logs whatever it receives.
        Logger.debugHrtLog("get config back=" + data);
    }

    @Override
    public void onClick(View v) {
        // Back (100) and close (200) both just finish this screen.
        switch ((Integer)v.getTag()) {
            case 100:
                finish();
                break;
            case 200:
                finish();
                break;
            case 300:
                // Only shows a toast; the messages list and the adapter are left unchanged.
                ToastUtils.showToastTextIfContext(this, "清空完成");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens a new copy of this activity with no extras, which builds its own ten sample rows.
        startActivity(new Intent(this, MessageLogisticsDetailActivity.class));
    }

}
