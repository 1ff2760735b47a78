/*
 * Screen where the user types a bank card number before paying. After six digits have been entered
 * it looks up the card's bank and shows its name. Pressing the button sends the full number for a
 * card check, and on success it opens PayInputCardInfoActivity with the returned CardInfo. The
 * payment extras it received are copied into that intent unchanged. Both requests carry the stored
 * user id and are bound to the activity's lifecycle, so their callbacks stop once the activity is
 * destroyed.
 */
package com.norlano.GasApp.activity.paybind;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.api.PayCardService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.CardBelong;
import com.norlano.GasApp.bean.CardInfo;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.XEditText;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：添加银行卡
 */
public class  PayInputCardNumActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.card_input_no)
    XEditText card_no;
    @Bind(R.id.card_input_btn)
    Button card_btn;
    @Bind(R.id.card_input_bankname)
    TextView bankName;
    /**
     * payType, sourceId, sourceTemp and payMoney are not used on this screen; they are only passed
     * on to the next screen when the card check succeeds.
     */
    private String payType;
    private String sourceId;
    private String sourceTemp;
    private String payMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payinput_cardnum);
        AppStackUtils.getInstance().addActivity(this);
        // Must run before setTitleBar and doInitView, because both of them use the bound view
        // fields.
        ButterKnife.bind(this);
        setTitleBar();
        doInitView();
        // The extras can be read after the views are set up because they are needed only when the
        // button is clicked.
        payType = getIntent().getStringExtra("payType");
        sourceId = getIntent().getStringExtra("sourceId");
        sourceTemp = getIntent().getStringExtra("sourceTemp");
        payMoney = getIntent().getStringExtra("payMoney");
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(OnClick -> {
            finish();
        });
        selfTitleBar.setLeftTvText("填写卡号");
    }

    public void doInitView() {
        // Shows the number in groups of four digits. The text may therefore contain spaces, which
        // is why every read of this field strips them before use.
        card_no.setPattern(new int[]{4, 4, 4, 4, 4, 4});
        card_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button's text color signals whether the field holds any input: white when it
                // is non-empty, light orange when it is empty.
                if (StringFnUtils.isNotEmpty(s.toString())) {
                    card_btn.setTextColor(getResources().getColor(R.color.white));
                    // The lookup fires each time the digit count is exactly six, not on every
                    // change. For example, "6222 02" strips to "622202", which has length 6, so a
                    // lookup runs. Typing a seventh digit sends no new request, but deleting back
                    // to six digits sends one again.
                    if (s.toString().replaceAll(" ", "").length() == 6) {
                        getCardInfo(s.toString().replaceAll(" ", "").substring(0, 6));
                    }
                } else {
                    card_btn.setTextColor(getResources().getColor(R.color.text_light_orange));
                }
            }

        });
    }

    //根据前6位获取银行所属
    public void getCardInfo(String cardBefore) {
        // The user id comes from Hawk's "id" key and falls back to "" when nothing is stored.
        Map<String, String> param = new HashMap<>();
        param.put("userId", Hawk.get("id", ""));
        param.put("cardNum", cardBefore);
        // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so the
        // callbacks below never touch views that are gone.
        BaseApi.getRetrofit(PayCardService.class)
                .findBankCard(param)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<CardBelong>())
                .subscribe(new RxSubscribe<CardBelong>(getApplicationContext()) {
                    @Override
                    public void onSuccess(CardBelong cardBelong) {
                        super.onSuccess(cardBelong);
                        if (cardBelong != null) {
                            // The bank name is updated only for a non-null result. A null result
                            // leaves the previously shown name in place.
                            bankName.setText("" + cardBelong.getBank());
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // A failed lookup clears the bank name, so no bank from an earlier prefix
                        // stays on screen.
                        bankName.setText("");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * If the field is empty, the click does nothing: no request is sent and no message is shown.
     */
    @OnClick(R.id.card_input_btn)
    public void doOnClick(View v) {
        //离开本页面，判断该银行卡是否符合标准，然后调转到填写卡信息页面
        if (StringFnUtils.isNotEmpty(card_no.getText().toString())) {
            Map<String, String> param = new HashMap<>();
            param.put("userId", Hawk.get("id", ""));
            // The server receives the digits without spaces. The spaced display text is used later
            // for setSubPan.
            param.put("cardNum", card_no.getText().toString().replaceAll(" ", ""));
            BaseApi.getRetrofit(PayCardService.class)
                    .checkBankCard(param)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxUtil.normalSchedulers())
                    .map(new ServerResponseFunc<CardInfo>())
                    .subscribe(new RxSubscribe<CardInfo>(getApplicationContext()) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // This dialog stays open until onFinish dismisses it.
                            showLoadingDialog("查询银行卡相关信息");
                        }

                        @Override
                        public void onSuccess(CardInfo cardInfo) {
                            super.onSuccess(cardInfo);
                            if (cardInfo != null) {
                                // Stores the number as displayed, including the grouping spaces,
                                // on the returned CardInfo before it is passed on.
                                cardInfo.setSubPan(card_no.getText().toString());
                                // All four extras read in onCreate are forwarded under the same
                                // keys, so the next screen receives the payment context unchanged.
                                Intent intent = new Intent(getApplicationContext(), PayInputCardInfoActivity.class);
                                intent.putExtra("CardInfo", cardInfo);
                                intent.putExtra("payMoney", payMoney);
                                intent.putExtra("payType", payType);
                                intent.putExtra("sourceId", sourceId);
                                intent.putExtra("sourceTemp", sourceTemp);
                                openActivity(intent);
                            } else
                                ToastStr("暂无此卡信息");
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            super.onFailure(code, message);
                            // Shows the server's message as is. The "" prefix makes it a string
                            // even when message is null.
                            ToastStr("" + message);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Closes the loading dialog opened in onStart.
                            dismissLoadingDialog();
                        }
                    });
        }
    }
}
