/*
 * getValidataAndSetImage is the only source of new content. It stores the requested size and picks
 * four random characters, eight colours and sixteen noise values, then requests a layout and a
 * redraw. onMeasure reports the stored size through resolveSize. onDraw draws each character with
 * colour i and uses noise i for its tilt, then draws four lines with the last four colours, using
 * all sixteen noise values as end points.
 */
package com.norlano.GasApp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Captcha image: four random letters or digits drawn with noise lines.
 */
public class CheckView extends View {
    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty until the first call, so onDraw paints only the background before then.
     */
    private String[] code = new String[0];
    private int[] colors = new int[8];
    private float[] noise = new float[16];
    private int width, height;

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes a new code, drawn at width x height unless the layout fixes the size; returns its 4 characters. */
    public String[] getValidataAndSetImage(int width, int height) {
        this.width = width;
        this.height = height;
        code = new String[4];
        for (int i = 0; i < code.length; i++) {
            code[i] = String.valueOf(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        for (int i = 0; i < colors.length; i++) {
            // Every channel stays below 160, keeping each colour darker than the light grey
            // background.
            colors[i] = Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
        }
        for (int i = 0; i < noise.length; i++) {
            noise[i] = random.nextFloat();
        }
        requestLayout();
        invalidate();
        return code;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets an exact size from the layout override the stored one; the stored size
        // is 0 before the first call.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawColor(0xfff2f2f2);
        float slot = w / 4f;
        // The text size is 60% of the height, but never more than a quarter of the width, so all
        // four characters fit side by side.
        paint.setTextSize(Math.min(h * 0.6f, slot));
        paint.setFakeBoldText(true);
        for (int i = 0; i < code.length; i++) {
            paint.setColor(colors[i]);
            canvas.save();
            // noise[i] in [0, 1) maps to a tilt in [-15, 15) degrees about the slot's centre; save
            // and restore keep each rotation to its own character.
            canvas.rotate(noise[i] * 30 - 15, slot * i + slot / 2, h / 2f);
            // Adding a third of the text size to the middle height brings the baseline down, so
            // the glyph sits roughly centred.
            canvas.drawText(code[i], slot * i + slot / 5, h / 2f + paint.getTextSize() / 3, paint);
            canvas.restore();
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            paint.setColor(colors[4 + i]);
            // Each line reads four consecutive noise values as fractions of the width and height
            // for its two end points.
            canvas.drawLine(noise[4 * i] * w, noise[4 * i + 1] * h, noise[4 * i + 2] * w, noise[4 * i + 3] * h, paint);
        }
    }
}
