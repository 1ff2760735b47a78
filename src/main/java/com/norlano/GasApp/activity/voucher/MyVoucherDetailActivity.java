/*
 * Shows one purchased voucher. The screen reads a user voucher id, a station name and a coupon
 * message from its launch intent, fetches the voucher from the server and fills the bound views
 * from it. onCreate binds the views and sets up the title bar, then getMyVoucherDetial drives the
 * loading layout into a loading, content or error state. On success the fetched Voucher is stored
 * in a field that initView, the buy-again handler, the title bar's right action and the refund
 * listeners all read at the moment they run. The buy-again and refund buttons open other screens,
 * passing values taken from that stored voucher.
 */
package com.norlano.GasApp.activity.voucher;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.api.UserVoucherService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.Voucher;
import com.norlano.GasApp.bean.VoucherBuy;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

public class MyVoucherDetailActivity extends BaseActivity {
    /**
     * Each annotated field is filled by the companion binder during ButterKnife.bind, which is why
     * these fields are package-visible. Each id must exist in activity_myvoucherdetail or binding
     * fails.
     */
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadingLayout;
    @Bind(R.id.myvoucherdetail_name)
    TextView myvoucherdetail_name;
    @Bind(R.id.myvoucherdetail_paymoney)
    TextView myvoucherdetail_paymoney;
    @Bind(R.id.myvoucherdetail_allmoney)
    TextView myvoucherdetail_allmoney;
    @Bind(R.id.myvoucherdetail_vouchername)
    TextView myvoucherdetail_vouchername;
    @Bind(R.id.myvoucherdetail_orderid)
    TextView myvoucherdetail_orderid;
    @Bind(R.id.myvoucherdetail_buytime)
    TextView myvoucherdetail_buytime;
    @Bind(R.id.myvoucherdetail_voucherallmoney)
    TextView myvoucherdetail_voucherallmoney;
    @Bind(R.id.myvoucherdetail_voucherleftmoney)
    TextView myvoucherdetail_voucherleftmoney;
    @Bind(R.id.myvoucherdetail_buyagain)
    Button myvoucherdetail_buyagain;
    @Bind(R.id.myvoucherdetail_largeimage)
    ImageView myvoucherdetail_largeimage;
    @Bind(R.id.voucherdetail_where)
    TextView voucherdetail_where;
    @Bind(R.id.myvoucherdetail_refund)
    Button myvoucherdetail_refund;
    @Bind(R.id.voucherdetail_discountmsg_lable)
    TextView voucherdetail_discountmsg_lable;
    @Bind(R.id.voucherdetail_discountmsg)
    TextView voucherdetail_discountmsg;
    @Bind(R.id.voucherdetail_validaty)
    TextView voucherdetail_validaty;

    /**
     * Sent with the detail request; set from the intent in onCreate before the first fetch.
     */
    private String userVoucherId;
    /**
     * Null until the first successful fetch, and replaced on each later success, including
     * retries.
     */
    private Voucher voucher;
    /**
     * This value and couponMsg come from the launch intent, not from the server, and are passed
     * unchanged into the buy-again VoucherBuy.
     */
    private String stationName = "";
    private String couponMsg = "";

    /**
     * Copies price, oil value, photo, validity and voucher id from the fetched voucher into a
     * VoucherBuy, together with the intent-supplied station name and coupon message. It then
     * passes the VoucherBuy to VoucherBuyActivity under the extra key voucherBuy. If pressed
     * before the detail has loaded, it only shows a toast.
     */
    @OnClick(R.id.myvoucherdetail_buyagain)
    public void click_buyAgain(View v) {
        if (voucher != null) {
            Intent intentbuy = new Intent(getApplicationContext(), VoucherBuyActivity.class);
            VoucherBuy voucherBuy = new VoucherBuy();
            voucherBuy.setPayMoney(voucher.getPayMoney());
            voucherBuy.setOilMoney(voucher.getOilMoney());
            voucherBuy.setCouponMsg(couponMsg);
            voucherBuy.setPhotoUrl(voucher.getPhoto());
            voucherBuy.setValidity(voucher.getValidity());
            voucherBuy.setVoucherId(voucher.getVoucherId());
            voucherBuy.setStationName(stationName);

            intentbuy.putExtra("voucherBuy", voucherBuy);
            openActivity(intentbuy);
        } else {
            ToastStr("缺少参数");
        }
    }

