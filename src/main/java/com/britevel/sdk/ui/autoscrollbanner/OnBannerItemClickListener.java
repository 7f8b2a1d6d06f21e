package com.britevel.sdk.ui.autoscrollbanner;

/**
 * Told the position of the banner page that was clicked.
 */
public interface OnBannerItemClickListener {
    void onItemClick(int position);
}
