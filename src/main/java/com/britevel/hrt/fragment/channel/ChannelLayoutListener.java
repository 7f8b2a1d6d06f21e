/*
 * Forwards every global layout pass of the channel content to positionStickyBar, which does
 * nothing once the sticky bar's offset is known.
 */
package com.britevel.hrt.fragment.channel;

import android.view.ViewTreeObserver;

final class ChannelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ChannelFragment fragment;

    ChannelLayoutListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        fragment.positionStickyBar();
    }
}
