/*
 * Holds the child views of one search-result row and its adapter, so bindView can fill the row
 * without repeated view lookups.
 */
package com.britevel.hrt.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class SearchResultHolder {

    final SearchResultAdapter adapter;

    TextView tagView;
    TextView pointsView;
    public SimpleDraweeView image;
    TextView nameView;
    TextView salesView;
    TextView priceView;
    TextView hiddenView;
    View divider;

    public SearchResultHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }
}
