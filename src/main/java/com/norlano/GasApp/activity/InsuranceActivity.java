/*
 * Shows the page from the url extra, titled by the title extra, with JavaScript on. Link taps load
 * inside the same view and add to its history. onBackPressed, which the title-bar arrow also
 * calls, steps back through that history and finishes the screen only from the first page.
 */
package com.norlano.GasApp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.view.FrameWebView;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

/**
 * 车险服务：多步的网页流程，页面内跳转留在本界面，返回键先回退网页
 */
public class InsuranceActivity extends BaseActivity {

    private FrameWebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Bundle bundle = getIntent().getExtras();
        TitleBarView selfTitleBar = (TitleBarView) findViewById(R.id.selfTitleBar);
        selfTitleBar.doLeftBack(v -> onBackPressed());
        selfTitleBar.setLeftTvText("" + bundle.getString("title"));
        webView = (FrameWebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView the app has handled the URL itself, so no
                // outside browser opens.
                return true;
            }
        });
        webView.loadUrl("" + bundle.getString("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
