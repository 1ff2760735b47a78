/*
 * Shows the signed-in user's invitation code with reward tips, and shares an invitation link
 * through WeChat chat or moments. onCreate puts the code from StaticUser on screen. It then takes
 * the tips text from a cached list stored under the Hawk key "imageList", and initContent splits
 * that text on '-' into a headline, a short on-screen list and a full list for a dialog. doOnClick
 * sends the four bound clicks to sharing, to the full-tips dialog or to AcceptFriendsActivity. The
 * QQ share methods build the same link and report their outcome through qqShareListener, and
 * onActivityResult forwards QQ results to that listener.
 */
package com.norlano.GasApp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.AddgasImage;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.dialog.CustomTipsDialog;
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

import java.util.ArrayList;
import java.util.List;

public class MyShareCodeActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.share_code)
    TextView share_code;
    @Bind(R.id.share_code_content)
    TextView share_content;
    @Bind(R.id.share_code_tips)
    TextView share_tips;

    /**
     * Holds the short tips text with its coloured "详细信息" suffix, built in initContent.
     */
    private SpannableStringBuilder builder;
    private String content = "";
    /**
     * Receives every tip line after the headline, each followed by a newline, for the dialog
     * opened from share_content.
     */
    private String allTips = "";

    private IWXAPI wxApi;
    private List<AddgasImage> imageList;
    /**
     * Source text for the tips. It is filled from the cached descriptions, or from the default
     * text set in initContent.
     */
    private String tempStr;
    private CustomTipsDialog tipsDialog;
    private String[] shareArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysharecode);
        ButterKnife.bind(this);
        setTitleBar();
        // Hawk.get gives null when nothing is stored under the key; the check below handles that
        // case.
        imageList = Hawk.get("imageList");

        if (StaticUser.staticUser != null) {
            // Concatenating with "" turns the code into text before it is set on the view.
            share_code.setText("" + StaticUser.staticUser.getInvitationCode());
        }
        if (imageList != null && imageList.size() > 0) {
            // The loop does not stop at the first match. The last entry of type 10 with a
            // non-empty description decides tempStr.
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i).getType() == 10) {
                    if (StringFnUtils.isNotEmpty(imageList.get(i).getDescription())) {
                        tempStr = imageList.get(i).getDescription();
                    }
                }
            }
        }
        initContent();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selfTitleBar.setLeftTvText("分享有礼");
    }

    public void initContent() {
        if (StringFnUtils.isEmpty(tempStr)) {
            tempStr = "分享邀请码，都将获得10元优惠券哦~-新用户输入您的邀请码，即可获得10元优惠券-好友(新用户)完成首次加油后，您也会获得10元优惠券-邀请好友越多获取优惠越多";
        }

        // The default text splits into four parts: a headline and three reward lines. Each '-'
        // therefore starts a new line of tips.
        shareArray = tempStr.split("-");
        if (shareArray != null) {
            if (shareArray.length > 0) {
                share_tips.setText(shareArray[0]);
            }

            if (shareArray.length > 1) {
                for (int i = 1; i < shareArray.length; i++) {
                    // 页面只显示前三条，弹窗显示全部
                    if (i < 4) {
                        content += shareArray[i] + "\n";
                    }
                    allTips += shareArray[i] + "\n";
                }
                // The length must be above 2 so that one or more characters remain after the
                // trailing newline is cut. If part 1 is "ab", content "ab\n" becomes "ab详细信息". If
                // part 1 is a single character, the content is "a\n" and share_content keeps its
                // layout text.
                if (content.length() > 2) {
                    content = content.substring(0, content.length() - 1);
                    content += "详细信息";
                    builder = new SpannableStringBuilder(content);
                    // The span starts at length-4 so that it covers exactly the four-character
                    // suffix appended above. Changing the suffix means changing this offset too.
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), content.length()-4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    share_content.setText(builder);
                }
            }
        }
    }

    @OnClick({R.id.upin_share_wechart, R.id.upin_share_wecmoment, R.id.share_code_content, R.id.share_accept})
    public void doOnClick(View view) {
        switch (view.getId()) {
            // 微信
            case R.id.upin_share_wechart:
                wechatShare(0);
                break;

            // 微信朋友圈
            case R.id.upin_share_wecmoment:
                wechatShare(1);
                break;
            case R.id.share_code_content:
                // A new dialog is built on every click. It shows allTips, including that text's
                // trailing newline, in layout_custips_tv, and its button only dismisses it.
                tipsDialog = new CustomTipsDialog(MyShareCodeActivity.this);
                tipsDialog.show();
                tipsDialog.setDialogView(R.layout.layout_custext_tips);
                tipsDialog.setTipsGetListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipsDialog.dismiss();
                    }
                });
                ((TextView) tipsDialog.getAddView().findViewById(R.id.layout_custips_tv)).setText("" + allTips);
                break;
            case R.id.share_accept:
                openActivity(AcceptFriendsActivity.class);
                break;
        }
    }

    /**
     * A flag of 0 posts to a chat session; any other value posts to the timeline. The API object
     * is created and registered on every call. If WeChat is not installed, only a toast appears
     * and nothing is sent.
     */
    private void wechatShare(int flag) {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (!wxApi.isWXAppInstalled()) {
            ToastStr("未安装微信客户端，请先下载安装");
        } else {
            // This fallback code is used when there is no user or the user's invitation code is
            // empty.
            String code = "xxxxxx";
            if (StaticUser.staticUser != null) {
                if (StringFnUtils.isNotEmpty(StaticUser.staticUser.getInvitationCode())) {
                    code = StaticUser.staticUser.getInvitationCode();
                }
            }
            WXWebpageObject webpage = new WXWebpageObject();
            // The shared link carries the invitation code as the invitedCode query parameter.
            webpage.webpageUrl = BaseUrl.url_wechat + "appUser_shareApp?invitedCode=" + code;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "每一公里，油其关心";
            msg.description = "下载示例加油APP，注册即得50元优惠券；输入优惠码：" + code + "再得10元加油券！";
            try {
                // If the thumbnail fails, a toast appears, but the request is still sent without
                // thumbData.
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo_share);
                msg.thumbData = Util.bmpToByteArray(thumb, true);
            } catch (Exception e) {
                e.printStackTrace();
                ToastStr("处理分享图片失败");
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Gives each request a distinct transaction id: "webpage" followed by the current time
            // in milliseconds.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }
    }

    private String buildTransaction(String type) {
        // A null type yields the bare millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Recreated on each QQ share call.
     */
    protected Tencent mTencent;

    /**
     * Shared by both QQ share methods, and called back through onActivityResult.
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

    /**
     * Builds the same title, summary and invitation link as the WeChat share. For Qzone the image
     * goes in as a one-element list under "imageUrl".
     */
    private void shareToQzone() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        String code = "xxxxxx";
        if (StaticUser.staticUser != null) {
            if (StringFnUtils.isNotEmpty(StaticUser.staticUser.getInvitationCode())) {
                code = StaticUser.staticUser.getInvitationCode();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", "每一公里，油其关心");
        bundle.putString("summary", "下载示例加油APP，注册即得50元优惠券；输入优惠码：" + code + "再得10元加油券！");
        bundle.putString("targetUrl", BaseUrl.url_wechat + "appUser_shareApp?invitedCode=" + code);
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add("http://img.example/images/icon.png");
        bundle.putStringArrayList("imageUrl", imageUrls);
        bundle.putString("appName", "示例加油");
        bundle.putInt("cflag", 1);

        mTencent.shareToQzone(this, bundle, qqShareListener);
    }

    /**
     * Same content as the Qzone share, but the image is passed as a single string and there is no
     * "cflag" entry.
     */
    public void shareToQQ() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        String code = "xxxxxx";
        if (StaticUser.staticUser != null) {
            if (StringFnUtils.isNotEmpty(StaticUser.staticUser.getInvitationCode())) {
                code = StaticUser.staticUser.getInvitationCode();
            }
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("targetUrl",BaseUrl.url_wechat + "appUser_shareApp?invitedCode=" + code);//点击后的跳转URL
        params.putString("title", "每一公里，油其关心");//分享的标题
        params.putString("imageUrl", "http://img.example/images/icon.png");//分享的图片URL
        params.putString("appName", "示例加油");//应用名称
        params.putString("summary", "下载示例加油APP，注册即得50元优惠券；输入优惠码：" + code + "再得10元加油券！");//分享的消息摘要
        mTencent.shareToQQ(this, params, qqShareListener);
    }

    /**
     * Results for other request codes are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ分享的请求码
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }
}
