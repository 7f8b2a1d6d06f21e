/*
 * PagerAdapter whose pages are the WheelView's prebuilt itemViews. Each page's key object is the
 * view itself: it is added to the ViewPager on instantiate and removed on destroy. The page count
 * follows the list size, and no paging state is saved or restored.
 */
package com.britevel.sdk.ui2;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.britevel.sdk.util.Logger;

public final class WheelPagerAdapter extends PagerAdapter {
    final WheelView wheelView;

    public WheelPagerAdapter( WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final Object instantiateItem( View container, int position) {
        Logger.verbose("WheelView", "instantiateItem");
         // Views are reused rather than created. A view must have no parent when it is added here,
         // or addView throws IllegalStateException.
         View itemView = this.wheelView.itemViews.get(position);
        ((ViewPager)container).addView(itemView);
        return itemView;
    }

    @Override
    public final void destroyItem( View container, int position, Object object) {
        Logger.verbose("WheelView", "destroyItem");
        ((ViewGroup)container).removeView((View)object);
    }

    @Override
    public final void finishUpdate( View container) {
    }

    @Override
    public final int getCount() {
        return this.wheelView.itemViews.size();
    }

    @Override
    public final boolean isViewFromObject( View view, Object object) {
        // The view itself serves as the page key, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public final Parcelable saveState() {
        Logger.verbose("WheelView", "saveState");
        // Nothing is saved, and restoreState only logs, so the current page is not kept across
        // state restore.
        return null;
    }

    @Override
    public final void startUpdate( View container) {
    }

    @Override
    public final void restoreState( Parcelable state, ClassLoader loader) {
        Logger.verbose("WheelView", "restoreState");
    }

    @Override
    public final int getItemPosition( Object object) {
        // POSITION_NONE makes ViewPager drop every page on notifyDataSetChanged and rebuild them
        // from itemViews.
        return POSITION_NONE;
    }
}
