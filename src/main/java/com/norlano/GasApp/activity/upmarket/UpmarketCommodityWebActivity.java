/*
 * Loads an HTML string from the launching intent's "content" extra into a web view. The title
 * bar's back button closes the screen.
 */
package com.norlano.GasApp.activity.upmarket;

import android.os.Bundle;
import android.webkit.WebSettings;

import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.view.FrameWebView;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

/**
 * 夺宝商品的图文详情（content 为 HTML）
 */
public class UpmarketCommodityWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        TitleBarView selfTitleBar = (TitleBarView) findViewById(R.id.selfTitleBar);
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("图文详情");
        FrameWebView webView = (FrameWebView) findViewById(R.id.webView);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // SINGLE_COLUMN asks the web view to reflow the HTML to the view's width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        String content = getIntent().getStringExtra("content");
        // A missing extra becomes an empty string, so the page loads blank instead of passing
        // null.
        webView.loadDataWithBaseURL(null, content != null ? content : "", "text/html", "utf-8", null);
    }
}
