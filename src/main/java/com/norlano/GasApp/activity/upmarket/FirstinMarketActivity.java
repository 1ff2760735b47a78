/*
 * Full-screen guide shown to first-time users of the market. It extends plain Activity, not
 * BaseActivity. The Hawk flag "FirstMarketIn" is stored as 1 only once the user scrolls the guide
 * to the bottom. Tapping the image closes the guide whether or not the flag was stored.
 */
package com.norlano.GasApp.activity.upmarket;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.view.BottomScrollView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;

/**
 * Description：新人第一次进入，提示使用流程页面
 */
public class FirstinMarketActivity extends Activity {
    @Bind(R.id.first_scroll)
    BottomScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag and the window size are set before setContentView, so the guide
        // fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_firstin_market);
        ButterKnife.bind(this);
        // The listener may be called with false; only true stores the flag, and nothing ever
        // clears it.
        scrollView.setOnScrollToBottomLintener(flag -> {
            if (flag) {
                Hawk.put("FirstMarketIn", 1);
            }

        });
    }

    @OnClick(R.id.first_img)
    public void doClick(View v) {
        // Closing does not store the flag, so a user who leaves before reaching the bottom can be
        // shown the guide again.
        finish();
    }
}
