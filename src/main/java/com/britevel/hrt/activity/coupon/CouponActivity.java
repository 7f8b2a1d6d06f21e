/*
 * Shows how many life and online-shop coupons the user holds and marks each kind as new when its
 * count has grown since the user last opened a coupon list. onCreate asks the server for the
 * totals, and the reply comes back through update, which stores it in couponTotalInfo and redraws
 * the counts. Tapping either section saves the current counts through mHelper, which clears the
 * badges until the counts rise again, and then opens CouponListActivity for that kind. When an
 * in-shop use succeeds, busEvent fetches the totals again so the numbers stay current.
 */
package com.britevel.hrt.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseHeadActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.coupon.CouponTotalInfo;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.response.coupon.GetCouponTotalResponse;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class CouponActivity extends HrtBaseHeadActivity implements OnClickListener
{
    @Override
    public void update(Observable2 observable2, BaseResponse2 response2)
    {
        // The base class sees the reply first; only a GetCouponTotalResponse is acted on here, and
        // any other reply type is ignored.
        super.update(observable2, response2);
        try
        {
            // A null reply is treated as a failed connection and shows the generic connection
            // error, not a server message.
            if (response2 != null)
            {
                if (response2 instanceof GetCouponTotalResponse)
                {
                    GetCouponTotalResponse response =
                            (GetCouponTotalResponse) response2;
                    if (response.isSuccess())
                    {
                        CouponTotalInfo total = response.getData();
                        // A successful reply without data leaves the previous totals and views as
                        // they were.
                        if (total != null)
                        {
                            couponTotalInfo = total;
                            updateCounts();
                        }
                    }
                    else
                        ToastUtils.showToastTextIfContext(this, response.getMsg());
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
    
    private void updateCounts()
    {
        setTitle("");
        // Does nothing while no total has been stored, so the call from onCreate is harmless
        // before a reply has arrived.
        if (couponTotalInfo != null)
        {
            ((TextView) findViewById(R.id.lifeCouponCountTxt)).setText(""
                    + couponTotalInfo.getLifeCouponCount());
            ((TextView) findViewById(R.id.shopCouponCountTxt)).setText(""
                    + couponTotalInfo.getOnlineShopCouponCount());
            
            View lifeNew = findViewById(R.id.lifeCouponNewImg);
            // The badge compares the server count with the count saved on the last tap, defaulting
            // to 0: a saved 3 and a new 5 shows it, while 5 against 5 hides it, as does any drop
            // in the count.
            if (couponTotalInfo.getLifeCouponCount() > mHelper.getInt(
                    "lifeCouponCount", 0))
                lifeNew.setVisibility(View.VISIBLE);
            else
                lifeNew.setVisibility(View.GONE);
            
            View shopNew = findViewById(R.id.onLineCouponNewImg);
            if (couponTotalInfo.getOnlineShopCouponCount() > mHelper.getInt(
                    "onlineShopCouponCount", 0))
                shopNew.setVisibility(View.VISIBLE);
            else
                shopNew.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onClick(View v)
    {
        HrtEvent event = new HrtEvent(HrtEvent.EVENT_COUPON_READ);
        switch (v.getId())
        {
            case R.id.lifeCouponLayout:
                // All three counts are saved whichever section is tapped, so opening either list
                // resets the baseline of both badges, although only the tapped badge is hidden now
                // and the other waits for the next updateCounts.
                if (mHelper != null && couponTotalInfo != null)
                {
                    mHelper.put("Coupon_Total_Count",
                            couponTotalInfo.getCouponCount());
                    mHelper.put("lifeCouponCount",
                            couponTotalInfo.getLifeCouponCount());
                    mHelper.put("onlineShopCouponCount",
                            couponTotalInfo.getOnlineShopCouponCount());
                }
                findViewById(R.id.lifeCouponNewImg).setVisibility(View.GONE);
                findViewById(R.id.lifeCouponNewImg).postInvalidate();
                // The read event is posted before leaving; the type given to launch is 1 for life
                // coupons and 2 for online-shop coupons, matching the couponType checks in
                // CouponListActivity.
                EventBus.getDefault().post(event);
                CouponListActivity.launch(this, 1);
                break;
            case R.id.onLineCouponLayout:
                if (mHelper != null && couponTotalInfo != null)
                {
                    mHelper.put("Coupon_Total_Count",
                            couponTotalInfo.getCouponCount());
                    mHelper.put("lifeCouponCount",
                            couponTotalInfo.getLifeCouponCount());
                    mHelper.put("onlineShopCouponCount",
                            couponTotalInfo.getOnlineShopCouponCount());
                }
                findViewById(R.id.onLineCouponNewImg).setVisibility(View.GONE);
                findViewById(R.id.onLineCouponNewImg).postInvalidate();
                EventBus.getDefault().post(event);
                CouponListActivity.launch(this, 2);
                break;
        }
    }
    
    /**
     * Null until the first successful total reply, and replaced whole by each later one.
     */
    private CouponTotalInfo couponTotalInfo;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        
        requestTotal();
        updateCounts();
    }
    
    public static void launch(Context context)
    {
        Intent intent = new Intent(context, CouponActivity.class);
        context.startActivity(intent);
    }
    
    private void requestTotal()
    {
        // The request is sent only when the base class's mManager is present; the reply reaches
        // update because this activity is passed as the observer.
        if (mManager != null)
        {
            ApiRequests.getCouponTotal(this, this);
        }
    }
    
    @Override
    public void busEvent(EventMessage event)
    {
        super.busEvent(event);
        // Only the in-shop use success posted by CouponDetailActivity triggers a refetch, because
        // using a coupon changes the counts.
        switch (event.getParams())
        {
            case HrtEvent.EVENT_COUPON_USE_INSHOP_SUCCESS:
                requestTotal();
                break;
            
            default:
                break;
        }
    }
}
