/*
 * Click handler that starts MessageActivity through the HomeFragment's activity, building the
 * Intent from the fragment's context.
 */
package com.britevel.hrt.home;

import android.content.Intent;
import android.view.View;

import com.britevel.hrt.activity.message.MessageActivity;

final class MessageClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    MessageClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().startActivity(new Intent(fragment.context, MessageActivity.class));
    }
}
