// Stand-in for the PhotoDraweeView library class me.relex.photodraweeview.PhotoDraweeView; the
// library is not served on Maven Central.
package me.relex.photodraweeview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco SimpleDraweeView showing one photo: a single tap calls the tap listener, a double
 * tap toggles a 2x zoom around the tapped point.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    private static final float ZOOM = 2f;

    private e tapListener;
    private final GestureDetector gestureDetector;

    public PhotoDraweeView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (tapListener != null) {
                    tapListener.a();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (getScaleX() > 1f) {
                    resetZoom();
                } else {
                    setPivotX(event.getX());
                    setPivotY(event.getY());
                    setScaleX(ZOOM);
                    setScaleY(ZOOM);
                }
                return true;
            }
        });
    }

    /** Sets the listener a single tap calls. */
    public void a(e listener) {
        this.tapListener = listener;
    }

    /**
     * Called with the size of a newly loaded image: the zoom is reset so the new photo shows
     * whole (the hierarchy's scale type fits it into the view).
     */
    public void a(int width, int height) {
        resetZoom();
    }

    private void resetZoom() {
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The drawee still sees every event, e.g. for tap-to-retry.
        boolean handled = gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }
}
