/*
 * Shows one help-center question and its HTML answer. onCreate reads the question id from the
 * launching intent and fetches the detail; the loading layout switches among loading, content and
 * message states, and its retry button runs the fetch again. The useful icon's view tag, 0 or 1,
 * records whether the user has marked the answer: it is set from the server's like flag, set to 1
 * on tap, and reset to 0 when the like request fails. Sharing opens a bottom sheet that builds a
 * WeChat webpage message, and QQ results return through onActivityResult to one shared listener.
 * Both requests are bound to DESTROY, so they end with the activity.
 */
package com.norlano.GasApp.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.api.HelpService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.QuestionAnswer;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.BottomView;
import com.norlano.GasApp.view.FrameWebView;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.example.boshenggasstationapp.wxapi.Util;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;

public class QAnswerActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.qanswer_title)
    TextView title;
    @Bind(R.id.qanswer_webview)
    FrameWebView webView;
    @Bind(R.id.qanswer_useful_img)
    ImageView usefulImg;
    @Bind(R.id.qanswer_useful_tv)
    TextView usefulTv;
    /**
     * Read once in onCreate and sent with every request and share link; a missing extra leaves it
     * null, which qId + "" turns into the text "null".
     */
    private String qId;
    /**
     * Created anew by each QQ share method.
     */
    protected Tencent mTencent;
    /**
     * Created and registered again on every WeChat share.
     */
    private IWXAPI wxApi;
    /**
     * Replaced with a new sheet on every doShare call.
     */
    private BottomView bvShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer);
        // Must follow setContentView so the bound ids resolve; setTitleBar and the fetch below
        // both use the bound fields, so they must come after it.
        ButterKnife.bind(this);
        setTitleBar();
        qId = getIntent().getStringExtra("QId");
        getAnserInfo();
        // Retry runs the same fetch, so a failed or empty load can be repeated without leaving the
        // screen.
        loadLayout.setOnRetryClickListener(v -> getAnserInfo());
    }

    //===================================顶部titlebar==========================================
    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("帮助中心");
    }

    //===================================页面跳转调取问题AnswerDetail==========================================
    public void getAnserInfo() {
        // The user id comes from Hawk storage under "id", falling back to an empty string. The
        // response is mapped by ServerResponseFunc before RxSubscribe's success or failure
        // callbacks run.
        BaseApi.getRetrofit(HelpService.class).findQuestionDetail(Hawk.get("id", ""), qId + "")
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<QuestionAnswer>())
                .subscribe(new RxSubscribe<QuestionAnswer>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The spinner shows as soon as the subscription starts, before any
                        // response arrives.
                        loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(QuestionAnswer answer) {
                        super.onSuccess(answer);
                        if (answer != null) {
                            loadLayout.showContent();
                            // A response whose data is null still switches to content and applies
                            // the like flag; only the title and web view stay unfilled.
                            if (answer.getData() != null) {
                                title.setText(answer.getData().getTitle() + "");
                                setWebViewContent(answer.getData().getContent() + "");
                            }
                            // The tag set here gates doOnClick: a tag of 1 ignores further taps,
                            // so an answer the server reports as liked cannot be marked again.
                            if (answer.isIsLike()) {
                                usefulImg.setImageResource(R.drawable.answer_useful_icon);
                                usefulTv.setText("已解决");
                                usefulTv.setTextColor(getResources().getColor(R.color.text_red));
                                usefulImg.setTag(1);
                            } else {
                                // Unliked answers keep the icon and text from the layout; only the
                                // tag is set so that taps are accepted.
                                usefulImg.setTag(0);
                            }
                        } else {
                            // A null answer shows a message state instead of content.
                            loadLayout.showState("暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // The server or error message is shown in the loading layout, where the
                        // retry listener is active.
                        loadLayout.showState(msg + "");
                    }
                });
    }

    //===================================展示数据WebView==========================================
    public void setWebViewContent(String s) {
        // The settings are applied again on every load, not once at creation.
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //隐藏水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        //不支持缩放
        webSettings.setSupportZoom(false);
        //不使用内置的缩放控件
        webSettings.setBuiltInZoomControls(false);
        // With a null base URL the WebView treats the HTML as loaded from about:blank, so relative
        // links and images inside the answer have no host to resolve against.
        webView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
    }

    //===================================调取点赞问题==========================================
    public void questionUseful() {
        // Only failure is handled here. On success the optimistic state set in doOnClick stands,
        // with the tag at 1 and the marked icon shown once the grow animation ends.
        BaseApi.getRetrofit(HelpService.class).likeCountQuestion(Hawk.get("id", ""), qId + "")
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<String>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // This restores the unmarked look and sets the tag back to 0, so the user
                        // can tap and send the like again.
                        usefulImg.setImageResource(R.drawable.answer_unuseful_icon);
                        usefulTv.setText("有用");
                        usefulTv.setTextColor(getResources().getColor(R.color.upoil_PrimaryColor_gray));
                        usefulImg.setTag(0);
                    }
                });
    }

    //===================================对象点击事件 ButterKnife优化==========================================
    @OnClick({R.id.qanswer_useful_img, R.id.qanswer_share})
    public void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.qanswer_useful_img:
                // The tag is null until the detail fetch succeeds, so taps before loading or after
                // a failed fetch do nothing; 1 also blocks taps on an already marked answer.
                if (Integer.valueOf(0).equals(usefulImg.getTag())) {
                    // Setting the tag before the animation stops a second tap during the animation
                    // from sending another like request.
                    usefulImg.setTag(1);
                    Animation usefulAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_useful);
                    usefulAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The marked state is applied when the grow animation ends, unless the
                            // request has already failed, and a shrink animation then plays.
                            if (Integer.valueOf(1).equals(usefulImg.getTag())) {
                                usefulImg.setImageResource(R.drawable.answer_useful_icon);
                                usefulTv.setText("已解决");
                                usefulTv.setTextColor(getResources().getColor(R.color.text_red));
                            }
                            // The shrink plays whether or not the request failed, so the icon
                            // always returns to its size.
                            usefulImg.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.reduce_useful));
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    usefulImg.startAnimation(usefulAnim);
                    // The request and the animation run together. If the request fails while the
                    // icon grows, the tag is back to 0 when the animation ends, and only the
                    // shrink plays.
                    questionUseful();
                }
                break;
            case R.id.qanswer_share:
                doShare();
                break;
            default:
                break;
        }
    }

    /**
     * 底部弹窗选择分享类型
     */
    public void doShare() {
        // A new sheet is built on each tap; the click handlers below are attached to this
        // instance's inflated view.
        bvShare = new BottomView(QAnswerActivity.this, R.style.BottomViewTheme_Defalut, R.layout.bv_share_layout);
        bvShare.setAnimation(R.style.BottomToTopAnim);
        bvShare.showBottomView(true, 1.0);
        //取消
        bvShare.getView().findViewById(R.id.upin_share_cancle).setOnClickListener(v -> {
            bvShare.dismissBottomView();
        });
        //微信分享
        bvShare.getView().findViewById(R.id.upin_share_wechart).setOnClickListener(v -> {
            bvShare.dismissBottomView();
            // Flag 0 sends to a chat session and flag 1 sends to the timeline; see the scene
            // choice in wechatShare.
            wechatShare(0, title.getText().toString() + "");
        });
        //分享朋友圈
        bvShare.getView().findViewById(R.id.upin_share_wecmoment).setOnClickListener(v -> {
            bvShare.dismissBottomView();
            wechatShare(1, title.getText().toString() + "");
        });
    }

    /**
     * QQ分享方法的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10103 is forwarded to the Tencent SDK, which calls qqShareListener;
        // all other results are ignored here.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }

    /**
     * 监听QQ分享的回调
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            ToastStr("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            // 分享出现错误
            ToastStr("分享错误 " + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            ToastStr("分享取消");
        }
    };

    /**
     * 微信分享
     */
    private void wechatShare(int flag, String sinceText) {
        String appId = "YOUR_WECHAT_APP_ID";
        wxApi = WXAPIFactory.createWXAPI(this, appId);
        // The app is registered on every share, before the installed-client check.
        wxApi.registerApp(appId);

        // When the client is missing, only a toast appears and no request is built.
        if (!wxApi.isWXAppInstalled()) {
            ToastStr("未安装微信客户端，请先下载安装");
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            // With user id "42" and question "7", the link is hostName +
            // "/action/help_findQuestionDetail?userId=42&questionId=7".
            webpage.webpageUrl = BaseUrl.hostName + "/action/help_findQuestionDetail?userId=" + Hawk.get("id", "") + "&questionId=" + qId;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "每一公里，油其关心";
            msg.description = sinceText + "";
            try {
                // If the thumbnail cannot be converted, a toast appears and the message is still
                // sent without thumbData.
                msg.thumbData = Util.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.logo_share), true);
            } catch (Exception e) {
                e.printStackTrace();
                ToastStr("处理分享图片失败");
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // Any flag other than 0 selects the timeline.
            req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }
    }

    /**
     * 生成分享请求的唯一标识
     */
    private String buildTransaction(String type) {
        // The transaction id is the type followed by the current millis, so "webpage" at time
        // 123456 gives "webpage123456"; a null type gives the millis alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * QQ空间分享
     */
    private void shareToQzone(String trim) {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext()); // QQ互联给的AppId,和微信不一样
        Bundle params = new Bundle();
        params.putInt("req_type", 1); // 分享类型为图文
        params.putString("title", "每一公里，油其关心"); // 标题
        params.putString("summary", trim + ""); // 评论
        // The QQ links use BaseUrl.url_wechat with no "/action/" segment, unlike the WeChat link
        // built from hostName.
        params.putString("targetUrl", BaseUrl.url_wechat + "help_findQuestionDetail?" + "userId=" + Hawk.get("id", "") + "&questionId=" + qId); // 链接
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add("http://share.example/images/icon.png");
        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("appName", "示例应用");             //应用app
        params.putInt("cflag", 1);     //自动打开QQ空间
        // The outcome reaches qqShareListener, either directly or through onActivityResult.
        mTencent.shareToQzone(this, params, qqShareListener);
    }

    /**
     * QQ分享
     */
    public void shareToQQ(String trim) {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext()); // QQ互联给的AppId,和微信不一样
        Bundle bundle = new Bundle();
        // The link is built the same way as in shareToQzone, from the stored user id and qId.
        bundle.putString("targetUrl", BaseUrl.url_wechat + "help_findQuestionDetail?" + "userId=" + Hawk.get("id", "") + "&questionId=" + qId);
        bundle.putString("title", "每一公里，油其关心");
        bundle.putString("imageUrl", "http://share.example/images/icon.png");
        bundle.putString("appName", "示例应用");
        bundle.putString("summary", trim + "");
        mTencent.shareToQQ(this, bundle, qqShareListener);
    }


}