    /**
     * ButterKnife.bind must follow setContentView, because the views are looked up in the layout
     * just set. It must also come before setTitleBar and the fetch, since both use the bound
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myvoucherdetail);
        ButterKnife.bind(this);
        setTitleBar();

        userVoucherId = getIntent().getStringExtra("userVoucherId");
        stationName = getIntent().getStringExtra("stationName");
        couponMsg = getIntent().getStringExtra("couponMsg");

        getMyVoucherDetial();
        // Retrying repeats the whole request, so onStart shows the loading state again before the
        // new result arrives.
        loadingLayout.setOnRetryClickListener(v -> getMyVoucherDetial()); //设置加载失败重试事件
    }

    /**
     * The right-hand text opens the station list for this voucher's id, reading the stored voucher
     * at click time. The fetch callbacks show that text after a voucher arrives and hide it on an
     * empty or failed result.
     */
    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> {
            finish();
        });
        selfTitleBar.setLeftTvText("团购券详情");
        selfTitleBar.setRightTvText("可用油站");
        selfTitleBar.doRightTvClick(v -> {
            Intent intent = new Intent(getApplicationContext(), VoucherStationListActivity.class);
            intent.putExtra("voucherId", voucher.getVoucherId());
            openActivity(intent);
        });
    }

    /**
     * Sends the stored user id (an empty string when none is saved, via Hawk's default argument)
     * with the user voucher id. bindUntilEvent(DESTROY) ends the subscription when the activity is
     * destroyed, so a late reply cannot update views of a closed screen. ServerResponseFunc turns
     * the server reply into the Voucher the subscriber receives.
     */
    public void getMyVoucherDetial() {
        BaseApi.getRetrofit(UserVoucherService.class)
                .userDetail(Hawk.get("id", ""), userVoucherId + "")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<Voucher>())
                .subscribe(new RxSubscribe<Voucher>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadingLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(Voucher svoucher) {
                        super.onSuccess(svoucher);
                        if (svoucher != null) {
                            loadingLayout.showContent();
                            voucher = svoucher;
                            initView();
                            selfTitleBar.setRightTvVisiable();
                        } else {
                            loadingLayout.showState("暂无团购券信息");
                            selfTitleBar.setRightTvGone();
                        }

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        loadingLayout.showState("" + message);
                        selfTitleBar.setRightTvGone();
                    }
                });
    }

    /**
     * Fills every detail view from the stored voucher, so it may only run after voucher is
     * non-null, as the success callback ensures.
     */
    private void initView() {
        myvoucherdetail_name.setText("" + voucher.getVoucherName());
        myvoucherdetail_paymoney.setText("￥" + voucher.getPayMoney()); //现价
        myvoucherdetail_allmoney.setText("￥" + voucher.getOilMoney()); //原价
        // Strike-through is added to the paint's existing flags, which are all kept.
        myvoucherdetail_allmoney.getPaint().setFlags(myvoucherdetail_allmoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The photo path from the server is appended to the base image URL. The default goods icon
        // shows while the image loads and stays if loading fails.
        Glide.with(this).load(BaseUrl.url_img + voucher.getPhoto())
                .error(R.drawable.goods_default_icon).placeholder(R.drawable.goods_default_icon)
                .into(myvoucherdetail_largeimage);

        myvoucherdetail_vouchername.setText("商品名称：" + voucher.getVoucherName());
        myvoucherdetail_orderid.setText("订单编号：" + voucher.getOrderId());
        myvoucherdetail_buytime.setText("订单时间：" + voucher.getBuyTime());
        voucherdetail_validaty.setText("自购买日起" + voucher.getValidity() + "个月内有效");

        // The span starts at index 3, past the three-character label, so the currency sign and
        // amount are coloured. For an amount printed as 200, the text has seven characters and
        // indices 3 to 6 cover the sign and 200. EXCLUSIVE_INCLUSIVE means text appended at the
        // end would take the colour too.
        SpannableStringBuilder style_OilMoney = new SpannableStringBuilder("总价：￥" + voucher.getOilMoney());
        style_OilMoney.setSpan(new ForegroundColorSpan(Color.parseColor("#f5a623")), 3, ("总价：￥" + voucher.getOilMoney()).length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        myvoucherdetail_voucherallmoney.setText(style_OilMoney);

        SpannableStringBuilder style_RemainMoney = new SpannableStringBuilder("余额：￥" + voucher.getRemainMoney());
        style_RemainMoney.setSpan(new ForegroundColorSpan(Color.parseColor("#f5a623")), 3, ("余额：￥" + voucher.getRemainMoney()).length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        myvoucherdetail_voucherleftmoney.setText(style_RemainMoney);

        // Visibility is set in both branches, so each call leaves the buy and discount views
        // matching the current voucher, even after an earlier load showed a different mode.
        if (voucher.getModeType() == 1) {//modeType 为 1 时不可再购买
            myvoucherdetail_buyagain.setVisibility(View.GONE);
            voucherdetail_discountmsg_lable.setVisibility(View.GONE);
            voucherdetail_discountmsg.setVisibility(View.GONE);
        } else {
            myvoucherdetail_buyagain.setVisibility(View.VISIBLE);
            voucherdetail_discountmsg_lable.setVisibility(View.VISIBLE);
            // If the discount list is null, the message keeps whatever text it had before. Entries
            // with a price of zero or less add nothing, so a list priced 0.5 and 0 yields one
            // segment: the oil type label, the discount word, 0.5, the unit, then two spaces.
            if (voucher.getDiscountList() != null) {
                String str_msg = "";
                for (int i = 0; i < voucher.getDiscountList().size(); i++) {
                    if (voucher.getDiscountList().get(i).getPrice() > 0) {
                        String str_oilType = StringFnUtils.getOilType(voucher.getDiscountList().get(i).getOilType());
                        String oilUnit = StringFnUtils.getOilUnit(voucher.getDiscountList().get(i).getOilType());
                        str_msg += str_oilType + "优惠" + voucher.getDiscountList().get(i).getPrice() + oilUnit + "  ";
                    }
                }
                voucherdetail_discountmsg.setText(str_msg);
            }
        }

        if (StringFnUtils.isNotEmpty(voucher.getUseRule())) { // 用户使用规则提示
            // split drops trailing empty parts but keeps a leading one when the rule starts with a
            // dash. Parts that StringFnUtils.isNotEmpty rejects are skipped, and each kept part
            // gets a leading dash and a newline. So "-a-b" splits into "", "a" and "b", and
            // renders as "-a\n-b\n".
            String[] useRules = voucher.getUseRule().split("-");
            String str_rules = "";
            for (int i = 0; i < useRules.length; i++) {
                if (StringFnUtils.isNotEmpty(useRules[i])) {
                    str_rules = str_rules + "-" + useRules[i] + "\n";
                }
            }
            voucherdetail_where.setText(str_rules);
        } else {
            // Cleared explicitly so rules from an earlier load do not stay on screen.
            voucherdetail_where.setText("");
        }

        // Each listener checks isRefund again at click time against the stored voucher, which a
        // retry can replace. Any value other than 0, 1 or 2 leaves the button's visibility and
        // listener as they were.
        if (voucher.getIsRefund() == 1) {// 1-可以申请退款，2-退款中，0-隐藏退款按钮
            myvoucherdetail_refund.setVisibility(View.VISIBLE);
            myvoucherdetail_refund.setText("申请退款");
            myvoucherdetail_refund.setOnClickListener(v -> {
                if (voucher.getIsRefund() == 1) {
                    Intent intent = new Intent(getApplicationContext(), VoucherRefundActivity.class);
                    // Both refund screens receive the purchased voucher's own id from getId, not
                    // the voucher id used for buying again and for the station list.
                    intent.putExtra("voucherId", voucher.getId());
                    intent.putExtra("money", voucher.getPayMoney()); //退款的金额
                    openActivity(intent);
                }
            });
        } else if (voucher.getIsRefund() == 2) {
            myvoucherdetail_refund.setVisibility(View.VISIBLE);
            myvoucherdetail_refund.setText("退款中");
            myvoucherdetail_refund.setOnClickListener(v -> {
                if (voucher.getIsRefund() == 2) {
                    Intent intent = new Intent(getApplicationContext(), VoucherRFlowActivity.class);
                    intent.putExtra("voucherId", voucher.getId());
                    openActivity(intent);
                }
            });
        } else if (voucher.getIsRefund() == 0) {
            myvoucherdetail_refund.setVisibility(View.GONE);
        }


    }


}
