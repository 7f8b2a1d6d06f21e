/*
 * Shows the order list screen. initView sets the title, wires the back button to finish, and
 * places a MonthOrderListFragment in order_list_layout, reusing one already there. onClick
 * finishes the activity for either back id and logs any exception with a tag.
 */
package com.britevel.hrt.activity.order;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.e.orders.MonthOrderListFragment;
import com.britevel.sdk.util.Logger;

public class OrderListActivity extends HrtBaseActivity implements View.OnClickListener {

    private final String simpleName = getClass().getSimpleName();

    private FragmentTransaction fragmentTransaction;
    private TextView orderTitle;
    private MonthOrderListFragment orderFragment;

    @Override
    protected void initView() {

        orderTitle = (TextView) findViewById(R.id.skip_title);
        orderTitle.setText(R.string.text_order);
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        findViewById(R.id.action_back).setOnClickListener(this);

        // A fresh fragment instance is added to order_list_layout unless one was restored there.
        if (getFragmentManager().findFragmentById(R.id.order_list_layout) instanceof MonthOrderListFragment) {
            orderFragment = (MonthOrderListFragment) getFragmentManager().findFragmentById(R.id.order_list_layout);
        } else {
            fragmentTransaction = getFragmentManager().beginTransaction();
            orderFragment = MonthOrderListFragment.newInstance();
            // commit is asynchronous, so orderFragment holds the new instance right away even
            // though it may not be attached yet.
            fragmentTransaction.add(R.id.order_list_layout, orderFragment);
            fragmentTransaction.commit();
        }

    }

    @Override
    public void onClick(View v) {
        // Exceptions from click handling are logged instead of being passed on.
        try {
            switch (v.getId()) {
                case R.id.action_back:
                case R.id.action_back_layout:
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.errorWithTag("OrderList onClick", e.getMessage());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
    }
}
