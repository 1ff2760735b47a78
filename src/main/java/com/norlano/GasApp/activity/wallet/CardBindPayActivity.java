/*
 * Collects the verification code that confirms binding a card with a payment: the card details and
 * a pay order id come from the launching Intent, and the phone number is shown masked. On creation
 * a 60-second countdown keeps the resend button locked; once it ends, reSendCode repeats the bind
 * request, replaces payOrderID with the new order and restarts the countdown. The confirm button
 * requires a six-character code and calls payCard, which sends the latest payOrderID, card data
 * and code; on success it closes the two earlier card-entry screens, posts a refresh event and
 * finishes. Both requests show a loading dialog while they run and are dropped when the activity
 * is destroyed.
 */
package com.norlano.GasApp.activity.wallet;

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
import com.norlano.GasApp.event.BindCardRefreshEvent;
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

public class CardBindPayActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.card_pay_phone)
    TextView payPhone;
    @Bind(R.id.card_pay_code)
    EditText payCode;
    @Bind(R.id.card_pay_send)
    Button paysend;
    @Bind(R.id.card_pay_btn)
    Button payBtn;
    //绑卡订单号
    private String payOrderID;
    //绑卡信息
    private BindCardParam bindParam;
    /**
     * Countdown that locks the resend button; it is replaced on each successful resend and
     * cancelled in onDestroy.
     */
    private MyCount count;
    private CardTipsDialog cardTipsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardbind_pay);
        ButterKnife.bind(this);
        setTitleBar();
        // When bindParam is null the phone label stays unset and reSendCode refuses to run.
        bindParam= (BindCardParam) getIntent().getSerializableExtra("BindParam");
        payOrderID=getIntent().getStringExtra("payOrderID");
        if (bindParam!=null&&StringFnUtils.isNotEmpty(bindParam.getPhoneNo())){
            // Keeps the first three and the last characters from index 7 on, so an 11-digit number
            // like 13812345678 shows as 138****5678; the number needs at least seven characters.
            payPhone.setText(bindParam.getPhoneNo().substring(0,3)+"****"+bindParam.getPhoneNo().substring(7,bindParam.getPhoneNo().length()));
        }
        // 60 000 ms in 1 000 ms steps; no request is made here, so the screen starts with the
        // Intent's order id and resend locked for a minute.
        count = new MyCount(60 * 1000, 1000);
        count.start();
        paysend.setBackgroundResource(R.drawable.code_resend_unselect);
        paysend.setClickable(false);
        payCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only the text colour changes; the button stays clickable and doOnClick does the real
            // length check.
            @Override
            public void afterTextChanged(Editable s) {
                if (StringFnUtils.isNotEmpty(s.toString())) {
                    payBtn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    payBtn.setTextColor(getResources().getColor(R.color.text_light_orange));
                }
            }
        });

    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("输入验证码");
    }

    @OnClick({R.id.card_pay_send, R.id.card_pay_btn, R.id.card_pay_tips})
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.card_pay_send:
                reSendCode();
                break;
            case R.id.card_pay_btn:
                // Accepts exactly six characters, so an empty field or "12345" shows the error
                // toast and sends no request.
                if(!StringFnUtils.isNotEmpty(payCode.getText().toString())||!(payCode.getText().toString().length()==6)){
                    ToastStr("验证码不正确");
                    return;
                }
                payCard();
                break;
            case R.id.card_pay_tips:
                // A new dialog is built on each click; its content view is set after show, and
                // both TextViews are looked up in getAddView's view, so layout_text_tip must
                // contain text_tip_title and text_tip_content.
                cardTipsDialog=new CardTipsDialog(this);
                cardTipsDialog.show();
                cardTipsDialog.setDialogView(R.layout.layout_text_tip);
                cardTipsDialog.setTipsGetListener(view->{cardTipsDialog.dismiss();});
                TextView  textTipTitle=(TextView)cardTipsDialog.getAddView().findViewById(R.id.text_tip_title);
                TextView  textTipContent=(TextView)cardTipsDialog.getAddView().findViewById(R.id.text_tip_content);
                textTipTitle.setText("收不到验证码");
                textTipContent.setText("验证码发送至您的银行预留手机号\n1、若预留号码已停机，请联系银行客服咨询\n2、获取更多帮助，联系我们：400-000-0000");
                break;
        }
    }

    /**
     * Restarts the full one-minute lock; within this class it runs only after a successful resend.
     */
    public void reduceCountTime() {
        count = new MyCount(60 * 1000, 1000);
        count.start();
        paysend.setBackgroundResource(R.drawable.code_resend_unselect);
        paysend.setClickable(false);
    }

    //重新获取验证码
    public void reSendCode() {
        if (bindParam==null){
            ToastStr("请求验证码失败");
            return;
        }
        Map<String, String> param = new HashMap<>();
        // User id read from Hawk storage, or an empty string if none is stored.
        param.put("userId", Hawk.get("id", ""));
        param.put("cardNum", "" + bindParam.getCardNum());
        param.put("cardHolderId", "" + bindParam.getCardHolderId());
        param.put("cardHolderName", "" + bindParam.getCardHolderName());
        param.put("idType", bindParam.getIdType());
        param.put("phoneNo", "" + bindParam.getPhoneNo());
        param.put("expiredDate", "" + bindParam.getExpiredDate());
        param.put("cvv2", "" + bindParam.getCvv2());
        // Re-submits every card field to bindCard; each successful reply carries a new user pay
        // order id, which payCard must then use, so payOrderID is overwritten.
        BaseApi.getRetrofit(PayCardService.class)
                .bindCard(param)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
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
                        // With a null payload the countdown is not restarted, so the resend
                        // button, already unlocked, can be pressed again.
                        if(fastPayOrderInfo!=null){
                            payOrderID=fastPayOrderInfo.getUserPayOrderId();
                            ToastStr("验证码已发送");
                            reduceCountTime();
                        }else {
                            ToastStr("验证码发送失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // String concatenation turns a null message into the text "null" instead
                        // of passing null to the toast.
                        ToastStr(""+message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure alike, so the loading dialog opened in
                        // onStart is always closed.
                        dismissLoadingDialog();
                    }
                });
    }

    //开始支付
    public void payCard() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", Hawk.get("id", ""));
        // Either the order id from the Intent or the one from the latest successful resend.
        param.put("userPayOrderId", ""+payOrderID);
        param.put("cardNum", ""+bindParam.getCardNum());
        param.put("validCode", ""+payCode.getText().toString());
        // Fixed batch value sent with every purchase.
        param.put("payBatch", "1");
        param.put("expiredDate",""+bindParam.getExpiredDate());
        param.put("cvv2",""+bindParam.getCvv2());
        BaseApi.getRetrofit(PayCardService.class)
                .userBindPurchase(param)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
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
                        ToastStr("绑卡成功");
                        // The earlier card-entry screens are closed by class so that going back
                        // after success skips them.
                        AppStackUtils.getInstance().killActivity(InputCardNumActivity.class);
                        AppStackUtils.getInstance().killActivity(InputCardInfoActivity.class);
                        // Lets any subscriber on the bus know the bound cards have changed.
                        BusProvider.getInstance().post(new BindCardRefreshEvent());
                        CardBindPayActivity.this.finish();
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

    /**
     * Non-static inner class, so it updates the activity's paysend directly; this is why onDestroy
     * cancels it.
     */
    private class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            paysend.setClickable(true);
            paysend.setBackgroundResource(R.drawable.upin_yellow_btn);
            paysend.setText("重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder: with 42 500 ms left the button reads 42.
            paysend.setText("已发送(" + millisUntilFinished / 1000 + ")");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so no tick or finish callback runs against views of a destroyed
        // activity.
        if (count!=null){
            count.cancel();
            count=null;
        }
        super.onDestroy();

    }
}
