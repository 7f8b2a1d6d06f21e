/*
 * Draws four evenly spaced dots centred in the view and fills the one at currentIndex;
 * setCurrentIndex redraws the row.
 */
package com.britevel.sdk.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots, the current one filled white and the others grey. Sized for the tutorial's
 * four pages.
 */
public class ImagePointer extends View {
    private final int count = 4;
    private int currentIndex;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImagePointer(Context context) {
        super(context);
    }

    public ImagePointer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An index outside 0 to 3 leaves every dot grey.
     */
    public void setCurrentIndex(int index) {
        currentIndex = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is a quarter of the height and centres lie four radii apart. A view 20 high
        // and 100 wide gives radius 5 and step 20, so the first centre is at (100 - 60) / 2 = 20,
        // then 40, 60 and 80.
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentIndex ? Color.WHITE : 0xFF999999);
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
