/*
 * Serves a caller-supplied list of fragments to a pager, one page per list entry in list order.
 */
package com.britevel.hrt.e.orders;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

//订单页的适配器
public final class OrderPagerAdapter extends FragmentPagerAdapter {

    public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * The initializer runs before the constructor body, so the caller's list replaces this empty
     * one and is used as passed.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

}
