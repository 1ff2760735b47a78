/*
 * Collects the holder's details for a bank card passed in the intent, then asks the server to bind
 * it and, on success, moves on to CardBindPayActivity. onCreate sets the layout, binds views
 * through ButterKnife and fills the card header from the "CardInfo" extra. doOnClick sends the
 * four tip views to help dialogs, the agreement text to a web page and the next button to
 * getBindCard. getBindCard runs only when the agreement box is ticked; it builds the request from
 * the inputs, shows a loading dialog for the call's lifetime, and passes the same inputs plus the
 * returned pay order id to the next screen.
 */
package com.norlano.GasApp.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.WebActivity;
import com.norlano.GasApp.api.PayCardService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.BindCardParam;
import com.norlano.GasApp.bean.CardInfo;
import com.norlano.GasApp.bean.FastPayOrderInfo;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.dialog.CardTipsDialog;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

public class InputCardInfoActivity extends BaseActivity {


    /**
     * The bound fields are assigned by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.cdinfo_bank_type)
    TextView bankType;
    @Bind(R.id.cdinfo_card_num)
    TextView bankNum;
    /**
     * Made visible only for a credit card; for other card types it keeps the visibility set in the
     * layout.
     */
    @Bind(R.id.cdinfo_credit_layout)
    LinearLayout creditLayout;
    @Bind(R.id.cdinfo_valid_input)
    EditText validNum;
    @Bind(R.id.cdinfo_cvv2_input)
    EditText cvv2Num;
    @Bind(R.id.cdinfo_name_input)
    EditText name;
    @Bind(R.id.cdinfo_idnum_input)
    EditText idNum;
    @Bind(R.id.cdinfo_phone_input)
    EditText phoneNum;
    @Bind(R.id.cdinfo_check_box)
    CheckBox checkBox;
    @Bind(R.id.cdinfo_agreement_tv)
    TextView agreementTv;
    @Bind(R.id.cdinfo_bank_next)
    Button nextStep;

    /**
     * Holds the most recently opened tip dialog; each dismiss listener reads this field when
     * tapped, so it closes whichever dialog was opened last.
     */
    private CardTipsDialog cardTipsDialog;

    /**
     * Taken from the intent; when it is null the bank header stays unfilled, and getBindCard still
     * reads its sub-PAN.
     */
    private CardInfo cardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the binder finds every
        // view by id and fails on a missing one; setTitleBar comes after bind since it uses
        // selfTitleBar.
        setContentView(R.layout.activity_input_cardinfo);
        AppStackUtils.getInstance().addActivity(this);
        ButterKnife.bind(this);

        setTitleBar();

        cardInfo = (CardInfo) getIntent().getSerializableExtra("CardInfo");
        if (cardInfo != null) {
            // card type "0001" is a credit card, which shows the extra credit card inputs
            if ("0001".equals(cardInfo.getCardType())) {
                creditLayout.setVisibility(View.VISIBLE);
                // The issuer name is followed by two spaces and a card-kind label, credit for this
                // branch and savings in the else branch.
                bankType.setText(cardInfo.getIssuer() + "  信用卡");
            } else {
                bankType.setText(cardInfo.getIssuer() + "  储蓄卡");
            }
            // Appending "" turns the sub-PAN into text; a null value would show as the word null.
            bankNum.setText(cardInfo.getSubPan() + "");
        }

        // Html.fromHtml applies the <u> tag so the agreement title appears underlined.
        agreementTv.setText(Html.fromHtml("<u>《用户服务协议》</u>"));

