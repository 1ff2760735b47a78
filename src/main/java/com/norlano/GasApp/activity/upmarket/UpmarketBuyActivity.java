/*
 * Shows the checkout for a cart passed in the launching intent, totals its cash price and point
 * price, and takes the user through payment. When cash is due, the payment entries are fetched
 * from the server into cardList, and tapping an entry sets payType. The commit button then routes
 * on payType, either to a card screen or to a redeem request. The redeem reply starts a WeChat or
 * Alipay payment, or completes the purchase directly. list, payType and the two comma-joined
 * strings are activity state that these steps share; each success path clears the stored cart and
 * opens UpmarketRecordActivity.
 */
package com.norlano.GasApp.activity.upmarket;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.norlano.GasApp.activity.paybind.PayCardActivity;
import com.norlano.GasApp.activity.paybind.PayInputCardNumActivity;
import com.norlano.GasApp.adapter.PayTypeAdapter;
import com.norlano.GasApp.alipay.PayResult;
import com.norlano.GasApp.api.PayCardService;
import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.AliPay;
import com.norlano.GasApp.bean.BankCard;
import com.norlano.GasApp.bean.BankCardControl;
import com.norlano.GasApp.bean.PayParam;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.UpMarketCommodity;
import com.norlano.GasApp.bean.WXPay;
import com.norlano.GasApp.event.PayBindCardRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.PopTipsUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.norlano.GasApp.xutils.DbUtils;
import com.norlano.GasApp.xutils.exception.DbException;
import com.norlano.GasApp.xutils.util.LogUtils;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class UpmarketBuyActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.upmarketbuy_paylayout)
    LinearLayout payLayout;
    @Bind(R.id.upmarketbuy_listview)
    UnscrollListView upmarketbuy_listview;
    @Bind(R.id.upmarketbuy_money)
    TextView upmarketbuy_money;
    @Bind(R.id.upmarketbuy_upim)
    TextView upmarketbuy_upim;
    @Bind(R.id.upmarketbuy_paylv)
    UnscrollListView payLv;
    @Bind(R.id.upmarketbuy_paymore)
    LinearLayout payMore ;
    @Bind(R.id.upmarketbuy_myupim)
    TextView upmarketbuy_myupim ;
    private AliPay aliPay;
    private WXPay appWxPay ;
    private IWXAPI msgApi;
    private PayReq req;
    private Intent intent ;
    /**
     * Cart items from the intent's "list" extra; they are read for the totals, the order rows and
     * the id and count strings sent with every payment.
     */
    private List<UpMarketCommodity> list ;

    private BankCard bankCard ;
    /**
     * Payment entries shown in payLv and filled by getPayTypeList; each one carries a payType code
     * and a selection flag.
     */
    private List<BankCard> cardList ;
    private PayTypeAdapter ptAdapter ;

    /**
     * Cash total and point total of the cart, set by initView as the sum of unit price times
     * quantity.
     */
    private int money = 0 ;
    private int upim = 0 ;
    /**
     * Holds -1 when no cash is due, otherwise the selected entry's code: doUpmarketPay sends 0 and
     * 1 to card screens and turns 2 and 3 into redeem requests with realPayType 1 and 2. It starts
     * at 0 and takes the first entry's code once the list loads.
     */
    private int payType = 0 ;
    private DbUtils db ;
    private BaseDialog mDialog;
    /**
     * Kept as a field so onDestroy can remove it if the activity closes before the one-second
     * delay runs out.
     */
    private Runnable tipsRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upmarketbuy);
        ButterKnife.bind(this) ;
        // Opens the local database that holds the cart's UpMarketCommodity rows, which every
        // success path deletes.
        db = DbUtils.create(this);

        setTitleBar();

        // The cast is unchecked, so the caller must put a List of UpMarketCommodity under "list";
        // the list must also be present, because the adapter and initView both read its size.
        list = (List<UpMarketCommodity>) getIntent().getSerializableExtra("list");
        OrderAdapter myAdapter = new OrderAdapter(list, this);
        upmarketbuy_listview.setAdapter(myAdapter);
        initView();
        // Shows the title-bar tip for key 8 only when PopTipsUtils returns non-empty text for it;
        // posting the runnable on the list view delays it by 1000 ms.
        tipsRunnable = new Runnable() {
            @Override
            public void run() {
                if (StringFnUtils.isNotEmpty(PopTipsUtils.getTips(8))) {
                    selfTitleBar.showTipsPop(UpmarketBuyActivity.this, PopTipsUtils.getTips(8), true, 0);
                }
            }
        };
        upmarketbuy_listview.postDelayed(tipsRunnable, 1000);
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selfTitleBar.setLeftTvText("支付订单");
    }

    @Override
    protected void onDestroy() {
        // Drops the pending tip and dismisses any tip popup already shown, before the activity is
        // torn down.
        upmarketbuy_listview.removeCallbacks(tipsRunnable);
        selfTitleBar.dissmissTips();
        super.onDestroy();
    }

    private void initView(){
        // Both totals are reset before summing, so a repeated call does not add to old values.
        // Example: an item at 5 cash and 20 points with num 2, plus one at 3 cash and 0 points
        // with num 1, gives money 13 and upim 40.
        money = 0 ;
        upim = 0 ;
        for (int i=0;i<list.size();i++){
            money = money+(list.get(i).getBaseChangeMoney()*list.get(i).getNum());
            upim = upim+(list.get(i).getBaseChangeScore()*list.get(i).getNum());
        }
        upmarketbuy_money.setText(money + "");        //商品原价（现金）
        upmarketbuy_upim.setText(upim + "");          //商品原价（友米）
        upmarketbuy_myupim.setText("" + StaticUser.getStaticUser().getIntegral());
        // With a zero cash total the pay section is hidden and no entry request is made; payType
        // -1 makes commit redeem with realPayType 0.
        if (money==0){   //不用选择支付方式
            payType = -1 ;
            payLayout.setVisibility(View.GONE);
        }else {
            cardList = new ArrayList<>() ;
            ptAdapter = new PayTypeAdapter(cardList);
            payLv.setAdapter(ptAdapter);
            // A tap selects one entry exclusively: all flags are cleared, the tapped one is set
            // and payType takes its code. Position i is used directly as a cardList index, so the
            // adapter must show the entries in list order. While payType is -1 the tap only shows
            // a toast.
            payLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (payType>-1) {
                        for (int j = 0; j < cardList.size(); j++) {
                            cardList.get(j).setPaySelect(false);
                        }
                        cardList.get(i).setPaySelect(true);
                        ptAdapter.notifyDataSetChanged();
                        payType = cardList.get(i).getPayType();
                    }else {
                        ToastStr("当前不用选择支付方式");
                    }
                }
            });
            getPayTypeList();
        }
    }

    /**
     * 获取当前店支持什么支付方式
     * 暂时添加的是绑定银行卡、微信、支付宝
     */
    public void getPayTypeList(){
        // Requests the bind state for the value stored under "id" in Hawk, or an empty string.
        // bindUntilEvent drops the reply if the activity is destroyed first. The loading dialog
        // shown in onStart is closed again in onFinish.
        BaseApi.getRetrofit(PayCardService.class).findBindBankCard(Hawk.get("id", ""))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<BankCardControl>normalSchedulers())
                .map(new ServerResponseFunc<BankCardControl>())
                .subscribe(new RxSubscribe<BankCardControl>(getApplicationContext()){
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("请求支付方式");
                    }

                    @Override
                    public void onSuccess(BankCardControl bankCardControl) {
                        super.onSuccess(bankCardControl);
                        if (bankCardControl!=null && StringFnUtils.isNotEmpty(bankCardControl.getFunctionPaySwcith())) {
                            // The switch string is a list of tokens separated by colons; each
                            // recognised token appends entries in token order, and other tokens
                            // are skipped. Example: "1-1:3-1" with two saved cards gives [type 2,
                            // card, card, type 1], and the first of these is preselected below.
                            String []ptArray = bankCardControl.getFunctionPaySwcith().split(":") ;
                            if (ptArray!=null) {
                                for (int i = 0; i < ptArray.length; i++) {
                                    // This token also sets payMore: it is shown when the reply has
                                    // at least one saved card and hidden otherwise.
                                    if ("3-1".equals(ptArray[i])){
                                        if (bankCardControl.getListUserPay() != null) {
                                            if(bankCardControl.getListUserPay().size()>0) {
                                                payMore.setVisibility(View.VISIBLE);
                                                cardList.addAll(bankCardControl.getListUserPay());
                                            }
                                            else{
                                                payMore.setVisibility(View.GONE);
                                            }
                                        }else{
                                            payMore.setVisibility(View.GONE);
                                        }

                                        // A new BankCard is made for each entry because cardList
                                        // holds references; reusing one object would make the
                                        // entries share one selection flag.
                                        bankCard = new BankCard() ;
                                        bankCard.setPayType(1);
                                        cardList.add(bankCard);
                                    }else if ("1-1".equals(ptArray[i])){
                                        bankCard = new BankCard() ;
                                        bankCard.setPayType(2);
                                        cardList.add(bankCard);
                                    }else if ("2-1".equals(ptArray[i])){
                                        bankCard = new BankCard() ;
                                        bankCard.setPayType(3);
                                        cardList.add(bankCard);
                                    }
                                }
                                // Preselects the first entry so that commit has a payType even if
                                // the user taps nothing.
                                if(cardList.size()>0 && payType>-1){
                                    cardList.get(0).setPaySelect(true);
                                    payType = cardList.get(0).getPayType();
                                }
                                // With more than three entries the first one gets the unExpand
                                // flag, which clickCommit clears when payMore is tapped.
                                if (cardList.size()>3){
                                    cardList.get(0).setUnExpand(true);
                                }
                                ptAdapter.notifyDataSetChanged();
                            }else{
                                ToastStr("请求失败");
                            }
                        }else {
                            ToastStr("请求失败");
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        super.onFailure(errCode, msg);
                        ToastStr(msg + "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Tapping payMore clears the flag and hides payMore itself. This relies on cardList having an
     * entry, which holds because payMore is only shown after saved cards were added. On commit,
     * payType 1 opens the card-number screen at once, and every other value asks for confirmation
     * first.
     */
    @OnClick({R.id.upmarketbuy_commit,R.id.upmarketbuy_paymore})
    public void clickCommit(View view) {
        switch (view.getId()) {
            case R.id.upmarketbuy_paymore:
                payMore.setVisibility(View.GONE);
                cardList.get(0).setUnExpand(false);
                ptAdapter.notifyDataSetChanged();
                break;
            case R.id.upmarketbuy_commit:
                //支付
                if (payType==1){
                    doUpmarketPay() ;
                }else{
                    showComfirmBuy();
                }
                break;
        }
    }

    /**
     * Otto delivers PayBindCardRefreshEvent here, and the handler ends checkout as a success. It
     * clears the stored cart, closes the cart screen, opens the record screen tagged with this
     * screen as its source and finishes. A DbException is only printed, so the navigation still
     * happens.
     */
    @Subscribe
    public void doPayBindEvent(PayBindCardRefreshEvent doEvent){
        try {
            db.deleteAll(UpMarketCommodity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        AppStackUtils.getInstance().killActivity(UpmarketCartActivity.class);
        intent = new Intent(getApplicationContext(),UpmarketRecordActivity.class);
        intent.putExtra("From","UpmarketBuyActivity");
        openActivity(intent);
        finish();
    }

    /**
     * 是否购买确认
     */
    public void showComfirmBuy(){
        // The dialog is built non-cancelable; both buttons read mDialog, which create() has
        // assigned before show() runs. Confirming runs doUpmarketPay before dismissing.
        mDialog = new BaseDialog.Builder(this).setTitle("提示").setMessage("确认购买？")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        mDialog.dismiss();
                    }
                })
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        doUpmarketPay();
                        mDialog.dismiss();
                    }
                }).create();
        mDialog.show();
    }

    /**
     * Commodity period ids and the matching purchase counts, comma-joined in list order. Example:
     * ids 11 and 12 with nums 2 and 1 give "11,12" and "2,1".
     */
    String str_commodityPeriodIds = "";
    String str_purchaseCounts = "";
    /**
     * 支付
     */
    public void doUpmarketPay(){
        // Both strings are cleared here because upMarketPay appends to them without clearing, so
        // anything that calls upMarketPay must reset them first.
        str_commodityPeriodIds = "";
        str_purchaseCounts = "";
        switch (payType){
            case -1:    //不用选择支付方式
                upMarketPay(0);
                break;
            case 0:     //刷卡支付
                intent = new Intent(getApplicationContext(),PayCardActivity.class) ;
                // The trailing comma is cut by dropping the last character, so the cart must hold
                // at least one item.
                for (int i=0;i<list.size();i++) {
                    str_commodityPeriodIds += list.get(i).getCommodityPeriodId() + ",";
                    str_purchaseCounts += "" + list.get(i).getNum() + ",";
                }
                str_commodityPeriodIds = str_commodityPeriodIds.substring(0,str_commodityPeriodIds.length() - 1);
                str_purchaseCounts = str_purchaseCounts.substring(0,str_purchaseCounts.length() - 1);
                intent.putExtra("sourceId",str_commodityPeriodIds);               //商品id
                intent.putExtra("sourceTemp",str_purchaseCounts);               //商品数量
                intent.putExtra("payType","3");  //支付方式
                // Copies the card number and phone of the selected entry; the tap handler keeps at
                // most one entry selected, and with none selected both extras are left out.
                for (BankCard bankCard : cardList){
                    if (bankCard.isPaySelect()){
                        intent.putExtra("cardNum",bankCard.getStorablePan());
                        intent.putExtra("phoneNo",bankCard.getPhoneNo());
                    }
                }
                openActivity(intent);
                break;
            case 1:     //银行卡支付
                // Only this branch passes payMoney, the cash total as text; both card branches
                // send payType "3" whatever payType holds.
                intent = new Intent(getApplicationContext(),PayInputCardNumActivity.class);
                for (int i=0;i<list.size();i++) {
                    str_commodityPeriodIds += list.get(i).getCommodityPeriodId() + ",";
                    str_purchaseCounts += "" + list.get(i).getNum() + ",";
                }
                str_commodityPeriodIds = str_commodityPeriodIds.substring(0,str_commodityPeriodIds.length() - 1);
                str_purchaseCounts = str_purchaseCounts.substring(0,str_purchaseCounts.length() - 1);
                intent.putExtra("sourceId",str_commodityPeriodIds);               //商品id
                intent.putExtra("sourceTemp",str_purchaseCounts);               //商品数量
                intent.putExtra("payType","3");  //支付方式
                intent.putExtra("payMoney",money+"");
                openActivity(intent);
                break;
            case 2:     //微信支付
                upMarketPay(1);
                break;
            case 3:     //支付宝支付
                upMarketPay(2);
                break;
        }
    }

    /**
     * 兑换支付
     */
    public void upMarketPay(final int realPayType) {
        // With realPayType 0 the reply alone completes the purchase; 1 hands the returned
        // parameters to the WeChat SDK, 2 starts Alipay, and any other value gets a toast. A null
        // list skips building the strings and sends whatever they already hold.
        if (list!=null) {
            for (int i = 0; i < list.size(); i++) {
                str_commodityPeriodIds += list.get(i).getCommodityPeriodId() + ",";
                str_purchaseCounts += "" + list.get(i).getNum() + ",";
            }
            str_commodityPeriodIds = str_commodityPeriodIds.substring(0,str_commodityPeriodIds.length() - 1);
            str_purchaseCounts = str_purchaseCounts.substring(0,str_purchaseCounts.length() - 1);
        }
        // The same lifecycle binding and loading dialog pattern as getPayTypeList, this time
        // sending the ids, the counts and realPayType.
        BaseApi.getRetrofit(UpimMaketService.class).redeem(Hawk.get("id", ""),str_commodityPeriodIds
                ,str_purchaseCounts,realPayType)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<PayParam>normalSchedulers())
                .map(new ServerResponseFunc<PayParam>())
                .subscribe(new RxSubscribe<PayParam>(getApplicationContext()){
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("请求支付参数");
                    }

                    @Override
                    public void onSuccess(PayParam payParam) {
                        super.onSuccess(payParam);
                        if (payParam!=null){
                            if (realPayType==1) {     // 微信支付
                                appWxPay = payParam.getWxParam() ;
                                if (appWxPay != null) {
                                    //从服务器拿到的数据作为参数传递过去
                                    msgApi = WXAPIFactory.createWXAPI(UpmarketBuyActivity.this, null);
                                    msgApi.registerApp(appWxPay.getAppId());
                                    req = new PayReq();
                                    req.appId = appWxPay.getAppId();
                                    req.partnerId = appWxPay.getPartnerid();
                                    req.prepayId = appWxPay.getPrepayid();  //订单号，是从服务器获得的
                                    req.packageValue = appWxPay.getPackageStr();
                                    req.nonceStr = appWxPay.getNoncestr();
                                    req.timeStamp = appWxPay.getTimestamp();
                                    req.sign = appWxPay.getPaySign();
                                    msgApi.sendReq(req);
                                    // Records this flow in shared static state; among the paths
                                    // here, only the Alipay success path resets it.
                                    StaticUser.buyWay = "BuyUpmarket";
                                }else{
                                    ToastStr("微信支付参数返回为空");
                                }
                            }else if (realPayType==2){   // 支付宝支付
                                aliPay = payParam.getAliParam() ;
                                if (aliPay!=null){
                                    aliPay();
                                }else{
                                    ToastStr("支付宝支付参数返回为空");
                                }
                            }else if(realPayType==0){       //原价支付
                                // With no cash due, the reply is itself the success signal: the
                                // cart is cleared and the record screen replaces this one.
                                ToastStr("支付成功");
                                try {
                                    db.deleteAll(UpMarketCommodity.class);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                                Intent intent = new Intent(getApplicationContext(),UpmarketRecordActivity.class);
                                intent.putExtra("From","UpmarketBuyActivity");
                                openActivity(intent);
                                finish();
                            }else{
                                ToastStr("未知支付方式");
                            }
                        }else{
                            ToastStr("返回支付参数为空");
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        super.onFailure(errCode, msg);
                        ToastStr(msg + "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Created with the activity on the main thread, so results posted from the Alipay worker
     * thread are handled on the UI thread, where toasts and activity starts run. Only message 1 is
     * acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // The value returned by getResult is unused; only the status string decides
                    // the outcome.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    LogUtils.d(resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(UpmarketBuyActivity.this,UpmarketRecordActivity.class);
                        intent.putExtra("From", "UpmarketBuyActivity");
                        openActivity(intent);
                        // finish() only schedules the close, so the buyWay reset and the cart
                        // deletion after it still run in this call.
                        finish();
                        StaticUser.buyWay = "" ;
                        try {
                            db.deleteAll(UpMarketCommodity.class);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 启动支付宝
     */
    public void aliPay(){
        // The pay string is the order info, then the sign from the server in quotes, then the sign
        // type. Example: a sign S gives order info followed by &sign="S"&sign_type="RSA".
        String orderInfo = getOrderInfo();
        String sign = aliPay.getSign();
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(UpmarketBuyActivity.this);
                LogUtils.d(payInfo);

                // PayTask.pay blocks until the Alipay flow ends, which is why it runs on its own
                // thread; the raw result string goes to mHandler as message 1.
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public String getSignType() {
        // The fixed sign_type pair that aliPay appends after the signature.
        return "sign_type=\"RSA\"";
    }

    /**
     * 获取支付宝信息
     * @return
     */
    public String getOrderInfo(){
        // 签约合作者身份ID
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
        orderInfo += "&notify_url=" + "\""
                + aliPay.getNotify_url() + "\"";
        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";
        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";
        // 设置未付款交易的超时时间
        // 默认30分钟，一旦超时，该笔交易就会自动被关闭。
        // 取值范围：1m～15d。
        // m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
        // 该参数数值不接受小数点，如1.5h，可转换为90m。
        orderInfo += "&it_b_pay=\"3m\"";
        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
        orderInfo += "&show_url=\"m.alipay.com\"";
        // Every value is wrapped in double quotes and the pairs are joined with &, starting with
        // partner. The values come from the server's AliPay reply, except the fixed service,
        // payment type, charset, timeout and show_url pairs.
        return orderInfo;
    }

    /**
     * Read-only rows for the cart, showing each item's name and num; the adapter holds the same
     * list reference as the activity.
     */
    class OrderAdapter extends BaseAdapter {
        Context context;
        LayoutInflater layoutInflater;
        List<UpMarketCommodity> list;

        public OrderAdapter(List<UpMarketCommodity> list, Context context) {
            this.context = context;
            this.list = list;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the view passed in is not reused; the holder
            // only groups the two lookups for this call.
            view = layoutInflater.inflate(R.layout.item_upmarketbuy, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.item_upmarketbuy_name = (TextView) view.findViewById(R.id.item_upmarketbuy_name);
            viewHolder.item_upmarketbuy_times = (TextView) view.findViewById(R.id.item_upmarketbuy_times);
            viewHolder.item_upmarketbuy_name.setText(list.get(i).getCommodityName());
            viewHolder.item_upmarketbuy_times.setText("" + list.get(i).getNum());

            return view;
        }

        class ViewHolder {
            TextView item_upmarketbuy_name;   //商品名称
            TextView item_upmarketbuy_times;  //购买次数
        }
    }
}
