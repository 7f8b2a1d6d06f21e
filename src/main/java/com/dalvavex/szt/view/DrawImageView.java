/*
 * Draws a green 4-pixel outline rectangle on top of the image view. setCenterRect replaces the
 * rectangle and asks for a redraw, and a null rectangle draws nothing.
 */
package com.dalvavex.szt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 拍照预览上的取景框：在 setCenterRect 给出的位置画一个绿色矩形框。
 */
public class DrawImageView extends ImageView {
	private final Paint mPaint = new Paint();
	private Rect mCenterRect = null;

	public DrawImageView(Context context) {
		this(context, null);
	}

	public DrawImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.GREEN);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(4f);
	}

	public void setCenterRect(Rect rect) {
		mCenterRect = rect;
		// postInvalidate rather than invalidate lets this be called from a thread other than the
		// UI thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The image is drawn first, so the frame sits on top of it.
		super.onDraw(canvas);
		if (mCenterRect != null) {
			canvas.drawRect(mCenterRect, mPaint);
		}
	}
}
