/*
 * Card-details screen of the pay-and-bind flow, which takes the card, amount and source values
 * from its launching intent. It shows the card issuer, type, masked number and formatted amount,
 * and collects expiry, CVV2, name, ID number and phone from the user. Tip views open a dialog
 * explaining a field, and the agreement link opens a web page. "Next step" is refused until the
 * agreement box is checked. It then posts the entered values to the bind-card service and, on a
 * non-null reply, opens PayCardBindActivity with the same values and the returned order id.
 */
package com.norlano.GasApp.activity.paybind;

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
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.dialog.CardTipsDialog;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:  银行卡信息录入
 */

public class PayInputCardInfoActivity extends BaseActivity {
    /**
     * The views below are filled by the generated view binder during ButterKnife.bind in onCreate,
     * and unbinding sets them back to null.
     */
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.cdinfo_check_box)
    CheckBox     checkBox;
    @Bind(R.id.cdinfo_agreement_tv)
    TextView     agreementTv;
    @Bind(R.id.cdinfo_bank_next)
    Button       nextStep;
    @Bind(R.id.cdinfo_pay_money)
    TextView     paymoney;
    @Bind(R.id.cdinfo_bank_type)
    TextView     bankType;
    @Bind(R.id.cdinfo_card_num)
    TextView     bankNum;
    @Bind(R.id.cdinfo_credit_layout)
    LinearLayout creditLayout;
    @Bind(R.id.cdinfo_valid_input)
    EditText     validNum;
    @Bind(R.id.cdinfo_cvv2_input)
    EditText     cvv2Num;
    @Bind(R.id.cdinfo_name_input)
    EditText     name;
    @Bind(R.id.cdinfo_idnum_input)
    EditText     idNum;
    @Bind(R.id.cdinfo_phone_input)
    EditText     phoneNum;

    /**
     * Card chosen on the previous screen, taken from the "CardInfo" extra. If it is null, the
     * labels stay empty in onCreate, but getBindCard still reads its number.
     */
    private CardInfo      cardInfo;
    /**
     * Holds whichever tip dialog was opened last, and each tip click replaces it with a new
     * instance.
     */
    private CardTipsDialog cardTipsDialog;

    /**
     * Extras passed through unchanged: they go into the bind request and, except payMoney, into
     * the BindCardParam for the next screen.
     */
    private String payType;
    private String sourceId;
    private String sourceTemp;
    private String payMoney;
    /**
     * Formats the amount with exactly two decimals, e.g. "12.5" parses to 12.5 and shows as
     * "12.50", and "3" shows as "3.00".
     */
    private DecimalFormat df = new DecimalFormat( "#.00" );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_input_cardinfopay );
        AppStackUtils.getInstance().addActivity( this );
        ButterKnife.bind( this );
        setTitleBar();

        cardInfo = (CardInfo) getIntent().getSerializableExtra( "CardInfo" );
        sourceId = getIntent().getStringExtra( "sourceId" );
        sourceTemp = getIntent().getStringExtra( "sourceTemp" );
        payType = getIntent().getStringExtra( "payType" );
        payMoney = getIntent().getStringExtra( "payMoney" );
        if (cardInfo != null) {
            // A card type of "0001" takes the credit-card branch, which reveals creditLayout and
            // labels the card as credit. Any other value, including null, is labelled as a debit
            // card.
            if ("0001".equals( cardInfo.getCardType() )) {
//                信用卡
                creditLayout.setVisibility( View.VISIBLE );
                bankType.setText( cardInfo.getIssuer() + "  信用卡" );
            } else {
//                储蓄卡
                bankType.setText( cardInfo.getIssuer() + "  储蓄卡" );
            }
            bankNum.setText( "" + cardInfo.getSubPan() );
            // If payMoney is not a number, parseDouble throws and the catch shows the raw extra
            // unformatted instead.
            try {
                paymoney.setText( df.format( Double.parseDouble( payMoney ) ) );
            } catch (Exception e) {
                e.printStackTrace();
                paymoney.setText( "" + payMoney );
            }
        }
        // Underlines the agreement text so it reads as a link.
        agreementTv.setText( Html.fromHtml( "<u>《用户服务协议》</u>" ) );
        // Only recolours the next button as the box changes. The button stays clickable either
        // way, so getBindCard repeats the checked test itself.
        checkBox.setOnCheckedChangeListener( (buttonView, isChecked) -> {
            if (isChecked) {
//                选中
                nextStep.setTextColor( getResources().getColor( R.color.white ) );
            } else {
//                未选
                nextStep.setTextColor( getResources().getColor( R.color.text_light_orange ) );
            }

        } );
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack( view -> finish() );
        selfTitleBar.setLeftTvText( "填写卡信息" );
    }

    /**
     * One handler for all tip views, the agreement link and the next button, dispatched by view
     * id.
     */
    @OnClick({R.id.cdinfo_valid_tip, R.id.cdinfo_cvv2_tip, R.id.cdinfo_name_tip, R.id.cdinfo_phone_tip,
            R.id.cdinfo_agreement_tv, R.id.cdinfo_bank_next})
    public void doOnClick(View v) {
        switch (v.getId()) {
//            有效期提示
            case R.id.cdinfo_valid_tip: {
                // Each tip case builds a fresh dialog, shows it, sets its content layout, then
                // fills the title and text (plus an image in the image layouts) through
                // getAddView. Its confirm listener only dismisses it.
                cardTipsDialog = new CardTipsDialog( PayInputCardInfoActivity.this );
                cardTipsDialog.show();
                cardTipsDialog.setDialogView( R.layout.layout_img_tip );
                cardTipsDialog.setTipsGetListener( view -> cardTipsDialog.dismiss() );
                ((TextView) cardTipsDialog.getAddView().findViewById( R.id.img_tip_title ))
                        .setText( "有效期说明" );
                ((ImageView) cardTipsDialog.getAddView().findViewById( R.id.img_tip_img ))
                        .setImageResource( R.drawable.valid_yearm_icon );
                ((TextView) cardTipsDialog.getAddView().findViewById( R.id.img_tip_content ))
                        .setText( "卡正面有效期，如07/06输入0706" );
            }
            break;
            case R.id.cdinfo_cvv2_tip: {
                cardTipsDialog = new CardTipsDialog( PayInputCardInfoActivity.this );
                cardTipsDialog.show();
                cardTipsDialog.setDialogView( R.layout.layout_img_tip );
                cardTipsDialog.setTipsGetListener( view -> cardTipsDialog.dismiss() );
                ((TextView) cardTipsDialog.getAddView().findViewById( R.id.img_tip_title ))
                        .setText( "cvv2说明" );
                ((ImageView) cardTipsDialog.getAddView().findViewById( R.id.img_tip_img ))
                        .setImageResource( R.drawable.cvv2_info_icon );
                ((TextView) cardTipsDialog.getAddView().findViewById( R.id.img_tip_content ))
                        .setText( "卡背面数字的后三位" );
            }
            break;
            case R.id.cdinfo_name_tip: {
                cardTipsDialog = new CardTipsDialog( PayInputCardInfoActivity.this );
                cardTipsDialog.show();
                // The name and phone tips use the text-only layout, so they set no image.
                cardTipsDialog.setDialogView( R.layout.layout_text_tip );
                cardTipsDialog.setTipsGetListener( view -> cardTipsDialog.dismiss() );
                ((TextView) cardTipsDialog.getAddView().findViewById( R.id.text_tip_title ))
                        .setText( "姓名说明" );
                ((TextView) cardTipsDialog.getAddView().findViewById( R.id.text_tip_content ))
                        .setText( "您的真实姓名，为确保账户安全，请绑定您本人的银行卡" );
            }
            break;
            case R.id.cdinfo_phone_tip: {
                cardTipsDialog = new CardTipsDialog( PayInputCardInfoActivity.this );
                cardTipsDialog.show();
                cardTipsDialog.setDialogView( R.layout.layout_text_tip );
                cardTipsDialog.setTipsGetListener( view -> cardTipsDialog.dismiss() );
                ((TextView) cardTipsDialog.getAddView().findViewById( R.id.text_tip_title ))
                        .setText( "银行预留手机号" );
                ((TextView) cardTipsDialog.getAddView().findViewById( R.id.text_tip_content ))
                        .setText( "是您在银行办理该银行卡时，所填写的手机号\n没有预留、忘记或已停用该手机号，请联系银行客服处理" );
            }
            break;
//            跳转到用户服务协议

            case R.id.cdinfo_agreement_tv:
                // WebActivity receives the page title and address through this bundle.
                Bundle bundle = new Bundle();
                bundle.putString( "title","用户服务协议" );
                bundle.putString( "url", BaseUrl.url_img+"/agreementBindCard.html");
                openActivity( WebActivity.class,bundle );
                break;

//            确认信息，下一步，跳转绑卡界面
            case R.id.cdinfo_bank_next:
                getBindCard();
                break;
        }
    }

    /**
     * Sends the bind request. Nothing is sent unless the agreement box is checked, and the fields
     * themselves are not checked here.
     */
    public void getBindCard() {
        if (!checkBox.isChecked()) {
            ToastStr( "请先勾选用户协议" );
        } else {
            Map<String, String> param = new HashMap<>();
            param.put( "type", payType );
            param.put( "sourceId", sourceId );
            // sourceTemp is left out when empty, while the other values are put even if their
            // extras were missing.
            if (StringFnUtils.isNotEmpty( sourceTemp )) {
                param.put( "sourceTemp", sourceTemp );
            }
            // The user id comes from Hawk storage and falls back to an empty string when none is
            // saved.
            param.put( "userId", Hawk.<String>get( "id", "" ) );
//            cardNum 去掉空格
            param.put( "cardNum", "" + cardInfo.getSubPan().replaceAll( " ", "" ) );
            param.put( "cardHolderId", "" + idNum.getText().toString() );
            param.put( "cardHolderName", "" + name.getText().toString() );
            // The same idType is sent here and put into BindCardParam below, so the two must stay
            // in step.
            param.put( "idType", "0" );
            param.put( "phoneNo", "" + phoneNum.getText().toString() );
            param.put( "expiredDate", "" + validNum.getText().toString() );
            param.put( "cvv2", "" + cvv2Num.getText().toString() );
            // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so
            // callbacks don't touch a dead screen. ServerResponseFunc turns the raw reply into the
            // FastPayOrderInfo passed to onSuccess.
            BaseApi.getRetrofit( PayCardService.class )
                    .userBindPayCard( param )
                    .compose( bindUntilEvent( ActivityEvent.DESTROY ) )
                    .compose( RxUtil.normalSchedulers() )
                    .map( new ServerResponseFunc<FastPayOrderInfo>() )
                    .subscribe( new RxSubscribe<FastPayOrderInfo>( getApplicationContext() ) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // The loading dialog opened here is closed in onFinish.
                            showLoadingDialog( "提交绑定数据" );
                        }

                        @Override
                        public void onSuccess(FastPayOrderInfo o) {
                            super.onSuccess( o );
//                            跳转绑卡界面
                            if (o != null) {
                                // The next screen gets the same values as the request (userId
                                // excepted) in one BindCardParam, plus the order id from the
                                // reply. The card number is stripped of spaces again to match what
                                // was sent.
                                Intent intent = new Intent( PayInputCardInfoActivity.this.getApplicationContext(), PayCardBindActivity.class );
                                BindCardParam param = new BindCardParam();
                                param.setType( payType );
                                param.setSourceId( sourceId );
                                param.setSourceTemp( sourceTemp );
//                            cardNum传入时去掉空格
                                param.setCardNum( cardInfo.getSubPan().replaceAll( " ", "" ) );
                                param.setCardHolderId( "" + idNum.getText().toString() );
                                param.setCardHolderName( "" + name.getText().toString() );
                                param.setIdType( "0" );
                                param.setPhoneNo( "" + phoneNum.getText().toString() );
                                param.setExpiredDate( "" + validNum.getText().toString() );
                                param.setCvv2( "" + cvv2Num.getText().toString() );
                                intent.putExtra( "BindParam", param );
                                intent.putExtra( "payOrderID", o.getUserPayOrderId() );
                                openActivity( intent );
                            } else {
                                // A success reply with no body opens nothing and only shows a
                                // toast.
                                ToastStr( "暂无数据" );
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            super.onFailure( code, message );
                            // The server's message is shown as is, and the screen stays open so
                            // the user can correct the input and retry.
                            ToastStr( "" + message );
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoadingDialog();
                        }
                    } );
        }
    }
}
