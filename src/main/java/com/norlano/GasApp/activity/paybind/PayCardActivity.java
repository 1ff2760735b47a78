/*
 * Runs the step of a bank-card payment where the user enters a one-time verification code.
 * onCreate reads the card, type, source and phone values from the launching intent. It then
 * requests a code straight away through reSendCode. A successful code request stores the server's
 * payment order id and starts a 60-second countdown that locks the resend button. Submitting a
 * six-character code calls payCard, which sends that stored order id back with the code. On
 * success it posts a PayBindCardRefreshEvent on the bus and closes the screen. Both requests are
 * tied to the activity's destroy event, and onDestroy cancels the countdown.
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
import com.norlano.GasApp.bean.FastPayOrderInfo;
import com.norlano.GasApp.event.PayBindCardRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BusProvider;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.dialog.CardTipsDialog;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

public class PayCardActivity extends BaseActivity {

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

    /**
     * Request parameters read from the intent in onCreate. sourceTemp is optional and only sent
     * when non-empty.
     */
    private String sourceId;
    private String sourceTemp;
    private String payType;
    private String cardNum;
    /**
     * Filled only by a successful reSendCode response. payCard reads it, so a payment depends on
     * an earlier code request having succeeded.
     */
    private String payOrderID;
    private String phoneNo;
    private CardTipsDialog cardTipsDialog;
    /**
     * The running resend countdown. It is created on each successful code request and cancelled in
     * onDestroy.
     */
    private MyCount count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paycard);
        ButterKnife.bind(this);
        setTitleBar();
        sourceId = getIntent().getStringExtra("sourceId");
        sourceTemp = getIntent().getStringExtra("sourceTemp");
        payType = getIntent().getStringExtra("payType");
        cardNum = getIntent().getStringExtra("cardNum");//	卡号
        phoneNo = getIntent().getStringExtra("phoneNo");//	手机号
        // Masks the middle of the phone number by keeping the first three characters and
        // everything from index 7. For example, 13812345678 is shown as 138****5678.
        if (StringFnUtils.isNotEmpty(phoneNo)) {
            payPhone.setText(phoneNo.substring(0, 3) + "****" + phoneNo.substring(7, phoneNo.length()));
        }
        payCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only recolours the submit button: white when the field has any text, light orange
            // when it is empty. The button stays clickable either way, so doOnClick does the real
            // check.
            @Override
            public void afterTextChanged(Editable s) {
                if (StringFnUtils.isNotEmpty(s.toString())) {
                    payBtn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    payBtn.setTextColor(getResources().getColor(R.color.text_light_orange));
                }
            }
        });
        // The first code is requested automatically when the screen opens. The send button is only
        // for asking again.
        reSendCode();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("输入验证码");
    }

    @OnClick({R.id.card_pay_send, R.id.card_pay_btn, R.id.card_pay_tips})
    public void doOnClick(View view) {
        switch (view.getId()) {
            // A resend starts a new request each time. Overlap is prevented only by
            // reduceCountTime making the button unclickable after a successful send.
            case R.id.card_pay_send://验证码
                reSendCode();
                break;
            case R.id.card_pay_btn://提交
                // Only the length is checked, not whether the characters are digits. For example,
                // "12345" shows the error toast and "123456" goes on to payCard.
                if (StringFnUtils.isNotEmpty(payCode.getText().toString())) {
                    if (payCode.getText().toString().length() == 6) {
                        payCard();
                    } else {
                        ToastStr("验证码不正确");
                    }
                } else {
                    ToastStr("验证码不正确");
                }
                break;
            // Each tap builds a new dialog. The dialog's layout is set after show, and the title
            // and content text views are looked up in the view returned by getAddView only after
            // setDialogView has set that layout.
            case R.id.card_pay_tips://文字提示框收不到验证码
                cardTipsDialog = new CardTipsDialog(this);
                cardTipsDialog.show();
                cardTipsDialog.setDialogView(R.layout.layout_text_tip);
                cardTipsDialog.setTipsGetListener(view1 -> {
                    cardTipsDialog.dismiss();
                });
                ((TextView) cardTipsDialog.getAddView().findViewById(R.id.text_tip_title)).setText("收不到验证码");
                ((TextView) cardTipsDialog.getAddView().findViewById(R.id.text_tip_content)).setText("验证码发送至您的银行预留手机号\n"
                        + "1、若预留号码已停机，请联系银行客服咨询\n"
                        + "2、获取更多帮助，联系我们：400-000-0000");
                break;

        }
    }

    //倒计时功能
    public void reduceCountTime() {
        // Counts down 60000 ms in 1000 ms steps, so onTick updates the label about once a second
        // until onFinish re-enables the button.
        count = new MyCount(60 * 1000, 1000); //创建CountDownTimer对象
        count.start(); //倒数计时
        paysend.setBackgroundResource(R.drawable.code_resend_unselect);
        paysend.setClickable(false);
    }

    /**
     * 获取验证码
     */
    public void reSendCode() {
        // The code request carries the payment type, source, card number and the stored user id.
        // Hawk falls back to an empty string when no id is saved.
        Map<String, String> map = new HashMap<>();
        map.put("type", payType);
        map.put("sourceId", sourceId);
        if (StringFnUtils.isNotEmpty(sourceTemp)) {
            map.put("sourceTemp", sourceTemp);
        }
        map.put("userId", Hawk.get("id", ""));//	用户id
        map.put("cardNum", cardNum);//	卡号
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so the
        // callbacks below stop touching its views and dialogs after that.
        BaseApi.getRetrofit(PayCardService.class).userPayAgainNum(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<FastPayOrderInfo>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("请求验证码");
                    }

                    @Override
                    public void onSuccess(FastPayOrderInfo o) {
                        super.onSuccess(o);
                        // Only a non-null response counts as sent. The order id is saved and the
                        // countdown starts; a null body just shows a failure toast and leaves the
                        // button usable.
                        if (null != o) {
                            payOrderID = o.getUserPayOrderId();
                            ToastStr("验证码已发送");
                            reduceCountTime();
                        } else {
                            ToastStr("验证码发送失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String response) {
                        super.onFailure(code, response);
                        ToastStr("" + response);
                    }

                    @Override
                    public void onFinish() {
                        // The loading dialog shown in onStart is dismissed here.
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 银行卡支付
     */
    public void payCard() {
        // The "+ \"\"" on each value turns a null field into the text "null" instead of a null map
        // value. The order id comes from the last successful code request.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Hawk.get("id", ""));
        map.put("userPayOrderId", payOrderID + "");
        map.put("type", payType + "");
        map.put("cardNum", cardNum + "");
        map.put("validCode", payCode.getText().toString() + "");
        map.put("payBatch", "2");
        BaseApi.getRetrofit(PayCardService.class).userPurchase(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("银行卡支付");
                    }

                    @Override
                    public void onSuccess(String o) {
                        super.onSuccess(o);
                        ToastStr("支付成功");
                        // The refresh event is posted before finish so subscribers on the bus can
                        // update the card or payment views while this screen closes.
                        BusProvider.getInstance().post(new PayBindCardRefreshEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String response) {
                        super.onFailure(code, response);
                        ToastStr("" + response);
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
        // The timer is cancelled before super.onDestroy so no later onTick or onFinish updates
        // paysend after the screen is gone.
        if (count != null) {
            count.cancel();
            count = null;
        }
        super.onDestroy();
    }

    /**
     * A CountDownTimer that runs on the activity's paysend button. Its ticks show the seconds
     * left, and when it finishes it restores the button's background, label and clickability.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction. For example, 45500 ms left is shown as 45.
            paysend.setText("已发送(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            paysend.setClickable(true);
            paysend.setBackgroundResource(R.drawable.upin_yellow_btn);
            paysend.setText("重新发送");
        }
    }
}
