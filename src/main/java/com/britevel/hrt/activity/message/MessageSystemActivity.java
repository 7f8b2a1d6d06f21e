/*
 * Lists the member's system messages from the server, with paging, pull-to-refresh, clear-all and
 * read tracking. requestMessages sends one query that is built once and reused. The pull handlers
 * change only its page number and the refreshing flag. update then replaces or extends the shared
 * messages list that the adapter draws. The clear label opens a confirm dialog, and its submit
 * sends a clear request; a successful reply empties the list and posts an event. Tapping a row
 * marks it read locally and opens the detail screen. onDestroy posts a read event once no row is
 * unread.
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
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.message.MessageInfo;
import com.britevel.hrt.bean.message.MessageModelInfo;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.helper.ApiUtils;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.message.MessageFindStationResponse;
import com.britevel.hrt.response.message.MessageOperationResponse;
import com.britevel.hrt.ui.message.ReadStatusAdapter;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.CancelableCallback;
import com.britevel.sdk.ui2.ConfirmDialog;
import com.britevel.sdk.ui2.OnRefreshListener;
import com.britevel.sdk.ui2.PullToRefreshBase;
import com.britevel.sdk.ui2.PullToRefreshListView;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageSystemActivity extends HrtBaseActivity implements OnClickListener, OnItemClickListener, OnRefreshListener<ListView>,
                                                                      CancelableCallback {

    private PullToRefreshListView listView;
    private List<MessageModelInfo> messages;
    /**
     * Package-private so NotifyAdapterRunnable can call notifyDataSetChanged on it.
     */
    ReadStatusAdapter adapter;
    /**
     * Null until the first requestMessages call, then reused for every page. Both pull handlers
     * write pageNo into it, so they rely on initView having run first.
     */
    private MessageInfo requestInfo;
    /**
     * True means the next list reply replaces the rows; false means it is appended. It starts
     * false, which suits the first load because the list is still empty then.
     */
    private boolean refreshing;
    /**
     * The last successful page reply. Its pageNo and totalPage decide in onPullUpToRefresh whether
     * another page exists. While it is null, pull-up does nothing.
     */
    private MessageFindStationResponse response;
    private View emptyView;

    /**
     * Builds the query only on the first call. It covers one year back from that moment up to
     * then, starting at page 1 with 20 rows per page. Later calls keep that same date window and
     * change only pageNo.
     */
    private void requestMessages() {
        if (requestInfo == null) {
            Calendar cal = Calendar.getInstance();
            // Moves the calendar one year back from now; this becomes the start of the window.
            cal.add(Calendar.YEAR, -1);
            requestInfo = new MessageInfo();
            requestInfo.businessType = "4";
            requestInfo.chnannel = "APP";
            requestInfo.endDate = ApiUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date());
            requestInfo.startDate = ApiUtils.formatDate("yyyy-MM-dd HH:mm:ss", cal.getTime());
            requestInfo.memberNo = mHelper.getString("memberId");
            requestInfo.pageNo = 1;
            requestInfo.pageSize = 20;
            requestInfo.sendChnannel = "00";
        }
        // Passes this activity as the receiver; the reply is handled in update as a
        // MessageFindStationResponse.
        ApiRequests.findMessageStation(this, requestInfo, this);
    }

    @Override
    protected void initView() {

        TextView titleTv = (TextView)findViewById(R.id.message_center_title_name);
        titleTv.setText("系统消息");

        RelativeLayout layout = (RelativeLayout)findViewById(R.id.message_center_title_layout);
        // init buttons
        LinearLayout leftContainer = new LinearLayout(this);
        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
        leftContainer.setGravity(Gravity.CENTER_VERTICAL);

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

        TextView clearTitle = new TextView(this);
        clearTitle.setTag(300);
        clearTitle.setClickable(true);
        clearTitle.setTextColor(Color.parseColor("#333333"));
        clearTitle.setOnClickListener(this);
        clearTitle.setText("清空");
        RelativeLayout.LayoutParams clearTitleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        clearTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        clearTitleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        clearTitleParams.rightMargin = buttonWidth / 3;
        layout.addView(clearTitle, clearTitleParams);

        listView = (PullToRefreshListView)findViewById(R.id.lv_message_status);
        listView.refreshableView.setOnItemClickListener(this);
        listView.refreshableView.setDividerHeight(0);
        listView.refreshableView.setCacheColorHint(Color.TRANSPARENT);
        listView.refreshableView.setSelector(R.color.item_selected_color);
        listView.setVerticalScrollBarEnabled(false);
        // Unlike the logistics screen, pull-up paging is on here. onPullUpToRefresh turns it off
        // on the last page, and onPullDownToRefresh turns it back on.
        listView.setPullLoadEnabled(true);
        listView.setScrollLoadEnabled(false);
        listView.setOnRefreshListener(this);
        listView.setPullRefreshEnabled(true);

        messages = new ArrayList<>();
        adapter = new ReadStatusAdapter(this, messages);
        listView.refreshableView.setAdapter(adapter);

        // Shown in place of the list when there is nothing to display.
        emptyView = findViewById(R.id.tv_empty_message);
        requestMessages();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_system);
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 data) {
        Logger.debugHrtLog("get config back=" + data);

        // A null reply is ignored, and so is any type other than the two handled below.
        if (data != null) {
            if (data instanceof MessageFindStationResponse) {
                MessageFindStationResponse resp = (MessageFindStationResponse)data;
                // On failure the server message is shown and the current rows stay as they are.
                if (!resp.isSuccess()) {
                    ToastUtils.showToastTextIfContext(this, resp.getMsg());
                } else {
                    this.response = resp;
                    View titleLayout = findViewById(R.id.message_center_title_layout);
                    View clear = titleLayout.findViewWithTag(300);
                    // Checked before any clearing. The list stays visible if rows are already
                    // held, if dataList is null, or if it has at least one item. Only an empty
                    // list together with an empty, non-null page shows the empty view and disables
                    // clear.
                    if (!messages.isEmpty() || (response.data.dataList == null || response.data.dataList.size() != 0)) {
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        clear.setClickable(true);
                    } else {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        clear.setClickable(false);
                    }
                    // Pull-down sets refreshing, so page 1 replaces the old rows. Pull-up clears
                    // the flag, so each later page is appended.
                    if (refreshing) {
                        messages.clear();
                    }
                    // loop all data
                    if (resp.data.dataList != null) {
                        for(MessageFindStationResponse.MessageItem item : resp.data.dataList) {
                            MessageModelInfo infoModel = new MessageModelInfo();
                            infoModel.title = item.title;
                            infoModel.message = item.content;
                            infoModel.msgId = item.msgId;
                            // Drops the last three characters, which turns a time ending in ":ss"
                            // into minutes only. createDate must be non-null and at least three
                            // characters long.
                            infoModel.date = item.createDate.substring(0, item.createDate.length() - 3);
                            // A row is unread only when status is exactly "0"; any other value
                            // counts as read. status must be non-null.
                            infoModel.isRead = !item.status.contentEquals("0");

                            messages.add(infoModel);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Both indicators are completed because this one reply path serves pull-down
                    // and pull-up alike.
                    listView.onPullUpRefreshComplete();
                    listView.onPullDownRefreshComplete();
                }
            } else if (data instanceof MessageOperationResponse) {
                MessageOperationResponse resp = (MessageOperationResponse)data;
                // On failure the rows are kept and clear stays enabled.
                if (!resp.isSuccess()) {
                    ToastUtils.showToastTextIfContext(this, resp.getMsg());
                } else {
                    // A successful clear empties the list, shows the empty view, disables clear
                    // and posts EVENT_CLEAR_MESSAGE.
                    if (resp.data != null) {
                        // read all
                        for (MessageModelInfo info : messages) {
                            info.isRead = true;
                        }
                        // The list is now empty, so onDestroy's loop finds no unread row and also
                        // posts EVENT_MESSAGE_READ.
                        messages.clear();
                        adapter.notifyDataSetChanged();
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        View titleLayout = findViewById(R.id.message_center_title_layout);
                        View clear = titleLayout.findViewWithTag(300);
                        clear.setClickable(false);
                        EventMessage message = new EventMessage(HrtEvent.EVENT_CLEAR_MESSAGE);
                        EventBus.getDefault().post(message);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Back (100) finishes this screen, while close (200) goes to the home screen instead.
        switch ((Integer)v.getTag()) {
            case 100:
                finish();
                break;
            case 200:
                AppNavigator.goHome(this);
                break;
            case 300:
                ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.MyDialog);
                View view = confirmDialog.getContentView();
                // Hides two of the dialog's content views so that only the question and the two
                // buttons remain.
                view.findViewById(R.id.edt_content).setVisibility(View.GONE);
                view.findViewById(R.id.tv_content_2).setVisibility(View.GONE);
                confirmDialog.setContentText("确定清空系统消息?");
                confirmDialog.setOkText(getString(R.string.m_check_ok));
                confirmDialog.setCancelText(getString(R.string.m_check_cancel));
                // Pressing OK reaches submit on this activity; pressing cancel reaches the empty
                // cancel.
                confirmDialog.setSubmitCallback(this);
                confirmDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Restores the paging that onPullUpToRefresh switches off after the last page, so a
        // refresh can page again.
        listView.setPullLoadEnabled(true);
        listView.getFooterLoadingLayout().setVisibility(View.VISIBLE);
        refreshing = true;
        // Restarts at page 1 on the existing query; the date window from the first call is kept.
        requestInfo.pageNo = 1;
        // reset request info
        requestMessages();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With no successful reply yet, the pull is ignored and its indicator is not completed.
        if (response != null) {
            // With pageNo 3 and totalPage 3 there is nothing more: a toast is shown and paging is
            // turned off. With pageNo 2 of 3, page 3 is requested.
            if (response.data.pageNo >= response.data.totalPage) {
                // msg: no more data
                ToastUtils.showToastTextIfContext(this, "没有更多数据");
                listView.getFooterLoadingLayout().setVisibility(View.GONE);
                listView.setPullLoadEnabled(false);
                listView.onPullUpRefreshComplete();
            } else {
                refreshing = false;
                // Advances the shared query in place, so a later pull-down must reset pageNo to 1,
                // as it does.
                requestInfo.pageNo += 1;
                requestMessages();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MessageSystemDetailActivity.class);
        // The list position is used directly as an index into messages.
        MessageModelInfo info = messages.get(position);
        intent.putExtra("MessageModelInfo", info);
        startActivity(intent);
        // Set after the detail screen is started. This local flag is what the list draws and what
        // onDestroy checks; the detail screen sends its own mark-read request.
        info.isRead = true;
        // Redraws the list one second later, after the new screen has opened, so the row appears
        // read on return.
        parent.postDelayed(new NotifyAdapterRunnable(this), 1000);
    }

    /**
     * Declining the dialog leaves the list and the server untouched.
     */
    @Override
    public void cancel() {
    }

    /**
     * Builds a fresh request instead of reusing requestInfo, setting only business type, member
     * and operation. The reply arrives in update as a MessageOperationResponse.
     */
    @Override
    public void submit() {
        // clear all system messages
        MessageInfo info = new MessageInfo();
        info.businessType = "4";
        info.memberNo = mHelper.getString("memberId");
        info.operation = "2";
        ApiRequests.messageOperation(this, info, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // only post the event when every message has been read
        for (MessageModelInfo info : messages) {
            if (!info.isRead) {
                return;
            }
        }
        // An empty list also reaches this point, so EVENT_MESSAGE_READ is posted after a clear, or when no
        // rows were ever loaded.
        EventMessage message = new EventMessage(HrtEvent.EVENT_MESSAGE_READ);
        EventBus.getDefault().post(message);
    }
}