        // Ticking the box changes only the next button's text colour; the button stays clickable,
        // so getBindCard checks the box again itself.
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                nextStep.setTextColor(getResources().getColor(R.color.white));
            } else {
                nextStep.setTextColor(getResources().getColor(R.color.text_light_orange));
            }
        });
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("填写卡信息");
    }

    @OnClick({R.id.cdinfo_valid_tip, R.id.cdinfo_cvv2_tip, R.id.cdinfo_name_tip, R.id.cdinfo_phone_tip, R.id.cdinfo_agreement_tv, R.id.cdinfo_bank_next})
    public void doOnClick(View view) {
        // Dispatches on the id of the view that was clicked; ids other than the six listed fall
        // through to default and do nothing.
        switch (view.getId()) {
            case R.id.cdinfo_valid_tip:
                // Each tip click creates a fresh dialog; the child lookups come after
                // setDialogView, because they search the layout that call installs.
                cardTipsDialog = new CardTipsDialog(this);
                cardTipsDialog.show();
                cardTipsDialog.setDialogView(R.layout.layout_img_tip);
                cardTipsDialog.setTipsGetListener(v -> {
                    cardTipsDialog.dismiss();
                });
                ((TextView) cardTipsDialog.getAddView().findViewById(R.id.img_tip_title)).setText("有效期说明");
                ((ImageView) cardTipsDialog.getAddView().findViewById(R.id.img_tip_img)).setImageResource(R.drawable.valid_yearm_icon);
                ((TextView) cardTipsDialog.getAddView().findViewById(R.id.img_tip_content)).setText("卡正面有效期，如07/06输入0706");
                break;
            case R.id.cdinfo_cvv2_tip:
                cardTipsDialog = new CardTipsDialog(this);
                cardTipsDialog.show();
                cardTipsDialog.setDialogView(R.layout.layout_img_tip);
                cardTipsDialog.setTipsGetListener(v -> {
                    cardTipsDialog.dismiss();
                });
                ((TextView) cardTipsDialog.getAddView().findViewById(R.id.img_tip_title)).setText("cvv2说明");
                ((ImageView) cardTipsDialog.getAddView().findViewById(R.id.img_tip_img)).setImageResource(R.drawable.cvv2_info_icon);
                ((TextView) cardTipsDialog.getAddView().findViewById(R.id.img_tip_content)).setText("卡背面数字的后三位");
                break;
            case R.id.cdinfo_name_tip:
                cardTipsDialog = new CardTipsDialog(this);
                cardTipsDialog.show();
                // The name and phone tips use the text-only tip layout, so they set a title and
                // content but no image.
                cardTipsDialog.setDialogView(R.layout.layout_text_tip);
                cardTipsDialog.setTipsGetListener(v -> {
                    cardTipsDialog.dismiss();
                });
                ((TextView) cardTipsDialog.getAddView().findViewById(R.id.text_tip_title)).setText("姓名说明");
                ((TextView) cardTipsDialog.getAddView().findViewById(R.id.text_tip_content)).setText("您的真实姓名，为确保账户安全，请绑定您本人的银行卡");
                break;
            case R.id.cdinfo_phone_tip:
                cardTipsDialog = new CardTipsDialog(this);
                cardTipsDialog.show();
                cardTipsDialog.setDialogView(R.layout.layout_text_tip);
                cardTipsDialog.setTipsGetListener(v -> {
                    cardTipsDialog.dismiss();
                });
                ((TextView) cardTipsDialog.getAddView().findViewById(R.id.text_tip_title)).setText("银行预留手机号");
                ((TextView) cardTipsDialog.getAddView().findViewById(R.id.text_tip_content))
                        .setText("是您在银行办理该银行卡时，所填写的手机号\n没有预留、忘记或已停用该手机号，请联系银行客服处理");
                break;
            case R.id.cdinfo_agreement_tv:
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户服务协议");
                // WebActivity receives a page title and a URL built from BaseUrl.url_img followed
                // by the agreement page path.
                bundle.putString("url", BaseUrl.url_img + "/agreementBindCard.html");
                openActivity(WebActivity.class, bundle);
                break;
            case R.id.cdinfo_bank_next:
                getBindCard();
                break;
            default:
                break;
        }
    }


    public void getBindCard() {
        // Without the agreement ticked only a toast is shown and no request is sent.
        if (!checkBox.isChecked()) {
            ToastStr("请先勾选用户协议");
        } else {
            Map<String, String> param = new HashMap<>();
            // Hawk returns the stored "id" or the default "", so a missing user id is sent as an
            // empty string.
            param.put("userId", Hawk.get("id", ""));
            // Spaces are stripped from the sub-PAN, for example "1234 5678" becomes "12345678".
            param.put("cardNum", cardInfo.getSubPan().replaceAll(" ", "") + "");
            param.put("cardHolderId", idNum.getText().toString() + "");
            param.put("cardHolderName", name.getText().toString() + "");
            param.put("idType", "0");
            param.put("phoneNo", phoneNum.getText().toString() + "");
            param.put("expiredDate", validNum.getText().toString() + "");
            param.put("cvv2", cvv2Num.getText().toString() + "");

            // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so
            // none of the callbacks below runs against destroyed views; ServerResponseFunc is
            // applied to the response before the subscriber receives it.
            BaseApi.getRetrofit(PayCardService.class)
                    .bindCard(param)
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxUtil.<FastPayOrderInfo>normalSchedulers())
                    .map(new ServerResponseFunc<FastPayOrderInfo>())
                    .subscribe(new RxSubscribe<FastPayOrderInfo>(getApplicationContext()) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // The loading dialog opened here is closed in onFinish.
                            showLoadingDialog("提交绑定数据");
                        }

                        @Override
                        public void onSuccess(FastPayOrderInfo fastPayOrderInfo) {
                            super.onSuccess(fastPayOrderInfo);
                            // A null result opens nothing and shows no message.
                            if (fastPayOrderInfo != null) {
                                Intent intent = new Intent(getApplicationContext(), CardBindPayActivity.class);
                                // The parameters are rebuilt from the input fields as they are
                                // when the response arrives, and without userId, so edits made
                                // during the request carry into the next screen.
                                BindCardParam param = new BindCardParam();
                                param.setCardNum(cardInfo.getSubPan().replaceAll(" ", ""));
                                param.setCardHolderId(idNum.getText().toString() + "");
                                param.setCardHolderName(name.getText().toString() + "");
                                param.setIdType("0");
                                param.setPhoneNo(phoneNum.getText().toString() + "");
                                param.setExpiredDate(validNum.getText().toString() + "");
                                param.setCvv2(cvv2Num.getText().toString() + "");
                                intent.putExtra("BindParam", param);
                                // The next screen receives the bind parameters under "BindParam"
                                // and the server's order id under "payOrderID".
                                intent.putExtra("payOrderID", fastPayOrderInfo.getUserPayOrderId());
                                openActivity(intent);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            super.onFailure(errorCode, msg);
                            // Prefixing "" lets a null message still be shown, as the text null.
                            ToastStr("" + msg);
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
