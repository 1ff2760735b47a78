/*
 * Shows one completed fuel purchase and lets the user rate it and post a comment, then offers a
 * WeChat share and an optional fuel consumption entry. onCreate takes the purchase id from the
 * intent or, when there are no extras, from the cached fuelling data. getCommentData loads the
 * purchase into uComsume, and doInitView then fills the views and registers the rating listener.
 * All view clicks go to doOnClick, which either toggles selection tags or starts one of the
 * requests. publishComment relies on getViewContent having run just before it to fill starScore
 * and the category flags, and a successful comment swaps the input area for the share area. Every
 * request is bound to the activity's destroy event, so its callbacks stop once the activity is
 * destroyed.
 */
package com.norlano.GasApp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.api.CommentService;
import com.norlano.GasApp.api.FuelConsumptionService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.CommentDefault;
import com.norlano.GasApp.bean.SetOilGun;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.UserComsume;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.utils.TimeUtils;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 评论
 */
public class CommentActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    /**
     * Purchase id used to load the data, and sent as userConsumeId when fuel consumption is saved.
     */
    public String comsumeId;
    /**
     * Star score sent with the comment; getViewContent keeps it between 1 and 5.
     */
    public int starScore = 1;
    /**
     * Each flag is 0 or 1, copied from the selection tag of one category icon; the environment
     * icon feeds int_oilStation.
     */
    public int int_oilQuality = 0, int_oilService = 0, int_oilStation = 0, int_oilOther = 0;
    @Bind(R.id.comment_etcomment)
    EditText et_comment;
    @Bind(R.id.comment_money)
    TextView comment_money;
    @Bind(R.id.comment_rating)
    RatingBar comment_rating;
    @Bind(R.id.comment_point_tips)
    TextView comment_point_tips;
    @Bind(R.id.comment_layout)
    LinearLayout comment_layout;
    @Bind(R.id.comment_share_layout)
    LinearLayout comment_share_layout;
    @Bind(R.id.comment_content_layout)
    LinearLayout comment_content_layout;
    @Bind(R.id.comment_iv_enviroment)
    ImageView iv_enviroment;
    @Bind(R.id.comment_iv_other)
    ImageView iv_other;
    @Bind(R.id.comment_iv_quality)
    ImageView iv_quality;
    @Bind(R.id.comment_iv_service)
    ImageView iv_service;
    @Bind(R.id.comment_stationname)
    TextView tv_stationName;
    @Bind(R.id.comment_station_oiltype)
    TextView comment_station_oiltype;
    @Bind(R.id.comment_sel_dissati)
    LinearLayout comment_sel_dissati;
    @Bind(R.id.comment_word)
    TextView comment_word;
    @Bind(R.id.comment_inputoilcon_currentcon)
    TextView commentInputoilconCurrentcon;
    @Bind(R.id.comment_inputoilcon_write)
    ImageView commentInputoilconWrite;
    @Bind(R.id.comment_inputoilcon_et)
    EditText commentInputoilconEt;
    @Bind(R.id.comment_inputoilcon_sel1)
    ImageView commentInputoilconSel1;
    @Bind(R.id.comment_inputoilcon_sel2)
    ImageView commentInputoilconSel2;
    @Bind(R.id.comment_inputoilcon_sel3)
    ImageView commentInputoilconSel3;
    @Bind(R.id.comment_inputoilcon_ll)
    LinearLayout commentInputoilconLl;
    @Bind(R.id.comment_inputoilcon_showll)
    LinearLayout commentInputoilShowll;
    /**
     * Purchase returned by the load request. It stays null until a load succeeds, and the share,
     * score and save requests all read from it.
     */
    private UserComsume uComsume;
    /**
     * Default comment text from the server. It is shown as the input hint and sent in place of an
     * empty comment.
     */
    private CommentDefault commentDefault;
    private Bundle bundle;
    /**
     * Points for sharing, shown in the tip before rating and again in the share prompt after
     * commenting.
     */
    private int commentScore;
    /**
     * A new instance is created on every share tap.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        setTitleBar();
        bundle = getIntent().getExtras();
        // An intent with extras is expected to carry "orderId". With no extras at all, the id
        // comes from the SetOilGun cached under "bean", or from an empty SetOilGun when nothing is
        // cached.
        if (bundle != null) {
            comsumeId = bundle.getString("orderId");//订单id
        } else {
            //无参数时从缓存的加油信息中取订单id
            comsumeId = Hawk.get("bean", new SetOilGun()).getConsumeId();
            // The shared buy way is cleared only on this cached-data path.
            StaticUser.buyWay = "";
        }
        getCommentData();
        // The retry button reruns the same load with the same comsumeId.
        loadLayout.setOnRetryClickListener(view -> getCommentData());
    }

    public void setTitleBar() {
        // The title bar arrow and the system back button both go through back().
        selfTitleBar.doLeftBack(view -> back());
        selfTitleBar.setLeftTvText("评论");
    }

    /**
     * 获取评论信息
     */
    public void getCommentData() {
        // The response passes through ServerResponseFunc before it reaches onSuccess or onFailure.
        // comsumeId + "" turns a null id into the text "null" instead of failing here.
        BaseApi.getRetrofit(CommentService.class).go(comsumeId + "")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers()).map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<UserComsume>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading view stays up until onSuccess or onFailure replaces it.
                        loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(UserComsume userComsume) {
                        super.onSuccess(userComsume);
                        // A null body is not treated as an error. It shows an empty-state message
                        // and leaves uComsume as it was.
                        if (userComsume != null) {
                            loadLayout.showContent();
                            uComsume = userComsume;
                            // The score and the default text are stored before doInitView runs, so
                            // the hint and the later share prompt can use them.
                            commentScore = userComsume.getCommentScore();
                            commentDefault = userComsume.getCommentContentDefault();//评论默认显示的内容
                            comment_point_tips.setText("亲~" + commentScore + "积分在这里，分享成功后自动领取哦");
                            doInitView();
                        } else {
                            loadLayout.showState("暂无评论数据");
                        }

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // On failure the server's message replaces the content, and doInitView
                        // does not run.
                        loadLayout.showState(message + "");
                    }

                });
    }

    /**
     * Fills the purchase views and sets up the interactive parts. It does nothing until uComsume
     * has been loaded.
     */
    public void doInitView() {
        if (uComsume != null) {
            comment_station_oiltype.setText("油号：" + StringFnUtils.getOilType(uComsume.getOilType()));
            tv_stationName.setText(uComsume.getStationName() + "");
            comment_money.setText(DoubleUtils.getTwoPoint(uComsume.getConsumeMoney()) + "");

            // Any rating above zero reveals the comment area, and it stays visible if the rating
            // later returns to zero. Only a full 5 hides the dissatisfaction categories, which
            // matches getViewContent clearing their flags at 5. For example, 4 stars keeps them
            // visible and 5 hides them.
            comment_rating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                if (rating > 0) {
                    comment_point_tips.setVisibility(View.GONE);
                    comment_layout.setVisibility(View.VISIBLE);
                }
                if (rating == 5f) {
                    comment_sel_dissati.setVisibility(View.GONE);
                } else {
                    comment_sel_dissati.setVisibility(View.VISIBLE);
                }
            });
            // The three fuel option tags start at "0". doOnClick compares them to "0" without a
            // null check, so those cases depend on this setup having run.
            commentInputoilconSel1.setTag("0");
            commentInputoilconSel2.setTag("0");
            commentInputoilconSel3.setTag("0");
            //填入平均值
            commentInputoilconCurrentcon.setText(uComsume.getAvgConsumption() + "");
            //已记录过油耗则隐藏油耗输入区域
            if (uComsume.isIsRecorded()) {
                commentInputoilShowll.setVisibility(View.GONE);
            } else {
                commentInputoilShowll.setVisibility(View.VISIBLE);
            }
            //评论输入框默认提示
            et_comment.setHint(commentDefault.getVal() + "");
        }
    }

    /**
     * Single handler for every clickable view on the screen, told apart by id. The ids listed here
     * must match the listeners that the view binder attaches.
     */
    @OnClick({R.id.comment_ll_enviroment, R.id.comment_ll_quality, R.id.comment_ll_service, R.id.comment_ll_other,
            R.id.upin_share_wecmoment, R.id.upin_share_wechart,
            R.id.comment_inputoilcon_write, R.id.comment_inputoilcon_sel1_ll,
            R.id.comment_inputoilcon_sel2_ll, R.id.comment_inputoilcon_sel3_ll,
            R.id.comment_inputoilcon_cancel, R.id.comment_inputoilcon_commit,
            R.id.comment_commit})
    void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.comment_ll_enviroment:
                // A null tag or "0" counts as unselected, so the first tap selects. The tag, not
                // the background, is the state that getViewContent reads later.
                if (iv_enviroment.getTag() == null || "0".equals(iv_enviroment.getTag().toString())) {
                    iv_enviroment.setBackgroundResource(R.drawable.comment_type_select);
                    iv_enviroment.setTag("1");
                } else {
                    iv_enviroment.setBackgroundResource(R.drawable.comment_type_unselect);
                    iv_enviroment.setTag("0");
                }
                break;
            case R.id.comment_ll_quality:
                if (iv_quality.getTag() == null || "0".equals(iv_quality.getTag().toString())) {
                    iv_quality.setBackgroundResource(R.drawable.comment_type_select);
                    iv_quality.setTag("1");
                } else {
                    iv_quality.setBackgroundResource(R.drawable.comment_type_unselect);
                    iv_quality.setTag("0");
                }
                break;
            case R.id.comment_ll_service:
                if (iv_service.getTag() == null || "0".equals(iv_service.getTag().toString())) {
                    iv_service.setBackgroundResource(R.drawable.comment_type_select);
                    iv_service.setTag("1");
                } else {
                    iv_service.setBackgroundResource(R.drawable.comment_type_unselect);
                    iv_service.setTag("0");
                }
                break;
            case R.id.comment_ll_other:
                if (iv_other.getTag() == null || "0".equals(iv_other.getTag().toString())) {
                    iv_other.setBackgroundResource(R.drawable.comment_type_select);
                    iv_other.setTag("1");
                } else {
                    iv_other.setBackgroundResource(R.drawable.comment_type_unselect);
                    iv_other.setTag("0");
                }
                break;
            case R.id.comment_commit://提交评论
                // getViewContent must run first, so that publishComment sends the current rating
                // and flags rather than the values left from an earlier submit.
                getViewContent();
                publishComment();
                break;
            case R.id.upin_share_wechart://朋友
                // 0 selects a chat with a friend and 1 the timeline, as wechatShare expects.
                wechatShare(0);
                break;
            case R.id.upin_share_wecmoment://朋友圈
                wechatShare(1);
                break;
            case R.id.comment_inputoilcon_write://点击记录油耗
                // Opens the entry fields and hides the write button. Cancel hides both areas but
                // does not show the button again.
                commentInputoilconLl.setVisibility(View.VISIBLE);
                commentInputoilconWrite.setVisibility(View.GONE);
                break;
            case R.id.comment_inputoilcon_sel1_ll:
                // Flips the tag between "0" and "1". saveOilCon sends the tag string itself, so
                // only these two values are ever stored.
                if (commentInputoilconSel1.getTag().equals("0")) {
                    commentInputoilconSel1.setTag("1");
                    commentInputoilconSel1.setBackgroundResource(R.drawable.pay_type_select);
                } else {
                    commentInputoilconSel1.setTag("0");
                    commentInputoilconSel1.setBackgroundResource(R.drawable.pay_type_unslect);
                }

                break;
            case R.id.comment_inputoilcon_sel2_ll:
                if (commentInputoilconSel2.getTag().equals("0")) {
                    commentInputoilconSel2.setTag("1");
                    commentInputoilconSel2.setBackgroundResource(R.drawable.pay_type_select);
                } else {
                    commentInputoilconSel2.setTag("0");
                    commentInputoilconSel2.setBackgroundResource(R.drawable.pay_type_unslect);
                }

                break;
            case R.id.comment_inputoilcon_sel3_ll:
                if (commentInputoilconSel3.getTag().equals("0")) {
                    commentInputoilconSel3.setTag("1");
                    commentInputoilconSel3.setBackgroundResource(R.drawable.pay_type_select);
                } else {
                    commentInputoilconSel3.setTag("0");
                    commentInputoilconSel3.setBackgroundResource(R.drawable.pay_type_unslect);
                }
                break;
            case R.id.comment_inputoilcon_cancel:
                // Hides the whole consumption area and its opened entry fields; nothing is sent.
                commentInputoilShowll.setVisibility(View.GONE);
                commentInputoilconLl.setVisibility(View.GONE);
                break;
            case R.id.comment_inputoilcon_commit:
                // Sends the consumption text and the three option tags for this purchase.
                saveOilCon();
                break;
        }
    }

    /**
     * 获取评论界面的控件值
     */
    private void getViewContent() {

        // The cast truncates the rating: 3.5 stars becomes 3, and 0 stars is raised to 1.
        starScore = (int) comment_rating.getRating();
        if (starScore < 1) {
            starScore = 1;
        } else if (starScore > 5) {
            starScore = 5;
        }

        // All flags are reset on every call, so a category that was deselected does not keep a
        // value from an earlier submit.
        int_oilQuality = int_oilService = int_oilStation = int_oilOther = 0;
        if (iv_enviroment.getTag() != null) {
            if ("1".equals(iv_enviroment.getTag().toString())) {
                int_oilStation = 1;
            }
        }
        if (iv_quality.getTag() != null) {
            if ("1".equals(iv_quality.getTag().toString())) {
                int_oilQuality = 1;
            }
        }

        if (iv_service.getTag() != null) {
            if ("1".equals(iv_service.getTag().toString())) {
                int_oilService = 1;
            }
        }

        if (iv_other.getTag() != null) {
            if ("1".equals(iv_other.getTag().toString())) {
                int_oilOther = 1;
            }
        }
        // A 5-star rating sends no category flags, even if some were selected before the rating
        // reached 5.
        if (starScore == 5) {
            int_oilQuality = int_oilService = int_oilStation = int_oilOther = 0;
        }

    }

    /**
     * 分享到微信
     *
     * @param flag 1.朋友圈 0.会话
     */
    private void wechatShare(int flag) {
        // The score request is sent as soon as a share button is tapped, before the install check,
        // and nothing waits for its result.
        getCommentScore();
        //获取IWXAPI实例
        wxApi = WXAPIFactory.createWXAPI(CommentActivity.this, "YOUR_WECHAT_APP_ID");
        //注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // When WeChat is not installed, only a toast is shown and no message is built.
        if (!wxApi.isWXAppInstalled()) {
            //提醒用户没有安装微信
            ToastStr("未安装微信客户端，请先下载安装");
        } else {
            //初始化一个WXWebpageObject对象，填写分享的网页地址
            WXWebpageObject webpage = new WXWebpageObject();
            // The shared page is identified by the purchase's userConsumeId.
            webpage.webpageUrl = BaseUrl.url_wechat + "appUser_shareConsume?consumeId=" + uComsume.getUserConsumeId();
            //用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // For the timeline, the personal line goes in the title. For a chat it goes in the
            // description, under a fixed title. Only station type 2 gets the personal text naming
            // the station.
            if (flag == 1) {//朋友圈
                if (uComsume.getStationType() == 2) {
                    if (uComsume.getSaveMoney() > 0) {
                        // The saving per litre is multiplied by 10 and then formatted to one
                        // decimal, so a saving of 0.35 appears as 3.5 in the text. A saving of
                        // zero or less uses the line without a figure.
                        msg.title = "我刚刚在" + uComsume.getStationName() + "使用优品加油，每升便宜" +
                                DoubleUtils.getOnePoint(uComsume.getSaveMoney()*10) + "毛，还不用排队付款，你也一起来试一下吧。";
                    } else {
                        msg.title = "我刚刚在" + uComsume.getStationName() + "使用优品加油，不用排队付款，你也一起来试下吧。";
                    }

                } else {
                    msg.title = "优品加油，每一公里，油其关心。跟阿普一起，领券加油！";
                }
                msg.description = "优品加油，每一公里，油其关心。跟阿普一起，领券加油！";
            } else {//微信好友
                msg.title = "每一公里，油其关心~";
                if (uComsume.getStationType() == 2) {
                    if (uComsume.getSaveMoney() > 0) {
                        msg.description = "我刚刚在" + uComsume.getStationName() + "加油站使用优品加油，每升便宜" +
                                DoubleUtils.getOnePoint(uComsume.getSaveMoney()*10) + "毛，还不用排队付款，你也一起来试一下吧。";
                    } else {
                        msg.description = "我刚刚在" + uComsume.getStationName() + "使用优品加油，不用排队付款，你也一起来试下吧。";
                    }

                } else {
                    msg.description = "优品加油，每一公里，油其关心。跟阿普一起，领券加油！";
                }

            }
            try {
                // If building the thumbnail fails, only a toast is shown; the message is still
                // sent, just without thumbData.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.logo_share);
                byte[] bltobitmap = Util.bmpToByteArray(bmp, true);
                msg.thumbData = bltobitmap;
            } catch (Exception e) {
                e.printStackTrace();
                ToastStr("处理分享图片失败");
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // Any flag other than 0 goes to the timeline scene.
            req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }
    }

    private String buildTransaction(final String type) {
        // Tags the request with the type followed by the current time in milliseconds, so each
        // request gets its own transaction; a null type gives the time alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Listener handed to the Tencent result handler; it only reports cancel, error and success
     * through toasts.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            ToastStr("分享取消");
        }

        @Override
        public void onError(UiError uiError) {
            ToastStr("分享错误 " + uiError.errorMessage);
        }

        @Override
        public void onComplete(Object o) {
            ToastStr("分享成功");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //QQ分享的回调
        if (requestCode == 10103) {
            // Only results with request code 10103 are forwarded; any other result is ignored
            // here.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }

    /**
     * 领取分享积分
     */
    public void getCommentScore() {
        // The plain RxSubscribe handles the response, and no callback here changes the screen.
        BaseApi.getRetrofit(CommentService.class).commentScore(uComsume.getUserConsumeId() + "")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers()).map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe(this));
    }

    public void publishComment() {
        String commentStr;
        // An empty input falls back to the hint set in doInitView, so an empty box sends the
        // server's default text.
        if (StringFnUtils.isNotEmpty(et_comment.getText().toString())) {
            commentStr = et_comment.getText().toString().trim() + "";
        } else {
            commentStr = et_comment.getHint().toString() + "";
        }
        // The user id is the value stored under "id", or empty when none is stored. starScore and
        // the four flags are whatever getViewContent last set.
        BaseApi.getRetrofit(CommentService.class).doPublish(Hawk.get("id", ""), uComsume.getStationId() + "",
                uComsume.getUserConsumeId() + "", starScore, int_oilQuality, int_oilService, int_oilStation, int_oilOther, commentStr)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers()).map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        ToastStr("评论成功");
                        // On success the comment input is replaced by the share area, and the
                        // share prompt repeats commentScore.
                        comment_content_layout.setVisibility(View.GONE);
                        comment_share_layout.setVisibility(View.VISIBLE);
                        comment_word.setText("分享到微信，得" + commentScore + "积分，与好友共享加油优惠");
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr(message + "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the dialog that onStart opened.
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 保存油耗信息
     */
    public void saveOilCon() {
        // The purchase id is sent in the extra parameter map as userConsumeId, alongside the
        // positional arguments.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userConsumeId", comsumeId + "");
        // The volume is the purchase money divided by the oil price, formatted to two decimals;
        // for example, 200 at a price of 8 gives 25. The option tags are passed in the order Sel2,
        // Sel3, Sel1, each as "0" or "1".
        BaseApi.getRetrofit(FuelConsumptionService.class).fuelCreate(Hawk.get("id", ""), TimeUtils.getYYYY_mm_DD() + "",
                commentInputoilconEt.getText().toString().trim() + "", uComsume.getConsumeMoney() + "", uComsume.getOilPrice() + "",
                DoubleUtils.getTwoPoint(uComsume.getConsumeMoney() / uComsume.getOilPrice()) + "", commentInputoilconSel2.getTag() + "",
                commentInputoilconSel3.getTag() + "", commentInputoilconSel1.getTag() + "", paramMap)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers()).map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("提交油耗信息");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // On success the whole entry area is hidden, so saving is not offered
                        // again on this screen.
                        commentInputoilShowll.setVisibility(View.GONE);
                        ToastStr("油耗信息保存成功");
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr(message + "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    public void back() {
        // All back navigation from this screen ends up here.
        AppStackUtils.getInstance().KillOtherActivity(MainActivity.class);
    }

    @Override
    public void onBackPressed() {
        // Overrides the default back handling so the system button takes the same path as the
        // title bar arrow.
        back();
    }
}
