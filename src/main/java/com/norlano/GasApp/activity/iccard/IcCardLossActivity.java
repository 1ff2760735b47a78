/*
 * Screen that either reports an IC card lost or lifts that loss, chosen by the integer LossMode
 * extra. The user first requests an SMS code for the phone number held by StaticUser. The value
 * returned by the server is kept in vCode, and a 30-second countdown starts on the send button. On
 * confirm, lossCheck hashes the typed code, compares it with vCode and checks the password. It
 * then calls the loss or hanging endpoint with the stored id, the phone and the MD5 of the
 * password. Requests are tied to the activity's lifecycle, and onDestroy cancels the countdown.
 */
package com.norlano.GasApp.activity.iccard;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.api.AuthService;
import com.norlano.GasApp.api.ICCardService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.Vcode;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.Constants;
import com.norlano.GasApp.utils.Md5Utils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

public class IcCardLossActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView   selfTitleBar;
    @Bind(R.id.ic_loss_phonenum)
    TextView       icLossPhonenum;
    @Bind(R.id.ic_loss_vcode)
    EditText       icLossVcode;
    @Bind(R.id.ic_loss_sendvcode)
    Button         reSend;
    @Bind(R.id.ic_loss_psd)
    EditText       icLossPsd;
    @Bind(R.id.ic_loss_tv)
    TextView icLossTv;

    /**
     * Set only when StaticUser has a non-empty phone; otherwise it stays null and sendCode refuses
     * to request a code.
     */
    private String     phone;
    /**
     * Running countdown for the resend button, or null once stopped.
     */
    private MyCount    count;
    /**
     * Value from the last successful SMS request; it stays null until then, so the comparison in
     * lossCheck cannot pass before a code has been requested.
     */
    private String     vCode;
    /**
     * 0 selects reporting the card lost and any other value selects lifting the loss; it drives
     * the title, the hint text and the endpoint choice.
     */
    private int        mode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_card_loss);
        ButterKnife.bind(this);
        // Read before setTitleBar and doInitView, because both branch on mode.
        mode = getIntent().getExtras().getInt("LossMode",0);
        setTitleBar();
        doInitView();
    }

    public void setTitleBar(){
        selfTitleBar.doLeftBack(view -> finish());
        if (mode==0){
            selfTitleBar.setLeftTvText("卡片挂失");
        }else {
            selfTitleBar.setLeftTvText("解挂卡片");
        }
    }

    public void doInitView(){
        // With no user or no stored phone, the phone label keeps its layout text and phone stays
        // null.
        if (StaticUser.getStaticUser()!=null&&StringFnUtils.isNotEmpty(StaticUser.getStaticUser().getPhone())){
            phone = StaticUser.getStaticUser().getPhone();
            icLossPhonenum.setText("您的手机号："+StringFnUtils.getHidePhone(phone));
        }
        if (mode==0){
            icLossTv.setText("挂失后，卡片将不能再使用");
        }else {
            icLossTv.setText("解除挂失后，您的卡片可以继续使用");
        }
    }

    @OnClick({R.id.ic_loss_comfirm,R.id.ic_loss_sendvcode})
    public  void  doOnClick(View v){
        switch (v.getId()){
            case R.id.ic_loss_comfirm:
                lossCheck();
                break;
            case R.id.ic_loss_sendvcode:
                sendCode();
                break;
        }
    }

    /**
     * Validates in a fixed order and toasts only the first failure: code empty, code mismatch,
     * password empty, then password shorter than 6 characters. Inputs are trimmed, so "12345 "
     * counts as 5 characters and is rejected.
     */
    public void lossCheck(){
        if (StringFnUtils.isNotEmpty(icLossVcode.getText().toString().trim())){
            // the stored code is compared as the MD5 of the entered code plus the API key
            if (Md5Utils.getMD5String(icLossVcode.getText().toString().trim()+ Constants.APPAPIKey).equals(vCode)){
                if (StringFnUtils.isNotEmpty(icLossPsd.getText().toString().trim())){
                    if (icLossPsd.getText().toString().trim().length()>=6){
                        // Only here does mode pick the server call; the validation above is the
                        // same for both modes.
                        if (mode==0){
                            lossIcCard(icLossPsd.getText().toString().trim());
                        }else {
                            hangging(icLossPsd.getText().toString().trim());
                        }
                    }else{
                        ToastStr("密码不足6位");
                    }
                }else {
                    ToastStr("输入密码为空");
                }
            }else {
                ToastStr("验证码错误");
            }
        }else {
            ToastStr("验证码为空");
        }
    }

    /**
     * Sends the Hawk-stored id (an empty string if none is stored), the phone and the MD5 of the
     * plain password, without the API key, to the loss endpoint.
     */
    public void lossIcCard(String password){
        BaseApi.getRetrofit(ICCardService.class)
                .loss(
                        Hawk.get("id",""),
                        ""+phone,
                        ""+ Md5Utils.getMD5String(password)
                )
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<String>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Paired with dismissLoadingDialog in onFinish.
                        showLoadingDialog("挂失中");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        ToastStr("挂失成功");
                        // Also closes the card function screen kept in the app's activity stack,
                        // so the user does not land back on it after the card's state has changed.
                        AppStackUtils.getInstance().killActivity(IcCardFncActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Concatenating with an empty string turns a null message into the text
                        // "null" instead of passing null to ToastStr.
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
     * Mirrors lossIcCard with the same three arguments, but calls the hanging endpoint with its
     * own dialog and toast texts; success likewise closes IcCardFncActivity.
     */
    public void hangging(String password){
        BaseApi.getRetrofit(ICCardService.class)
                .hanging(
                        Hawk.get("id",""),
                        ""+phone,
                        ""+ Md5Utils.getMD5String(password)
                )
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<String>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("解挂中");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        ToastStr("解挂成功");
                        AppStackUtils.getInstance().killActivity(IcCardFncActivity.class);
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

    /**
     * Requests an SMS code for phone together with the stored Hawk id; without a phone it only
     * shows a toast and sends nothing.
     */
    public void sendCode() {
        if(StringFnUtils.isNotEmpty(phone)){
            // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so
            // these callbacks do not run against a finished screen.
            BaseApi.getRetrofit(AuthService.class).getSms(phone, Hawk.get("id",""), 5)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .compose(RxUtil.normalSchedulers())
            .map(new ServerResponseFunc<Vcode>())
            .subscribe(new RxSubscribe<Vcode>(this) {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoadingDialog("请求验证码中");
                }

                @Override
                public void onSuccess(Vcode vcode) {
                    super.onSuccess(vcode);
                    // A reply without a code value leaves vCode unchanged and starts no countdown,
                    // so the button stays clickable for another try.
                    if(vcode!=null){
                        if(StringFnUtils.isNotEmpty(vcode.getVercode())) {
                            ToastStr("验证码已发送，请注意查收~");
                            vCode = vcode.getVercode();
                            // Also records on StaticUser whether the server reports the number as
                            // registered.
                            StaticUser.isRegist = vcode.isIsRegist();
                            reduceCountTime();
                        }else{ToastStr("获取验证码失败");}
                    }else {ToastStr("请求验证码失败");}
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
        }else {
            ToastStr("电话号码为空");
        }
    }

    /**
     * Starts a 30000 ms countdown ticking every 1000 ms, and keeps the send button unclickable
     * until MyCount.onFinish restores it.
     */
    public void reduceCountTime() {
        count = new  MyCount(30000, 1000);
        count.start();
        reSend.setBackgroundResource(R.drawable.code_resend_unselect);
        reSend.setClickable(false);
    }


    /**
     * Non-static inner class, so its callbacks can update reSend; it keeps a reference to the
     * activity until cancelled.
     */
    private class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Undoes what reduceCountTime changed, making the button clickable and restoring its
            // background, then sets the label to a resend prompt.
            reSend.setClickable(true);
            reSend.setBackgroundResource(R.drawable.login_btn_shape);
            reSend.setText("重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left using integer division; for example, 29400 ms gives 29.
            reSend.setText("已发送(" + millisUntilFinished / 1000 + ")");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so its callbacks stop touching views of the destroyed screen.
        stopCount();
    }

    public void stopCount() {
        if (count!=null){
            count.cancel();
            // Clearing the field makes repeated calls harmless.
            count = null;
        }
    }
}
