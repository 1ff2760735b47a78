/*
 * Runs the login screen in two modes chosen by loginState: 1, the default, for phone plus
 * password, and 0 for phone plus a code sent by SMS. doOnClick dispatches every tap. Sending a
 * code calls getSms, keeps the returned vercode and mobile in vCode and mobile, and starts a
 * 30-second MyCount that locks the resend button. The login button validates input locally before
 * doLogin posts to appLogin, and code login is checked on the device against vCode, so a
 * successful send must come first. Results are stored in Hawk and StaticUser, and onDestroy
 * cancels any running timer.
 */
package com.norlano.GasApp.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.norlano.GasApp.api.AuthService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseApplication;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.BaseUserInfo;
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
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity{

    /**
     * Set from the server's vercode by sendCode or callVoicePhone; checkLogin compares it with the
     * MD5 of the entered code plus Constants.APPAPIKey. It stays null until a request succeeds, so
     * code login before any send ends in the wrong-code toast.
     */
    private String vCode;
    /**
     * Number the server reports the code was sent to; checkLogin requires the phone field to equal
     * it, so editing the number after sending blocks code login.
     */
    private String mobile;
    /**
     * Rebuilt on every tap of the voice-call link; its button lambdas dismiss mDialog, which is
     * assigned from it right after it is configured.
     */
    private BaseDialog.Builder builder;
    @Bind(R.id.login_phone)
    EditText et_phonenum;
    @Bind(R.id.login_vcode)
    EditText et_verifycode;
    @Bind(R.id.login_psd)
    EditText et_psd;
    @Bind(R.id.login_sendvcode)
    Button reSend;
    @Bind(R.id.login_fastlogin)
    TextView login_fastlogin;
    @Bind(R.id.login_psdlogin)
    TextView login_psdlogin;
    @Bind(R.id.login_vcode_layout)
    LinearLayout vcode_layout;
    @Bind(R.id.login_unreceivefot)
    TextView login_unreceivefot;
    private BaseDialog mDialog;
    private Drawable drawable;
    /**
     * Counts SMS sends that returned a non-empty code; only whether it is zero is read, to require
     * one send before the voice call is offered.
     */
    private int sendCodeTime;
    /**
     * 1 means password mode and 0 means code mode; the starting value matches the tab text sizes
     * set in doEditLeftDrawable.
     */
    private int loginState = 1;
    /**
     * The running resend countdown, replaced on every reduceCountTime call and cancelled and
     * cleared by stopCount.
     */
    private MyCount count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before doEditLeftDrawable, which uses the bound fields.
        ButterKnife.bind(this);
        AppStackUtils.getInstance().addActivity(this);
        doEditLeftDrawable();
    }

    /**
     * Gives the phone, code and password inputs a left icon, each a square whose side is the
     * dimen_45_dip value, and styles the two tab labels.
     */
    public void doEditLeftDrawable() {
        drawable = getResources().getDrawable(R.drawable.login_phone_bg);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dimen_45_dip), (int) getResources().getDimension(R.dimen.dimen_45_dip));
        et_phonenum.setCompoundDrawables(drawable, null, null, null);
        drawable = getResources().getDrawable(R.drawable.login_vcode_bg);
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dimen_45_dip), (int) getResources().getDimension(R.dimen.dimen_45_dip));
        et_verifycode.setCompoundDrawables(drawable, null, null, null);
        drawable = getResources().getDrawable(R.drawable.login_psd_bg);
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dimen_45_dip), (int) getResources().getDimension(R.dimen.dimen_45_dip));
        et_psd.setCompoundDrawables(drawable, null, null, null);

        // 13 versus 18 puts the password tab in front, matching the initial loginState of 1.
        login_fastlogin.setTextSize(13);
        login_psdlogin.setTextSize(18);
    }

    @OnClick({R.id.login_psdlogin,R.id.login_fastlogin,R.id.login_back,R.id.login_sendvcode,R.id.register_btn,R.id.login_btn,R.id.login_unreceivefot_layout})
    public void doOnClick(View v){
        // The seven ids routed here by the view binder are dispatched on the tapped view's id.
        switch (v.getId()){
            // Password mode: the password tab is enlarged and whitened, the code row is hidden,
            // the password field is shown, the bottom link reads as forgot password, and
            // loginState becomes 1.
            case R.id.login_psdlogin:
                login_fastlogin.setTextSize(13);
                login_fastlogin.setTextColor(getResources().getColor(R.color.white_tab));
                login_psdlogin.setTextSize(18);
                login_psdlogin.setTextColor(getResources().getColor(R.color.white));
                vcode_layout.setVisibility(View.GONE);
                et_psd.setVisibility(View.VISIBLE);
                login_unreceivefot.setText("忘记密码?");
                loginState = 1;
                break;
            // Code mode, the mirror of the case above: the code row is shown, the password field
            // is hidden, the link reads as code not received, and loginState becomes 0.
            case R.id.login_fastlogin:
                login_fastlogin.setTextSize(18);
                login_fastlogin.setTextColor(getResources().getColor(R.color.white));
                login_psdlogin.setTextSize(13);
                login_psdlogin.setTextColor(getResources().getColor(R.color.white_tab));
                vcode_layout.setVisibility(View.VISIBLE);
                et_psd.setVisibility(View.GONE);
                login_unreceivefot.setText("收不到验证码?");
                loginState = 0;
                break;
            case R.id.login_back:
                finish();
                break;
            case R.id.login_sendvcode:
                //用网络请求获取验证码
                checkSendCode();
                break;
            case R.id.register_btn:
                openActivity(RegisterActivity.class);
                break;
            case R.id.login_btn:
                //用网络请求执行登陆
                checkLogin();
                break;

            case R.id.login_unreceivefot_layout:
                // In code mode the link offers a voice call that delivers the code; in password
                // mode it opens ForgetPsdActivity. The checks run in order: a non-empty phone of
                // 11 characters, at least one successful send, then a clickable resend button,
                // meaning the 30-second countdown has ended. For example, a tap 10 seconds after a
                // send hits the please-wait toast and returns.
                if(loginState == 0) {
                    if(StringFnUtils.isNotEmpty(et_phonenum.getText().toString().trim())){
                        // Only the length of the trimmed text is checked, not whether it is all
                        // digits.
                        if(et_phonenum.getText().toString().trim().length() == 11) {
                            if(sendCodeTime == 0){
                                ToastStr("请先发送验证码~");
                                return;
                            }else{
                                if(!reSend.isClickable()){
                                    ToastStr("正在发送验证码，请稍候~");
                                    return;
                                }
                                // The positive button dismisses the dialog and then calls
                                // callVoicePhone; cancel only dismisses.
                                builder = new BaseDialog.Builder(this)
                                        .setContentView(R.layout.dlg_phone_voice)
                                        .setCancelColor(R.color.upoil_PrimaryColor_gray)
                                        .setNegativeButton("取消", (dialog, which) -> mDialog.dismiss())
                                        .setConfirmColor(R.color.tips_red)
                                        .setPositiveButton("确定", (dialog, which) -> {
                                            mDialog.dismiss();
                                            //调用接口拨打电话
                                            callVoicePhone();
                                        });

                                mDialog = builder.create();
                                mDialog.show();
                                // The number is written into the dialog's text view after show,
                                // using the same trimmed phone text the request will send.
                                TextView tv_content = (TextView) builder.getContentView().findViewById(R.id.pvoice_tv);
                                tv_content.setText(et_phonenum.getText().toString().trim() + "，请您接听！");
                            }
                        }
                        else{
                            ToastStr("请输入正确的11位手机号码");
                        }
                    }else{
                        ToastStr("请先输入手机号");
                    }
                }else{
                    openActivity(ForgetPsdActivity.class);
                }
                break;
        }
    }

    public void callVoicePhone(){
        // Uses the same pipeline as sendCode, on getVoice. On success it updates vCode, mobile and
        // StaticUser.isRegist, but it neither increments sendCodeTime nor restarts the countdown.
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed.
        BaseApi.getRetrofit(AuthService.class)
                .getVoice(et_phonenum.getText().toString().trim(),Hawk.get("id",""),1)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<Vcode>(getApplicationContext()){
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("请求语音通信");
                    }

                    @Override
                    public void onSuccess(Vcode vcode) {
                        super.onSuccess(vcode);
                        if(vcode != null){
                            if(StringFnUtils.isNotEmpty(vcode.getVercode())){
                                vCode = vcode.getVercode();//服务器返回的验证码字符串
                                mobile = vcode.getMobile();//服务器返回的手机号
                                //从服务器端获取判断手机是否已经注册
                                StaticUser.isRegist = vcode.isIsRegist();
                                ToastStr("正在拨打您的手机号，请稍候");
                            }
                            else{
                                ToastStr("请求语音通信失败");
                            }
                        }
                        else{
                            ToastStr("请求语音通信失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Concatenating with "" turns a null message into the text "null" instead
                        // of throwing.
                        ToastStr(""+msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Sends only when the trimmed phone text is non-empty and exactly 11 characters; for example,
     * " 13800000000 " trims to 11 and is sent, while inner spaces count toward the length.
     */
    public void checkSendCode(){
        if(StringFnUtils.isNotEmpty(et_phonenum.getText().toString().trim())){
            if(et_phonenum.getText().toString().trim().length() == 11) {
                sendCode();
            }
            else{
                ToastStr("请输入正确的11位手机号码");
            }
        }
        else{
            ToastStr("请先输入手机号");
        }

    }

    public void sendCode(){
        // The stored Hawk id, or "" before any login, goes with the phone number; this is the same
        // request shape callVoicePhone uses.
        BaseApi.getRetrofit(AuthService.class)
                .getSms(et_phonenum.getText().toString().trim(),Hawk.get("id",""),1)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<Vcode>(getApplicationContext()){
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("请求验证码中");
                    }

                    @Override
                    public void onSuccess(Vcode vcode) {
                        super.onSuccess(vcode);
                        if(vcode != null){
                            if(StringFnUtils.isNotEmpty(vcode.getVercode())){
                                ToastStr("验证码已发送，请注意查收~");
                                // Incremented only when the response carries a non-empty code, so
                                // a reply without one never unlocks the voice-call link.
                                sendCodeTime ++;
                                vCode = vcode.getVercode();//服务器返回的验证码字符串
                                mobile = vcode.getMobile();//服务器返回的手机号
                                //从服务器端获取判断手机是否已经注册
                                StaticUser.isRegist = vcode.isIsRegist();
                                // The button is locked only after a successful send; a failed
                                // request leaves it clickable for another try.
                                reduceCountTime();
                            }
                            else{
                                ToastStr("获取验证码失败");
                            }
                        }
                        else{
                            ToastStr("请求验证码失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        ToastStr(""+msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Validates in a fixed order and shows the first failing reason as a toast. The phone must be
     * 11 trimmed characters. In code mode the code must be 6 characters, match vCode and be
     * entered for the number stored in mobile. In password mode the length must be from 6 to 20
     * inclusive: 5 characters is rejected, 6 and 20 pass, and 21 is rejected.
     */
    public void checkLogin(){
        if(StringFnUtils.isNotEmpty(et_phonenum.getText().toString().trim())){
            if(et_phonenum.getText().toString().trim().length() == 11) {
                if(loginState == 0){
                    //当前为快速登陆状态
                    if(StringFnUtils.isNotEmpty(et_verifycode.getText().toString().trim())) {
                        if (et_verifycode.getText().toString().trim().length() == 6) {  //验证码为6位长度
                            //将md5处理的验证码转换成字符串与服务器返回的验证码进行比对
                            if(Md5Utils.getMD5String(et_verifycode.getText().toString().trim() + Constants.APPAPIKey).equals(vCode)) {
                                // A matching code for a different number is still refused, since
                                // mobile holds the number the last send went to.
                                if(et_phonenum.getText().toString().trim().equals(mobile)) {
                                    //登录请求
                                    doLogin();
                                }else{
                                    ToastStr("接受验证码号码和当前号码不一致");
                                }
                            }
                            else{
                                ToastStr("验证码错误");
                            }
                        }
                        else{
                            ToastStr("请输入正确的6位验证码");
                        }
                    }
                    else{
                        ToastStr("请先输入验证码");
                    }
                }
                else{
                    //当前为普通登陆状态
                    if(StringFnUtils.isNotEmpty(et_psd.getText().toString().trim())) {
                        if (et_psd.getText().toString().trim().length() >= 6) {
                            if(et_psd.getText().toString().trim().length() <= 20) {
                                //登录请求
                                doLogin();
                            }
                            else{
                                ToastStr("请输入小于20位的密码");
                            }
                        } else {
                            ToastStr("请输入大于6位的密码");
                        }
                    }else{
                        ToastStr("请先输入登录密码");
                    }
                }
            }
            else{
                ToastStr("请输入正确的11位手机号码");
            }
        }else{
            ToastStr("请先输入手机号");
        }
    }

    /**
     * 登录请求
     */
    public void doLogin(){
        // Optional extras for appLogin: the location is added only when both coordinates are
        // non-zero, so it is omitted if either one is exactly 0.
        Map<String, String> param = new HashMap<String, String>();
        if(StaticUser.myLat != 0 && StaticUser.myLng != 0) {
            param.put("longitude", ""+StaticUser.myLng);
            param.put("latitude", ""+StaticUser.myLat);
        }
        // The password goes as the lower-cased Md5Utils digest of the trimmed input.
        if(loginState == 1)//账号密码方式登陆才提交密码，快捷登陆的方式不提交
            param.put("password",Md5Utils.getMD5String(et_psd.getText().toString().trim()).toLowerCase());
        // Sends the phone, the JPush registration id, a constant 0, a client label "android-" plus
        // BaseApplication.appN and appV, and the extras map.
        BaseApi.getRetrofit(AuthService.class)
                .appLogin(et_phonenum.getText().toString().trim(),JPushInterface.getRegistrationID(this),0,"android-" + BaseApplication.appN + "-" + BaseApplication.appV,param)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<BaseUserInfo>(getApplicationContext()){
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("登录中");
                    }

                    @Override
                    public void onSuccess(BaseUserInfo baseUserInfo) {
                        super.onSuccess(baseUserInfo);
                        // The user id is saved to Hawk before the password check, so later code
                        // requests send it even when the account still needs a password.
                        if(baseUserInfo != null && baseUserInfo.getUser() != null){
                            Hawk.put("id",""+baseUserInfo.getUser().getId());
                            // When isIsPassword is false, SetPasswordActivity opens without
                            // setting the logged-in state and without finishing this screen.
                            if(baseUserInfo.isIsPassword()){
                                Hawk.put("username",""+et_phonenum.getText().toString().trim());
                                //登陆成功，保持登陆状态
                                StaticUser.isLogin = true;
                                StaticUser.staticUser = baseUserInfo.getUser();
                                ToastStr("登陆成功");
                                finish();
                            }
                            else{
                                //拉起转向密码设置页
                                openActivity(SetPasswordActivity.class);
                            }
                        }
                        else{
                            ToastStr("用户信息为空，登陆失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        ToastStr(""+msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });


    }

    /**
     * Drives the resend button's label while it is locked and restores the button when time runs
     * out.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Restores the button's click, its normal background and the resend text, which reopens
         * both sending and the voice-call link.
         */
        @Override
        public void onFinish() {
            reSend.setClickable(true);
            reSend.setBackgroundResource(R.drawable.login_btn_shape);
            reSend.setText("重新发送");
        }

        /**
         * Shows whole seconds left by integer division; for example, 12500 ms remaining displays
         * 12.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            reSend.setText("已发送("+millisUntilFinished /1000+")");
        }
    }

    /**
     * Starts a 30-second countdown ticking every second and locks the button until
     * MyCount.onFinish runs.
     */
    public void reduceCountTime(){
        count = new MyCount(30000, 1000);
        count.start();
        reSend.setBackgroundResource(R.drawable.code_resend_unselect);
        reSend.setClickable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCount();
    }
    /**
     * 停止计时清空数据
     */
    public void stopCount(){
        // Does nothing when no timer was started, and clearing the field makes a second call a
        // no-op.
        if(count != null){
            count.cancel();
            count = null;
        }
    }
}
