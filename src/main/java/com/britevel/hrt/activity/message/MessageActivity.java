package com.britevel.hrt.activity.message;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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
import com.britevel.hrt.response.message.MessageFindByPageResponse;
import com.britevel.hrt.response.message.MessageUnreadResponse;
import com.britevel.hrt.ui.message.MessageAdapter;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.PullToRefreshBase;
import com.britevel.sdk.ui2.PullToRefreshListView;
import com.britevel.sdk.ui2.OnRefreshListener;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows exactly two rows, index 0 for system messages and index 1 for logistics messages, filled
 * by loadData before any event or reply.
 */
public class MessageActivity extends HrtBaseActivity implements
        OnClickListener, OnItemClickListener,
        OnRefreshListener<ListView> {

    private PullToRefreshListView listView;
    private List<MessageModelInfo> messages;
    private MessageAdapter adapter;
    private int step;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txt_title_bar_title)).setText("消息");
        Resources resources = getResources();
        RelativeLayout layoutTitlebar = (RelativeLayout) findViewById(R.id.title_bar_container);
        LinearLayout titleBarLayout = new LinearLayout(this);
        titleBarLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleBarLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams params;
        int w;
        w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, resources.getDisplayMetrics());
            ImageView imageView = new ImageView(this);
            imageView.setTag(100);
            imageView.setOnClickListener(this);
            imageView.setImageResource(R.drawable.img_title_bar_back);
            params = new LinearLayout.LayoutParams(w, LayoutParams.WRAP_CONTENT);
            titleBarLayout.addView(imageView, params);
        ImageView imageHome = new ImageView(this);
        imageHome.setTag(200);
        imageHome.setOnClickListener(this);
        imageHome.setImageResource(R.drawable.title_bar_menu_ico);
        params = new LinearLayout.LayoutParams(w, LayoutParams.WRAP_CONTENT);
        titleBarLayout.addView(imageHome, params);
    
        RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleBarParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBarLayout.setLayoutParams(titleBarParams);
        layoutTitlebar.addView(titleBarLayout);
        
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        listView.refreshableView.setOnItemClickListener(this);
        listView.refreshableView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(false);
        listView.setPullRefreshEnabled(false);
        listView.setOnRefreshListener(this);
        messages = new ArrayList<MessageModelInfo>();
        adapter = new MessageAdapter(this, messages);
        listView.refreshableView.setAdapter(adapter);
        
        this.loadData();
    }

    /**
     * Events index the two rows directly: EVENT_MESSAGE_READ and EVENT_LOGISTICS_MESSAGE_READ mark
     * a row read, EVENT_CLEAR_MESSAGE and EVENT_CLEAN_LOGISTICS_MESSAGE also blank its date and
     * text.
     */
    @Override
    public void busEvent(EventMessage busEvent) {
        super.busEvent(busEvent);
        switch (busEvent.getParams()) {
            case HrtEvent.EVENT_MESSAGE_READ:
                messages.get(0).isRead = true;
                break;
            case HrtEvent.EVENT_CLEAR_MESSAGE:
                messages.get(0).isRead = true;
                messages.get(0).date = "";
                messages.get(0).message = "";
                break;
            case HrtEvent.EVENT_CLEAN_LOGISTICS_MESSAGE:
                messages.get(1).isRead = true;
                messages.get(1).date = "";
                messages.get(1).message = "";
                break;
            case HrtEvent.EVENT_LOGISTICS_MESSAGE_READ:
                messages.get(1).isRead = true;
                break;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the title bar icons carry these Integer tags, 100 for back and 200 for home.
        int id = (Integer) v.getTag();
        switch(id){
        case 100:
            MessageActivity.this.finish();
            break;
        case 200:
            AppNavigator.goHome(this);
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // A post of EVENT_MESSAGE_READ happens only when both rows are read; an unread row suppresses it.
        boolean allIsRead = true;
        for(MessageModelInfo messageModelInfo : this.messages) {
            if(!messageModelInfo.isRead){
                allIsRead = false;
                break;
            }
        }
        if(allIsRead){
            EventBus.getDefault().post(new EventMessage(HrtEvent.EVENT_MESSAGE_READ));
        }
    }

    private void loadData(){
        // actionId equals the row index, so onItemClick's switch maps 0 to system and 1 to
        // logistics.
        for (int i = 0; i < 2; i++) {
            MessageModelInfo messageModelInfo = new MessageModelInfo();
            messageModelInfo.actionId = i;
            if(i==0){
                messageModelInfo.resId = R.drawable.icon_message_system;
                messageModelInfo.title = "系统消息";
            } else {
                messageModelInfo.resId = R.drawable.icon_message_logistics;
                messageModelInfo.title = "物流消息";
            }
            // Rows start as read and become unread only when an unread count above zero comes
            // back.
            messageModelInfo.isRead = true;
            messages.add(messageModelInfo);
        }
        adapter.notifyDataSetChanged();

        // 获取未读消息
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.businessType = "4";
        messageInfo.recipientNo = mHelper.getString("memberId");
        messageInfo.sendChnannel = "00";
        // Starts a four-request chain: system unread count, system latest page, logistics unread
        // count, logistics latest page.
        ApiRequests.getUnreadMessage(this, messageInfo, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageModelInfo messageModelInfo = messages.get(position);
        Intent intent = null;
        switch (messageModelInfo.actionId) {
            case 0:
                intent = new Intent(this, MessageSystemActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent  =new Intent(this, MessageLogisticsActivity.class);
                startActivity(intent);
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
    public void update(Observable2 observable, BaseResponse2 result) {
        Logger.debugHrtLog("get config back=" + result);
        if(result != null){
            if(result instanceof MessageUnreadResponse){
                // A failed reply returns here and the remaining requests of the chain are never
                // sent.
                if(!result.isSuccess()){
                    ToastUtils.showToastTextIfContext(this, result.getMsg());
                    return;
                }
                
                MessageUnreadResponse resp = (MessageUnreadResponse) result;
                // step counts unread-count replies only, so it stays 1 through the system page
                // reply and becomes 2 for the logistics one; values past 2 do nothing.
                step ++;
                
                Calendar calendar = Calendar.getInstance();
                // Both page queries cover the year before now.
                calendar.add(Calendar.YEAR, -1);
                
                if(step == 1){
                    if(resp.data.count > 0){
                        messages.get(0).isRead = false;
                    } else {
                        messages.get(0).isRead = true;
                    }
                    
                    // 获取系统消息
                    MessageInfo info = new MessageInfo();
                    info.businessType = "4";
                    info.chnannel = "APP";
                    info.endDate = ApiUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date());
                    info.startDate = ApiUtils.formatDate("yyyy-MM-dd HH:mm:ss", calendar.getTime());
                    info.memberNo = mHelper.getString("memberId");
                    info.pageNo = 1;
                    info.pageSize = 20;
                    info.sendChnannel = "00";
                    ApiRequests.findMessageByPage(this, info, this);
                    
                } else if(step == 2){
                    if(resp.data.count > 0){
                        messages.get(1).isRead = false;
                    } else {
                        messages.get(1).isRead = true;
                        
                    }
                    
                    // 获取物流消息
                    MessageInfo info = new MessageInfo();
                    info.businessType = "1";
                    info.chnannel = "APP";
                    info.endDate = ApiUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date());
                    info.startDate = ApiUtils.formatDate("yyyy-MM-dd HH:mm:ss", calendar.getTime());
                    info.memberNo = mHelper.getString("memberId");
                    info.pageNo = 1;
                    info.pageSize = 20;
                    info.sendChnannel = "9";
                    ApiRequests.findMessageByPage(this, info, this);
                }
                
                adapter.notifyDataSetChanged();
                
            } else if(result instanceof MessageFindByPageResponse){
                if(!result.isSuccess()){
                    ToastUtils.showToastTextIfContext(this, result.getMsg());
                    return;
                }
                MessageFindByPageResponse resp = (MessageFindByPageResponse) result;
                if(resp.data.dataList != null && !resp.data.dataList.isEmpty()){
                    MessageFindByPageResponse.MessageItem info = resp.data.dataList.get(0);
                    MessageModelInfo model;
                    // step tells which row this page belongs to, since both page replies share one
                    // response type.
                    if(step==1){
                        model = this.messages.get(0);
                    } else {
                        model = this.messages.get(1);
                        model.isRead = false;
                    }
                    // Drops the last three characters, such as a trailing ":ss" on "yyyy-MM-dd
                    // HH:mm:ss"; a createDate shorter than three characters would throw.
                    model.date = info.createDate.substring(0, info.createDate.length() -3);
                    model.message = info.title;
                } else {
                	// An empty or missing page blanks the row's date and text.
                	MessageModelInfo model;
                	if(step==1){
                		model = this.messages.get(0);
                	} else {
                		model = this.messages.get(1);
                	}
                    model.date = "";
                    model.message = "";
                }
                
                // After the system page, the logistics unread count is requested; after the
                // logistics page the chain ends.
                if(step == 1){
                    // 获取物流消息
                    MessageInfo unreadInfo = new MessageInfo();
                    unreadInfo.businessType = "1";
                    unreadInfo.recipientNo = mHelper.getString("memberId");
                    unreadInfo.sendChnannel = "9";
                    ApiRequests.getUnreadMessage(this, unreadInfo, this);
                }
                
                adapter.notifyDataSetChanged();
            }
        }
    }

}
