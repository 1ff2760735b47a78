/*
 * Lets a user who forgot the login password back in. The user requests an SMS or voice code, the
 * code is checked on the device, and a code-style login then stores the user id and opens
 * SetPasswordActivity. getCode saves the server's hashed code and the number it was sent to in
 * vCode and mobile. checkCode compares the typed code and the current number against them before
 * login runs. The resend button's clickable state also serves as the countdown flag that the
 * voice-code option reads.
 */
package com.norlano.GasApp.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.norlano.GasApp.api.AuthService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseApplication;
import com.norlano.GasApp.bean.BaseUserInfo;
import com.norlano.GasApp.bean.Vcode;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.Constants;
import com.norlano.GasApp.utils.Md5Utils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

/**
 * 忘记登录密码：短信（类型3）验证手机号后以验证码方式登录，再到 SetPasswordActivity 设置新密码
 */
public class ForgetPsdActivity extends BaseActivity {

    private EditText et_phonenum, et_verifycode;
    private Button reSend;
    /**
     * vCode stays null until a code is sent to a registered number. It holds an MD5 string, not
     * the digits the user types.
     */
    private String vCode, mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpsw);
        TitleBarView selfTitleBar = (TitleBarView) findViewById(R.id.selfTitleBar);
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("忘记密码");
        et_phonenum = (EditText) findViewById(R.id.fpsd_phone);
        et_verifycode = (EditText) findViewById(R.id.fpsd_vcode);
        reSend = (Button) findViewById(R.id.fpsd_sendvcode);
        reSend.setOnClickListener(v -> getCode(false));
        // The voice code is offered only after a first code has gone out and the 30-second
        // countdown has ended.
        findViewById(R.id.fpsd_unreceivefot_layout).setOnClickListener(v -> {
            if (vCode == null) {
                ToastStr("请先发送验证码~");
            } else if (!reSend.isClickable()) {
                ToastStr("验证码已发送，请稍后再试~");
            } else {
                getCode(true);
            }
        });
        findViewById(R.id.fpsd_btn).setOnClickListener(v -> checkCode());
    }

    /**
     * 发送短信或语音验证码
     */
    public void getCode(boolean voice) {
        String phone = et_phonenum.getText().toString().trim();
        // Only the length is checked; for example, a 10-digit entry is rejected before any request
        // is sent.
        if (phone.length() != 11) {
            ToastStr("请输入正确的11位手机号码");
            return;
        }
        // Both requests pass the phone number, the stored user id ("" when none is saved) and type
        // 3. The voice flag picks the call endpoint over SMS.
        AuthService service = BaseApi.getRetrofit(AuthService.class);
        (voice ? service.getVoice(phone, Hawk.get("id", ""), 3) : service.getSms(phone, Hawk.get("id", ""), 3))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<Vcode>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("请求验证码中");
                    }

                    @Override
                    public void onSuccess(Vcode vcode) {
                        super.onSuccess(vcode);
                        // A response with no code counts as a failure.
                        if (vcode != null && StringFnUtils.isNotEmpty(vcode.getVercode())) {
                            // An unregistered number returns early, so vCode and mobile keep their
                            // earlier values and no countdown starts.
                            if (!vcode.isIsRegist()) {
                                ToastStr("该手机号尚未注册");
                                return;
                            }
                            vCode = vcode.getVercode();
                            mobile = vcode.getMobile();
                            ToastStr(voice ? "正在拨打您的手机号，请稍候" : "验证码已发送，请注意查收~");
                            // Disabling clicks blocks resending and also tells the voice option
                            // that a code is still fresh.
                            reSend.setClickable(false);
                            // Counts down 30000 ms in 1000 ms ticks, showing the whole seconds
                            // left. onFinish makes the button clickable again.
                            new CountDownTimer(30000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    reSend.setText("已发送(" + millisUntilFinished / 1000 + ")");
                                }

                                @Override
                                public void onFinish() {
                                    reSend.setClickable(true);
                                    reSend.setText("重新发送");
                                }
                            }.start();
                        } else {
                            ToastStr("获取验证码失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        ToastStr("" + msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    public void checkCode() {
        String phone = et_phonenum.getText().toString().trim();
        if (vCode == null) {
            ToastStr("请先发送验证码~");
        } else if (!Md5Utils.getMD5String(et_verifycode.getText().toString().trim() + Constants.APPAPIKey).equals(vCode)) {
            ToastStr("验证码错误");
        } else if (!phone.equals(mobile)) {
            ToastStr("接受验证码号码和当前号码不一致");
        } else {
            login(phone);
        }
    }

    /**
     * 验证码登录（不带密码），拿到用户id后去设置新密码
     */
    public void login(String phone) {
        // Logs in without a password, sending the phone, the push registration id, the fixed value
        // 0, a client label of the form android-<appN>-<appV> and an empty map.
        BaseApi.getRetrofit(AuthService.class)
                .appLogin(phone, JPushInterface.getRegistrationID(this), 0, "android-" + BaseApplication.appN + "-" + BaseApplication.appV, new HashMap<>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<BaseUserInfo>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("验证中");
                    }

                    @Override
                    public void onSuccess(BaseUserInfo baseUserInfo) {
                        super.onSuccess(baseUserInfo);
                        if (baseUserInfo != null && baseUserInfo.getUser() != null) {
                            // The new id replaces any stored one, so later calls that read id from
                            // Hawk act for this user.
                            Hawk.put("id", "" + baseUserInfo.getUser().getId());
                            openActivity(SetPasswordActivity.class);
                            // Finishing removes this screen, so going back from
                            // SetPasswordActivity does not return to the code form.
                            finish();
                        } else {
                            ToastStr("用户信息为空");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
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
