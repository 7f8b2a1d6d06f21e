/*
 * Pager adapter that shows one image page per id in imageIds. It caches each inflated page view by
 * position, and the start button is made visible only on the last page. The adapter saves and
 * restores no state, and the empty update callbacks do nothing.
 */
package com.britevel.sdk.pager;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.britevel.sdk.LayoutIds;
import com.britevel.sdk.ViewIds;

/**
 * 新特性
 *
 */
public final class GuidePagerAdapter extends PagerAdapter
{

    /**
     * Inflator
     */
    private LayoutInflater inflater;

    /**
     * Image id
     */
    private int[] imageIds;

    /**
     * Page views
     */
    private View[] pageViews;

    /**
     * Constructor
     *
     * @param inflater
     *     Inflater
     * @param imageIds
     *     Image id
     */
    public GuidePagerAdapter(final LayoutInflater inflater, final int[] imageIds)
    {
        this.inflater = inflater;
        this.imageIds = imageIds;
        // imageIds must be non-null here because its length is read, even though getCount also
        // checks for null.
        pageViews = new View[imageIds.length];
    }

    @Override
    public void destroyItem(final View container, final int position, final Object object)
    {
        ((ViewPager) container).removeView(pageViews[position]);
        // Removing the cached view means the page is inflated again the next time it is
        // instantiated.
        pageViews[position] = null;
    }

    @Override
    public void finishUpdate(final View container)
    {
    }

    @Override
    public int getCount()
    {
        return imageIds == null ? 0 : imageIds.length;
    }

    @Override
    public Object instantiateItem(final View container, final int position)
    {
        // A cached page is reused. A new page is inflated with no parent and given its image; with
        // 3 images, only position 2 shows the start button.
        View pageView = pageViews[position];
        if (pageView == null)
        {
            pageView = inflater.inflate(LayoutIds.guidePageItem, null);
            pageViews[position] = pageView;
            ((ImageView) pageView.findViewById(ViewIds.guideImage)).setImageResource(imageIds[position]);
            if (position == imageIds.length - 1)
            {
                // 最后一页
                pageView.findViewById(ViewIds.guideStartButton).setVisibility(View.VISIBLE);
            }
            else
            {
                pageView.findViewById(ViewIds.guideStartButton).setVisibility(View.GONE);
            }
        }
        ((ViewPager) container).addView(pageView);
        // The page view itself is the key object, which isViewFromObject compares by identity.
        return pageView;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object)
    {
        return view == object;
    }

    @Override
    public void restoreState(final Parcelable state, final ClassLoader loader)
    {
    }

    @Override
    public Parcelable saveState()
    {
        // Nothing is saved, and restoreState ignores what it receives.
        return null;
    }

    @Override
    public void startUpdate(final View container)
    {
    }
}
