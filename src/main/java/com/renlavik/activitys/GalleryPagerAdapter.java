/*
 * ViewPager adapter with one page per layout id in layoutIds; the page count is the array length.
 */
package com.renlavik.activitys;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class GalleryPagerAdapter extends PagerAdapter {
    final IdentGalleryActivity activity;
    final int[] layoutIds;

    GalleryPagerAdapter(IdentGalleryActivity activity, int[] layoutIds) {
        this.activity = activity;
        this.layoutIds = layoutIds;
    }

    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    public final int getCount() {
        return this.layoutIds.length;
    }

    /**
     * Inflates a fresh view for this page's layout with no parent, adds it to the container and
     * returns the view itself as the page key.
     */
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        View itemView = LayoutInflater.from(this.activity).inflate(this.layoutIds[position], null);
        viewGroup.addView(itemView);
        return itemView;
    }

    /**
     * The key from instantiateItem is the page view itself, so an identity check is enough.
     */
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
