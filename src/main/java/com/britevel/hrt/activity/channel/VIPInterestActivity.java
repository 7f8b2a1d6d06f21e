/*
 * Lists VIP rights fetched in one request and pages them locally, ten per step, into a
 * pull-to-refresh list. initView builds the toolbar buttons in code and starts the request. update
 * stores the full list in rightsList and shows the first ten. Pull-down goes back to the first
 * ten, and pull-up appends the next slice, with pageIndex tracking the last slice shown. Row
 * clicks open the detail screen for the matching entry.
 */
package com.britevel.hrt.activity.channel;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.activity.search.SearchActivity;
import com.britevel.hrt.home.adapter.RightsAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.rights.RightsBean;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.channel.VIPInterestResponse;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.OnRefreshListener;
import com.britevel.sdk.ui2.PullToRefreshBase;
import com.britevel.sdk.ui2.PullToRefreshListView;
import com.britevel.sdk.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class VIPInterestActivity extends HrtBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshListener<ListView> {

    private PullToRefreshListView refreshListView;
    private SimpleDraweeView headerImage;
    private RightsAdapter rightsAdapter;
    /**
     * Index of the last ten-item slice shown; it is 0 after loading or after a pull-down.
     */
    private int pageIndex;
    /**
     * The full list from the last successful answer; the adapter holds only a leading part of it.
     */
    private List<RightsBean> rightsList;

    @Override
    protected void initView() {
        super.initView();
        TextView textView = (TextView) findViewById(R.id.header_title);
        textView.setText(R.string.vip_interest);
        RelativeLayout toolbarRL = (RelativeLayout) findViewById(R.id.toolbarRL);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // 40dp converted to pixels for the screen density; at density 2.0 each toolbar button is
        // 80 pixels wide.
        int areaPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, this.getResources().getDisplayMetrics());
        ImageView imageView = new ImageView(this);
        // Tags 100, 200 and 300 mark back, home and search; onClick tells the buttons apart by
        // these tags, since none has a view id.
        imageView.setTag(100);
        imageView.setOnClickListener(this);
        imageView.setImageResource(R.mipmap.ic_back);
        linearLayout.addView(imageView, new LinearLayout.LayoutParams(areaPx, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView = new ImageView(this);
        imageView.setTag(200);
        imageView.setOnClickListener(this);
        imageView.setImageResource(R.mipmap.ic_home);
        linearLayout.addView(imageView, new LinearLayout.LayoutParams(areaPx, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Back and home sit together in a left-aligned, vertically centred row; search is placed
        // alone at the right below.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        linearLayout.setLayoutParams(layoutParams);
        toolbarRL.addView(linearLayout);
        imageView = new ImageView(this);
        imageView.setTag(300);
        imageView.setOnClickListener(this);
        imageView.setImageResource(R.mipmap.ic_search);
        layoutParams = new RelativeLayout.LayoutParams(areaPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        toolbarRL.addView(imageView, layoutParams);

        refreshListView = (PullToRefreshListView) findViewById(R.id.vip_interest_list);
        refreshListView.refreshableView.setOnItemClickListener(this);
        refreshListView.refreshableView.setDividerHeight(0);
        refreshListView.setVerticalScrollBarEnabled(false);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setScrollLoadEnabled(false);
        refreshListView.setOnRefreshListener(this);
        refreshListView.refreshableView.setSelector(R.color.c5);
        rightsAdapter = new RightsAdapter(this);
        refreshListView.refreshableView.setAdapter(rightsAdapter);

        headerImage = (SimpleDraweeView) findViewById(R.id.header_image);
        // Requests the full rights list; the answer comes back through update.
        ApiRequests.getVipInterest(this, "", this);
    }

    @Override
    public void onClick(View v) {
        // Each view that registers this listener carries an Integer tag, so the cast holds.
        // Unknown tags fall through to the default.
        switch ((Integer) v.getTag()) {
            case 100:
                finish();
                break;
            case 200:
                AppNavigator.goHome(this);
                break;
            case 300:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_interest);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows mirror the first entries of rightsList in the same order, so the row position
        // indexes rightsList directly.
        if (rightsList != null && rightsList.size() > 0) {
            RightsBean rightsBean = rightsList.get(position);
            Intent intent = new Intent(this, VIPInterestDetailActivity.class);
            intent.putExtra("lseaId", rightsBean.lseaId);
            intent.putExtra("lseaName", rightsBean.lseaName);
            startActivity(intent);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets to the first page without a new request. It shows the first ten entries, or all
        // of them when there are fewer; with 25 entries, rows 0 to 9 remain.
        pageIndex = 0;
        List<RightsBean> list = new ArrayList<>();
        if (rightsList.size() >= 10) {
            for (int i = 0; i < 10; i++) {
                list.add(rightsList.get(i));
            }
        } else {
            list.addAll(rightsList);
        }
        rightsAdapter.setRights(list);
        refreshListView.onPullDownRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // When the adapter already shows every entry, for example 25 of 25, pulling up only shows
        // a notice.
        if (rightsAdapter.getCount() >= rightsList.size()) {
            ToastUtils.showToastTextIfContext(this, "没有更多数据");
            refreshListView.onPullUpRefreshComplete();
        } else {
            pageIndex++;
            // For 25 entries, pageIndex 1 adds entries 10 to 19, and pageIndex 2 adds 20 to 24
            // because the end is clipped to the list size.
            int startIndex = pageIndex * 10;
            int endIndex = startIndex + 10;
            if (endIndex >= rightsList.size()) {
                endIndex = rightsList.size();
            }
            // Appends to the adapter's current list and passes it back through setRights.
            List<RightsBean> list = rightsAdapter.getRights();
            for (int i = startIndex; i < endIndex; i++) {
                list.add(rightsList.get(i));
            }
            rightsAdapter.setRights(list);
            refreshListView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 data) {
        // A null answer means the request failed and shows a network error notice.
        if (data == null) {
            ToastUtils.showToastTextIfContext(this, this.getString(R.string.request_net_error));
        } else {
            if (data instanceof VIPInterestResponse) {
                VIPInterestResponse response = (VIPInterestResponse) data;
                // An unsuccessful answer leaves the list and the no-data view as they were.
                if (response != null && response.isSuccess()) {
                    // Keeps the whole list for local paging and loads the first ten entries, or
                    // all of them when there are ten or fewer. It then ends both refresh
                    // indicators and hides the no-data view.
                    rightsList = response.getData().activitys;
                    refreshListView.setVisibility(View.VISIBLE);
                    List<RightsBean> list = new ArrayList<>();
                    if (rightsList.size() > 10) {
                        for (int i = 0; i < 10; i++) {
                            list.add(rightsList.get(i));
                        }
                    } else {
                        list.addAll(rightsList);
                    }
                    rightsAdapter.setRights(list);
                    refreshListView.onPullUpRefreshComplete();
                    refreshListView.onPullDownRefreshComplete();
                    findViewById(R.id.no_data_ll).setVisibility(View.GONE);
                }
            }
        }
    }
}
