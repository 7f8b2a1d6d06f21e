/*
 * Maps row index i to the number minValue + i, formatted and then followed by the label.
 */
package com.britevel.hrt.ui.wheelview.adapter;

import android.content.Context;

/**
 * Rows for the whole numbers minValue..maxValue, written with the given format (such as "%02d")
 * and followed by the label (such as "年").
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // With format "%02d" and minValue 1, index 0 reads "01"; without a format it is plain
        // Integer.toString. String.format uses the default locale.
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        // The label follows the number directly, with no space, e.g. "05" and "月" give "05月".
        return label != null ? text + label : text;
    }

    @Override
    public int getItemsCount() {
        // Both ends are included: 1 to 12 gives 12 rows.
        return maxValue - minValue + 1;
    }
}
