/*
 * Loads one commodity's details, using the id passed in the intent, and lets the user exchange
 * that commodity for its integral. onCreate starts getUmarketDetail, and a successful load stores
 * comDetail and fills the views. The commit click reads comDetail and either opens the
 * confirmation dialog directly or first opens a verification-code dialog, where a correct entry
 * leads on to that confirmation. Confirming calls exchangeCommodity, which opens DiscountActivity
 * on success. Both dialogs share the mDialog field, and the code dialog shares res, cv and et with
 * its button handler.
 */
package com.norlano.GasApp.activity.upmarket;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.DiscountActivity;
import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.CommodityDetail;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.CheckView;
import com.norlano.GasApp.view.FrameWebView;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

public class UmarketDetailActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadingLayout;
    @Bind(R.id.umarketdetail_webview)
    FrameWebView webView;
    @Bind(R.id.umarketdetail_money)
    TextView umarketdetail_money;
    @Bind(R.id.umarketdetail_company)
    TextView umarketdetail_company;
    @Bind(R.id.umarketdetail_value)
    TextView umarketdetail_value;
    @Bind(R.id.exchangeCommodity_left)
    TextView exchangeCommodity_left;
    @Bind(R.id.umarketdetail_ll_youhuiquan)
    LinearLayout umarketdetail_ll_youhuiquan;
    @Bind(R.id.umarketdetail_ll_shangpin)
    LinearLayout umarketdetail_ll_shangpin;
    @Bind(R.id.umarketdetail_image)
    ImageView umarketdetail_image;
    /**
     * commodityId is used by both the detail request and the exchange request. comDetail is set
     * only by a successful, non-null detail load.
     */
    private String commodityId;
    private CommodityDetail comDetail;
    /**
     * mDialog holds whichever dialog was created last. The button lambdas read this field when
     * clicked, not when they are built, so they dismiss the dialog stored at that moment.
     */
    private BaseDialog.Builder builder;
    private BaseDialog mDialog;
    private CheckView cv;
    private EditText et;
    /**
     * Holds the parts of the code that cv most recently drew. It starts as four nulls and is
     * replaced each time cv draws a new code.
     */
    private String[] res = new String[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umarketdetail);
        ButterKnife.bind(this);
        setTitleBar();
        // If the intent lacks the "id" extra, this is null and is passed on unchanged to both
        // requests.
        commodityId = getIntent().getStringExtra("id");
        getUmarketDetail(commodityId);
        // Retry repeats the same detail request with the stored id. It is reached after a failure
        // or an empty result has put loadingLayout into its state view.
        loadingLayout.setOnRetryClickListener(v -> {
            getUmarketDetail(commodityId);
        });
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("兑换详情");
    }

    @OnClick(R.id.exchangeCommodity_commit)
    public void clickCommit(View view) {
        // An isShowCode of 1 puts the verification-code dialog before the confirmation. Any other
        // value goes straight to the confirmation.
        if (comDetail.getIsShowCode() == 1) {
            upimComfirm();
        } else {
            upimExchange("确定使用" + comDetail.getIntegral() + "U瓶兑换" + comDetail.getCommodityName() + "吗？");
        }
    }

    /**
     * 确认兑换的dialog
     */
    public void upimExchange(String message) {
        // The dialog is assigned to mDialog before show, so both button lambdas dismiss this
        // dialog. Only the positive button sends the exchange request.
        mDialog = new BaseDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message + "")
                .setNegativeButton("取消", (dialog, which) -> mDialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    mDialog.dismiss();
                    exchangeCommodity(commodityId);
                }).create();
        mDialog.show();
    }

    /**
     * 兑换前输入验证码的dialog
     */
    public void upimComfirm() {
        // The dialog is created first, and then cv and et are taken from the builder's content
        // view. The positive-button lambda uses those fields and res when clicked.
        builder = new BaseDialog.Builder(this)
                .setTitle("请输入验证码")
                .setContentView(R.layout.dlg_checkview_layout)
                .setNegativeButton("取消", (dialog, which) -> mDialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    // The expected code is res's parts joined in order; for example, parts "a",
                    // "b", "c", "d" give "abcd". The typed text must equal it exactly, including
                    // case.
                    StringBuffer expectedCode = new StringBuffer();
                    for (int i = 0; i < res.length; i++) {
                        expectedCode.append(res[i]);
                    }
                    if (StringFnUtils.isNotEmpty(et.getText().toString())) {
                        if (et.getText().toString().equals(expectedCode.toString())) {
                            // On a match, the code dialog is closed and upimExchange replaces
                            // mDialog with the confirmation dialog.
                            mDialog.dismiss();
                            upimExchange("确定使用" + comDetail.getIntegral() + "U瓶兑换" + comDetail.getCommodityName() + "吗？");
                        } else {
                            ToastStr("验证码输入错误，请重新输入");
                            et.setText("");
                            // A wrong entry clears the field and draws a fresh code at the given
                            // dimensions, so the rejected code can no longer be used.
                            res = cv.getValidataAndSetImage((int) getResources().getDimension(R.dimen.dimen_80_dip),
                                    (int) getResources().getDimension(R.dimen.dimen_100_dip));
                        }
                    } else {
                        ToastStr("请先输入验证码");
                    }
                });
        mDialog = builder.create();
        // cv draws the code image, and et receives the user's entry. The positive button reads
        // both.
        cv = (CheckView) builder.getContentView().findViewById(R.id.checkview_checkview);
        et = (EditText) builder.getContentView().findViewById(R.id.checkview_et);
        res = cv.getValidataAndSetImage((int) getResources().getDimension(R.dimen.dimen_80_dip),
                (int) getResources().getDimension(R.dimen.dimen_100_dip));
        // Tapping the code image draws a new code and replaces res, so the positive button
        // compares against the latest drawn code.
        cv.setOnClickListener(view -> res = cv.getValidataAndSetImage((int) getResources().getDimension(R.dimen.dimen_80_dip),
                (int) getResources().getDimension(R.dimen.dimen_100_dip)));
        mDialog.show();
    }


    /**
     * 商品详情;
     *
     * @param itemId 商品id;
     */
    public void getUmarketDetail(String itemId) {
        // Sends the user id stored under the Hawk key "id" (an empty string if unset) together
        // with the item id. bindUntilEvent ends the subscription when the activity is destroyed.
        // The response passes through ServerResponseFunc before it reaches the subscriber.
        BaseApi.getRetrofit(UpimMaketService.class)
                .findCommodity(Hawk.get("id", ""), itemId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<CommodityDetail>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadingLayout.showLoading();

                    }

                    @Override
                    public void onSuccess(CommodityDetail commodityDetail) {
                        super.onSuccess(commodityDetail);
                        // A null body shows a fixed empty-state message instead of the content,
                        // and comDetail keeps its previous value.
                        if (commodityDetail != null) {
                            loadingLayout.showContent();
                            comDetail = commodityDetail;
                            umarketdetail_value.setText(comDetail.getIntegral() + "");
                            umarketdetail_money.setText(comDetail.getValue() + "");
                            // The company label gets its suffix only when a non-empty name is
                            // present. Otherwise it keeps the text it had before.
                            if (comDetail.getCompanyName() != null && comDetail.getCompanyName().length() > 0) {
                                umarketdetail_company.setText(comDetail.getCompanyName() + "专用券");
                            }
                            exchangeCommodity_left.setText("库存量:" + comDetail.getStock());
                            // The commodity content is rendered as HTML with a null base URL.
                            webView.loadDataWithBaseURL(null, comDetail.getContent(), "text/html", "utf-8", null);
                            // Type 1 leaves both sections at their existing visibility. Any other
                            // type hides umarketdetail_ll_youhuiquan, shows
                            // umarketdetail_ll_shangpin and loads the photo from BaseUrl.url_img
                            // followed by the photo path.
                            if (comDetail.getType() != 1) {
                                umarketdetail_ll_youhuiquan.setVisibility(View.GONE);
                                umarketdetail_ll_shangpin.setVisibility(View.VISIBLE);
                                Glide.with(getApplicationContext()).load(BaseUrl.url_img + comDetail.getPhoto())
                                        .into(umarketdetail_image);
                            }

                        } else {
                            loadingLayout.showState("暂无商品信息");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Appending "" turns a null message into the text "null", so a string is
                        // always passed.
                        loadingLayout.showState(message + "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 兑换商品;
     *
     * @param commodityId 商品id;
     */
    public void exchangeCommodity(String commodityId) {
        // Uses the same user id and lifecycle binding as the detail request. Progress is shown in
        // a loading dialog, which onFinish closes on both success and failure.
        BaseApi.getRetrofit(UpimMaketService.class)
                .exchangeCommodity(Hawk.get("id", ""), commodityId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("加载中");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        ToastStr("兑换成功");
                        // This activity is not finished, so it stays below DiscountActivity on the
                        // back stack.
                        openActivity(DiscountActivity.class);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // A failure only shows a toast. The page and comDetail stay as they were,
                        // so the commit button can be used again.
                        ToastStr(message + "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

}
