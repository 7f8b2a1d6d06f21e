/*
 * Shows a pager of tutorial images. onCreate sets the tutorial layout, which triggers initView to
 * bind a GuidePagerAdapter over the images from getPageImages. onClick records the
 * "is_show_tutorial" flag as true in preferences and then calls onTutorialDone, and the back key
 * is consumed so it cannot close the screen.
 */
package com.britevel.sdk.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.britevel.sdk.LayoutIds;
import com.britevel.sdk.ViewIds;
import com.britevel.sdk.pager.GuidePagerAdapter;

public abstract class LibTutorialActivity extends LibBaseActivity
{

    private ViewPager pager;

    protected abstract int[] getPageImages();

    protected abstract void onTutorialDone();

    @Override
    protected void initView()
    {
        // Runs during onCreate through setContentView, so getPageImages must be able to answer by
        // then.
        pager = (ViewPager) findViewById(ViewIds.tutorialPager);
        pager.setAdapter(new GuidePagerAdapter(mInflater, getPageImages()));
    }


    public void onClick(View v)
    {
        // 记录引导页已看过, 后续可以根据这个来判断是否是第一次运行
        mHelper.putBoolean("is_show_tutorial", true);
        // The flag is written before onTutorialDone, so it is already stored if that method
        // finishes the activity.
        onTutorialDone();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.tutorialLayout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so the tutorial cannot be left with back.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
