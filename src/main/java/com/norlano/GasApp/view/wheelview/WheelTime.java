/*
 * Lays out three wheels with WheelOptions.addWheel. setPicker then fills them with the years 1990
 * to 2100 and selects the given date. Changes to the year or month call updateDays, which replaces
 * the day list. The date is read back by turning the wheel indexes into a year, a month and a day.
 */
package com.norlano.GasApp.view.wheelview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Year, month and day wheels built inside the given container (a ViewGroup); the day wheel
 * follows the length of the chosen month.
 */
public class WheelTime {
    public enum Type {
        YEAR_MONTH_DAY
    }

    private static final int START_YEAR = 1990, END_YEAR = 2100;
    public int screenheight;
    private final WheelView wvYear, wvMonth, wvDay;

    public WheelTime(View view, Type type) {
        LinearLayout row = new LinearLayout(view.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        wvYear = WheelOptions.addWheel(row);
        wvMonth = WheelOptions.addWheel(row);
        wvDay = WheelOptions.addWheel(row);
        ((ViewGroup) view).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPicker(Calendar calendar) {
        int textSize = screenheight / 100 * 3;
        for (WheelView wv : new WheelView[]{wvYear, wvMonth, wvDay}) {
            if (textSize > 0) {
                wv.setTextSize(textSize);
            }
        }
        wvYear.setAdapter(new ArrayWheelAdapter(numbers(START_YEAR, END_YEAR, "%d")));
        wvMonth.setAdapter(new ArrayWheelAdapter(numbers(1, 12, "%02d")));
        wvMonth.setCyclic(true);
        wvDay.setCyclic(true);
        // Wheel indexes are offsets: 2024 becomes 34, Calendar.MONTH is already zero-based, and
        // day 29 becomes 28. A year outside the range is ignored by the wheel.
        wvYear.setCurrentItem(calendar.get(Calendar.YEAR) - START_YEAR);
        wvMonth.setCurrentItem(calendar.get(Calendar.MONTH));
        // The day list must be built before the day is selected, because the wheel ignores an
        // index beyond its items.
        updateDays();
        wvDay.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        // The listener is added after the initial selection, so that selection doesn't call
        // updateDays again.
        OnWheelChangedListener listener = (wheel, oldValue, newValue) -> updateDays();
        wvYear.addChangingListener(listener);
        wvMonth.addChangingListener(listener);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields. Day 1 is valid in every month, so
        // getActualMaximum gives the month's length, for example 29 for February 2024.
        c.clear();
        c.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        // When the list shrinks, setAdapter moves an out-of-range day to the last one without a
        // change event; for example, 31 January turned to February 2023 becomes the 28th.
        wvDay.setAdapter(new ArrayWheelAdapter(numbers(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d")));
    }

    private static List<String> numbers(int from, int to, String format) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.US, format, i));
        }
        return list;
    }

    /** The chosen date as yyyy-MM-dd. */
    public String getDateTime() {
        return String.format(Locale.US, "%d-%02d-%02d", START_YEAR + wvYear.getCurrentItem(),
                wvMonth.getCurrentItem() + 1, wvDay.getCurrentItem() + 1);
    }
}
