// Stand-in for SwipeToLoadLayout's SwipeRefreshHeaderLayout: base of a refresh header, driven by SwipeToLoadLayout.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class SwipeRefreshHeaderLayout extends FrameLayout {

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A drag towards refreshing begins. */
    public abstract void onPrepare();

    /** The header is y pixels out; isComplete once a refresh is under way. */
    public abstract void onSwipe(int y, boolean isComplete);

    /** The finger left before or at the trigger distance. */
    public abstract void onRelease();

    public abstract void onRefresh();

    public abstract void complete();

    /** Back at rest. */
    public abstract void onReset();
}
