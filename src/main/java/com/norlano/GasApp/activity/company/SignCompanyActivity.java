/*
 * Shows a company-paid order taken from intent extras, lets the user pick a payment method loaded
 * from the server, and starts payment through bank card screens, WeChat or Alipay. onCreate reads
 * the extras and then calls setTitleBar and initView; initView fills in the order fields, starts
 * the cancel countdown and calls getPayTypeList, which fills cardList for the list adapter.
 * getPayTypeList and the list's item click both set payType, and doUseMoneyPay switches on it when
 * the pay button is tapped. Alipay runs on a worker thread and reports back through mHandler,
 * while card payment completion arrives as an Otto bus event.
 */
package com.norlano.GasApp.activity.company;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.norlano.GasApp.activity.AddgasOrderActivity;
import com.norlano.GasApp.activity.CommentActivity;
import com.norlano.GasApp.activity.WebActivity;
import com.norlano.GasApp.activity.paybind.PayCardActivity;
import com.norlano.GasApp.activity.paybind.PayInputCardNumActivity;
import com.norlano.GasApp.adapter.PayTypeAdapter;
import com.norlano.GasApp.alipay.PayResult;
import com.norlano.GasApp.api.ConsumeService;
import com.norlano.GasApp.api.PayCardService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.AliPay;
import com.norlano.GasApp.bean.BankCard;
import com.norlano.GasApp.bean.BankCardControl;
import com.norlano.GasApp.bean.PayParam;
import com.norlano.GasApp.bean.SetOilGun;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.event.CompanyOrderRefreshEvent;
import com.norlano.GasApp.event.PayBindCardRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.BusProvider;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.norlano.GasApp.xutils.util.LogUtils;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class SignCompanyActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.sign_img_logo)
    ImageView companyLogo;
    @Bind(R.id.sign_company_name)
    TextView comanyName;
    @Bind(R.id.sign_depart_stuff)
    TextView departStuff;

    @Bind(R.id.sign_orderid)
    TextView orderId;
    @Bind(R.id.sign_comsume_money)
    TextView comsumeMoney;
    @Bind(R.id.sign_save_money)
    TextView saveMoney;
    @Bind(R.id.sign_real_pay)
    TextView realpay;
    @Bind(R.id.sign_lv)
    UnscrollListView payLv;
    @Bind(R.id.sign_paymore)
    LinearLayout payMore;

    @Bind(R.id.sign_occount_layout)
    LinearLayout sign_occount_layout;
    @Bind(R.id.sign_occount_time)
    TextView sign_occount_time;
    @Bind(R.id.sign_pay)
    Button sign_pay;

    private String OriginMoney;
    private SetOilGun oilGun;
    private List<BankCard> cardList;
    private BankCard bankCard;
    private PayTypeAdapter ptAdapter;
    /**
     * Read by the switch in doUseMoneyPay: 0 is a bound card, 1 is entering a card number, 2 is
     * WeChat and 3 is Alipay. It starts at 0, and once the list loads it takes the type of the
     * first entry.
     */
    private int payType = 0;
    private AliPay aliPay;
    private IWXAPI msgApi;
    private PayReq req;
    /**
     * Reused by each card branch of doUseMoneyPay, so it holds the extras of the most recent card
     * payment request.
     */
    private Intent intent;
    private String userConsumeid;
    /**
     * A positive value turns on the cancel action in the title bar and the countdown row; the
     * default of 0 hides both.
     */
    private int orderCancle;
    /**
     * Remaining time in milliseconds before the order is cancelled, used directly as the
     * CountDownTimer length.
     */
    private long comsumeTime;
    /**
     * Kept so that onDestroy can stop the timer; it stays null when no countdown was started.
     */
    private MyCount count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signcompany);
        ButterKnife.bind(this);
        // All extras are read before setTitleBar and initView run, because both of them branch on
        // orderCancle, oilGun and comsumeTime.
        userConsumeid = getIntent().getStringExtra("userConsume.id");
        OriginMoney = getIntent().getStringExtra("origin_price");
        oilGun = (SetOilGun) getIntent().getSerializableExtra("SetOilGun");
        orderCancle = getIntent().getIntExtra("orderCancle", 0);
        comsumeTime = getIntent().getLongExtra("leftTime", 0L);
        setTitleBar();
        initView();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> back());
        selfTitleBar.setLeftTvText("企业支付");
        if (orderCancle > 0) {
            selfTitleBar.setRightTvText("取消订单");
            selfTitleBar.doRightTvClick(v -> cancleOrder());
        }
    }

    public void initView() {
        // Without a SetOilGun extra, the order fields and countdown stay untouched, but the
        // payment list is still set up and loaded below.
        if (oilGun != null) {
            /** 倒计时  */
            if (orderCancle > 0) {
                sign_occount_layout.setVisibility(View.VISIBLE);
                // A value of zero or less means the time has already run out, so the pay button is
                // disabled at once instead of a timer being started. For example, 90000 starts a
                // timer whose first tick shows 1分30秒后取消订单.
                if (comsumeTime > 0) {
                    count = new MyCount(comsumeTime, 1000);
                    count.start();
                } else {
                    sign_occount_time.setText("订单已取消");
                    sign_pay.setBackgroundResource(R.drawable.code_resend_unselect);
                    sign_pay.setClickable(false);
                }
            }
            /** 订单基本信息  */
            Glide.with(getApplicationContext())
                    .load(BaseUrl.url_img + oilGun.getCompanyLogo())
                    .error(R.drawable.group_voucher_icon)
                    .placeholder(R.drawable.group_voucher_icon)
                    .centerCrop()
                    .into(companyLogo);
            orderId.setText("" + oilGun.getOrderId());
            comanyName.setText("" + oilGun.getCompanyName());
            departStuff.setText(oilGun.getDepartmentName() + ":   " + oilGun.getStaffName());
            try {
                // OR-ing the strike-through flag into the existing paint flags crosses out the
                // original amount and keeps any flags already set.
                comsumeMoney.getPaint().setFlags(comsumeMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                comsumeMoney.setText(DoubleUtils.getTwoPoint(oilGun.getConsumeMoney()) + "元");
                saveMoney.setText(DoubleUtils.getTwoPoint(oilGun.getSaveMoney()) + "元(" + oilGun.getDiscountRatio() + "%)");
                // The amount paid is the consume money minus the saving. For example, 100 and 8.5
                // give 91.5 before DoubleUtils.getTwoPoint formats it.
                realpay.setText(DoubleUtils.getTwoPoint(oilGun.getConsumeMoney() - oilGun.getSaveMoney()) + "元");
            } catch (Exception e) {
                e.printStackTrace();
                ToastStr("部分数据初始化失败");
            }
        }
        /** 支付方式  */
        cardList = new ArrayList<>();
        ptAdapter = new PayTypeAdapter(cardList);
        payLv.setAdapter(ptAdapter);
        // Clears the select flag on every entry before setting it on the tapped one, so exactly
        // one entry is selected, and payType follows that entry's type.
        payLv.setOnItemClickListener((parent, view, position, id) -> {
            if (payType > -1) {
                /** 有支付方式可以改变  */
                for (int i = 0; i < cardList.size(); i++) {
                    cardList.get(i).setPaySelect(false);
                }
                cardList.get(position).setPaySelect(true);
                ptAdapter.notifyDataSetChanged();
                payType = cardList.get(position).getPayType();
            } else {
                /** 无法改变支付方式  */
                ToastStr("当前不用选择支付方式");
            }
        });
        getPayTypeList();
    }

    /**
     * 获取支付方式
     */
    public void getPayTypeList() {
        // The user id is read from Hawk with an empty default. bindUntilEvent(DESTROY) drops the
        // subscription when the activity is destroyed, so the callbacks never touch views after
        // that. The loading dialog is shown in onStart and dismissed in onFinish.
        BaseApi.getRetrofit(PayCardService.class)
                .findBindBankCard(Hawk.get("id", ""))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<BankCardControl>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("请求支付方式");
                    }

                    @Override
                    public void onSuccess(BankCardControl bankCardControl) {
                        super.onSuccess(bankCardControl);
                        if (bankCardControl != null && StringFnUtils.isNotEmpty(bankCardControl.getFunctionPaySwcith())) {
                            // The switch value is a list of tokens separated by colons, and
                            // entries are added in token order; tokens other than the three
                            // checked are ignored. For example, 1-1:3-1 gives a WeChat entry, then
                            // the bound cards, then the add-card entry.
                            String[] ptArray = bankCardControl.getFunctionPaySwcith().split(":");
                            if (ptArray != null) {
                                /** 获取支付方式列表  */
                                for (int i = 0; i < ptArray.length; i++) {
                                    if ("3-1".equals(ptArray[i])) {
                                        /** 已绑定银行卡支付  */
                                        if (bankCardControl.getListUserPay() != null) {
                                            if (bankCardControl.getListUserPay().size() > 0) {
                                                // The expand row is shown only when at least one
                                                // bound card came back.
                                                payMore.setVisibility(View.VISIBLE);
                                                cardList.addAll(bankCardControl.getListUserPay());
                                            } else {
                                                payMore.setVisibility(View.GONE);
                                            }
                                        } else {
                                            payMore.setVisibility(View.GONE);
                                        }
                                        /** 添加银行卡  */
                                        bankCard = new BankCard();
                                        bankCard.setPayType(1);
                                        cardList.add(bankCard);
                                    } else if ("1-1".equals(ptArray[i])) {
                                        /** 微信支付  */
                                        bankCard = new BankCard();
                                        bankCard.setPayType(2);
                                        cardList.add(bankCard);
                                    } else if ("2-1".equals(ptArray[i])) {
                                        /** 支付宝支付  */
                                        bankCard = new BankCard();
                                        bankCard.setPayType(3);
                                        cardList.add(bankCard);
                                    }
                                }
                                /** 设置默认支付方式  */
                                if (cardList.size() > 0 && payType > -1) {
                                    cardList.get(0).setPaySelect(true);
                                    payType = cardList.get(0).getPayType();
                                }
                                /** 折叠支付列表  */
                                if (cardList.size() > 3) {
                                    cardList.get(0).setUnExpand(true);
                                }
                                ptAdapter.notifyDataSetChanged();
                            } else {
                                ToastStr("请求支付方式失败");
                            }
                        } else {
                            ToastStr("请求支付方式失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }
    /**
     * 银行卡支付完成后跳转
     */
    @Subscribe
    public void doPayBindEvent(PayBindCardRefreshEvent event) {
        if (StaticUser.buyWay.equals("Vip")) {
            Intent intent = new Intent(this, AddgasOrderActivity.class);
            intent
                    .putExtra("isFromAppointment", "1");
            openActivity(intent);
            finish();
            StaticUser.buyWay = "";
        } else {
            openActivity(CommentActivity.class);
        }
    }

    @OnClick({R.id.sign_paymore, R.id.sign_pay, R.id.cmp_rule, R.id.sign_company_layout})
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.sign_company_layout:
                /** 企业帐户 */
                openActivity(MyCompanyAcctountActivity.class);
                break;
            case R.id.sign_paymore:
                /** 展开支付列表  */
                payMore.setVisibility(View.GONE);
                // Clears the collapse flag that getPayTypeList set on the first entry, so the
                // adapter can show the full list.
                cardList.get(0).setUnExpand(false);
                ptAdapter.notifyDataSetChanged();
                break;
            case R.id.sign_pay:
                /** 发起支付 */
                doUseMoneyPay();
                break;
            case R.id.cmp_rule:
                /** 消费规则网页  */
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "消费规则");
                // The rule page URL carries the user id stored in Hawk.
                mBundle.putString("url", BaseUrl.hostName + "/action/company_findWebRule?userId=" + Hawk.get("id", ""));
                openActivity(WebActivity.class, mBundle);
                break;
        }
    }

    /**
     * 发起支付
     */
    public void doUseMoneyPay() {
        switch (payType) {
            case 0:
                /** 已绑定银行卡支付 */
                intent = new Intent(getApplicationContext(), PayCardActivity.class);
                intent.putExtra("sourceId", "" + this.userConsumeid);
                intent.putExtra("sourceTemp", "");
                intent.putExtra("payType", "1");
                // Only an entry flagged as selected contributes cardNum and phoneNo. If no entry
                // is flagged, those extras are left out.
                for (BankCard card : cardList) {
                    if (card.isPaySelect()) {
                        intent.putExtra("cardNum", card.getStorablePan());
                        intent.putExtra("phoneNo", card.getPhoneNo());
                    }
                }
                openActivity(intent);
                break;
            case 1:
                /** 输入卡号的银行卡支付  */
                intent = new Intent(getApplicationContext(), PayInputCardNumActivity.class);
                intent.putExtra("sourceId", "" + this.userConsumeid);
                intent.putExtra("sourceTemp", "");
                intent.putExtra("payType", "1");
                // The difference is a double concatenated to text, so 100 minus 8.5 is sent as
                // 91.5.
                intent.putExtra("payMoney", "" + (oilGun.getConsumeMoney() - oilGun.getSaveMoney()));
                openActivity(intent);
                break;
            case 2:
                /** 微信支付  */
                useMoneyPay(1);
                break;
            case 3:
                /** 支付宝支付  */
                useMoneyPay(2);
                break;
            default:
        }
    }

    /**
     * Asks the server to confirm the order with the chosen pay type, then hands the returned
     * parameters to WeChat or Alipay according to realPayType.
     */
    public void useMoneyPay(int realPayType) {
        BaseApi.getRetrofit(ConsumeService.class)
                .orderConfirm(Hawk.get("id", ""), realPayType, userConsumeid)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<PayParam>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("请求支付参数中");
                    }

                    @Override
                    public void onSuccess(PayParam payParam) {
                        super.onSuccess(payParam);
                        if (payParam != null) {
                            /** 微信支付*/
                            if (realPayType == 1) {
                                if (payParam.getWxParam() != null) {
                                    // The consume id goes into static StaticUser before control
                                    // leaves for WeChat, because nothing in this activity receives
                                    // the WeChat result.
                                    StaticUser.consumeId = userConsumeid;
                                    msgApi = WXAPIFactory.createWXAPI(SignCompanyActivity.this, null);
                                    // The app id from the server is registered before sendReq, and
                                    // the same id is copied into the request.
                                    msgApi.registerApp(payParam.getWxParam().getAppId());
                                    req = new PayReq();
                                    req.appId = payParam.getWxParam().getAppId();
                                    req.partnerId = payParam.getWxParam().getPartnerid();
                                    req.prepayId = payParam.getWxParam().getPrepayid();
                                    req.packageValue = payParam.getWxParam().getPackageStr();
                                    req.nonceStr = payParam.getWxParam().getNoncestr();
                                    req.timeStamp = payParam.getWxParam().getTimestamp();
                                    req.sign = payParam.getWxParam().getPaySign();
                                    msgApi.sendReq(req);
                                    ToastStr("正在调用微信支付，请稍候");
                                } else {
                                    ToastStr("微信支付参数为空");
                                }
                            } else if (realPayType == 2) {
                                /** 支付宝支付  */
                                if (payParam.getAliParam() != null) {
                                    // aliPay() reads this field and does not take a parameter, so
                                    // the field must be assigned before the call.
                                    aliPay = payParam.getAliParam();
                                    aliPay();
                                    ToastStr("正在调用支付宝，请稍候");
                                } else {
                                    ToastStr("支付宝支付参数为空");
                                }
                            } else {
                                ToastStr("未知支付类型");
                            }
                        } else {
                            ToastStr("支付参数为空");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 支付宝支付
     */
    void aliPay() {
        // Builds the order text, appends the server-provided signature and the sign type, and
        // passes the result to PayTask.pay. For example, the result ends in
        // &sign="S"&sign_type="RSA" when the signature is S.
        String info = getOrderInfo();
        String sign = aliPay.getSign();
        info = info + "&sign=\"" + sign + "\"&" + getSignType();
        final String payInfo = info;
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and its
        // result is passed back to the main thread as message 1.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(SignCompanyActivity.this);
            LogUtils.d(payInfo);
            String result = alipay.pay(payInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    public String getOrderInfo() {
        // Each server value is wrapped as key="value" and the pairs are joined with &, followed by
        // fixed keys; the signature is appended afterwards in aliPay.
        String orderInfo = "partner=" + "\"" + aliPay.getPartner() + "\"";
        orderInfo += "&seller_id=" + "\"" + aliPay.getSeller_id() + "\"";
        orderInfo += "&out_trade_no=" + "\"" + aliPay.getOut_trade_no() + "\"";
        orderInfo += "&subject=" + "\"" + aliPay.getSubject() + "\"";
        orderInfo += "&body=" + "\"" + aliPay.getBody() + "\"";
        orderInfo += "&total_fee=" + "\"" + aliPay.getTotal_fee() + "\"";
        orderInfo += "&notify_url=" + "\"" + aliPay.getNotify_url() + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"3m\"";
        orderInfo += "&show_url=\"m.alipay.com\"";
        return orderInfo;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so handleMessage may update the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // PayResult parses the raw string returned by PayTask. The status 9000 takes
                    // the success branch, 8000 shows a still-confirming toast, and any other
                    // status, including a missing one, is reported as failed.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.d(resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        // Same routing as doPayBindEvent: Vip purchases go to the order screen and
                        // reset buyWay, and all others open the comment screen.
                        if (StaticUser.buyWay.equals("Vip")) {
                            Intent intent = new Intent(SignCompanyActivity.this, AddgasOrderActivity.class);
                            intent.putExtra("isFromAppointment", "1");
                            openActivity(intent);
                            finish();
                            StaticUser.buyWay = "";
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(SignCompanyActivity.this, CommentActivity.class);
                            openActivity(intent);
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * 取消订单
     */
    public void cancleOrder() {
        // Cancels the order for userConsumeid on the server. On success it posts
        // CompanyOrderRefreshEvent so that subscribers on the bus can reload, then closes this
        // screen.
        BaseApi.getRetrofit(ConsumeService.class)
                .cancel(Hawk.get("id", ""), "" + this.userConsumeid)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("取消订单中");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        ToastStr("取消订单成功");
                        BusProvider.getInstance().post(new CompanyOrderRefreshEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before super.onDestroy, so onTick and onFinish cannot write to
        // views after the activity is gone.
        if (count != null) {
            count.cancel();
            count = null;
        }
        super.onDestroy();
    }

    /**
     * Each tick rewrites the countdown label. When time runs out, onFinish disables the pay button
     * in the same way initView does for a time already at zero.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sign_occount_time.setText("订单已取消");
            sign_pay.setBackgroundResource(R.drawable.code_resend_unselect);
            sign_pay.setClickable(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sign_occount_time.setText(getTimeFromInt(millisUntilFinished));
        }
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds and drops leading units that are
     * zero. For example, 90061000 gives 1天1小时1分1秒后取消订单, and 3600000 gives 1小时0分0秒后取消订单. Any
     * leftover below a second is dropped, so 999 shows 0分0秒. A value of zero or less returns the
     * cancelled text.
     */
    public String getTimeFromInt(long diff) {
        String text = "";
        if (diff <= 0) {
            text = "订单已取消";
        } else {
            // 86400000 fits in an int, so the int multiplication does not overflow before the
            // result is widened to long.
            long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
            long nh = 1000 * 60 * 60;// 一小时的毫秒数
            long nm = 1000 * 60;// 一分钟的毫秒数
            long ns = 1000;// 一秒钟的毫秒数
            int day = (int) (diff / nd);// 计算差多少天
            int hour = (int) (diff % nd / nh);// 计算差多少小时
            int minute = (int) (diff % nd % nh / nm);// 计算差多少分钟
            int second = (int) (diff % nd % nh % nm / ns);// 计算差多少秒
            if (day > 0) {
                text = "" + day + "天" + hour + "小时" + minute + "分" + second + "秒后取消订单";
            } else if (hour > 0) {
                text = "" + hour + "小时" + minute + "分" + second + "秒后取消订单";
            } else {
                text = "" + minute + "分" + second + "秒后取消订单";
            }
        }
        return text;
    }
}
