/*
 * Shows a bitmap through an ImageView driven by one shared matrix, with a square frame and a dark
 * shade drawn on top. setImagePath decodes the file and onSizeChanged sizes the frame. Both then
 * call fitToFrame, which acts only once both are ready, so either may come first. Drags and
 * pinches change the matrix, and keepFrameCovered corrects each change. clip() draws the bitmap
 * through the same matrix into a bitmap the size of the frame.
 */
package com.britevel.hrt.ui.clipzoomimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Picture cropper: the image can be dragged and pinch-zoomed under a square frame, and clip()
 * returns the part of the picture inside the frame. The frame keeps a margin on both sides and
 * the picture never leaves it uncovered.
 */
public class ClipImageLayout extends RelativeLayout {
    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final Paint framePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final int margin;
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private float lastX;
    private float lastY;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        imageView = new ImageView(context);
        // MATRIX lets setImageMatrix alone decide where the picture sits.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        shadePaint.setColor(0xAA000000);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focus point; keepFrameCovered then undoes any zoom-out
                // that would show the frame's edge.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    /**
     * Shows the picture at path, decoded no larger than about twice the screen width.
     */
    public void setImagePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Example: a screen 1080 wide gives max 2160; a 4000×3000 photo gets sample 2, which
        // decodes at 2000×1500.
        int max = getResources().getDisplayMetrics().widthPixels * 2;
        int sample = 1;
        while (options.outWidth / sample > max || options.outHeight / sample > max) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // bitmap may be null here; fitToFrame, keepFrameCovered and clip then skip the picture.
        bitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(bitmap);
        fitToFrame();
    }

    /**
     * The part of the picture inside the frame, at screen scale.
     */
    public Bitmap clip() {
        // At least 1×1, since createBitmap rejects a zero size, as when the frame is still empty
        // before layout.
        Bitmap result = Bitmap.createBitmap(Math.max(1, (int) frame.width()), Math.max(1, (int) frame.height()), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(result);
            // Shifting by the frame's corner puts it at the result's origin, so the picture lands
            // where it appears on screen.
            canvas.translate(-frame.left, -frame.top);
            canvas.drawBitmap(bitmap, matrix, null);
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Square frame as wide as the view less a margin on each side, centred vertically:
        // 1080×1920 with a 60 px margin gives side 960, top 480, bottom 1440.
        float side = w - 2 * margin;
        frame.set(margin, (h - side) / 2f, margin + side, (h + side) / 2f);
        fitToFrame();
    }

    private void fitToFrame() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // The larger ratio makes the picture cover the frame and crops the longer side: a
        // 2000×1500 bitmap in a 960 frame gets 0.64, or 1280×960.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        // Centres the scaled picture on the frame.
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2f, frame.centerY() - bitmap.getHeight() * scale / 2f);
        imageView.setImageMatrix(matrix);
    }

    /** Scales up and moves the picture back so that it covers the whole frame. */
    private void keepFrameCovered() {
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Maps the bitmap's bounds through the matrix to find where it lies on screen.
        matrix.mapRect(rect);
        if (rect.width() < frame.width() || rect.height() < frame.height()) {
            // A zoom-out that went too far is undone by scaling about the frame centre just enough
            // to cover it, after which the bounds are mapped again.
            float scale = Math.max(frame.width() / rect.width(), frame.height() / rect.height());
            matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
            rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(rect);
        }
        // A picture edge that moved inside the frame is pulled back to that frame edge; as the
        // picture is now at least as large as the frame, only one side per axis can need it.
        float dx = rect.left > frame.left ? frame.left - rect.left : (rect.right < frame.right ? frame.right - rect.right : 0);
        float dy = rect.top > frame.top ? frame.top - rect.top : (rect.bottom < frame.bottom ? frame.bottom - rect.bottom : 0);
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags are ignored during a pinch and with more than one finger, so the two
                // gestures never both move the picture.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking moves to one that stays, so the next move does not
                // jump: index 0 leaving leaves index 1, otherwise index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Taking every event from ACTION_DOWN on keeps the later moves coming to this view.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the shade and frame lie over the picture.
        super.dispatchDraw(canvas);
        // Shade outside the frame, then the frame itself.
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        // The top and bottom bands span the full width, and the side bands fill only between them,
        // so no area is shaded twice.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }
}
