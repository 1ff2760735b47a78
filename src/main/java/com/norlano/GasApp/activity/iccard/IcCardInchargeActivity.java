/*
 * Lets the user top up a card. On creation it fetches the allowed amounts for the user id stored
 * in Hawk and parses them into a grid with the first entry selected. The chosen amount and pay
 * method are kept in fields. The confirm button sends both to the server, which returns pay
 * parameters. For WeChat these fill a PayReq sent through the WeChat SDK; for Alipay they are
 * joined into an order string that PayTask pays on a worker thread, and the result returns through
 * mHandler on the main thread.
 */
package com.norlano.GasApp.activity.iccard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.norlano.GasApp.adapter.IcChargeAdapter;
import com.norlano.GasApp.alipay.PayResult;
import com.norlano.GasApp.api.ICCardService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.AliPay;
import com.norlano.GasApp.bean.IcCharge;
import com.norlano.GasApp.bean.PayParam;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.xutils.util.LogUtils;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class IcCardInchargeActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.ic_charge_grid)
    GridView icChargeGrid;
    @Bind(R.id.ic_charge_alipay)
    ImageView icChargeAlipay;
    @Bind(R.id.ic_charge_wechart)
    ImageView icChargeWechart;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    /**
     * Backing list of the grid adapter; its items' selection flags are what the grid shows, so
     * setChargeSelect edits them in place and then notifies the adapter.
     */
    private List<IcCharge> chargeList;
    private IcCharge charge;
    /**
     * Pay method code sent to the server: 2 for Alipay and 1 for WeChat, as doOnClick sets it. It
     * starts at 2, so Alipay is used unless the WeChat row is tapped.
     */
    private int payType = 2;
    private IcChargeAdapter chargeAdapter;
    /**
     * Amount string sent by useMoneyPay. It is set from the first option when the list loads, then
     * from whichever grid item is tapped.
     */
    private String chargeMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_card_incharge);
        // Binding must follow setContentView, because the required views are looked up in the
        // inflated layout; setTitleBar then relies on the bound fields.
        ButterKnife.bind(this);
        setTitleBar();
        doInitView();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("一卡通充值");
    }

    public void doInitView() {
        getChargeMoney();
    }

    public void getChargeMoney() {
        // Sends the stored user id, or an empty string if none is stored. Binding to DESTROY drops
        // the subscription so no callback touches views of a destroyed activity.
        BaseApi.getRetrofit(ICCardService.class)
                .goRecharge(Hawk.get("id", ""))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        if (StringFnUtils.isNotEmpty(s)) {
                            loadLayout.showContent();
                            setInCharge(s);
                        } else {
                            loadLayout.showState("缺少充值参数");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        loadLayout.showState("" + message);
                    }
                });
    }

    /**
     * Parses the server string into options. Entries are split on ':' and each must split on '-'
     * into exactly two parts, which become one IcCharge. For example, "a-b:c-d:e" yields options
     * from "a-b" and "c-d" and drops "e"; "a-b-c" would also be dropped. Each call builds a new
     * list and adapter.
     */
    public void setInCharge(String data) {
        chargeList = new ArrayList<>();
        String[] arr = data.split(":");
        if (arr.length > 0) {
            for (String s : arr) {
                String[] ttr = s.split("-");
                if (ttr.length == 2) {
                    charge = new IcCharge("" + ttr[0], "" + ttr[1]);
                    chargeList.add(charge);
                }
            }
        }
        // Preselecting the first option keeps chargeMoney in step with the highlighted item before
        // any tap. With no valid entries, nothing is selected and chargeMoney keeps its previous
        // value.
        if (chargeList.size() > 0) {
            chargeMoney = "" + chargeList.get(0).getCharge();
            chargeList.get(0).setSelect(true);
        }
        chargeAdapter = new IcChargeAdapter(chargeList);
        icChargeGrid.setAdapter(chargeAdapter);
        icChargeGrid.setOnItemClickListener((parent, view, position, id) -> setChargeSelect(position));
    }

    /**
     * Keeps exactly one option selected. The tapped position is marked and its amount copied to
     * chargeMoney, every other item is cleared, and the adapter redraws. Tapping position 2 of
     * four items leaves only item 2 selected. The grid gets this listener only in setInCharge, so
     * chargeList is set by then.
     */
    public void setChargeSelect(int position) {
        for (int i = 0; i < chargeList.size(); i++) {
            if (i == position) {
                chargeMoney = "" + chargeList.get(i).getCharge();
                chargeList.get(i).setSelect(true);
            } else {
                chargeList.get(i).setSelect(false);
            }
        }
        chargeAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ic_charge_alipaylayout, R.id.ic_charge_wechartlayout, R.id.ic_loss_comfirm})
    public void doOnClick(View v) {
        // Each pay row swaps the two check images and sets payType. Only the confirm button starts
        // a request, using whatever amount and method are current.
        switch (v.getId()) {
            case R.id.ic_charge_alipaylayout:
                icChargeAlipay.setImageResource(R.drawable.pay_type_select);
                icChargeWechart.setImageResource(R.drawable.pay_type_unslect);
                payType = 2;
                break;
            case R.id.ic_charge_wechartlayout:
                icChargeAlipay.setImageResource(R.drawable.pay_type_unslect);
                icChargeWechart.setImageResource(R.drawable.pay_type_select);
                payType = 1;
                break;
            case R.id.ic_loss_comfirm:
                useMoneyPay();
                break;
        }
    }

    public void useMoneyPay() {
        // Sends the user id, the chosen amount and payType; the returned PayParam carries a
        // parameter block for one of the two SDKs. The dialog opened in onStart is closed in
        // onFinish.
        BaseApi.getRetrofit(ICCardService.class)
                .recharge(Hawk.get("id", ""), "" + chargeMoney, payType)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<PayParam>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("请求支付参数中");
                    }

                    @Override
                    public void onSuccess(PayParam payParam) {
                        super.onSuccess(payParam);
                        if (payParam != null) {
                            // payType is read when the reply arrives, and each branch checks that
                            // its own parameter block is present before calling its SDK.
                            if (payType == 1) {
                                if (payParam.getWxParam() != null) {
                                    // A static marker, set before the request goes out, records
                                    // that this WeChat payment is a card top-up.
                                    StaticUser.buyWay = "IcCharge";
                                    msgApi = WXAPIFactory.createWXAPI(IcCardInchargeActivity.this, null);
                                    msgApi.registerApp(payParam.getWxParam().getAppId());
                                    // Every PayReq field, the signature included, is copied from
                                    // the server's block, so nothing is signed on the device.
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
                            } else if (payType == 2) {
                                if (payParam.getAliParam() != null) {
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
     * WeChart
     */
    private IWXAPI msgApi;
    private PayReq req;

    /**
     * AliPay
     */
    private AliPay aliPay;

    /**
     * Builds the pay string as the order info, then &sign="<sign>"&, then the sign type. With
     * order text O and sign S it becomes O&sign="S"&sign_type="RSA". PayTask.pay returns its
     * result only when the payment ends, so it runs on a new thread and hands the raw result back
     * through mHandler with what = 1.
     */
    void aliPay() {
        // 订单信息
        String orderInfo = getOrderInfo();

        //签名
        String sign = aliPay.getSign();
        final String payInfo = orderInfo
                + "&sign=\"" + sign + "\"&"
                + getSignType();

        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(IcCardInchargeActivity.this);
            // 调用支付接口，获取支付结果
            LogUtils.d(payInfo);
            String result = alipay.pay(payInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 在后台线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Joins key="value" pairs with &. Partner, seller, trade number, subject, body, amount and
     * notify URL come from the server-supplied aliPay, and the remaining keys are fixed values.
     * aliPay must be assigned before this runs.
     */
    public String getOrderInfo() {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + aliPay.getPartner() + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + aliPay.getSeller_id() + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + aliPay.getOut_trade_no() + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + aliPay.getSubject() + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + aliPay.getBody() + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + aliPay.getTotal_fee() + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + aliPay.getNotify_url() + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"3m\"";

        orderInfo += "&show_url=\"m.alipay.com\"";
        return orderInfo;
    }

    /**
     * Created as an activity field on the main thread, so handleMessage runs there and can show
     * toasts and finish the activity. On "9000" it also asks AppStackUtils to kill
     * IcCardFncActivity before finishing, so the user does not return to that screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // PayResult parses the raw string from PayTask, and resultStatus is compared
                    // as text.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.d(resultStatus);
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getApplicationContext(), "支付成功",
                                Toast.LENGTH_SHORT).show();
                        AppStackUtils.getInstance().killActivity(IcCardFncActivity.class);
                        finish();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getApplicationContext(), "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(getApplicationContext(), "支付失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
