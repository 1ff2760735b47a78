// Stand-in for SwipeToLoadLayout's SwipeLoadMoreFooterLayout: base of a load-more footer, driven by SwipeToLoadLayout.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class SwipeLoadMoreFooterLayout extends FrameLayout {

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void onPrepare();

    /** y is negative: the footer is -y pixels out. */
    public abstract void onSwipe(int y, boolean isComplete);

    public abstract void onRelease();

    public abstract void onLoadMore();

    public abstract void complete();

    public abstract void onReset();
}
