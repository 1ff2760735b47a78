package com.norlano.GasApp.view.drop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Red message-count drop. Dragging it farther than three times its size and letting go clears
 * it (it hides and calls the listener); a shorter drag springs back.
 */
public class WaterDrop extends TextView {
    private OnDragCompeteListener listener;
    private float downX, downY;

    public interface OnDragCompeteListener {
        void onDrag();
    }

    public WaterDrop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.RED);
        setBackground(bg);
    }

    public void setOnDragCompeteListener(OnDragCompeteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - downX);
                setTranslationY(event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                double distance = Math.hypot(getTranslationX(), getTranslationY());
                setTranslationX(0);
                setTranslationY(0);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distance > 3 * Math.max(getWidth(), getHeight())) {
                    setVisibility(GONE);
                    if (listener != null) {
                        listener.onDrag();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
