/*
 * Drives the last step of binding a bank card and paying with it. The card data and an order id
 * arrive through the launching intent, and the user types a six-digit code. The confirm button
 * posts that code with the order id to the purchase endpoint. A 60-second countdown locks the
 * resend button; pressing it reissues the bind request, replaces the stored order id and restarts
 * the countdown. On a successful purchase two earlier card-entry screens are closed, a refresh
 * event is posted on the bus and this screen finishes, while onDestroy cancels the running
 * countdown.
 */
package com.norlano.GasApp.activity.paybind;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.api.PayCardService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.BindCardParam;
import com.norlano.GasApp.bean.FastPayOrderInfo;
import com.norlano.GasApp.event.PayBindCardRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BusProvider;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.dialog.CardTipsDialog;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑卡支付
 * **/
public class PayCardBindActivity extends BaseActivity {
    //当前绑卡操作的ID
    private String payOrderID;

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar; //标题栏

    @Bind(R.id.card_pay_phone)
    TextView payPhone; //手机号

    @Bind(R.id.card_pay_code)
    EditText payCode;//验证码

    @Bind(R.id.card_pay_send)
    Button paysend;//获取验证码

    @Bind(R.id.card_pay_btn)
    Button payBtn;//确认支付

    /**
     * Card data passed in by the caller. Every request field except the typed code and the order
     * id is read from it, which is why reSendCode refuses to run when it is null.
     */
    private BindCardParam bindParam;

    /**
     * The current countdown. It is replaced on each resend and cancelled in onDestroy so its
     * callbacks stop touching the send button.
     */
    private MyCount count; //计时器

    private CardTipsDialog cardTipsDialog;//提示框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardbind_pay);
        ButterKnife.bind(this);
        setTitleBar();
        bindParam=(BindCardParam) getIntent().getSerializableExtra("BindParam");//绑卡参数
        payOrderID = getIntent().getStringExtra("payOrderID");//当前绑卡ID
        //设置手机号显示
        if(bindParam!=null&&StringFnUtils.isNotEmpty(bindParam.getPhoneNo()))
        {
            // Masks the middle of the number: the first three characters and everything from index
            // 7 on are kept, so "13812345678" becomes "138****5678".
            payPhone.setText(bindParam.getPhoneNo().substring(0,3)+"****"+bindParam.getPhoneNo().substring(7,bindParam.getPhoneNo().length()));
        }
        // The screen opens as if a code had just been sent. The countdown starts at once, and the
        // send button stays greyed and unclickable until MyCount.onFinish restores it.
        count = new MyCount(60 * 1000, 1000);
        count.start();
        paysend.setBackgroundResource(R.drawable.code_resend_unselect);
        paysend.setClickable(false);

