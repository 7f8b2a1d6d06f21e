/*
 * Forwards each page selection from the ViewPager to ProductImgDetailViewPager.selectPage with the
 * owning fragment, so the tab labels and indicator follow swipes; scroll and scroll-state
 * callbacks do nothing.
 */
package com.britevel.hrt.fragment.product;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class PageChangeHandler implements OnPageChangeListener {
    final ProductImgDetailViewPager owner;

    PageChangeHandler(ProductImgDetailViewPager owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        ProductImgDetailViewPager.selectPage(owner, position);
    }
}
