/*
 * Shows the usage conditions of the coupon passed in by launch as wrapping text in one view.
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
import com.britevel.hrt.bean.coupon.CouponInfo;

public class UseConditionActivity extends HrtBaseHeadActivity implements
        OnClickListener
{
    private CouponInfo couponInfo;
    
    private TextView conditionText;
    
    @Override
    public void onClick(View v)
    {
        
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_condition);
        
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // Reads the coupon under the same key launch writes; without it the condition view is
            // left as the layout defines it.
            if (bundle.containsKey(""))
                couponInfo = (CouponInfo) bundle.getSerializable("");
        }
        
        setTitle("");
        
        if (couponInfo != null)
        {
            conditionText = (TextView) findViewById(R.id.useConditionTxt);
            // Turning single-line mode off lets long conditions wrap over several lines instead of
            // being kept to one.
            conditionText.setSingleLine(false);
            conditionText.setText(""
                    + couponInfo.getUseCondition());
        }
    }
    
    public static void launch(Context context, CouponInfo couponInfo)
    {
        Intent intent = new Intent(context, UseConditionActivity.class);
        intent.putExtra("", couponInfo);
        context.startActivity(intent);
    }
}
