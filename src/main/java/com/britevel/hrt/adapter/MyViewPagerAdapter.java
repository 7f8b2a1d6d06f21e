/*
 * Supplies a pager with fragments taken from a caller-supplied list, with optional page titles.
 * The page count follows the titles array when it is non-empty and the list size otherwise, so
 * titles and fragments are read by the same positions.
 */
package com.britevel.hrt.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragmentsList;
    private final String[] titles;

    public MyViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragmentsList = fragments;
        // An empty array, not null, makes getCount fall back to the fragment list size.
        this.titles = new String[0];
    }

    public MyViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragmentsList = fragments;
        this.titles = titles;
    }

    public MyViewPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentsList = new ArrayList<Fragment>();
        this.titles = new String[0];
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    /**
     * 返回相应的位置对应的标题
     */
    @Override
    public CharSequence getPageTitle(int position) {

        // Positions past the end of the titles get their number as text, so with two titles
        // position 3 is titled "3".
        return titles != null && position < titles.length ? titles[position] : position + "";

    }

    @Override
    public int getCount() {
        // With three titles the pager asks getItem for positions 0 to 2, and those indexes are
        // read from the fragment list.
        return titles != null && titles.length > 0 ? titles.length : fragmentsList.size();
    }
}
