/*
 * Shows the user's points balance in a list header, with a paged pull-to-refresh list of point
 * records below it. onCreate fills the header from the balance passed at launch. loadPoints then
 * sends a page query and a summary query. update handles each reply: page rows are added, or
 * replace the list when reloading is set, and pageNo moves forward. An empty-state header is shown
 * while no rows exist. The summary reply overwrites the shown balance and saves it under "points".
 */
package com.britevel.hrt.activity.point;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseHeadActivity;
import com.britevel.hrt.adapter.PointInfoAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.PointInfo;
import com.britevel.hrt.response.point.QueryPointListResponse;
import com.britevel.hrt.response.point.QuerySommaryResponse;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.ui2.PullToRefreshListView;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PointListActivity extends HrtBaseHeadActivity implements View.OnClickListener {
    private PointInfoAdapter adapter;
    private String pointsValue;
    private List<PointInfo> pointList;
    private int pageSize;
    private ListView listView;
    private TextView pointsText;
    private View emptyView;
    private View headerView;
    private PullToRefreshListView pullRefreshList;
    private SimpleDateFormat dateFormat;
    /**
     * Set by a pull-down so the next non-empty page reply clears the old rows before adding new
     * ones; false means replies append.
     */
    boolean reloading;
    /**
     * One-based number of the next page to request. It moves forward only when a reply brings
     * rows, so an empty reply makes a later pull-up ask for the same page again.
     */
    int pageNo;

    static String getScoreRuleTitle(PointListActivity activity) {
        return activity.getResString(R.string.rule);
    }

    /**
     * Used by the refresh listener to restart paging; it returns the new value, 1.
     */
    static int resetPageNo(PointListActivity activity) {
        activity.pageNo = 1;
        return 1;
    }

    /**
     * Passes the current balance string as an extra; onCreate shows it until the summary reply
     * replaces it.
     */
    public static void launch(Activity activity, String points) {
        Intent intent = new Intent(activity, PointListActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", points);
        activity.startActivity(intent);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
        }
    }

    /**
     * Both requests use this activity as the observer, so both replies reach update and are told
     * apart by their response type.
     */
    final void loadPoints() {
        ApiRequests.queryPointList(this, HrtApplication.getToken(), this.pageNo, this.pageSize, this);
        ApiRequests.querySummary(this, HrtApplication.getToken(), this);
    }

    public PointListActivity() {
        this.dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        this.pointsValue = "0";
        this.reloading = false;
        this.pointList = new ArrayList();
        this.pageNo = 1;
        // Each page asks for 20 records.
        this.pageSize = 20;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_list);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("com.britevel.hrt.EXTRA_INFO1")) {
            this.pointsValue = extras.getString("com.britevel.hrt.EXTRA_INFO1");
        }
        setTitle(R.string.integral_detail);
        setRightText(R.string.rule, new PointRuleClickListener(this));
        this.pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        this.pullRefreshList.setOnRefreshListener(new PointListRefreshListener(this));
        this.pullRefreshList.setPullLoadEnabled(true);
        this.listView = this.pullRefreshList.refreshableView;
        this.listView.setDivider(null);
        this.listView.setDividerHeight(0);
        this.listView.setItemsCanFocus(false);
        this.headerView = mInflater.inflate(R.layout.point_list_header, null);
        this.emptyView = mInflater.inflate(R.layout.point_list_empty, null);
        this.pointsText = (TextView) this.headerView.findViewById(R.id.points);
        // A missing extra becomes "0" so setText and the equals check below never see null.
        if (this.pointsValue == null) {
            this.pointsValue = "0";
        }
        this.pointsText.setText(this.pointsValue);
        if (this.pointsValue.equals("0")) {
            this.pointsText.setTextColor(getResources().getColor(R.color.text_gray_hint));
        }
        // The header is added before setAdapter, which older ListView versions require.
        this.listView.addHeaderView(this.headerView);
        this.adapter = new PointInfoAdapter(this, this.pointList);
        this.listView.setAdapter(this.adapter);
        loadPoints();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                bundle.containsKey("com.britevel.hrt.EXTRA_INFO1");
            }
        }
    }

    public void update(Observable2 observable2, BaseResponse2 baseResponse) {
        super.update(observable2, baseResponse);
        try {
            if (baseResponse != null) {
                // Any non-null reply, whichever request it answers, ends both pull indicators and
                // stamps the last-updated label.
                this.pullRefreshList.onPullDownRefreshComplete();
                this.pullRefreshList.onPullUpRefreshComplete();
                this.pullRefreshList.setLastUpdatedLabel(this.dateFormat.format(new Date(System.currentTimeMillis())));
                if (baseResponse instanceof QueryPointListResponse) {
                    List dataList = ((QueryPointListResponse) baseResponse).getDataList();
                    // A null or empty page leaves pointList, pageNo and the adapter unchanged.
                    if (dataList != null && dataList.size() > 0) {
                        if (this.reloading) {
                            this.pointList.clear();
                        }
                        this.pointList.addAll(dataList);
                        this.pageNo++;
                        this.adapter.notifyDataSetChanged();
                    }
                    // emptyView is removed first so it is never added twice; it comes back only
                    // while pointList has no rows.
                    this.listView.removeHeaderView(this.emptyView);
                    if (this.pointList == null || this.pointList.size() == 0) {
                        this.listView.addHeaderView(this.emptyView);
                    }
                } else if (baseResponse instanceof QuerySommaryResponse) {
                    QuerySommaryResponse summaryResponse = (QuerySommaryResponse) baseResponse;
                    // On success the balance is shown and also saved under "points"; on failure
                    // the text is reset to "0" and the message is only logged.
                    if (summaryResponse.isSuccess()) {
                        this.pointsValue = summaryResponse.availablePoints;
                        if (this.pointsValue == null) {
                            this.pointsValue = "0";
                        }
                        this.pointsText.setText(this.pointsValue);
                        mHelper.putString("points", this.pointsValue);
                    } else {
                        this.pointsValue = "0";
                        this.pointsText.setText("0");
                        Logger.debugHrtLog("失败：" + baseResponse.getMsg());
                    }
                }
            } else {
                // A null reply is treated as a network failure.
                ToastUtils.showToastTextIfContext(this, getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
