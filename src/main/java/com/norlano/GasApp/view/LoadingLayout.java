/*
 * A FrameLayout that builds two overlays in code, a spinner with text and a clickable state text.
 * It adds them after its inflated children so that they draw on top. show is the single switch
 * behind showLoading, showContent and showState. It makes at most one overlay visible and, while
 * an overlay is up, hides the visible content children, restoring exactly those on showContent.
 */
package com.norlano.GasApp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the content declared in the layout and overlays a loading view or a state text (tap to retry).
 */
public class LoadingLayout extends FrameLayout {
    private LinearLayout loadingView;
    private TextView stateView;
    private OnClickListener retryListener;
    private final List<View> hiddenContent = new ArrayList<>();

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new LinearLayout(context);
        loadingView.setOrientation(LinearLayout.VERTICAL);
        loadingView.setGravity(Gravity.CENTER);
        // Clickable, so the loading overlay consumes taps instead of passing them on.
        loadingView.setClickable(true);
        loadingView.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText("加载中...");
        tv.setTextColor(Color.GRAY);
        loadingView.addView(tv);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        stateView.setTextColor(Color.GRAY);
        stateView.setClickable(true);
        // The listener field is read at click time, so setOnRetryClickListener works whether it is
        // called before or after showState.
        stateView.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        });
        loadingView.setVisibility(GONE);
        stateView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Adding after inflation places the overlays last, above the declared content.
        addOverlays();
    }

    private void addOverlays() {
        // The parent check prevents adding the overlays twice; show calls this too, which covers
        // instances built in code where onFinishInflate does not run.
        if (loadingView.getParent() == null) {
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        this.retryListener = listener;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showState(String msg) {
        stateView.setText(msg);
        show(stateView);
    }

    // Content children hidden by an overlay are remembered, so children the page itself hid stay hidden.
    private void show(View overlay) {
        addOverlays();
        loadingView.setVisibility(overlay == loadingView ? VISIBLE : GONE);
        stateView.setVisibility(overlay == stateView ? VISIBLE : GONE);
        if (overlay == null) {
            for (View v : hiddenContent) {
                v.setVisibility(VISIBLE);
            }
            // Cleared, so the next overlay starts a fresh record.
            hiddenContent.clear();
            return;
        }
        // Going from loading straight to a state finds the content already GONE, so nothing new is
        // added and hiddenContent keeps the original list.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Content that was already hidden is left alone and not recorded, so showContent will
            // not reveal it.
            if (child != loadingView && child != stateView && child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                hiddenContent.add(child);
            }
        }
    }
}
