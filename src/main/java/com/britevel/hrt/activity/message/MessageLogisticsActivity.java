/*
 * Shows the member's logistics messages in a pull-to-refresh list, paging 20 at a time over the
 * last year, and asks the server to mark a message read when its row is tapped. This activity is
 * the observer for both requests, so both reply types arrive in update. A list reply appends to
 * the shared messages list, or replaces its contents after a pull-down. An update reply takes the
 * oldest queued tapped row out of the list. The query is built once and then changed in place for
 * paging, and onDestroy posts a clean-up event if the list ends up empty.
 */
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
import com.britevel.hrt.activity.order.LogisticsTraceActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.message.MessageInfo;
import com.britevel.hrt.bean.message.MessageModelInfo;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.helper.ApiUtils;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.message.MessageFindStationResponse;
import com.britevel.hrt.response.message.MessageUpdateStationResponse;
import com.britevel.hrt.ui.message.NoticeAdapter;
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

public class MessageLogisticsActivity extends HrtBaseActivity implements
		OnClickListener, OnItemClickListener,
		OnRefreshListener<ListView> {

	private PullToRefreshListView listView;
	/**
	 * This list backs the adapter directly, so any change to it needs adapter.notifyDataSetChanged
	 * before it appears on screen.
	 */
	private List<MessageModelInfo> messages;
	private NoticeAdapter adapter;
	private View emptyView;
	/**
	 * The last successful list reply; its pageNo and totalPage decide whether a pull-up asks for
	 * another page.
	 */
	private MessageFindStationResponse stationResponse;
	/**
	 * Built on the first load and kept afterwards, so pageNo changes carry over from one request
	 * to the next.
	 */
	private MessageInfo query;
	/**
	 * Set to true by a pull-down so that the next list reply clears the list before appending; a
	 * pull-up sets it to false. It starts as false, so the first load appends to the empty list.
	 */
	private boolean isRefreshing;
	private int selectedPosition;
	/**
	 * A first-in, first-out queue of tapped rows waiting for their update replies; each reply is
	 * paired with a row only by the order it arrives in.
	 */
	private List<MessageModelInfo> pendingReads = new ArrayList<MessageModelInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_logistics);
	}

	/**
	 * Builds the query only on the first call, covering one year back from now with page 1 of 20
	 * items. Later calls send the same object, so callers must set pageNo before calling.
	 */
	private void loadStationMessages() {
        if(query == null){
            Calendar calendar = Calendar.getInstance();
            // The calendar starts at the current moment, so taking one year away gives the start
            // of the window.
            calendar.add(Calendar.YEAR, -1);
            query = new MessageInfo();
            query.businessType = "1";
            query.chnannel = "APP";
            query.endDate = ApiUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date());
            query.startDate = ApiUtils.formatDate("yyyy-MM-dd HH:mm:ss", calendar.getTime());
            query.memberNo = mHelper.getString("memberId");
            query.pageNo = 1;
            query.pageSize = 20;
            query.sendChnannel = "9";
        }
        ApiRequests.findMessageStation(this, query, this);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.txt_title_bar_title)).setText("物流消息");
		Resources resources = getResources();
		RelativeLayout layoutTitlebar = (RelativeLayout) findViewById(R.id.title_bar_container);
		LinearLayout titleBarLayout = new LinearLayout(this);
		titleBarLayout.setOrientation(LinearLayout.HORIZONTAL);
		titleBarLayout.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams params;
		int w;
		// Turns 40 dp into pixels for the current screen density, for example 80 px at a density
		// of 2.0, and uses this as the width of both icons.
		w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, resources.getDisplayMetrics());
		ImageView imageView = new ImageView(this);
		// Tags 100 and 200 are read back as Integer in onClick to choose between going back and
		// going home.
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

		// The added icon row sits at the left of the existing title bar container and is centred
		// vertically.
		RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleBarParams.addRule(RelativeLayout.CENTER_VERTICAL);
		titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleBarLayout.setLayoutParams(titleBarParams);
		layoutTitlebar.addView(titleBarLayout);

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.refreshableView.setOnItemClickListener(this);
		listView.refreshableView.setDividerHeight(0);
		listView.refreshableView.setSelector(R.color.transparent);
		listView.setVerticalScrollBarEnabled(false);
		// The next page loads only when the user pulls up, because loading on scroll is turned
		// off.
		listView.setPullLoadEnabled(true);
		listView.setScrollLoadEnabled(false);
		listView.setOnRefreshListener(this);
		listView.setPullRefreshEnabled(true);
		messages = new ArrayList<MessageModelInfo>();
		adapter = new NoticeAdapter(this, messages);
		listView.refreshableView.setAdapter(adapter);
		emptyView = findViewById(R.id.empty);

		// This first request's reply arrives in update.
		this.loadStationMessages();
	}

	@Override
	public void onClick(View v) {
		// The cast relies on the view having an Integer tag; both title icons are given one in
		// initView.
		int id = (Integer)v.getTag();
		switch(id){
		case 100:
			MessageLogisticsActivity.this.finish();
			break;
		case 200:
			AppNavigator.goHome(this);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// An empty list posts EVENT_CLEAN_LOGISTICS_MESSAGE, which makes the message overview blank its logistics row.
		if(this.messages.isEmpty()){
			EventBus.getDefault().post(new EventMessage(HrtEvent.EVENT_CLEAN_LOGISTICS_MESSAGE));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, LogisticsTraceActivity.class);
		MessageModelInfo modelInfo = messages.get(position);
		// model.title was filled from the reply item's content field, and that value is what goes
		// out here as the order id.
		intent.putExtra("query_order_traces_oid", modelInfo.title);
		intent.putExtra("query_order_traces_imageurl", modelInfo.icoURL);
		startActivity(intent);

		// Each tapped row is queued; it is removed when its update reply arrives.
		selectedPosition = position;
		pendingReads.add(modelInfo);
		// 标注已读
		MessageInfo messageInfo = new MessageInfo();
		messageInfo.operation = "2";
		messageInfo.msgId = modelInfo.msgId;
		ApiRequests.updateMessageStation(this, messageInfo, this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Turns pull-up back on, because reaching the last page switches it off.
		listView.setPullLoadEnabled(true);
		listView.getFooterLoadingLayout().setVisibility(View.VISIBLE);
		isRefreshing = true;
		query.pageNo = 1;
		this.loadStationMessages();
	}

	/**
	 * Does nothing until a list reply has arrived. For example, at pageNo 3 of totalPage 3 it
	 * shows the no-more toast, hides the footer and turns off pull-up; at 2 of 3 it asks for page
	 * 3 and appends the results.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(stationResponse != null){
			int pageNo = stationResponse.data.pageNo;
			int totalPage = stationResponse.data.totalPage;
			if(pageNo >= totalPage){
				ToastUtils.showToastTextIfContext(this, "没有更多数据");
				listView.getFooterLoadingLayout().setVisibility(View.GONE);
				listView.setPullLoadEnabled(false);
				listView.onPullUpRefreshComplete();
			} else {
				isRefreshing = false;
				query.pageNo++;
				this.loadStationMessages();
			}
		}
	}

	@Override
	public void update(Observable2 observable, BaseResponse2 result) {
		Logger.debugHrtLog("get config back=" + result);
		if(result != null){
			if(result instanceof MessageFindStationResponse){
				if(!result.isSuccess()){
					ToastUtils.showToastTextIfContext(this, result.getMsg());
					return;
				}

				stationResponse = (MessageFindStationResponse) result;
				// The empty view appears only when nothing is listed yet and the reply holds an
				// empty, non-null page. During a pull-down the old rows are still in messages at
				// this point, so an empty refresh keeps the list visible.
				if(this.messages.isEmpty() && stationResponse.data.dataList != null && stationResponse.data.dataList.size() == 0){
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				}

				// Clearing happens after the visibility check and before the new rows are
				// appended.
				if(isRefreshing){
					this.messages.clear();
				}

				if(stationResponse.data.dataList != null){
					for (MessageFindStationResponse.MessageItem info : stationResponse.data.dataList) {
						MessageModelInfo model = new MessageModelInfo();
						model.title = info.content;
						model.message = info.title;
						model.msgId = info.msgId;
						model.icoURL = info.icoURL;
						// Drops the last three characters, so a value in yyyy-MM-dd HH:mm:ss form
						// loses its seconds.
						model.date = info.createDate.substring(0, info.createDate.length() -3);
						// A row counts as read only when its status equals "2".
						model.isRead = info.status.contentEquals("2");
						this.messages.add(model);
					}
				}
				adapter.notifyDataSetChanged();
				// Both completion calls are made because the reply may be answering either pull
				// direction.
				listView.onPullUpRefreshComplete();
				listView.onPullDownRefreshComplete();
			} else if(result instanceof MessageUpdateStationResponse){
				// 更新状态 就执行删除操作
				MessageModelInfo tapped = pendingReads.isEmpty() ? null : pendingReads.remove(0);
				if(!result.isSuccess()){
					ToastUtils.showToastTextIfContext(this, result.getMsg());
					return;
				}
				MessageUpdateStationResponse resp = (MessageUpdateStationResponse)result;
				// If the queue was empty, tapped is null, and removing it leaves the list
				// unchanged.
				if(resp.data!=null){
					Logger.debugWithTag("TAG", resp.data.errMsg);
					messages.remove(tapped);
					// Visibility is worked out again because removing the last row empties the
					// list.
					if(messages.isEmpty()){
						listView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
					} else {
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					}
					adapter.notifyDataSetChanged();                    
				}
			}
		}
	}

}
