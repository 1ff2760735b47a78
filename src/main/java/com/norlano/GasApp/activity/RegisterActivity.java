/*
 * Registration screen. The user enters an 11-digit phone number, asks the server for a 6-digit
 * code by SMS or by voice call, and then submits the code with a password. Both code requests
 * store the server's code value in vCode and the number it went to in mobile. registerCheck
 * compares the typed code and number with these before doRegister posts the phone number, the push
 * registration id, the location and a hashed password. A successful SMS send starts a 30-second
 * MyCount that disables reSend. The voice-call option opens only after at least one SMS send and
 * once that countdown has ended.
 */
package com.norlano.GasApp.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.register_phone)
    EditText et_phonenum;
    @Bind(R.id.register_vcode)
    EditText et_verifycode;
    @Bind(R.id.register_psd)
    EditText et_registerpsd;
    @Bind(R.id.register_sendvcode)
    Button reSend;

    /**
     * Reused for each of the three left icons in doEditLeftDrawable. After that method runs, it
     * holds the last one set.
     */
    private Drawable drawable;
    /**
     * Null until an SMS or voice request succeeds, so registerCheck reports a wrong code if the
     * user submits before any request. To pass, it must equal the MD5 of the typed code followed
     * by Constants.APPAPIKey.
     */
    private String vCode;
    /**
     * The number the server reports the last code went to. Registration is refused if the phone
     * field no longer holds it, for example when the user edits the number after requesting a
     * code.
     */
    private String mobile;
    private BaseDialog.Builder builder;
    private BaseDialog mDialog;

    /**
     * Only successful SMS sends add to it, and voice calls never do. While it is zero, the
     * voice-call option only shows a toast.
     */
    private int sendCodeTime;//用户发送验证码的次数

    @Bind(R.id.resiter_tv)
    TextView registerTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        AppStackUtils.getInstance().addActivity(this);

        doEditLeftDrawable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown so its ticks stop changing reSend once the screen is
        // destroyed.
        this.stopCount();
    }

    /**
     * The countdown now running. It is null before the first send and after stopCount.
     */
    private MyCount count;

    public void doEditLeftDrawable() {
        drawable = getResources().getDrawable(R.drawable.login_phone_bg);
        // setCompoundDrawables uses the bounds already on the drawable, so each icon is first
        // sized to a 45dip square here.
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dimen_45_dip),
                (int) getResources().getDimension(R.dimen.dimen_45_dip));
        et_phonenum.setCompoundDrawables(drawable, null, null, null);


        drawable = getResources().getDrawable(R.drawable.login_vcode_bg);
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dimen_45_dip),
                (int) getResources().getDimension(R.dimen.dimen_45_dip));
        et_verifycode.setCompoundDrawables(drawable, null, null, null);

        drawable = getResources().getDrawable(R.drawable.login_psd_bg);
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dimen_45_dip),
                (int) getResources().getDimension(R.dimen.dimen_45_dip));
        et_registerpsd.setCompoundDrawables(drawable, null, null, null);

        // setTextSize with a single argument reads 18 as sp.
        registerTv.setTextSize(18);
    }

    @OnClick({R.id.register_agreement, R.id.register_back, R.id.register_btn, R.id.register_sendvcode, R.id.register_unreceive_layout})
    public void doOnClick(View v) {
        // One handler serves all five bound views, and the view id picks the branch.
        switch (v.getId()) {
            case R.id.register_agreement: {
                Bundle bundle = new Bundle();
                // Opens WebActivity with a page title and address passed in the bundle.
                bundle.putString("title", "用户协议");
                bundle.putString("url", "http://pay.fuelapp.example/agreement.html");
                openActivity(WebActivity.class, bundle);
            }
            break;
            case R.id.register_back:
                finish();
                break;
            case R.id.register_btn:
                registerCheck();
                break;
            case R.id.register_sendvcode:
                checkSendCode();
                break;
            case R.id.register_unreceive_layout:
                // Runs the same phone checks as checkSendCode, then needs at least one earlier
                // successful SMS send before it offers a voice call.
                if (StringFnUtils.isNotEmpty(et_phonenum.getText().toString().trim())) {
                    if (et_phonenum.getText().toString().trim().length() == 11) {
                        if (sendCodeTime == 0) {
                            ToastStr("请先发送验证码~");
                            return;
                        } else {
                            // reSend is unclickable while the 30-second countdown runs, so a voice
                            // call can be requested only after the countdown has ended.
                            if (reSend.isClickable()) {
                                builder = new BaseDialog.Builder(this)
                                        .setContentView(R.layout.dlg_phone_voice)
                                        .setCancelColor(R.color.upoil_PrimaryColor_gray)
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // mDialog is assigned before show, so it is set by
                                                // the time either button can be pressed.
                                                mDialog.dismiss();
                                            }
                                        })
                                        .setConfirmColor(R.color.tips_red)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                mDialog.dismiss();
                                                // The dialog is closed before the request starts its
                                                // own loading dialog.
                                                callVoicePhone();
                                            }
                                        });
                                mDialog = builder.create();
                                mDialog.show();
                                ((TextView) builder.getContentView().findViewById(R.id.pvoice_tv))
                                        .setText(et_phonenum.getText().toString().trim() + "，请您接听！");
                            } else {
                                ToastStr("正在发送验证码，请稍候~");
                            }
                        }
                    } else {
                        ToastStr("请输入正确的11位手机号码");
                    }

                } else {
                    ToastStr("请先输入手机号");
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast:
     * non-empty 11-character phone, non-empty 6-character code, code hash equal to vCode, phone
     * equal to mobile, then the password rule. Lengths are counted on trimmed text, and the
     * characters are not checked to be digits.
     */
    public void registerCheck() {
        if (StringFnUtils.isNotEmpty(et_phonenum.getText().toString().trim())) {
            if (et_phonenum.getText().toString().trim().length() == 11) {
                if (StringFnUtils.isNotEmpty(et_verifycode.getText().toString().trim())) {
                    if (et_verifycode.getText().toString().trim().length() == 6) {
                        // For example, a typed 123456 passes only if MD5 of "123456" followed by
                        // the key equals vCode. equals is case-sensitive, so the letters of the
                        // hex string must match in case too.
                        if (Md5Utils.getMD5String(et_verifycode.getText().toString().trim() + Constants.APPAPIKey)
                                .equals(vCode)) {
                            if (et_phonenum.getText().toString().trim().equals(mobile)) {
                                if (StringFnUtils.isNotEmpty(et_registerpsd.getText().toString().trim())) {
                                    final String registerpsd = et_registerpsd.getText().toString().trim();
                                    // Two lookaheads need at least one ASCII letter and one digit.
                                    // The character class then allows only ASCII letters, digits
                                    // and printable punctuation, 6 to 16 of them, with no spaces.
                                    // abc123 passes, abcdef fails because it has no digit, and a
                                    // 17-character password fails on length.
                                    String regex = "^(?=.*?[a-zA-Z])(?=.*?[0-9])[!\"#$%&'()*+,\\-./:;<=>?@\\[\\\\\\]^_`{|}~A-Za-z0-9]{6,16}$";
                                    Pattern p = Pattern.compile(regex);
                                    Matcher m = p.matcher(registerpsd);
                                    if (m.matches()) {
                                        doRegister();
                                    } else {
                                        ToastStr("密码为6-16位的数字和字符串~");
                                    }
                                } else {
                                    ToastStr("请输入密码");
                                }
                            } else {
                                ToastStr("接受验证码号码和当前号码不一致");
                            }
                        } else {
                            ToastStr("验证码错误");
                        }
                    } else {
                        ToastStr("请输入正确的6位验证码");
                    }
                } else {
                    ToastStr("请先输入验证码");
                }
            } else {
                ToastStr("请输入正确的11位手机号码");
            }
        } else {
            ToastStr("请先输入手机号");
        }
    }

    private void doRegister() {
        Map<String, String> param = new HashMap<>();
        // A value of exactly zero in either coordinate counts as no location fix. In that case
        // only the toast in the else branch runs and nothing is sent.
        if (StaticUser.myLat != 0 && StaticUser.myLng != 0) {
            param.put("longitude", "" + StaticUser.myLng);
            param.put("latitude", "" + StaticUser.myLat);
            // The password is sent as the lowercase MD5 hex of the trimmed input, not as typed.
            param.put("password", Md5Utils.getMD5String(et_registerpsd.getText().toString().trim()).toLowerCase());
            BaseApi.getRetrofit(AuthService.class)
                    .appRegist(et_phonenum.getText().toString().trim(), JPushInterface.getRegistrationID(this),
                            0, "android-" + BaseApplication.appN + "-" + BaseApplication.appV, param)
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxUtil.<BaseUserInfo>normalSchedulers())
                    .map(new ServerResponseFunc<BaseUserInfo>())
                    .subscribe(new RxSubscribe<BaseUserInfo>(getApplicationContext()) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoadingDialog("注册中");
                        }

                        @Override
                        public void onSuccess(BaseUserInfo baseUserInfo) {
                            super.onSuccess(baseUserInfo);
                            // A success reply that carries no user is treated as a failed
                            // registration.
                            if (null != baseUserInfo && null != baseUserInfo.getUser()) {
                                ToastStr("注册成功");
                                // id and username are kept in Hawk storage. The SMS and voice
                                // requests read id back from it.
                                Hawk.put("id", "" + baseUserInfo.getUser().getId());
                                Hawk.put("username", "" + baseUserInfo.getUser().getUsername());
                                // Marks the user as logged in and keeps the returned user in
                                // StaticUser for other screens.
                                StaticUser.isLogin = true;
                                StaticUser.staticUser = baseUserInfo.getUser();
                                StaticUser.isRegist = true;
                                // The keyboard is hidden before the screens are closed.
                                InputMethodManager imm = (InputMethodManager) RegisterActivity.this
                                        .getSystemService(
                                                RegisterActivity.this.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(
                                        RegisterActivity.this.getWindow().getDecorView().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                                // Both the login screen and this one are removed from the app
                                // stack, so the user does not return to either of them.
                                AppStackUtils.getInstance().killActivity(LoginActivity.class);
                                AppStackUtils.getInstance().killActivity(RegisterActivity.this);
                            } else {
                                ToastStr("注册失败");
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            super.onFailure(code, message);
                            // Concatenating with an empty string makes a null message print as
                            // null instead of throwing.
                            ToastStr("" + message);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Runs after success or failure, so the loading dialog shown in
                            // onStart is always taken down.
                            dismissLoadingDialog();
                        }
                    });
        } else {
            ToastStr("对不起，目前无法定位");
        }
    }

    /**
     * Asks the server to read the code to the typed number by voice call, passing the stored id,
     * or an empty string when none is stored. On success it replaces vCode and mobile just as
     * sendCode does, but it neither counts a send nor starts the countdown.
     */
    public void callVoicePhone() {
        BaseApi.getRetrofit(AuthService.class)
                .getVoice(et_phonenum.getText().toString().trim(), Hawk.get("id", ""), 2)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<Vcode>normalSchedulers())
                .map(new ServerResponseFunc<Vcode>())
                .subscribe(new RxSubscribe<Vcode>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("请求语音通信");
                    }

                    @Override
                    public void onSuccess(Vcode vcode) {
                        super.onSuccess(vcode);
                        if (null != vcode) {
                            // A reply with an empty code counts as a failure and leaves the
                            // previous vCode and mobile in place.
                            if (StringFnUtils.isNotEmpty(vcode.getVercode())) {
                                vCode = vcode.getVercode();
                                mobile = vcode.getMobile();
                                // The server's flag for whether the number is already registered
                                // is copied into StaticUser.
                                StaticUser.isRegist = vcode.isIsRegist();
                                ToastStr("正在拨打您的手机号，请稍候");
                            } else {
                                ToastStr("请求语音通信失败");
                            }
                        } else {
                            ToastStr("请求语音通信失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });

    }

    /**
     * These are the same two phone checks that open registerCheck. A code is requested only after
     * both pass.
     */
    public void checkSendCode() {
        if (StringFnUtils.isNotEmpty(et_phonenum.getText().toString().trim())) {
            if (et_phonenum.getText().toString().trim().length() == 11) {
                sendCode();
            } else {
                ToastStr("请输入正确的11位手机号码");
            }
        } else {
            ToastStr("请先输入手机号");
        }
    }

    public void sendCode() {
        BaseApi.getRetrofit(AuthService.class)
                .getSms(et_phonenum.getText().toString().trim(), Hawk.get("id", ""), 2)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<Vcode>normalSchedulers())
                .map(new ServerResponseFunc<Vcode>())
                .subscribe(new RxSubscribe<Vcode>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("");
                    }

                    @Override
                    public void onSuccess(Vcode vcode) {
                        super.onSuccess(vcode);
                        if (null != vcode) {
                            if (StringFnUtils.isNotEmpty(vcode.getVercode())) {
                                ToastStr("验证码已发送，请注意查收~");
                                // The counter, code and number change only when the reply carries
                                // a non-empty code. A failed send keeps the earlier values and
                                // does not start the countdown.
                                sendCodeTime++;
                                vCode = vcode.getVercode();
                                mobile = vcode.getMobile();
                                StaticUser.isRegist = vcode.isIsRegist();
                                reduceCountTime();
                            } else {
                                ToastStr("获取验证码失败");
                            }
                        } else {
                            ToastStr("请求验证码失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Disables reSend and swaps its background until MyCount.onFinish restores both. Each new send
     * replaces count with a fresh timer.
     */
    public void reduceCountTime() {//发送验证码倒计时，30秒
        // 30000 ms in total, with a tick every 1000 ms.
        count = new MyCount(30000, 1000);
        count.start();
        reSend.setBackgroundResource(R.drawable.code_resend_unselect);
        reSend.setClickable(false);
    }

    public void stopCount() {
        // The null check lets this run when no countdown was ever started. Clearing count makes a
        // second call do nothing.
        if (count != null) {
            count.cancel();
            count = null;
        }
    }

    /**
     * Updates reSend's label on every tick and makes the button clickable again when the time runs
     * out, which also unlocks the voice-call option.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            reSend.setClickable(true);
            reSend.setBackgroundResource(R.drawable.login_btn_shape);
            // The label changes to a resend prompt, replacing the last countdown text.
            reSend.setText("重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left, rounded down by integer division. With 12,400 ms
            // remaining, the label shows 12.
            reSend.setText("已发送(" + (millisUntilFinished / 1000) + ")");
        }
    }
}
