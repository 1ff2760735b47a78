/*
 * Shows the details of one group-buy voucher. onCreate binds the views and reads the voucherId and
 * couponMsg extras, then requests the voucher keyed by the stored user id. LoadingLayout reflects
 * loading and failure, and its retry repeats the request. A successful response is kept in the
 * voucher field, and initView fills in the texts, image, rules and button state. The click
 * handlers and the confirm dialog read that shared voucher. The commit click either opens login or
 * shows a dialog whose confirm button packs a VoucherBuy for VoucherBuyActivity.
 */
package com.norlano.GasApp.activity.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.LoginActivity;
import com.norlano.GasApp.api.VoucherService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.Voucher;
import com.norlano.GasApp.bean.VoucherBuy;
import com.norlano.GasApp.bean.VoucherDiscount;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.PopTipsUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

/**
 * 描述:优惠券详情页
 */

public class CommonVoucherDetailActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.voucherdetail_paymoney)
    TextView tv_paymoney;
    @Bind(R.id.voucherdetail_left)
    TextView tv_voucherleft;
    @Bind(R.id.voucherdetail_largeimage)
    ImageView im_large;
    @Bind(R.id.voucherdetail_validaty)
    TextView tv_validaty;
    @Bind(R.id.voucherdetail_where)
    TextView voucherdetail_where;
    @Bind(R.id.voucherdetail_num)
    TextView voucherdetail_num;
    @Bind(R.id.voucherdetail_discountmsg)
    TextView voucherdetail_discountmsg;
    @Bind(R.id.voucherdetail_commit)
    Button voucherdetail_commit;
    @Bind(R.id.load_layout)
    LoadingLayout load_layout;

    /**
     * Comes from the intent extra; if the extra is missing it stays null, and the request's + ""
     * turns it into the text "null".
     */
    private String voucherId;
    private String couponMsg;
    /**
     * Null until the first successful response, then replaced by each later successful response,
     * such as one after a retry.
     */
    private Voucher voucher;
    /**
     * Both are created anew on every commit click that reaches initPopWindow; the dialog's button
     * lambdas dismiss whichever mDialog is current.
     */
    private BaseDialog.Builder builder;
    private BaseDialog mDialog;
    /**
     * Set by initPopWindow and read later by the confirm lambda, so a purchase always carries the
     * name computed for the latest dialog.
     */
    private String str_stationName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucherdetail);
        // Must run before setTitleBar and the request, since both touch bound views.
        ButterKnife.bind(this);
        setTitleBar();
        // Extras are read before getVoucherDetial because the request sends voucherId.
        voucherId = getIntent().getStringExtra("voucherId");
        couponMsg = getIntent().getStringExtra("couponMsg");
        getVoucherDetial();

        // Retry reruns the same request with the same voucherId; onStart then shows the loading
        // state again.
        load_layout.setOnRetryClickListener(v -> getVoucherDetial());

    }

    /**
     * 设置TitleBar
     */
    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("团购券详情");
        // The tip popup appears only when PopTipsUtils returns non-empty text for index 6.
        if (StringFnUtils.isNotEmpty(PopTipsUtils.getTips(6))) {
            selfTitleBar.showTipsPop(this, PopTipsUtils.getTips(6), true, 0L);
        }
    }

    @OnClick(R.id.voucherdetail_commit)
    public void onCommitClick(View view) {
        // A missing username key yields the default "", so the user counts as logged out and is
        // sent to login instead of the purchase flow.
        if (Hawk.get("username", "").equals("")) {
            openActivity(LoginActivity.class);
        } else {
            // Repeats initView's sold-out styling instead of opening the dialog, for when the
            // count reads 0 at click time.
            if (voucher.getRemainNum() == 0) {
                voucherdetail_commit.setText("已售完");
                voucherdetail_commit.setBackgroundResource(R.drawable.gray_rounded_coners_bg);
            } else {
                // Values are turned into strings by concatenation; couponMsg is passed through
                // unchanged from the intent.
                initPopWindow(voucher.getOilMoney() + "",
                        voucher.getPayMoney() + "",
                        voucher.getStationNames() + "",
                        voucher.getValidity() + "",
                        couponMsg
                );
            }
        }
    }

    // 适用油站
    @OnClick(R.id.ll_usestation)
    public void click_ll_usestation(View v) {
        Intent intent = new Intent(this, com.norlano.GasApp.activity.voucher.VoucherStationListActivity.class);
        // Uses the id from the fetched voucher, not the voucherId extra.
        intent.putExtra("voucherId", voucher.getId());
        openActivity(intent);
    }

    /**
     * 获取团购券详情
     */
    public void getVoucherDetial() {
        // bindUntilEvent(DESTROY) stops delivery once the activity is destroyed, so the callbacks
        // below never touch views after onDestroy.
        BaseApi.getRetrofit(VoucherService.class)
                .voucherDetail(Hawk.get("id", ""), voucherId + "")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<Voucher>())
                .subscribe(new RxSubscribe<Voucher>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        load_layout.showLoading();
                    }

                    @Override
                    public void onSuccess(Voucher svoucher) {
                        super.onSuccess(svoucher);
                        // A null body leaves load_layout in its loading state and keeps any
                        // earlier voucher.
                        if (svoucher != null) {
                            voucher = svoucher;
                            load_layout.showContent();
                            initView();
                            // Each discount adds "<oil type>优惠<price><unit>" plus two spaces; a
                            // price of 0.3 adds "…优惠0.3…  ". A null list leaves the view's
                            // existing text.
                            if (voucher.getDiscountList() != null) {
                                String str_msg = "";
                                for (int i = 0; i < voucher.getDiscountList().size(); i++) {
                                    String str_oilType = StringFnUtils.getOilType(voucher.getDiscountList().get(i).getOilType());
                                    String str_unit = StringFnUtils.getOilUnit(voucher.getDiscountList().get(i).getOilType());
                                    str_msg += str_oilType + "优惠" + voucher.getDiscountList().get(i).getPrice() + str_unit + "  ";
                                }
                                voucherdetail_discountmsg.setText(str_msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // message + "" keeps a null message from reaching showState; it is shown
                        // as "null".
                        load_layout.showState(message + "");
                    }
                });
    }

    private void initView() {
        tv_paymoney.setText(voucher.getPayMoney() + "");
        // A remainNum of -100 is displayed as "999+" instead of the number.
        if (voucher.getRemainNum() == -100) {
            tv_voucherleft.setText("999+");
        } else {
            tv_voucherleft.setText(voucher.getRemainNum() + "");
        }
        voucherdetail_num.setText(voucher.getNum() + "");
        // Glide is given the application context, so the request follows the application's
        // lifecycle, not this activity's.
        Glide.with(getApplicationContext())
                .load(BaseUrl.url_img + voucher.getPhotoLarge())
                .error(R.drawable.placeholder)                          //出错占位图
                .placeholder(R.drawable.placeholder)
                .into(im_large);
        tv_validaty.setText("自购买日起" + voucher.getValidity() + "个月内有效");
        if (StringFnUtils.isNotEmpty(voucher.getUseRule())) {
            // Splitting "-a-b" gives ["", "a", "b"]; empty pieces are skipped and each kept piece
            // gets its dash back plus a newline, giving "-a\n-b\n".
            String[] useRules = voucher.getUseRule().split("-");
            String str_rules = "";
            for (int i = 0; i < useRules.length; i++) {
                if (StringFnUtils.isNotEmpty(useRules[i])) {
                    str_rules += "-" + useRules[i] + "\n";
                }
            }
            voucherdetail_where.setText(str_rules);
        } else {
            voucherdetail_where.setText("");
        }
        // Button text and background come only from whether remainNum is exactly 0.
        if (voucher.getRemainNum() == 0) {
            voucherdetail_commit.setText("已售完");
            voucherdetail_commit.setBackgroundResource(R.drawable.gray_rounded_coners_bg);
        } else {
            voucherdetail_commit.setText("立即抢购");
            voucherdetail_commit.setBackgroundResource(R.drawable.upin_yellow_btn);
        }
    }

    public void initPopWindow(String str_oilmoney, String str_money, String stationName,
                              String validate, String str_couponMsg) {
        // Cancelable, so tapping outside or pressing back also closes the dialog without buying.
        builder = new BaseDialog.Builder(this)
                .setCancelable(true)
                .setContentView(R.layout.dlg_voucher_confirm)
                .setTheme(R.style.BaseDialogTheme_alpha);
        mDialog = builder.create();
        mDialog.show();
        ((TextView) builder.getContentView().findViewById(R.id.voucherbuy_gastitle))
                .setText("商品名：");
        ((TextView) builder.getContentView().findViewById(R.id.voucherbuy_gasstation)).setText(str_oilmoney + "元");
        ((TextView) builder.getContentView().findViewById(R.id.voucherbuy_gaslast)).setText("团购券");
        ((TextView) builder.getContentView().findViewById(R.id.voucherbuy_gasnumber)).setText(str_couponMsg + "");
        ((TextView) builder.getContentView().findViewById(R.id.voucherbuy_gasmoney)).setText(str_money + "");
        str_stationName = "";
        // indexOf(",") > 0 needs a comma after the first character: "A,B" becomes "A等加油站", while
        // ",A" or "A" is kept whole.
        if (StringFnUtils.isNotEmpty(stationName) && stationName.indexOf(",") > 0) {
            str_stationName = stationName.split(",")[0] + "等加油站";
        } else {
            str_stationName = stationName + "";
        }
        ((TextView) builder.getContentView().findViewById(R.id.voucherbuy_companyname)).setText(str_stationName + "加油站等可用");
        ((TextView) builder.getContentView().findViewById(R.id.voucherbuy_validate)).setText("注：自购买日起" + validate + "个月内有效");
        // Hides the layout row with this id, which has no role in a voucher purchase.
        builder.getContentView().findViewById(R.id.voucherbuy_noil_layout).setVisibility(View.GONE);
        builder.getContentView().findViewById(R.id.voucherbuy_cancel).setOnClickListener(
                v -> mDialog.dismiss()
        );
        // Confirm dismisses first, then copies the fetched voucher's fields into a VoucherBuy and
        // starts VoucherBuyActivity with it as the "voucherBuy" extra.
        builder.getContentView().findViewById(R.id.voucherbuy_commit).setOnClickListener(
                v -> {
                    mDialog.dismiss();
                    Intent intentbuy = new Intent(getApplicationContext(), VoucherBuyActivity.class);
                    VoucherBuy voucherBuy = new VoucherBuy();
                    voucherBuy.setPayMoney(voucher.getPayMoney());
                    voucherBuy.setOilMoney(voucher.getOilMoney());
                    voucherBuy.setCouponMsg(couponMsg);
                    voucherBuy.setPhotoUrl(voucher.getPhoto());
                    voucherBuy.setValidity(voucher.getValidity());
                    voucherBuy.setVoucherId("" + voucher.getId());
                    // Carries the shortened name computed above, e.g. "A等加油站", not the full
                    // station list.
                    voucherBuy.setStationName(str_stationName);
                    intentbuy.putExtra("voucherBuy", voucherBuy);
                    openActivity(intentbuy);
                }
        );
    }

    @Override
    protected void onDestroy() {
        // The tip popup is dismissed before super.onDestroy runs.
        selfTitleBar.dissmissTips();
        super.onDestroy();
    }
}
