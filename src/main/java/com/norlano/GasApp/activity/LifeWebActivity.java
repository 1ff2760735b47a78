/*
 * Shows a news item passed in the "News" extra inside a web view, with its title in the title bar
 * and a share button. Tapping share opens a bottom sheet whose buttons send the news link to
 * WeChat, either as a chat message or to Moments. A 96×96 thumbnail of the news photo is fetched
 * in the background at creation and kept for the share card; a bundled logo is used if it has not
 * arrived. A QQ share listener turns results passed back through onActivityResult into toasts.
 */
package com.norlano.GasApp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.RecommedNews;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.view.BottomView;
import com.norlano.GasApp.view.FrameWebView;
import com.norlano.GasApp.view.TitleBarView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.boshenggasstationapp.R;
import com.example.boshenggasstationapp.wxapi.Util;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * @description：生活圈新闻webView界面
 */
public class LifeWebActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.webView)
    FrameWebView frameWebView;
    /**
     * Set once in onCreate from the intent; the title bar, page load, thumbnail and share message
     * all read it.
     */
    private RecommedNews news;
    private BottomView bvShare;
    private IWXAPI wxApi;
    /**
     * Filled asynchronously by initView's Glide target; it stays null until the image loads, and
     * wechatShare decodes the bundled logo while it is null.
     */
    private Bitmap sharebitmap;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // Has to come before setTitleBar, which reads the title from it.
        news = (RecommedNews) getIntent().getExtras().get("News");
        setTitleBar();
        frameWebView.getSettings().setDefaultTextEncodingName("utf-8"); //设置默认为utf-8
        frameWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置WebView属性，能够执行JavaScript脚本
        frameWebView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        frameWebView.getSettings().setJavaScriptEnabled(true);
        frameWebView.setHorizontalScrollBarEnabled(false);
        frameWebView.getSettings().setSupportZoom(false);
        frameWebView.getSettings().setBuiltInZoomControls(false);
        // Mixed-content mode is available only from API 21; allowing it lets an HTTPS page load
        // HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            frameWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Concatenating with an empty string turns a null URL into the text "null" rather than
        // passing null to loadUrl.
        frameWebView.loadUrl(news.getUrl() + "");
        initView();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        selfTitleBar.setLeftTvText("" + news.getTitle());
        selfTitleBar.setRightImg2Src(R.drawable.share);
        selfTitleBar.doRightImg2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare();
            }
        });
    }

    /**
     * 底部分享菜单
     */
    public void doShare() {
        // A new bottom sheet is built on every tap, and each of its buttons dismisses it before
        // acting.
        bvShare = new BottomView(LifeWebActivity.this, R.style.BottomViewTheme_Defalut, R.layout.bv_share_layout);
        bvShare.setAnimation(R.style.BottomToTopAnim);
        bvShare.showBottomView(true, 1.0);
        bvShare.getView().findViewById(R.id.upin_share_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bvShare.dismissBottomView();
            }
        });
        bvShare.getView().findViewById(R.id.upin_share_wechart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bvShare.dismissBottomView();
                // Flag 0 targets a WeChat chat; the Moments button below passes 1.
                wechatShare(0);
            }
        });
        bvShare.getView().findViewById(R.id.upin_share_wecmoment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bvShare.dismissBottomView();
                wechatShare(1);
            }
        });
    }

    private void initView() {
        // The photo name is appended to the image base URL, and the result is scaled to a 96×96
        // center-cropped bitmap for the share thumbnail.
        Glide.with(getApplicationContext()).load(BaseUrl.url_img + news.getPhoto())
                .asBitmap().centerCrop().override(96, 96)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        //将拿到的bitmap赋值给bitmap成员变量
                        sharebitmap = resource;
                    }
                });
    }

    /**
     * 微信分享
     */
    private void wechatShare(int flag) {
        // The API client is created and registered on every share; when WeChat is not installed,
        // nothing is sent and a toast says so.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WX_APP_ID");
        if (!wxApi.isWXAppInstalled()) {
            ToastStr("未安装微信客户端，请先下载安装");
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = news.getUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // For a chat, the title and description are the news title and content; for Moments
            // they are swapped, so the content becomes the headline.
            if (flag == 0) {
                msg.title = news.getTitle();
                msg.description = news.getContent();
            } else {
                msg.title = news.getContent();
                msg.description = news.getTitle();
            }
            // If converting the thumbnail throws, the bundled logo is tried instead, and a second
            // failure leaves the message without a thumbnail.
            try {
                Bitmap thumb;
                if (sharebitmap == null)
                    thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo_share);
                else thumb = sharebitmap;
                msg.thumbData = Util.bmpToByteArray(thumb, true);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    msg.thumbData = Util.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.logo_share), true);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is "webpage" followed by the current millisecond clock value.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // Any flag other than 0 goes to the timeline.
            req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }
    }

    private String buildTransaction(final String type) {
        // A null type yields just the millisecond time as the id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 10103 are passed to the Tencent SDK along with
        // qqShareListener; the superclass has already seen every result.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }

    /**
     * Reports the QQ share outcome as a toast: success, the SDK's error message, or cancellation.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            ToastStr("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastStr("分享错误 " + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            ToastStr("分享取消");
        }
    };
}
