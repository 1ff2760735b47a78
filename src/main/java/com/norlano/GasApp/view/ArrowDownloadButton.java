/*
 * A custom View whose only state is the animating flag and progress. startAnimating, reset and
 * setProgress change that state and each calls invalidate to trigger a repaint. onDraw sizes a
 * grey track circle from the smaller half-dimension of the view. It then paints either the orange
 * outline with the arrow path, or an orange arc swept from the top with the whole-number
 * percentage in the middle.
 */
package com.norlano.GasApp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round download indicator: an arrow while idle; once started, a ring that fills with the
 * progress (0..100) and the percentage in its middle.
 */
public class ArrowDownloadButton extends View {
    private static final int COLOR = 0xffffa200;
    private boolean animating;
    private float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path arrow = new Path();

    public ArrowDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimating() {
        animating = true;
        progress = 0;
        invalidate();
    }

    public void reset() {
        animating = false;
        progress = 0;
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped, so 150 draws a full ring and -5 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The stroke is a tenth of the smaller half-size, at least 2 px. In a 100x100 view cx is
        // 50, the stroke 5 and r 45, which keeps the stroke inside the bounds.
        float stroke = Math.max(2, Math.min(cx, cy) / 10);
        float r = Math.min(cx, cy) - stroke;
        paint.setStrokeWidth(stroke);
        // paint is shared between draws, so its style is reset here each time after the text step
        // below switched it to FILL.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffe5e5e5);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(COLOR);
        if (!animating) {
            // While idle, the orange circle covers the grey track completely.
            canvas.drawCircle(cx, cy, r, paint);
            arrow.reset();
            arrow.moveTo(cx, cy - r / 2);
            arrow.lineTo(cx, cy + r / 2);
            arrow.moveTo(cx - r / 3, cy + r / 6);
            arrow.lineTo(cx, cy + r / 2);
            arrow.lineTo(cx + r / 3, cy + r / 6);
            canvas.drawPath(arrow, paint);
            return;
        }
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // -90 degrees starts the arc at 12 o'clock; progress 25 sweeps 90 degrees clockwise to 3
        // o'clock.
        canvas.drawArc(oval, -90, 360 * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 2);
        // The cast drops the fraction, so 42.9 is shown as 42%.
        canvas.drawText((int) progress + "%", cx, cy + r / 6, paint);
    }
}
