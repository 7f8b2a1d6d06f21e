/*
 * Shows a paged, pull-to-refresh list of the user's coupons of one type, chosen by the couponType
 * extra given to launch. loadCoupons requests page nextPage with pageSize items, and update merges
 * each reply into coupons, the list handed to the adapter. Pulling down resets to page 1 and
 * replaces the list; pulling up keeps it and appends the next page. Whenever the list ends up
 * empty, the empty-state view is attached as a list header.
 */
package com.britevel.hrt.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseHeadActivity;
import com.britevel.hrt.adapter2.CouponActionListener;
import com.britevel.hrt.adapter2.CouponAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.coupon.CouponInfo;
import com.britevel.hrt.response.coupon.GetCouponListResponse;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.OnRefreshListener;
import com.britevel.sdk.ui2.PullToRefreshBase;
import com.britevel.sdk.ui2.PullToRefreshListView;
import com.britevel.sdk.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponHistoryActivity extends HrtBaseHeadActivity implements
        OnClickListener
{
    private PullToRefreshListView refreshList;
    
    private ListView listView;
    
    private CouponAdapter adapter;
    
    private View emptyView;
    
    /**
     * Formats the current time for the last-updated label set after each reply.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("");
    
    /**
     * Sent to the server as text; stays 0 when the intent carries no type.
     */
    private int couponType = 0;
    
    /**
     * True for the first load and for pull-down, meaning the next successful reply replaces the
     * list instead of extending it.
     */
    boolean isRefresh = true;
    
    private List<CouponInfo> coupons = new ArrayList<>();
    
    /**
     * Page to request next, taken from the server's current page rather than counted locally.
     */
    int nextPage = 1;
    
    private int pageSize = 20;
    
    private String title = null;
    
    @Override
    public void update(Observable2 observable2, BaseResponse2 response2)
    {
        super.update(observable2, response2);
        try
        {
            if (response2 != null)
            {
                // For any non-null reply both pull directions are marked complete, whichever one
                // started the request.
                refreshList.onPullDownRefreshComplete();
                refreshList.onPullUpRefreshComplete();
                String label = dateFormat.format(new Date(
                        System.currentTimeMillis()));
                refreshList.setLastUpdatedLabel(label);
                if (response2 instanceof GetCouponListResponse)
                {
                    GetCouponListResponse response =
                            (GetCouponListResponse) response2;
                    if (response.isSuccess())
                    {
                        // Clearing happens only after a successful reply, so a failed refresh
                        // keeps the old rows.
                        if (isRefresh)
                            coupons.clear();
                        
                        List<CouponInfo> couponInfos = response.getDataList();
                        if (couponInfos != null && couponInfos.size() > 0)
                        {
                            // A reply for page 2 makes the next pull-up ask for page 3; an empty
                            // page leaves nextPage unchanged, so the same page is requested again
                            // on the next pull-up.
                            nextPage = response.getCurrentPage() + 1;
                            coupons.addAll(couponInfos);
                            adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            // An empty page after a pull-up means the end was reached and shows a
                            // no-more-data toast; after a refresh the empty view below is used
                            // instead.
                            if (!isRefresh)
                                ToastUtils.showCloseToastText(this,
                                        "没有更多数据了");
                        }
                    }
                    else
                        ToastUtils.showToastTextIfContext(this, response.getMsg());
                    
                    if (coupons == null || coupons.size() == 0)
                    {
                        // Removing before adding keeps the empty view from being added twice when
                        // several empty replies come in a row.
                        listView.removeHeaderView(emptyView);
                        listView.addHeaderView(emptyView);
                    }
                    else
                        listView.removeHeaderView(emptyView);
                }
            }
            else
                ToastUtils.showToastTextIfContext(this,
                        getString(R.string.errorConnectionTxt));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_history);
        
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            if (extras.containsKey(""))
            {
                couponType = extras.getInt("");
                if (couponType == 1)
                    title = ""
                            + getResString(R.string.coupons_life_notice) + "";
                else
                    if (couponType == 2)
                        title = ""
                                + getResString(R.string.coupons_online_notice) + "";
            }
        }
        
        setTitle("");
        
        refreshList = (PullToRefreshListView) findViewById(R.id.refreshList);
        
        refreshList.setOnRefreshListener(new OnRefreshListener<ListView>()
        {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView)
            {
                isRefresh = true;
                nextPage = 1;
                loadCoupons();
            }
            
            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView)
            {
                isRefresh = false;
                loadCoupons();
            }
        });
        
        refreshList.setPullLoadEnabled(true);
        listView = refreshList.refreshableView;
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setItemsCanFocus(false);
        
        // The adapter is given the coupons list that update clears and fills, and update calls
        // notifyDataSetChanged after adding rows.
        adapter =
                new CouponAdapter(this, coupons, new CouponActionListener()
                {
                });
        
        listView.setAdapter(adapter);
        
        // Inflated without a parent so update can attach it as a list header later.
        emptyView = mInflater.inflate(R.layout.view_coupon_history_empty,
                null);
        // The first load runs with the initial state: page 1 and isRefresh true.
        loadCoupons();
    }
    
    final void loadCoupons()
    {
        // Uses the current nextPage and answers into update, so callers set nextPage and isRefresh
        // before calling.
        ApiRequests.getCouponList(this,
                couponType + "",
                "",
                nextPage,
                pageSize,
                this);
    }
    
    public static void launch(Activity activity, int couponType)
    {
        Intent intent = new Intent(activity, CouponHistoryActivity.class);
        // The key must match the one onCreate reads; without it couponType stays 0.
        intent.putExtra("", couponType);
        activity.startActivity(intent);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null)
        {
            Bundle bundle = data.getExtras();
            if (bundle != null)
            {
                if (bundle.containsKey(""))
                {
                    
                }
            }
        }
    }
}
