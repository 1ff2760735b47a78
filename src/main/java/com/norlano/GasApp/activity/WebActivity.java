/*
 * Shows a web page whose url and title come from the intent extras. onCreate binds the views,
 * fills the title bar, configures the FrameWebView's settings and then loads the url. The title
 * bar's back action just finishes the activity.
 */
package com.norlano.GasApp.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.view.FrameWebView;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

/**
 * 描述：加载网页
 */
public class WebActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;

    @Bind(R.id.webView)
    FrameWebView frameWebView;

    /**
     * title is kept in a field because setTitleBar reads it, so it must be assigned before
     * setTitleBar runs.
     */
    String title;
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("url");
        title = bundle.getString("title");
        setTitleBar();
        frameWebView.getSettings().setDefaultTextEncodingName("utf-8");
        frameWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //不使用缓存，总是从网络加载
        frameWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        frameWebView.getSettings().setJavaScriptEnabled(true);
        frameWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        frameWebView.getSettings().setSupportZoom(false);  //是否可以缩放，默认true
        frameWebView.getSettings().setBuiltInZoomControls(false);  //是否显示缩放按钮，默认false
        // setMixedContentMode exists only from API 21, so the check keeps older devices from
        // calling it.
        if (Build.VERSION.SDK_INT >= 21) {
            frameWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Appending "" turns a missing url into the string "null" rather than passing null to
        // loadUrl.
        frameWebView.loadUrl(url + "");
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> {
            finish();
        });
        // The same conversion shows a missing title as "null".
        selfTitleBar.setLeftTvText(title + "");
    }

}
