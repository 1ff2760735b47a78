// Stand-in for SwipeToLoadLayout: header, scrolling target and footer; pulling down at the top refreshes, pulling up at the end loads more.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private static final int IDLE = 0, SWIPE_REFRESH = 1, REFRESHING = 2, SWIPE_LOAD = 3, LOADING = 4;

    private SwipeRefreshHeaderLayout header;
    private SwipeLoadMoreFooterLayout footer;
    private View target;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private int status = IDLE;
    private int dragOffset;
    private float downY;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        // The library finds header, target and footer by the ids swipe_refresh_header,
        // swipe_target and swipe_load_more_footer; this stub goes by type instead and takes the
        // first other child as the target.
        super.onFinishInflate();
        // Children are told apart by type: header, footer, and the other one is the target.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeRefreshHeaderLayout) {
                header = (SwipeRefreshHeaderLayout) child;
            } else if (child instanceof SwipeLoadMoreFooterLayout) {
                footer = (SwipeLoadMoreFooterLayout) child;
            } else if (target == null) {
                target = child;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return status == REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == LOADING;
    }

    /**
     * Unlike the library, which scrolls the header into place, this stub moves it to full height
     * at once and calls the listener straight away, with no scroll animation.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (status != IDLE && status != SWIPE_REFRESH) return;
            if (status == IDLE && header != null) header.onPrepare();
            status = REFRESHING;
            requestLayout();
            if (header != null) {
                header.onSwipe(height(header), true);
                header.onRefresh();
            }
            if (refreshListener != null) refreshListener.onRefresh();
        } else if (status == REFRESHING) {
            if (header != null) header.complete();
            reset();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (status != IDLE && status != SWIPE_LOAD) return;
            if (status == IDLE && footer != null) footer.onPrepare();
            status = LOADING;
            requestLayout();
            if (footer != null) {
                footer.onSwipe(-height(footer), true);
                footer.onLoadMore();
            }
            if (loadMoreListener != null) loadMoreListener.onLoadMore();
        } else if (status == LOADING) {
            if (footer != null) footer.complete();
            reset();
        }
    }

    private void reset() {
        boolean head = status == SWIPE_REFRESH || status == REFRESHING;
        status = IDLE;
        dragOffset = 0;
        requestLayout();
        if (head && header != null) header.onReset();
        if (!head && footer != null) footer.onReset();
    }

    private static int height(View v) {
        return v == null ? 0 : v.getMeasuredHeight();
    }

    /** Vertical shift of the target: > 0 shows the header, < 0 the footer. */
    private int shift() {
        switch (status) {
            case REFRESHING: return height(header);
            case LOADING: return -height(footer);
            case SWIPE_REFRESH:
            case SWIPE_LOAD: return dragOffset;
            default: return 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        if (header != null) measureChild(header, widthMeasureSpec, heightMeasureSpec);
        if (footer != null) measureChild(footer, widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The layout always puts the header just above the shifted target and the footer just below
     * it; the library's other swipe styles, chosen with setSwipeStyle, have no counterpart here.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + shift();
        int bottom = top + (target != null ? target.getMeasuredHeight() : b - t - getPaddingTop() - getPaddingBottom());
        if (target != null) target.layout(left, top, left + target.getMeasuredWidth(), bottom);
        if (header != null) header.layout(left, top - height(header), left + header.getMeasuredWidth(), top);
        if (footer != null) footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + height(footer));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev.getY() - downY);
    }

    /** Starts a swipe when the drag passes the slop and the target cannot scroll that way. */
    private boolean startSwipe(float dy) {
        if (status != IDLE) return false;
        if (dy > touchSlop && refreshListener != null && (target == null || !target.canScrollVertically(-1))) {
            status = SWIPE_REFRESH;
            if (header != null) header.onPrepare();
            return true;
        }
        if (dy < -touchSlop && loadMoreEnabled && loadMoreListener != null
                && (target == null || !target.canScrollVertically(1))) {
            status = SWIPE_LOAD;
            if (footer != null) footer.onPrepare();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                startSwipe(dy);
                // Half the finger's travel, as resistance.
                if (status == SWIPE_REFRESH) {
                    dragOffset = Math.max(0, (int) (dy / 2));
                    if (header != null) header.onSwipe(dragOffset, false);
                    requestLayout();
                } else if (status == SWIPE_LOAD) {
                    dragOffset = Math.min(0, (int) (dy / 2));
                    if (footer != null) footer.onSwipe(dragOffset, false);
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (status == SWIPE_REFRESH) {
                    if (header != null) header.onRelease();
                    if (up && dragOffset >= height(header)) setRefreshing(true);
                    else reset();
                } else if (status == SWIPE_LOAD) {
                    if (footer != null) footer.onRelease();
                    if (up && -dragOffset >= height(footer)) setLoadingMore(true);
                    else reset();
                }
                break;
        }
        return true;
    }
}
