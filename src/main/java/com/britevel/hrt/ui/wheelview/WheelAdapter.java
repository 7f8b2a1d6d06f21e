package com.britevel.hrt.ui.wheelview;

/**
 * Text-only adapter: each item is shown as the String that getItem returns.
 */
public interface WheelAdapter {
    /**
     * just show value
     * @param index value of adapter
     */
    String getItem(int index);

    int getItemsCount();

    int getMaximumLength();
}
