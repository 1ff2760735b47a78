/*
 * Header for the swipetoloadlayout pull-to-refresh gesture. It shows a static line image while
 * idle and a frame animation while refreshing. onFinishInflate must run first because it finds
 * both images and takes the animation from the loading image. onRefresh hides the line and starts
 * the animation, while complete and onReset undo this in the same way. onPrepare and onRelease
 * only log, and onSwipe does nothing, so the header does not change with pull distance.
 */
package com.norlano.GasApp.view.refreshload;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.example.boshenggasstationapp.R;

public class QXRefreshHeaderView extends SwipeRefreshHeaderLayout {

    private ImageView refershLine;
    private ImageView refershLoad;
    private AnimationDrawable animationDrawable;

    public QXRefreshHeaderView(Context context) {
        this(context, null);
    }

    public QXRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QXRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refershLine = (ImageView) findViewById(R.id.refresh_line);
        refershLoad = (ImageView) findViewById(R.id.refresh_load);
        // The line image is set as a background, while the loading image is set as the image
        // source; getDrawable below reads only the image source.
        refershLine.setBackgroundResource(R.drawable.loading_down);
        refershLoad.setImageResource(R.drawable.loading);
        // The cast requires R.drawable.loading to inflate to an AnimationDrawable.
        animationDrawable = (AnimationDrawable) refershLoad.getDrawable();
    }

    @Override
    public void onRefresh() {
        refershLine.setVisibility(View.GONE);
        refershLoad.setVisibility(View.VISIBLE);
        animationDrawable.start();
    }

    @Override
    public void onPrepare() {
        Log.d("TwitterRefreshHeader", "onPrepare()");
    }

    @Override
    public void onSwipe(int y, boolean isComplete) {

    }

    @Override
    public void onRelease() {
        Log.d("TwitterRefreshHeader", "onRelease()");
    }

    @Override
    public void complete() {
        refershLine.setVisibility(View.VISIBLE);
        refershLoad.clearAnimation();
        // stop is called only on an existing animation that is still running.
        if (null != animationDrawable && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        refershLoad.setVisibility(View.GONE);
    }

    @Override
    public void onReset() {
        refershLine.setVisibility(View.VISIBLE);
        refershLoad.clearAnimation();
        if (null != animationDrawable && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        refershLoad.setVisibility(View.GONE);
    }
}
