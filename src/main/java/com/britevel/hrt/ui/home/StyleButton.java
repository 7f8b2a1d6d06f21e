/*
 * Centres its text on a GradientDrawable with 3 dp corners, set as the background once.
 * setCtvBackgroundColor changes the fill of that same drawable, so the rounded shape stays.
 */
package com.britevel.hrt.ui.home;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text button on a rounded background whose colour the advert gives.
 */
public class StyleButton extends TextView {
    /**
     * Kept in a field so colour changes reach the drawable already in use as the background.
     */
    private final GradientDrawable background = new GradientDrawable();

    public StyleButton(Context context) {
        this(context, null);
    }

    public StyleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        setBackground(background);
    }

    public void setCtvBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }
}
