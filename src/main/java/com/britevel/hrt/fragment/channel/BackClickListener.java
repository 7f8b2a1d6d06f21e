/*
 * Click handler that closes the host activity of the ChannelFragment it holds; ChannelFragment
 * sets it on its search title bar's left button.
 */
package com.britevel.hrt.fragment.channel;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final ChannelFragment fragment;

    BackClickListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
    }
}
