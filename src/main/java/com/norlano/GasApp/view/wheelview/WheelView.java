/*
 * Keeps the selection as currentItem plus a pixel scrollOffset. Drags and the Scroller pass pixel
 * deltas to doScroll, which moves currentItem one step per whole row, keeps the remainder in
 * scrollOffset and fires change listeners as rows pass. After a fling or a release, computeScroll
 * runs the Scroller and then animates the remainder to the nearest row before reporting the end to
 * scroll listeners.
 */
package com.norlano.GasApp.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of WheelAdapter items: drag or fling to turn it, it settles on the item in the
 * middle row. Optionally cyclic.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private int textSize;
    private int itemHeight;
    /** pixels turned past currentItem; positive shows the following items */
    private int scrollOffset;
    private int lastScrollY;
    /**
     * touching pauses computeScroll while a finger is down. scrolling marks the span between the
     * started and finished scroll events.
     */
    private boolean touching, scrolling;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        setTextSize((int) (18 * getResources().getDisplayMetrics().scaledDensity));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                startScrolling();
                doScroll((int) dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                startScrolling();
                // A fling can travel at most one full turn of the list either way. Using -vy makes
                // a downward fling move toward earlier items.
                int range = adapter.getItemsCount() * itemHeight;
                // The Scroller starts at 0, so computeScroll passes only the change since the
                // previous frame.
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) -vy, 0, 0, -range, range);
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollOffset = 0;
        // The clamp sets currentItem directly, so no change listener is notified; for example,
        // item 30 with a new 28-item list becomes 27.
        if (currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Text size in pixels; the row height follows it. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        this.itemHeight = textSize * 2;
        paint.setTextSize(textSize);
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        scrollOffset = 0;
        changeItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void changeItem(int index) {
        // Out-of-range indexes and the current index are ignored without notice.
        if (adapter == null || adapter.getItemsCount() == 0 || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener l : changingListeners) {
            l.onChanged(this, old, index);
        }
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener l : scrollingListeners) {
                l.onScrollingStarted(this);
            }
        }
    }

    private void doScroll(int delta) {
        int n = adapter.getItemsCount();
        if (n == 0) {
            return;
        }
        // Example with itemHeight 40, currentItem 3, offset 0 and delta 95: steps = 2 and pos = 5,
        // leaving 15 px. With n = 5 and no cycling, pos clamps to 4 and steps to 1, and the
        // remaining 55 px is set to zero.
        scrollOffset += delta;
        int steps = scrollOffset / itemHeight;
        int pos = currentItem + steps;
        if (cyclic) {
            // The double modulo keeps the result in 0..n-1 for a negative pos; for example, -1
            // with n = 12 gives 11.
            pos = (pos % n + n) % n;
        } else if (pos < 0) {
            steps = -currentItem;
            pos = 0;
        } else if (pos >= n) {
            steps = n - 1 - currentItem;
            pos = n - 1;
        }
        int offset = scrollOffset - steps * itemHeight;
        if (!cyclic && (pos == 0 && offset < 0 || pos == n - 1 && offset > 0)) {
            offset = 0;
        }
        changeItem(pos);
        scrollOffset = offset;
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!scrolling || touching) {
            return;
        }
        // The framework calls computeScroll while drawing, so each invalidate() advances the
        // animation by one frame.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (!scroller.isFinished()) {
                invalidate();
                return;
            }
        }
        if (scrollOffset != 0) {
            // settle on the nearest row
            int target = Math.abs(scrollOffset) > itemHeight / 2
                    ? (scrollOffset > 0 ? itemHeight - scrollOffset : -itemHeight - scrollOffset) : -scrollOffset;
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, target, 200);
            invalidate();
            return;
        }
        scrolling = false;
        for (OnWheelScrollListener l : scrollingListeners) {
            l.onScrollingFinished(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        int action = event.getActionMasked();
        // On up or cancel, touching becomes false, and the invalidate lets computeScroll settle a
        // drag that ended without a fling.
        touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        gestureDetector.onTouchEvent(event);
        if (!touching) {
            invalidate();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Allows 1.2 text sizes per character of the longest item; for example, 4 characters at 30
        // px give 144 px.
        int w = adapter == null ? 0 : (int) (adapter.getMaximumLength() * textSize * 1.2f);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(0xffd0d0d0);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int n = adapter.getItemsCount();
        paint.setTextAlign(Paint.Align.CENTER);
        // Draws one row more on each side than fits; for example, a height of 300 and itemHeight
        // 60 give 3.
        int half = getHeight() / itemHeight / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = (index % n + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            String text = adapter.getItem(index);
            float y = centerY + i * itemHeight - scrollOffset;
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? 0xff333333 : 0xffaaaaaa);
            canvas.drawText(text == null ? "" : text, getWidth() / 2f, y + textSize / 3f, paint);
        }
    }
}
