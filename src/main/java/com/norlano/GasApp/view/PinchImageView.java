package com.norlano.GasApp.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its picture in the middle, zooms it by pinch or double tap (1x..4x) and
 * pans a zoomed picture by dragging.
 */
public class PinchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;
    /** user zoom and pan, applied after the fit-center matrix */
    private final Matrix outer = new Matrix();
    private final Matrix result = new Matrix();
    private final RectF bounds = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float f = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                outer.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                outer.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1.01f) {
                    outer.reset();
                } else {
                    outer.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** Back to the fitted picture: no zoom, no pan. */
    public void reset() {
        outer.reset();
        apply();
    }

    private float getScale() {
        float[] v = new float[9];
        outer.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    /** True while a two-finger zoom is going on. */
    boolean isPinching() {
        return scaleDetector.isInProgress();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (outer != null) { // null while ImageView's constructor sets android:src
            apply();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        apply();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getScale() <= 1.01f || !picture(bounds)) {
            return false;
        }
        return direction < 0 ? bounds.left < -0.5f : bounds.right > getWidth() + 0.5f;
    }

    /** Screen rectangle of the picture with the current matrices; false when there is none. */
    private boolean picture(RectF out) {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0) {
            return false;
        }
        out.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        result.setRectToRect(new RectF(out), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        result.postConcat(outer);
        result.mapRect(out);
        return true;
    }

    /** Keeps the zoomed picture covering the view (or centred where it is smaller), then shows it. */
    private void apply() {
        if (!picture(bounds)) {
            return;
        }
        float dx = 0, dy = 0;
        if (bounds.width() <= getWidth()) {
            dx = getWidth() / 2f - bounds.centerX();
        } else if (bounds.left > 0) {
            dx = -bounds.left;
        } else if (bounds.right < getWidth()) {
            dx = getWidth() - bounds.right;
        }
        if (bounds.height() <= getHeight()) {
            dy = getHeight() / 2f - bounds.centerY();
        } else if (bounds.top > 0) {
            dy = -bounds.top;
        } else if (bounds.bottom < getHeight()) {
            dy = getHeight() - bounds.bottom;
        }
        outer.postTranslate(dx, dy);
        picture(bounds);
        setImageMatrix(result);
    }
}
