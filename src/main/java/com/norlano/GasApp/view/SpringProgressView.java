package com.norlano.GasApp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded progress bar: currentCount of maxCount filled over a grey track.
 */
public class SpringProgressView extends View {
    private float maxCount = 100f;
    private float currentCount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SpringProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        this.currentCount = Math.max(0, Math.min(currentCount, maxCount));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float round = getHeight() / 2f;
        paint.setColor(0xffe5e5e5);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, round, round, paint);
        if (maxCount > 0 && currentCount > 0) {
            paint.setColor(0xffffa200);
            rect.right = getWidth() * currentCount / maxCount;
            canvas.drawRoundRect(rect, round, round, paint);
        }
    }
}
