/*
 * Lists the user's current coupons of one type page by page and sends a tapped coupon either to
 * the main screen or to its detail screen. The type comes from the launch extra and also sets the
 * title and the notice text of the empty-state view. Pull-down and reload restart from page 1,
 * pull-up appends the next page, and update merges each reply into coupons, which the selectable
 * adapter shows. A header action opens CouponHistoryActivity for the same type, and an in-shop use
 * success posted on the bus reloads the list.
 */
package com.britevel.hrt.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseHeadActivity;
import com.britevel.hrt.activity.MainActivity;
import com.britevel.hrt.adapter2.CouponSelectListener;
import com.britevel.hrt.adapter2.SelectableCouponAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.coupon.CouponInfo;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.response.coupon.GetCouponListResponse;
import com.britevel.sdk.event.EventMessage;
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

public class CouponListActivity extends HrtBaseHeadActivity implements
        OnClickListener
{
    private PullToRefreshListView refreshList;
    
    private ListView listView;
    
    private SelectableCouponAdapter adapter;
    
    private View emptyView;
    
    private SimpleDateFormat dateFormat = new SimpleDateFormat("");
    
    /**
     * 1 selects life coupons and 2 online-shop coupons, as the titles in onCreate show; stays 0
     * when the intent has no type.
     */
    int couponType = 0;
    
    /**
     * True for the first load and for reload, so the next successful reply replaces the list
     * instead of appending to it.
     */
    boolean isRefresh = true;
    
    List<CouponInfo> coupons = new ArrayList<>();
    
    private int nextPage = 1;
    
    private int pageSize = 20;
    
    /**
     * Set only for types 1 and 2 and used as the empty view's notice text, so for other types that
     * text is given null.
     */
    private String title = null;
    
    @Override
    public void update(Observable2 observable2, BaseResponse2 response2)
    {
        super.update(observable2, response2);
        try
        {
            if (response2 != null)
            {
                // For any non-null reply both pull directions are marked complete and the
                // last-updated label is refreshed.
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
                        if (isRefresh)
                            coupons.clear();
                        
                        List<CouponInfo> couponInfos = response.getDataList();
                        if (couponInfos != null && couponInfos.size() > 0)
                        {
                            // A reply for page 2 sets nextPage to 3; an empty page leaves it
                            // unchanged, so the next pull-up asks for the same page again.
                            nextPage = response.getCurrentPage() + 1;
                            coupons.addAll(couponInfos);
                            adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            if (!isRefresh)
                                ToastUtils.showCloseToastText(this,
                                        "没有更多数据了");
                        }
                    }
                    else
                        ToastUtils.showToastTextIfContext(this, response.getMsg());
                    
                    // The empty view is removed first in both branches, so it is attached at most
                    // once and only while the list is empty.
                    if (coupons != null && coupons.size() != 0)
                        listView.removeHeaderView(emptyView);
                    else
                    {
                        listView.removeHeaderView(emptyView);
                        listView.addHeaderView(emptyView);
                    }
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
    
    /**
     * Resets to page 1 and replace mode before loading; shared by pull-down and the bus event.
     */
    final void reload()
    {
        isRefresh = true;
        nextPage = 1;
        loadCoupons();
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
                {
                    // setTitle gets the resource id, while title keeps the resolved string for the
                    // empty view inflated further down.
                    setTitle(R.string.coupons_life_notice);
                    title = getResString(R.string.coupons_life_notice) + "";
                }
                else
                    if (couponType == 2)
                    {
                        setTitle(R.string.coupons_online_notice);
                        title = getResString(R.string.coupons_online_notice)
                                + "";
                    }
                    else
                        setTitle("");
            }
        }
        
        // The right-hand header action opens the history screen for the type this list was
        // launched with.
        setRightText(R.string.couponClassText_2, new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CouponHistoryActivity.launch(CouponListActivity.this,
                        couponType);
            }
        });
        
        refreshList = (PullToRefreshListView) findViewById(R.id.refreshList);
        
        refreshList.setOnRefreshListener(new OnRefreshListener<ListView>()
        {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView)
            {
                reload();
            }
            
            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView)
            {
                // isRefresh false makes update append, and nextPage stays as the last reply left
                // it.
                isRefresh = false;
                loadCoupons();
            }
        });
        
        refreshList.setPullLoadEnabled(true);
        listView = refreshList.refreshableView;
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setItemsCanFocus(false);
        
        emptyView = mInflater.inflate(R.layout.view_coupon_history_empty,
                null);
        
        // title has to be set by now, which is why the extras are read before the empty view is
        // filled in.
        TextView noticeText = (TextView) emptyView.findViewById(R.id.addNoticeTxt);
        noticeText.setText(title);
        
        adapter =
                new SelectableCouponAdapter(this,
                        coupons,
                        new CouponSelectListener()
                        {
                            @Override
                            public void onCouponSelected(int position)
                            {
                                // Selections outside the current coupons list are ignored.
                                if (position >= 0
                                        && position < coupons.size())
                                {
                                    // 线上优惠券回到主界面，其他打开详情
                                    if (2 == couponType)
                                    {
                                        // Online-shop coupons do not open a detail screen: the
                                        // main screen is started with an extra of 1 and this list
                                        // closes, while every other type opens
                                        // CouponDetailActivity with the tapped coupon.
                                        Intent i =
                                                new Intent(CouponListActivity.this,
                                                        MainActivity.class);
                                        i.putExtra("",
                                                1);
                                        startActivity(i);
                                        CouponListActivity.this.finish();
                                    }
                                    else
                                        CouponDetailActivity.launch(CouponListActivity.this,
                                                coupons.get(position));
                                }
                            }
                        
                        });
        
        listView.setAdapter(adapter);
        loadCoupons();
    }
    
    final void loadCoupons()
    {
        // Nothing is requested while mManager is missing; otherwise the reply returns to update.
        if (mManager != null)
            ApiRequests.getCouponList(this,
                    couponType + "",
                    "",
                    nextPage,
                    pageSize,
                    this);
    }
    
    public static void launch(Activity activity, int couponType)
    {
        Intent intent = new Intent(activity, CouponListActivity.class);
        // The key must match the one onCreate reads, or couponType stays 0 and no type title is
        // set.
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
    
    @Override
    public void busEvent(EventMessage event)
    {
        super.busEvent(event);
        // Reloads from page 1 on the in-shop use success that CouponDetailActivity posts before it
        // closes.
        switch (event.getParams())
        {
            case HrtEvent.EVENT_COUPON_USE_INSHOP_SUCCESS:
                reload();
                break;
            
            default:
                break;
        }
    }
}
