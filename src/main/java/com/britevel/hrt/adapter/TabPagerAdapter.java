/*
 * Pages a caller-supplied list of Fragments through FragmentPagerAdapter, returning the fragment
 * at each position as that page.
 */
package com.britevel.hrt.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter
{
    /**
     * 每个页面的Fragment，由外部传入
     */
    private ArrayList<Fragment> fragments;

    /**
     * 每个页面的标题
     */
    private final String [] titles;

    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList)
    {
        super(fm);
        fragments = fragmentList;
        titles = new String[]{ };
    }

    @Override
    public final Fragment getItem(int position)
    {
        return fragments.get(position);
    }

    @Override
    public final int getCount()
    {
        // With titles empty, as the constructor sets them, the count is fragments.size(); a
        // non-empty titles array would set the count instead.
        return (null != titles && titles.length > 0 ? titles.length : fragments.size());
    }

    @Override
    public final CharSequence getPageTitle(int position)
    {
        // Positions past the end of the titles array get their number as the title, e.g. position
        // 2 gives "2".
        return (null != titles && position < titles.length ? titles[position] : String.valueOf(position));
    }
}
