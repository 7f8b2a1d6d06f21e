/*
 * Click handler tied to a HomeFragment: each click builds an Intent for ChannelActivity from the
 * fragment's context, puts the integer 3 under the EXTRA_INFO1 key, and starts that activity.
 */
package com.britevel.hrt.home;

import android.content.Intent;
import android.view.View;

import com.britevel.hrt.activity.businessHome.ChannelActivity;

final class ChannelClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    ChannelClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.context, ChannelActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 3);
        this.fragment.context.startActivity(intent);
    }
}
