package com.britevel.sdk.ui2;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-playing image banner: one page per NamedItem, whose key is the image URL. Pages move on
 * by ScrollController ticks; each item stays for its index seconds, or defaultInterval seconds.
 * A horizontal drag pauses the play and it resumes DelayedTrigger's delay after the release.
 * Clicking a page reports its position to the OnValueChangedListener.
 */
public class WheelView extends FrameLayout {
    final ArrayList<NamedItem> items = new ArrayList<>();
    final List<View> itemViews = new ArrayList<>();
    protected ViewPager viewPager;
    ScrollController scrollController;
    DelayedTrigger delayedTrigger;
    boolean autoScroll = true;
    /** Seconds a page stays when its item gives no time. */
    int defaultInterval = 3;
    /** When set, observer hears of each automatic page change before the page moves. */
    boolean notifyOnScroll;
    OnIndexChangeListener observer;
    float downX;
    float downY;
    float deltaX;
    float deltaY;
    private final WheelPagerAdapter adapter;
    private OnValueChangedListener valueListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new WheelPagerAdapter(this);
        viewPager.setAdapter(adapter);
        scrollController = new ScrollController(this, new WheelAutoScrollListener(this));
        delayedTrigger = new DelayedTrigger(new WheelTimeoutCallback(this));
        viewPager.setOnTouchListener(new WheelTouchListener(this));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page the user swiped to becomes the place the play goes on from.
                if (!scrollController.scrolling) {
                    scrollController.currentIndex = position;
                }
            }
        });
    }

    static void dispatchItemChange(WheelView view, int index) {
        if (view.observer != null) {
            view.observer.onIndexChanged(index);
        }
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        valueListener = listener;
    }

    /**
     * Shows the given items from the first one. The list is copied.
     */
    public void setItems(ArrayList<NamedItem> newItems) {
        items.clear();
        items.addAll(newItems);
        itemViews.clear();
        for (int i = 0; i < items.size(); i++) {
            itemViews.add(createItemView(i, items.get(i)));
        }
        scrollController.updateItemCount();
        scrollController.currentIndex = 0;
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
    }

    public void clearItems() {
        stopAutoPlay();
        items.clear();
        itemViews.clear();
        scrollController.updateItemCount();
        scrollController.currentIndex = 0;
        adapter.notifyDataSetChanged();
    }

    /**
     * The first page moves on after DelayedTrigger's delay, then each page after its own time.
     */
    public void startAutoPlay() {
        delayedTrigger.start();
    }

    public void stopAutoPlay() {
        delayedTrigger.stop();
    }

    protected View createItemView(final int position, NamedItem item) {
        SimpleDraweeView imageView = new SimpleDraweeView(getContext());
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (item.key != null) {
            imageView.setImageURI(item.key);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (valueListener != null) {
                    valueListener.onValueChanged(position);
                }
            }
        });
        return imageView;
    }
}
