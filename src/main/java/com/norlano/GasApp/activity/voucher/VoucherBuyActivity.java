/*
 * Shows a purchase confirmation for the voucher passed in the launching intent, asks the server
 * for an order on that voucher, and once an order id arrives loads the enabled payment methods
 * into a selectable list. The selected payType picks the route in doVoucherPay: a bank-card page
 * for 0 or 1, or a server request for WeChat (2) or Alipay (3) parameters. Alipay runs on a worker
 * thread and posts its result to mHandler, while bank-card results come back as a
 * PayBindCardRefreshEvent. On success both paths route by StaticUser.buyWay, and leaving through
 * back() cancels the pending order.
 */
package com.norlano.GasApp.activity.voucher;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.norlano.GasApp.activity.AddGasActivity;
import com.norlano.GasApp.activity.SetOilGunActivity;
import com.norlano.GasApp.activity.VipAppointmentActivity;
import com.norlano.GasApp.activity.paybind.PayCardActivity;
import com.norlano.GasApp.activity.paybind.PayInputCardNumActivity;
import com.norlano.GasApp.adapter.PayTypeAdapter;
import com.norlano.GasApp.alipay.PayResult;
import com.norlano.GasApp.api.PayCardService;
import com.norlano.GasApp.api.UserVoucherService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.AliPay;
import com.norlano.GasApp.bean.BankCard;
import com.norlano.GasApp.bean.BankCardControl;
import com.norlano.GasApp.bean.PayParam;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.VoucherBuy;
import com.norlano.GasApp.bean.VoucherOrder;
import com.norlano.GasApp.event.PayBindCardRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.LoadingLayout;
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

