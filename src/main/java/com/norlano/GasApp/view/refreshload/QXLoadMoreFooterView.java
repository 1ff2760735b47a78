/*
 * Footer for the swipetoloadlayout load-more gesture. While the user pulls up it shows a text
 * prompt, and while loading it shows a frame animation. onFinishInflate must run before the other
 * callbacks because it finds the child views and takes the animation from the image. onSwipe
 * switches the prompt at the mFooterHeight threshold, and onLoadMore swaps the text for the
 * running animation. complete and onReset both stop and hide the animation; only complete also
 * sets the finished text.
 */
package com.norlano.GasApp.view.refreshload;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.example.boshenggasstationapp.R;

public class QXLoadMoreFooterView extends SwipeLoadMoreFooterLayout {

    private TextView tvLoadMore;
    private ImageView loadMoreLoad;
    private AnimationDrawable animationDrawable;
    /**
     * Pull distance in pixels, read from R.dimen.load_more_height, at which the prompt switches to
     * the release text.
     */
    private int mFooterHeight;

    public QXLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public QXLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QXLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        loadMoreLoad = (ImageView) findViewById(R.id.loadmore_load);
        loadMoreLoad.setImageResource(R.drawable.loading);
        // The cast requires R.drawable.loading to inflate to an AnimationDrawable, which
        // onLoadMore then starts.
        animationDrawable = (AnimationDrawable) loadMoreLoad.getDrawable();
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onSwipe(int y, boolean isComplete) {
        // Once the swipe is complete the text is left as complete() set it.
        if (!isComplete) {
            // The offset is negated, so an upward pull arrives as a negative y. With a threshold
            // of 120, y = -150 shows the release prompt and y = -80 shows the pull prompt.
            if (-y >= mFooterHeight) {
                tvLoadMore.setText("松开加载更多");
            } else {
                tvLoadMore.setText("上拉加载更多");
            }
        }
    }

    @Override
    public void onLoadMore() {
        tvLoadMore.setVisibility(View.GONE);
        loadMoreLoad.setVisibility(View.VISIBLE);
        animationDrawable.start();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void complete() {
        tvLoadMore.setVisibility(View.VISIBLE);
        loadMoreLoad.clearAnimation();
        // stop is called only on an existing animation that is still running.
        if (null != animationDrawable && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        loadMoreLoad.setVisibility(View.GONE);
        // The finished text stays until the next swipe rewrites it; onReset below does not touch
        // the text.
        tvLoadMore.setText("加载完成");
    }

    @Override
    public void onReset() {
        tvLoadMore.setVisibility(View.VISIBLE);
        loadMoreLoad.clearAnimation();
        if (null != animationDrawable && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        loadMoreLoad.setVisibility(View.GONE);
    }
}
