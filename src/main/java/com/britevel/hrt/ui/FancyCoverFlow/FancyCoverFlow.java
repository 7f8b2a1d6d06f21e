/*
 * Extends the platform Gallery so each child's look depends on how far its centre is from the
 * widget's centre. getChildStaticTransformation turns that offset into an amount clamped to -1..1.
 * Its size blends alpha, saturation and scale from full at the centre to the unselected values,
 * and its sign picks the rotation direction. getChildDrawingOrder draws the selected child last.
 * The setters only store values; they show the next time the children are transformed.
 */
package com.britevel.hrt.ui.FancyCoverFlow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

import com.britevel.hrt.R;

/**
 * Cover flow: a Gallery whose items away from the centre are turned, shrunk, faded and greyed,
 * the more the further they are, up to the unselected values at actionDistance from the centre
 * (Integer.MAX_VALUE: half the width).
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {
    private float unselectedAlpha = 0.3f;
    private float unselectedSaturation = 0f;
    private float unselectedScale = 0.75f;
    private int maxRotation = 75;
    private int actionDistance = Integer.MAX_VALUE;
    private final Camera camera = new Camera();
    private final ColorMatrix colorMatrix = new ColorMatrix();

    public FancyCoverFlow(Context context) {
        this(context, null);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, Gallery would not ask getChildStaticTransformation for each child.
        setStaticTransformationsEnabled(true);
        // Makes the framework ask getChildDrawingOrder for the order children are drawn in.
        setChildrenDrawingOrderEnabled(true);
        // Gallery's own fading is set to opaque, since the override below no longer reaches it;
        // all fading then comes from the distance-based alpha.
        super.setUnselectedAlpha(1f);
    }

    @Override
    public void setUnselectedAlpha(float unselectedAlpha) {
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    /**
     * The centred item is drawn last so it lies on top of its neighbours.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Index of the selected item among the visible children; when it is out of range the
        // selected item is off screen, so the natural order is kept.
        int selected = getSelectedItemPosition() - getFirstVisiblePosition();
        if (selected < 0 || selected >= childCount) {
            return i;
        }
        // The selected child takes the last slot and every later index moves up by one: with 5
        // children and selected 2, i = 0..4 maps to 0, 1, 3, 4, 2.
        if (i == childCount - 1) {
            return selected;
        }
        return i >= selected ? i + 1 : i;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        // A child one full distance from the centre gets the full unselected effect.
        int distance = actionDistance == Integer.MAX_VALUE ? getWidth() / 2 : actionDistance;
        float center = getWidth() / 2f;
        float childCenter = child.getLeft() + child.getWidth() / 2f;
        // Example: width 1000 gives distance 500; a child centred at 250 gives (500 - 250) / 500 =
        // 0.5, so children left of centre get a positive amount. A distance of zero or less turns
        // all effects off.
        float amount = distance <= 0 ? 0f : Math.max(-1f, Math.min(1f, (center - childCenter) / distance));
        float strength = Math.abs(amount);

        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        // With the default 0.3 and strength 0.5, alpha is 1 - 0.7 × 0.5 = 0.65.
        t.setAlpha(1f - (1f - unselectedAlpha) * strength);

        // The layer paint is set only when the saturation changes, since setting it redraws.
        float saturation = 1f - (1f - unselectedSaturation) * strength;
        Object last = child.getTag(R.id.fancy_cover_flow_saturation);
        // The last saturation is cached in the view's tag. A missing or non-Float tag forces the
        // first setup, and changes of 0.01 or less are skipped.
        if (!(last instanceof Float) || Math.abs((Float) last - saturation) > 0.01f) {
            child.setTag(R.id.fancy_cover_flow_saturation, saturation);
            colorMatrix.setSaturation(saturation);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // A hardware layer with this paint draws the whole child through the saturation
            // filter.
            child.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

        Matrix matrix = t.getMatrix();
        // save and restore keep the shared camera unrotated for the next child; at amount 0.5 and
        // the default 75 the turn is 37.5 degrees.
        camera.save();
        camera.rotateY(maxRotation * amount);
        camera.getMatrix(matrix);
        camera.restore();
        float scale = 1f - (1f - unselectedScale) * strength;
        // Moving the child's centre to the origin first, then scaling and moving back, makes both
        // the turn and the shrink happen about the child's centre; at strength 0.5 the default
        // scale is 0.875.
        matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
        // Returning true tells the framework to apply t when it draws the child.
        return true;
    }

    /**
     * Size of one cover-flow item.
     */
    public static class LayoutParams extends Gallery.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
