/*
 * Hosts a UserCenterFragment as the whole content of this screen. launch starts the activity from
 * a Context, and onCreate inflates the layout and puts the fragment into the layout_main
 * container. initView and onClick have empty bodies.
 */
package com.britevel.hrt.activity.customerservice;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.home.UserCenterFragment;

public class CustomerServiceActivity extends HrtBaseActivity implements View.OnClickListener {

    UserCenterFragment fragment;

    public static void launch(Context context) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragment = new UserCenterFragment();
        // replace removes any fragment already in layout_main before adding this one, and commit
        // schedules the transaction rather than running it at once.
        fragmentTransaction.replace(R.id.layout_main, fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {

    }


}
