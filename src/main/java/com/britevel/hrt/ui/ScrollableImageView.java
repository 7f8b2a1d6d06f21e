/*
 * Draws a left-aligned crop of a source bitmap and can reveal it step by step. Each handleScroll
 * call cuts a wider slice, redraws, and schedules itself again. setoriginalImage must run before
 * handleScroll. onDraw shows the crop only while a drawable is also set.
 */
package com.britevel.hrt.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScrollableImageView extends ImageView {

    /** 截取后的图片 */
    private Bitmap adaptedImage;
    private Paint paint = new Paint();
    private Bitmap originalImage;
    /**
     * Step value counted in tenths of the width. Starting at 0.1 makes the first slice 1% of the
     * width.
     */
    private double Index = 0.1; //标志

    public ScrollableImageView(Context context) {
        this(context, null);
    }

    public ScrollableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableImageView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void handleScroll(final int continuedTime){
        int originalWidth = originalImage.getWidth();
        int originalHeight = originalImage.getHeight();
        // After the last step, this resets the value for the next run and stops rescheduling.
        if(Index > 10){
            Index = 0.1;
        } else {
            // Width is originalWidth*Index/10, with at least 1 pixel. For a 500 px image, 0.1
            // gives 5, 1.1 gives 55, and 10 gives 500.
            adaptedImage = Bitmap.createBitmap(originalImage, 0, 0,
                    Math.max(1, (int) (originalWidth * Index / 10)),
                    originalHeight);
            invalidate();
            Index++;
            // After 9.1 the value becomes 10.1; clamping it to 10 makes the final slice exactly
            // full width. That step then leaves 11, which ends the run at the top.
            if(Index > 10 && Index <11){
                Index = 10;
            }
            // Each step waits continuedTime/10 ms (integer division), so the eleven slices take
            // about 1.1 times continuedTime.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleScroll(continuedTime);
                }
            }, continuedTime / 10);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so only the crop is drawn, and only while a drawable
        // exists.
        if (getDrawable() == null) {
            return;
        }
        if (adaptedImage != null) {
            canvas.drawBitmap(adaptedImage, 0, 0, paint);
        }
    }


    public void setoriginalImage(Bitmap source) {
        originalImage = source;
        // The full image shows until handleScroll narrows it.
        adaptedImage = Bitmap.createBitmap(source);
        invalidate();
    }
}