        //设置输入框监听
        payCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the confirm button's text colour changes here. The exact-length check
                // happens on click in doOnClick.
                if(StringFnUtils.isNotEmpty(s.toString()))
                {
                    payBtn.setTextColor(getResources().getColor(R.color.white));
                    
                }
                else{
                    payBtn.setTextColor(getResources().getColor(R.color.text_light_orange));
                }
            }
        });
    }

    //设置标题栏
    public void setTitleBar()
    {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        selfTitleBar.setLeftTvText("输入验证码");
    }

    /**
     * Single handler for the three views wired by the ViewBinder, told apart by view id.
     */
    @OnClick({R.id.card_pay_send,R.id.card_pay_btn,R.id.card_pay_tips}) public void doOnClick(View v)
    {
        switch (v.getId())
        {
            case R.id.card_pay_send:
                //重发验证码
                reSendCode();
                break;
            case R.id.card_pay_btn:
                //确认判断
                if(StringFnUtils.isNotEmpty(payCode.getText().toString())&&payCode.getText().toString().length()==6)
                {
                    payCard();
                }
                else{
                    ToastStr("验证码不正确");
                }
                break;
            case R.id.card_pay_tips:
                //收不到验证码提示
                cardTipsDialog=new CardTipsDialog(this);
                cardTipsDialog.show();
                cardTipsDialog.setDialogView(R.layout.layout_text_tip);
                cardTipsDialog.setTipsGetListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cardTipsDialog.dismiss();
                    }
                });
                ((TextView)cardTipsDialog.getAddView().findViewById(R.id.text_tip_title)).setText("收不到验证码");
                ((TextView)cardTipsDialog.getAddView().findViewById(R.id.text_tip_content)).setText("验证码发送至您的银行预留手机号\n1、若预留号码已停机，请联系银行客服咨询\n2、获取更多帮助，联系我们：400-000-0000");
                break;
        }
    }

    //开启计时器
    public void reduceCountTime() {
        // Repeats the onCreate steps: a fresh 60-second timer ticking once a second is assigned
        // over the previous reference, and the send button is locked until it ends.
        count = new MyCount(60 * 1000, 1000);
        count.start();
        paysend.setBackgroundResource(R.drawable.code_resend_unselect);
        paysend.setClickable(false);
    }

    //重新发送验证码
    public void reSendCode() {
        // Without card data no request body can be built, so the method toasts and returns.
        if(bindParam==null){
            ToastStr("请求验证码失败");
            return;
        }

        Map<String, String> param = new HashMap<String, String>();
        param.put("type", bindParam.getType()); //充值类型
        param.put("sourceId", bindParam.getSourceId()); //电卡/气卡卡号
        // sourceTemp is added only when non-empty, while the other fields are always sent. The ""
        // + prefix turns each value into a String, so a null getter result is sent as the text
        // "null".
        if(StringFnUtils.isNotEmpty(bindParam.getSourceTemp())) //表地址
        {
            param.put("sourceTemp",bindParam.getSourceTemp());
        }
        // The user id is read from Hawk under "id", with an empty string when nothing is stored.
        param.put("userId", Hawk.get("id",""));
        param.put("cardNum", "" + bindParam.getCardNum()); //卡号
        param.put("cardHolderId", "" + bindParam.getCardHolderId()); //持卡人身份证
        param.put("cardHolderName", "" + bindParam.getCardHolderName());
        param.put("idType",bindParam.getIdType());
        param.put("phoneNo", "" + bindParam.getPhoneNo());
        param.put("expiredDate", "" + bindParam.getExpiredDate());
        param.put("cvv2", "" + bindParam.getCvv2());

        PayCardService payCardService= BaseApi.getRetrofit(PayCardService.class);
        // The subscription ends when the activity is destroyed. Scheduling comes from
        // normalSchedulers, and ServerResponseFunc maps each response before the subscriber sees
        // it.
        payCardService.userBindPayCard(param)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<FastPayOrderInfo>normalSchedulers())
                .map(new ServerResponseFunc<FastPayOrderInfo>())
                .subscribe(new RxSubscribe<FastPayOrderInfo>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("重新请求验证码");
                    }

                    @Override
                    public void onSuccess(FastPayOrderInfo fastPayOrderInfo) {
                        super.onSuccess(fastPayOrderInfo);
                        // A non-null result carries the new order id that payCard will later send.
                        // The countdown restarts only in that case.
                        if(fastPayOrderInfo!=null)
                        {
                            payOrderID = fastPayOrderInfo.getUserPayOrderId();
                            ToastStr("验证码已发送");
                            reduceCountTime();
                        }
                        else{
                            ToastStr("验证码发送失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr(""+message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the loading dialog opened in onStart.
                        dismissLoadingDialog();
                    }
                });
    }

    //绑卡支付
    public void payCard()
    {
        // The purchase request pairs the typed code with the order id taken from the intent or
        // from the latest resend. payBatch is fixed at "1".
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", Hawk.get("id",""));
        param.put("userPayOrderId",""+payOrderID);//这里应该放上一步返回的订单号
        param.put("type", bindParam.getType());
        param.put("cardNum", "" + bindParam.getCardNum()); //卡号
        param.put("validCode", "" + payCode.getText().toString());//验证码
        param.put("payBatch","1");
        param.put("expiredDate", "" + bindParam.getExpiredDate());
        param.put("cvv2", "" + bindParam.getCvv2());

        BaseApi.getRetrofit(PayCardService.class).userPurchase(param).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<String>normalSchedulers())
                .map(new ServerResponseFunc<String>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("绑卡支付");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        ToastStr("绑卡支付成功");
                        //关闭绑卡页面
                        AppStackUtils.getInstance().killActivity(PayInputCardNumActivity.class);
                        AppStackUtils.getInstance().killActivity(PayInputCardInfoActivity.class);
                        //刷新绑卡信息
                        BusProvider.getInstance().post(new PayBindCardRefreshEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr(""+message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating the send button after the activity is
        // gone.
        if (count != null) {
            count.cancel();
            count = null;
        }
        super.onDestroy();
    }

    //自定义计时器
    private class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the send button becomes clickable again, gets the active
            // background and is relabelled for a resend.
            paysend.setClickable(true);
            paysend.setBackgroundResource(R.drawable.upin_yellow_btn);
            paysend.setText("重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left, so 59400 ms remaining is shown as 59.
            paysend.setText("已发送(" + millisUntilFinished / 1000 + ")");
        }
    }
}