public class VoucherBuyActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    /**
     * Reused by every navigation in this class; each path builds a fresh Intent before storing it
     * here.
     */
    private Intent intent;
    /**
     * Read from the "voucherBuy" extra in onCreate; initView, getVoucherOrder and the bank-card
     * route all dereference it.
     */
    private VoucherBuy voucher;
    @Bind(R.id.voucherbuy_orderid)
    TextView tv_orderId;
    @Bind(R.id.voucherbuy_vouchername)
    TextView tv_vouchername;
    @Bind(R.id.voucherbuy_voucherprice)
    TextView tv_voucherprice;
    @Bind(R.id.voucherbuy_payprice)
    TextView tv_payprice;
    @Bind(R.id.voucher_usertel)
    TextView tv_usertel;
    @Bind(R.id.voucherbuy_saveprice)
    TextView voucherbuy_saveprice;
    @Bind(R.id.voucherbuy_logo)
    ImageView voucherbuy_logo;
    @Bind(R.id.voucherbuy_company)
    TextView voucherbuy_company;
    @Bind(R.id.voucherbuy_validate)
    TextView voucherbuy_validate;
    @Bind(R.id.voucherbuy_commit)
    Button voucherbuy_commit;
    @Bind(R.id.voucherbuy_lv)
    UnscrollListView payLv;
    @Bind(R.id.voucherbuy_paymore)
    LinearLayout payMore;
    //支付方式数据
    private List<BankCard> cardList;
    private PayTypeAdapter ptAdapter;
    /**
     * Holds 0 and 1 for the two bank-card routes, 2 for WeChat and 3 for Alipay, as dispatched in
     * doVoucherPay. It starts at 0, so without a list selection the commit button opens the
     * one-key bank page.
     */
    private int payType = 0;// 支付类型
    /**
     * Only the most recently created list entry; the list itself holds every entry.
     */
    private BankCard bankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucherbuy);
        ButterKnife.bind(this);
        // Read before initView and getVoucherOrder because both dereference the voucher.
        voucher = (VoucherBuy) getIntent().getSerializableExtra("voucherBuy");
        setTitleBar();
        initView();
        getVoucherOrder();
        // Retry repeats the whole order request; a successful retry then loads the payment methods
        // again in onFinish.
        loadLayout.setOnRetryClickListener(v -> getVoucherOrder());
    }

    public void setTitleBar() {
        // The back arrow goes through back(), so the pending order is cancelled just as it is with
        // the hardware back key.
        this.selfTitleBar.doLeftBack(v -> back());
        this.selfTitleBar.setLeftTvText("确认支付");
    }

    private void initView() {
        tv_vouchername.setText("" + voucher.getCouponMsg());
        tv_voucherprice.setText(voucher.getOilMoney() + "元");
        // Adds strike-through to the existing paint flags, showing the face value as crossed out
        // next to the lower pay price.
        tv_voucherprice.getPaint().setFlags(tv_voucherprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Savings are face value minus pay price, for example 100 and 95.5 give 4.5, which
        // getTwoPoint formats before the minus sign and unit are added.
        double saveMoney = voucher.getOilMoney() - voucher.getPayMoney();
        voucherbuy_saveprice.setText("-" + DoubleUtils.getTwoPoint(saveMoney) + "元");// 省下钱
        tv_payprice.setText(voucher.getPayMoney() + "元"); // 支付金额
        //登录手机号
        String str_phonenum = Hawk.get("username", "");
        // Keeps the first three characters and everything from index 7 on, putting four asterisks
        // in place of indices 3 to 6; for example 12345678901 becomes 123****8901.
        str_phonenum = str_phonenum.substring(0, 3) + "****"
                + str_phonenum.substring(7, str_phonenum.length());
        tv_usertel.setText(str_phonenum);
        Glide.with(getApplicationContext())
                .load(BaseUrl.url_img + voucher.getPhotoUrl())
                .error(R.drawable.upim).placeholder(R.drawable.upim)
                .into(voucherbuy_logo);
        voucherbuy_company.setText("" + voucher.getStationName());
        voucherbuy_validate.setText("注：自购买日起" + voucher.getValidity() + "个月内有效");
        voucherbuy_commit.setText("立即支付" + voucher.getPayMoney() + "元");
        //支付方式请求数据
        cardList = new ArrayList<>();
        // The adapter shares cardList, so getPayTypeList fills this same list and only needs
        // notifyDataSetChanged to redraw.
        ptAdapter = new PayTypeAdapter(cardList);
        payLv.setAdapter(ptAdapter);
        payLv.setOnItemClickListener((parent, view, position, id) -> {
            // Selection is single choice: every entry is cleared, the tapped one is marked, and
            // payType copies its type. This happens only while payType is non-negative.
            if (payType > -1) {
                for (int i = 0; i < cardList.size(); i++) {
                    cardList.get(i).setPaySelect(false);
                }
                cardList.get(position).setPaySelect(true);
                ptAdapter.notifyDataSetChanged();
                payType = cardList.get(position).getPayType();
            } else {
                ToastStr("当前不用选择支付方式");
            }
        });
    }

    /*查询绑定银行列表*/
    public void getPayTypeList() {
        // Called only from getVoucherOrder once a non-empty order id exists, so the payment
        // choices appear after an order is in place.
        BaseApi.getRetrofit(PayCardService.class).findBindBankCard(Hawk.get("id", ""))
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
                            // The switch string is a colon-separated token list; for example
                            // "1-1:2-1" adds a type 2 (WeChat) entry and then a type 3 (Alipay)
                            // entry, and tokens other than these two are skipped.
                            String[] ptArray = bankCardControl.getFunctionPaySwcith().split(":");
                            if (ptArray != null) {
                                for (int i = 0; i < ptArray.length; i++) {
                                    if ("1-1".equals(ptArray[i])) {
                                        bankCard = new BankCard();
                                        bankCard.setPayType(2);
                                        cardList.add(bankCard);
                                    } else if ("2-1".equals(ptArray[i])) {
                                        bankCard = new BankCard();
                                        bankCard.setPayType(3);
                                        cardList.add(bankCard);
                                    }
                                }
                                // The first entry is preselected so payType matches what is shown;
                                // with "1-1:2-1" payType becomes 2. With no entries payType keeps
                                // its previous value.
                                if (cardList.size() > 0 && payType > -1) {
                                    cardList.get(0).setPaySelect(true);
                                    payType = cardList.get(0).getPayType();
                                }
                                // With more than three entries the first one is flagged as
                                // collapsed for the adapter; clickCommit clears the flag when the
                                // "more" row is tapped.
                                if (cardList.size() > 3) {
                                    cardList.get(0).setUnExpand(true);
                                }
                                ptAdapter.notifyDataSetChanged();
                            } else {
                                ToastStr("请求失败");
                            }
                        } else {
                            ToastStr("请求失败");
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

    /*点击处理*/
    @OnClick({R.id.voucherbuy_paymore, R.id.voucherbuy_commit})
    public void clickCommit(View view) {
        switch (view.getId()) {
            case R.id.voucherbuy_paymore:
                // Hides the "more" row and expands the list through the first entry's flag; this
                // indexes entry 0 without checking that the list has entries.
                payMore.setVisibility(View.GONE);// 查看更多
                cardList.get(0).setUnExpand(false);
                ptAdapter.notifyDataSetChanged();
                break;
            case R.id.voucherbuy_commit:
                doVoucherPay();
                break;
            default:
                break;
        }
    }

    /*处理支付*/
    public void doVoucherPay() {
        // Routes on the selected type; both bank pages receive the voucher id as "sourceId" and
        // "2" as "payType", and values outside 0 to 3 do nothing.
        switch (payType) {
            case 0:  //银行一键支付
                intent = new Intent(getApplicationContext(), PayCardActivity.class);
                intent.putExtra("sourceId", voucherOrder.getVoucherId() + "");//订单id
                intent.putExtra("sourceTemp", "");
                intent.putExtra("payType", "2");
                // Fills card number and phone from the selected entry; if several were marked, the
                // last one wins, and if none was, the extras are left out.
                for (BankCard card : cardList) {
                    if (card.isPaySelect()) {
                        intent.putExtra("cardNum", card.getStorablePan());
                        intent.putExtra("phoneNo", card.getPhoneNo());
                    }
                }
                openActivity(intent);
                break;
            case 1:  //银行卡支付
                intent = new Intent(getApplicationContext(), PayInputCardNumActivity.class);
                intent.putExtra("sourceId", voucherOrder.getVoucherId() + "");//订单id
                intent.putExtra("sourceTemp", "");
                intent.putExtra("payType", "2");
                // Unlike the one-key route, this page also gets the amount to pay, as text.
                intent.putExtra("payMoney", voucher.getPayMoney() + "");
                openActivity(intent);
                break;
            case 2:  //微信
                voucherPay(1);
                break;
            case 3:  //支付宝
                voucherPay(2);
                break;
            default:
                break;
        }
    }

    //订阅事件绑定更新
    @Subscribe
    public void doPayBindEvent(PayBindCardRefreshEvent paybindEvent) { //绑定银行卡成功界面刷新事件
        // Runs when a bank-card payment reports success. The three "BuyVoucher&Use…" markers
        // return, with CLEAR_TOP, to the screen that started the purchase and close this one; any
        // other value opens the voucher list flagged as coming from a purchase. Every branch
        // resets buyWay to an empty string.
        if (StaticUser.buyWay.equals("BuyVoucher&Use")) {
            intent = new Intent(this, AddGasActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openActivity(intent);
            finish();
            StaticUser.buyWay = "";
        } else if (StaticUser.buyWay.equals("BuyVoucher&UseInQR")) {
            intent = new Intent(this, SetOilGunActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openActivity(intent);
            finish();
            StaticUser.buyWay = "";
        } else if (StaticUser.buyWay.equals("BuyVoucher&UseInVip")) {
            intent = new Intent(this, VipAppointmentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openActivity(intent);
            finish();
            StaticUser.buyWay = "";
        } else {
            intent = new Intent(this, MyVoucherActivity.class);
            intent.putExtra("isFromBuyVoucher", "1");
            openActivity(intent);
            StaticUser.buyWay = "";
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /*取消订单*/
    public void cancleOrder() {
        // Fires and forgets: the subscriber has no callbacks here, so a failed cancel goes
        // unreported. It needs voucherOrder to be non-null, which getVoucherOrder makes sure of in
        // onFinish.
        BaseApi.getRetrofit(UserVoucherService.class).cancelVoucherOrder(Hawk.get("id", ""), "" + voucherOrder.getVoucherId())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe(getApplicationContext()));
    }

    /*退出界面*/
    public void back() {
        // The cancel request is sent before finish; the payment-success paths call finish directly
        // and so skip this cancel.
        cancleOrder();//取消订单
        finish();
    }

    /**
     * Set by getVoucherOrder; when no valid order arrives it becomes an empty VoucherOrder rather
     * than staying null.
     */
    private VoucherOrder voucherOrder;

    //获取支付订单
    public void getVoucherOrder() {
        // Requests a new order for this voucher for the stored user id; the result drives the
        // loading layout and, in onFinish, the payment-method request.
        BaseApi.getRetrofit(UserVoucherService.class).genVoucherOrder(Hawk.get("id", ""), voucher.getVoucherId())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<VoucherOrder>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(VoucherOrder order) {
                        super.onSuccess(order);
                        // Stored before the null check, so a null response also clears any earlier
                        // order until onFinish replaces it.
                        voucherOrder = order;
                        if (order != null) {
                            loadLayout.showContent();
                            tv_orderId.setText(order.getOrderId() + "");
                        } else {
                            loadLayout.showState("暂无团购卷订单信息");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        loadLayout.showState("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The payment methods are requested only for an order with a non-empty id;
                        // otherwise an empty VoucherOrder is stored so back() and doVoucherPay can
                        // still call its getters.
                        if (voucherOrder != null && StringFnUtils.isNotEmpty(voucherOrder.getOrderId())) {
                            getPayTypeList();
                        } else {
                            voucherOrder = new VoucherOrder();
                        }
                    }
                });
    }

    /**
     * WeChat request and API handle, built anew on each WeChat payment.
     */
    private PayReq req;
    private IWXAPI msgApi;
    /**
     * Alipay parameters from the last confirm response; getOrderInfo and aliPay read this field,
     * so it must be set before aliPay runs.
     */
    private AliPay aliPay;

    /*付款请求*/
    public void voucherPay(final int realPayType) {
        // realPayType is 1 for WeChat and 2 for Alipay, as chosen in doVoucherPay; the response
        // carries the matching parameter object.
        BaseApi.getRetrofit(UserVoucherService.class).confrimVoucherOrderNew(voucherOrder.getVoucherId(), Hawk.get("id", ""), realPayType)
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
                            if (realPayType == 1) { //微信支付
                                if (payParam.getWxParam() != null) {
                                    // Each PayReq field is copied one for one from the server's
                                    // WeChat parameters, including the server-made sign.
                                    msgApi = WXAPIFactory.createWXAPI(VoucherBuyActivity.this, null);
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
                                    // A "BuyVoucher&Use…" marker set earlier is kept so the later
                                    // success routing can return to that screen; any other value
                                    // becomes "BuyVoucher".
                                    if (!StaticUser.buyWay.equals("BuyVoucher&Use") && !
                                            StaticUser.buyWay.equals("BuyVoucher&UseInQR")
                                            && !StaticUser.buyWay.equals("BuyVoucher&UseInVip")
                                            ) {
                                        StaticUser.buyWay = "BuyVoucher";
                                    }
                                    ToastStr("正在调用微信支付，请稍候");
                                } else {
                                    ToastStr("微信支付参数为空");
                                }
                            } else if (realPayType == 2) { //支付宝支付
                                if (payParam.getAliParam() != null) {
                                    // Stored in the field first because aliPay and getOrderInfo
                                    // read it from there.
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
     * Message code used to pass the Alipay result from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread,
     * where Toasts and starting activities are allowed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the raw result string returned by PayTask.pay.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.d(resultStatus);
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT)
                                .show();
                        // Same routing by buyWay as doPayBindEvent, so Alipay and bank-card
                        // successes end on the same screens.
                        if (StaticUser.buyWay.equals("BuyVoucher&Use")) {
                            intent = new Intent(VoucherBuyActivity.this, AddGasActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            openActivity(intent);
                            finish();
                            StaticUser.buyWay = "";
                        } else if (StaticUser.buyWay.equals("BuyVoucher&UseInQR")) {
                            intent = new Intent(VoucherBuyActivity.this, SetOilGunActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            openActivity(intent);
                            finish();
                            StaticUser.buyWay = "";
                        } else if (StaticUser.buyWay.equals("BuyVoucher&UseInVip")) {
                            intent = new Intent(VoucherBuyActivity.this, VipAppointmentActivity.class);
                            Bundle mBundle = new Bundle();
                            intent.putExtras(mBundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            openActivity(intent);
                            finish();
                            StaticUser.buyWay = "";
                        } else {
                            intent = new Intent(VoucherBuyActivity.this, MyVoucherActivity.class);
                            intent.putExtra("isFromBuyVoucher", "1");
                            openActivity(intent);
                            StaticUser.buyWay = "";
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {// 判断resultStatus
                        // 为“8000"则代表支付结果确认中
                        Toast.makeText(getApplicationContext(), "支付结果确认中",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值就当作支付失败处理
                        Toast.makeText(getApplicationContext(), "支付失败",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    /*支付宝支付*/
    public void aliPay() {
        // The Alipay parameter string is the order fields, then the server's sign in quotes, then
        // the sign type, for example partner="P"&…&sign="S"&sign_type="RSA". The sign is inserted
        // as given, so the order fields must match what the server signed.
        String orderInfo = getOrderInfo();
        String sign = aliPay.getSign();
        String orderParam = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(VoucherBuyActivity.this);
            // 调用支付接口，获取支付结果
            LogUtils.d(orderParam);
            // pay blocks until the Alipay flow ends, which is why it runs on this thread instead
            // of the UI thread.
            String result = alipay.pay(orderParam, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // Hands the result to the UI thread, since this runnable runs on the worker thread.
            mHandler.sendMessage(msg);
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * the sign type we use.
     */
    public String getSignType() {
        // Appended after the sign in aliPay, with its value in double quotes like the other
        // parameters.
        return "sign_type=\"RSA\"";
    }

    /**
     * get the order info
     */
    public String getOrderInfo() {
        // Builds key="value" pairs joined by "&": the first seven values come from the server's
        // Alipay parameters, and the rest are fixed strings.
        String orderInfo = "partner=" + "\"" + aliPay.getPartner() + "\"";
        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + aliPay.getSeller_id() + "\"";
        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + aliPay.getOut_trade_no()
                + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + aliPay.getSubject() + "\"";
        // 商品详情
        orderInfo += "&body=" + "\"" + aliPay.getBody() + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + aliPay.getTotal_fee() + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + aliPay.getNotify_url()
                + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"3m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&show_url=\"m.alipay.com\"";

        return orderInfo;
    }
}
