/*
 * Shows the ad page named by the AdsUrl extra in a web view with JavaScript turned on. Leaving by
 * either back route goes to MainActivity, not to the screen that was below.
 */
package com.norlano.GasApp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.view.FrameWebView;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

/**
 * 启动页广告详情。启动页已关闭，离开时进入首页。
 */
public class AdsActivity extends BaseActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        TitleBarView selfTitleBar = (TitleBarView) findViewById(R.id.selfTitleBar);
        // The title-bar arrow calls onBackPressed, so both exits share the same
        // open-MainActivity-and-finish path.
        selfTitleBar.doLeftBack(v -> onBackPressed());
        selfTitleBar.setLeftTvText("活动详情");
        FrameWebView webView = (FrameWebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("" + getIntent().getStringExtra("AdsUrl"));
    }

    @Override
    public void onBackPressed() {
        openActivity(MainActivity.class);
        finish();
    }
}
