/*
 * Scroll handler for HomeFragment that restyles the header as the content scrolls over the banner
 * (the wheel view). Over the banner the header background fades in with scroll depth, and text
 * turns from white to a light pink. Past the banner the header is opaque, pink and shadowed. Each
 * call also moves the sticky header to follow contentLayout's scroll and toggles the back-to-top
 * button.
 */
package com.britevel.hrt.home;

import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.sdk.ui2.OnIndexChangeListener;

final class ScrollChangeListener implements OnIndexChangeListener {
    final HomeFragment fragment;

    ScrollChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onIndexChanged(int offset) {
        // Header styling is skipped until both the banner and the header exist, but the
        // sticky-header and back-to-top steps below still run.
        if(this.fragment.mainView.getWheelView() != null && this.fragment.headerLayout != null) {
            // A banner that is not yet measured has height 0; this check keeps the division below
            // from using it.
            if(this.fragment.mainView.getWheelView().getHeight() > 0) {
                int bannerHeight = this.fragment.mainView.getWheelView().getHeight();
                if(offset < bannerHeight) {
                    // Fraction of the banner scrolled past, e.g. offset 150 over a 300px banner
                    // gives 0.5, so alpha is 127.
                    float per = new Float(offset) / new Float(bannerHeight);
                    int alpha = (int) (255F * per);
                    // mutate gives this background its own state, so other views sharing the same
                    // drawable keep their alpha.
                    this.fragment.headerLayout.getBackground().mutate().setAlpha(alpha);
                    this.fragment.shadowView.setVisibility(View.GONE);
                    // Alpha below 128 means the header is still less than half opaque, so text
                    // stays white. The example's 127 stays white, while 128 and up turn light
                    // pink.
                    if(alpha < 128) {
                        this.fragment.titleText.setTextColor(this.fragment.getResources().getColor(R.color.color_ffffff));
                        this.fragment.cityNameText.setTextColor(this.fragment.getResources().getColor(R.color.color_ffffff));
                    } else {
                        this.fragment.titleText.setTextColor(this.fragment.getResources().getColor(R.color.color_f9b4d0));
                        this.fragment.cityNameText.setTextColor(this.fragment.getResources().getColor(R.color.color_f9b4d0));
                    }
                    this.fragment.messageIcon.setImageResource(R.drawable.icon_message);
                    this.fragment.titleIcon.setImageResource(R.drawable.icon_logo_white);
                } else {
                    this.fragment.headerLayout.getBackground().mutate().setAlpha(255);
                    this.fragment.shadowView.setVisibility(View.VISIBLE);
                    this.fragment.titleText.setTextColor(this.fragment.getResources().getColor(R.color.color_e91e63));
                    this.fragment.cityNameText.setTextColor(this.fragment.getResources().getColor(R.color.color_e91e63));
                    this.fragment.messageIcon.setImageResource(R.drawable.message_pink);
                    this.fragment.titleIcon.setImageResource(R.drawable.icon_logo_pink);
                }
            }
        }

        // Uses contentLayout's own scroll position rather than the offset argument; negating it
        // moves the sticky header up as content scrolls down.
        this.fragment.moveStickyHeader(-this.fragment.contentLayout.getScrollY());
        // The back-to-top button appears once scroll exceeds two device heights, e.g. above 3840
        // on a 1920-tall screen. The visibility checks skip redundant setVisibility calls.
        if(this.fragment.contentLayout.getScrollY() > HrtApplication.getDeviceHeight() * 2) {
            if(this.fragment.backToTopView.getVisibility() != View.VISIBLE) {
                this.fragment.backToTopView.setVisibility(View.VISIBLE);
            }
        } else if(this.fragment.backToTopView.getVisibility() != View.GONE) {
            this.fragment.backToTopView.setVisibility(View.GONE);
        }

    }
}
