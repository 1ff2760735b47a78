/*
 * Lets the user type a bank card number, shows the issuing bank once six digits are in, and checks
 * the full number before opening the card-details screen. onCreate binds the views first, then
 * sets up the title bar and a text watcher on the number field. The watcher calls getCardInfo,
 * which fills bankName. The button handler doOnClick sends the number, without spaces, to
 * checkBankCard and passes the returned CardInfo onward. Both requests send the user id read from
 * Hawk under "id", with "" if none is stored. Both are bound to the activity until DESTROY, so
 * neither callback runs after the screen is destroyed.
 */
package com.norlano.GasApp.activity.wallet;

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
 * 输入卡号
 */

public class InputCardNumActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.card_input_no)
    XEditText card_no;
    @Bind(R.id.card_input_btn)
    Button card_btn;
    @Bind(R.id.card_input_bankname)
    TextView bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_cardnum);
        AppStackUtils.getInstance().addActivity(this);
        // Binding must come before setTitleBar and doInitView, because both read the bound fields.
        ButterKnife.bind(this);
        setTitleBar();
        doInitView();
    }
    public void setTitleBar()
    {
        selfTitleBar.doLeftBack(v->finish());
        selfTitleBar.setLeftTvText("填写卡号");
    }
    public void doInitView()
    {
          // The number is grouped in up to six blocks of four. The text can hold spaces between
          // groups, which is why every use below strips them with replaceAll before counting or
          // sending digits.
          card_no.setPattern(new int[]{4,4,4,4,4,4});
        card_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // Only the button's text colour follows the input: white when there is text, light
               // orange when empty. The button stays clickable, so doOnClick repeats the emptiness
               // check itself.
               if(StringFnUtils.isNotEmpty(s.toString()))
               {
                   card_btn.setTextColor(getResources().getColor(R.color.white));
                   // look up the issuing bank once the first six digits are entered
                   if(s.toString().replaceAll(" ","").length()==6)
                   {
                        // The lookup fires only when the stripped length is exactly 6. For example
                        // "6222 02" becomes "622202" and is sent as is. Typing a seventh digit
                        // does not fire it again, but deleting back to six digits does.
                        getCardInfo(s.toString().replaceAll(" ","").substring(0,6));
                   }
               }else{
                   card_btn.setTextColor(getResources().getColor(R.color.text_light_orange));
               }
            }
        });
    }

    /**
     * Looks up the bank for a six-digit prefix through findBankCard. The response is mapped to
     * CardBelong, and its bank name is written into bankName. Results are delivered only while the
     * activity is alive.
     */
    public void getCardInfo(final String cardBefore)
    {
        Map<String,String> param=new HashMap<>();
        param.put("userId",Hawk.get("id",""));
        param.put("cardNum",cardBefore);
        BaseApi.getRetrofit(PayCardService.class)
                .findBankCard(param)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<CardBelong>())
                .subscribe(new RxSubscribe<CardBelong>(getApplicationContext()) {
                    @Override
                    public void onSuccess(CardBelong cardBelong) {
                        super.onSuccess(cardBelong);
                        // A null result leaves whatever bank name was shown before.
                        if(cardBelong!=null)
                        {
                            bankName.setText(""+cardBelong.getBank());
                        }

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // On failure the name is cleared, so a bank found for an earlier prefix is
                        // not left on screen.
                        bankName.setText("");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @OnClick(R.id.card_input_btn)
    public void doOnClick(View v)
    {
        // With an empty field nothing happens: no request and no message.
        if(StringFnUtils.isNotEmpty(card_no.getText().toString()))
        {
            Map<String,String> param=new HashMap<>();
            param.put("userId",Hawk.get("id",""));
            // Spaces are removed before sending. For example "6222 0212 3456 7890" goes out as
            // "6222021234567890".
            param.put("cardNum",card_no.getText().toString().replaceAll(" ",""));
            BaseApi.getRetrofit(PayCardService.class)
                    .checkBankCard(param)
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxUtil.normalSchedulers())
                    .map(new ServerResponseFunc<CardInfo>())
                    .subscribe(new RxSubscribe<CardInfo>(getApplicationContext()) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // The dialog opened here is closed in onFinish below.
                            showLoadingDialog("查询银行卡相关信息");
                        }

                        @Override
                        public void onSuccess(CardInfo cardInfo) {
                            super.onSuccess(cardInfo);
                            if(cardInfo!=null)
                            {
                                // The sub-PAN stored is the text as displayed, spaces included,
                                // unlike the stripped number sent to the server.
                                cardInfo.setSubPan(card_no.getText().toString());
                                Intent intent=new Intent(getApplicationContext(),InputCardInfoActivity.class);
                                // CardInfo travels as an intent extra under the key "CardInfo",
                                // which needs it to be Serializable or Parcelable.
                                intent.putExtra("CardInfo",cardInfo);
                                openActivity(intent);
                            }else{
                                ToastStr("暂无此卡信息");
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            super.onFailure(code, message);
                            // String concatenation turns a null message into the text "null"
                            // instead of throwing.
                            ToastStr(""+message);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoadingDialog();
                        }
                    });
        }
    }
}
