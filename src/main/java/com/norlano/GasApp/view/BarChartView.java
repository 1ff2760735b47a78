/*
 * Draws the records set by setChartData: an orange bar for each record with its value above and
 * the tail of its refuel date below, plus a labelled dashed line at avg. Bars are scaled against
 * the largest of max and every record's fuel consumption, so a positive value never rises above
 * the plot top. With no records, a grey message is drawn instead.
 */
package com.norlano.GasApp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norlano.GasApp.bean.OilChart;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart of fuel consumption per refuel, with a dashed line at the average.
 */
public class BarChartView extends View {
    private List<OilChart> records = new ArrayList<>();
    private double avg;
    private double max;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setChartData(List<OilChart> records, double avg, double max) {
        // A null list is replaced by an empty one, so onDraw can iterate without null checks.
        this.records = records != null ? records : new ArrayList<>();
        this.avg = avg;
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // All layout derives from a 10dp text size; the plot runs from 20dp below the top to 20dp
        // above the bottom, leaving room for the value and date labels.
        float text = 10 * density;
        float top = text * 2;
        float bottom = getHeight() - text * 2;
        float left = 4 * density;
        float width = getWidth() - left * 2;
        paint.setTextSize(text);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        // paint is shared, so the path effect and style set for the average line are cleared here
        // and again right after that line is drawn.
        paint.setPathEffect(null);
        paint.setColor(0xffdddddd);
        canvas.drawLine(left, bottom, left + width, bottom, paint);
        if (records.isEmpty()) {
            paint.setColor(Color.GRAY);
            canvas.drawText("暂无油耗数据", getWidth() / 2f, (top + bottom) / 2, paint);
            return;
        }
        // Starting from max lets the caller fix the scale, while any larger record still widens
        // it.
        double topValue = max;
        for (OilChart c : records) {
            topValue = Math.max(topValue, c.getFuelConsumption());
        }
        // Keeps the scaling below from dividing by zero when max and every value are 0.
        if (topValue <= 0) {
            topValue = 1;
        }
        float slot = width / records.size();
        // Each bar takes 60% of its slot, capped at 30dp; a 300 px width with 10 records gives a
        // 30 px slot and an 18 px bar.
        float bar = Math.min(slot * 0.6f, 30 * density);
        for (int i = 0; i < records.size(); i++) {
            OilChart c = records.get(i);
            float cx = left + slot * i + slot / 2;
            // Screen y grows downward, so a bar's top is the baseline minus its share of the plot
            // height; value 5 against topValue 10 reaches halfway up.
            float y = bottom - (float) (c.getFuelConsumption() / topValue * (bottom - top));
            paint.setColor(0xffffa200);
            canvas.drawRect(cx - bar / 2, y, cx + bar / 2, bottom, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(String.format("%.2f", c.getFuelConsumption()), cx, y - text / 3, paint);
            String date = c.getRefuelDate() == null ? "" : c.getRefuelDate();
            // A ten-character date string keeps only its last five characters; shorter strings are
            // shown whole.
            canvas.drawText(date.length() > 5 ? date.substring(date.length() - 5) : date, cx, bottom + text * 1.5f, paint);
        }
        if (avg > 0) {
            float y = bottom - (float) (avg / topValue * (bottom - top));
            paint.setColor(0xff3b9cff);
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
            canvas.drawLine(left, y, left + width, y, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setTextAlign(Paint.Align.LEFT);
            // The label sits left-aligned at the left edge, just above the dashed line.
            canvas.drawText(String.format("平均 %.2f", avg), left, y - text / 3, paint);
        }
    }
}
