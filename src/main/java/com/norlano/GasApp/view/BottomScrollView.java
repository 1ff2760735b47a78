/*
 * Extends ScrollView with one optional listener, which onScrollChanged calls after the superclass
 * has handled the scroll.
 */
package com.norlano.GasApp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports on each scroll whether its content has been scrolled to the bottom.
 */
public class BottomScrollView extends ScrollView {
    private OnScrollToBottomListener listener;

    public interface OnScrollToBottomListener {
        void onScrollBottomListener(boolean isBottom);
    }

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null && getChildCount() > 0) {
            // The bottom counts as reached when the scroll offset plus the visible height meets
            // the first child's measured height: child 2000, view 800 and t 1200 give true.
            // Padding is not counted, and nothing is reported while there is no child.
            listener.onScrollBottomListener(t + getHeight() >= getChildAt(0).getMeasuredHeight());
        }
    }
}
