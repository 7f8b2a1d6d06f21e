/*
 * Keeps a list of WheelInfo image URLs beside the base wheel's items, and rebuilds the whole
 * NamedItem list from it on each add so that both stay aligned by index. A 2dp bar at the bottom
 * is sized to the view width divided by the image count. It is slid along by the pager's scroll
 * progress, so it covers the share of width that matches the page in sight. Value changes from the
 * base wheel go to the OnWheelClickListener together with the matching WheelInfo.
 */
package com.britevel.hrt.ui.product;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.britevel.hrt.R;
import com.britevel.sdk.ui2.NamedItem;
import com.britevel.sdk.ui2.OnValueChangedListener;
import com.britevel.sdk.ui2.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable row of product images (the banner of sdk.ui2 without auto-play). A coloured line
 * (iv_imagewheel_line) at the bottom, one image wide, shows which image is in sight. A click
 * reports the image's position and WheelInfo.
 */
public class ImageWheelView extends WheelView {

    public interface OnWheelClickListener {
        void onWheelClick(int position, WheelInfo info);
    }

    /**
     * One image of the wheel.
     */
    public static class WheelInfo {
        public String imageUrl;

        public WheelInfo(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Aligned with the base wheel's items: index i here is the image at position i, which the
     * value listener relies on when it calls infos.get(position).
     */
    private final List<WheelInfo> infos = new ArrayList<>();
    private final View line;
    private OnWheelClickListener clickListener;

    public ImageWheelView(Context context) {
        this(context, null);
    }

    public ImageWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line = new View(context);
        line.setId(R.id.iv_imagewheel_line);
        line.setBackgroundColor(0xFFE5004F);
        // 2 dip converted to pixels for the screen density, e.g. 6 px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // The width starts at 0; updateLineWidth sets it once the view width and image count are
        // known.
        addView(line, new FrameLayout.LayoutParams(0, height, Gravity.BOTTOM | Gravity.LEFT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The offset is measured in bar widths: at page 1 with positionOffset 0.5 and a
                // 120 px bar, the bar sits 180 px from the left, halfway between the second and
                // third slots.
                line.setTranslationX((position + positionOffset) * line.getWidth());
            }
        });
        setOnValueChangedListener(new OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                // Positions past the stored infos are dropped rather than looked up, so a position
                // with no matching WheelInfo cannot throw.
                if (clickListener != null && position < infos.size()) {
                    clickListener.onWheelClick(position, infos.get(position));
                }
            }
        });
    }

    public void setOnWheelClickListener(OnWheelClickListener listener) {
        clickListener = listener;
    }

    public void addWheel(WheelInfo info) {
        infos.add(info);
        // setItems gets a fresh list built from all infos, not just the new one.
        ArrayList<NamedItem> items = new ArrayList<>();
        for (WheelInfo each : infos) {
            items.add(new NamedItem(each.imageUrl));
        }
        setItems(items);
        // The slot count changed, so the bar is resized; before layout getWidth() is 0 and the bar
        // stays 0 wide until onSizeChanged.
        updateLineWidth(getWidth());
    }

    public void clear() {
        infos.clear();
        clearItems();
        updateLineWidth(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLineWidth(w);
    }

    private void updateLineWidth(int width) {
        // The count is floored at 1 so an empty wheel gets a full-width bar instead of a division
        // by zero; e.g. 720 px and 3 images give a 240 px bar.
        int count = Math.max(1, infos.size());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) line.getLayoutParams();
        // The layout params are set only when the width differs, which avoids a layout request on
        // every call.
        if (params.width != width / count) {
            params.width = width / count;
            line.setLayoutParams(params);
        }
    }
}
