/*
 * Caches the logo image view of one RightsAdapter row, which is stored in the row's tag.
 */
package com.britevel.hrt.home.adapter;

import com.facebook.drawee.view.SimpleDraweeView;

public final class RightsViewHolder {
    final RightsAdapter adapter;
    public SimpleDraweeView image;

    public RightsViewHolder(RightsAdapter adapter) {
        this.adapter = adapter;
    }
}
