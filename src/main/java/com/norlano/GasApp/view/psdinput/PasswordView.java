/*
 * Builds three parts in code, top to bottom: a title bar, a row of six equal boxes and a
 * VirtualKeyboardView. The keypad's listener is the only writer of the password buffer. After
 * every change, refresh() redraws the boxes from the buffer's length, so digits are never
 * displayed. A completed password goes through the protected onInputFinish hook, which subclasses
 * override to add their own reaction.
 */
package com.norlano.GasApp.view.psdinput;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit pay password: a title, six boxes that show a dot per digit, and a built-in number
 * pad. Reports the password once six digits are in, and "undone" when a digit is deleted.
 */
public class PasswordView extends LinearLayout {
    private static final int LENGTH = 6;
    /**
     * Protected so that subclasses can add views to the title bar, as UpimPasswordView does with
     * its cancel button.
     */
    protected final FrameLayout titleBar;
    private final TextView titleView;
    private final TextView[] boxes = new TextView[LENGTH];
    protected final VirtualKeyboardView keyboardView;
    /**
     * Holds the digits typed so far. Its length, from 0 to 6, is the only thing refresh() reads.
     */
    private final StringBuilder password = new StringBuilder();
    private OnPasswordInputFinish onFinishInput;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // The sizes below are given in dp and converted to pixels; for example, at density 3 the
        // title bar is 48 * 3 = 144 px high.
        float dp = getResources().getDisplayMetrics().density;
        titleBar = new FrameLayout(context);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setTextColor(0xff333333);
        titleBar.addView(titleView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * dp)));
        LinearLayout boxRow = new LinearLayout(context);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(1, 0xffcccccc);
        boxRow.setBackground(border);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(20);
            boxes[i].setTextColor(Color.BLACK);
            GradientDrawable cell = new GradientDrawable();
            cell.setStroke(1, 0xffcccccc);
            boxes[i].setBackground(cell);
            // A width of 0 with weight 1 splits the row equally among the six boxes.
            boxRow.addView(boxes[i], new LayoutParams(0, (int) (45 * dp), 1));
        }
        LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowLp.setMargins((int) (20 * dp), (int) (10 * dp), (int) (20 * dp), (int) (30 * dp));
        addView(boxRow, rowLp);
        keyboardView = new VirtualKeyboardView(context);
        keyboardView.setOnKeyListener(key -> {
            // A null key means delete: one digit is removed if there is any, and inputUnDone is
            // reported even when the buffer was already empty.
            if (key == null) {
                if (password.length() > 0) {
                    password.deleteCharAt(password.length() - 1);
                }
                refresh();
                if (onFinishInput != null) {
                    onFinishInput.inputUnDone();
                }
            } else if (password.length() < LENGTH) {
                password.append(key);
                refresh();
                if (password.length() == LENGTH) {
                    onInputFinish(password.toString());
                }
            }
        });
        addView(keyboardView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected void onInputFinish(String psd) {
        if (onFinishInput != null) {
            onFinishInput.inputFinish(psd);
        }
    }

    private void refresh() {
        for (int i = 0; i < LENGTH; i++) {
            // For example, after three digits, boxes 0 to 2 show a dot and boxes 3 to 5 are blank.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    /** Clears the digits entered. */
    public void reset() {
        // The listener is not told about a reset, and the title stays as it is.
        password.setLength(0);
        refresh();
    }
}
