/*
 * Opens MessageActivity on tap. The intent is built from the fragment's context field but started
 * through its current activity, which must be attached.
 */
package com.britevel.hrt.home;

import android.content.Intent;
import android.view.View;

import com.britevel.hrt.activity.message.MessageActivity;

final class OpenMessageListener implements View.OnClickListener {
    final HomeFragment2 fragment;

    OpenMessageListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Intent intent = new Intent(this.fragment.context, MessageActivity.class);
        this.fragment.getActivity().startActivity(intent);
    }
}
