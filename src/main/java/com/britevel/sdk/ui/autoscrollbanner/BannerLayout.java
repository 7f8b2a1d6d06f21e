/*
 * Banner of image pages. setImageUrls turns each URL into a NamedItem, hands the list to the ui2
 * banner and starts it playing; setOnItemClickListener reports a clicked page's position.
 */
package com.britevel.sdk.ui.autoscrollbanner;

import android.content.Context;
import android.util.AttributeSet;

import com.britevel.sdk.ui2.NamedItem;
import com.britevel.sdk.ui2.OnValueChangedListener;
import com.britevel.sdk.ui2.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * The auto-playing banner of sdk.ui2 fed a list of image URLs; it starts playing as soon as it has
 * them.
 */
public class BannerLayout extends WheelView {

    public BannerLayout(Context context) {
        super(context);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrls(List<String> imageUrls) {
        // Auto play is stopped before the items change and started again afterwards, so
        // startAutoPlay runs with the new items in place. It is called for an empty list too, and
        // imageUrls must not be null.
        stopAutoPlay();
        ArrayList<NamedItem> items = new ArrayList<>();
        for (String url : imageUrls) {
            items.add(new NamedItem(url));
        }
        setItems(items);
        startAutoPlay();
    }

    public void setOnItemClickListener(final OnBannerItemClickListener listener) {
        setOnValueChangedListener(new OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                listener.onItemClick(position);
            }
        });
    }
}
