/*
 * Resets a password through phone verification: the user asks for a code by SMS or by voice call,
 * the code typed in is checked locally against the value the server returned, and a match opens
 * UpdateSetPsdActivity. onCreate binds the views, reads the FromWhere extra and prefills the phone
 * number, and doOnClick then sends each tap to sendCode, callVoicePhone or checkRest. A successful
 * SMS request stores vCode and mobile and starts a 30-second countdown that disables the resend
 * button. The voice option is refused until one SMS has succeeded and that countdown has ended.
 * onDestroy cancels any timer still running.
 */
package com.norlano.GasApp.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.StaticUser;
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

public class ResetPsdActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.fpsd_phone)
    EditText et_phonenum;
    @Bind(R.id.fpsd_vcode)
    EditText et_verifycode;
    @Bind(R.id.fpsd_sendvcode)
    Button reSend;

    /**
     * A single field reused for both input icons; each is sized and attached before the next
     * replaces it.
     */
    private Drawable drawable;
    /**
     * The countdown that is running, or null when none has started or stopCount has cleared it.
     */
    private MyCount count;

    private BaseDialog mDialog;
    private BaseDialog.Builder builder;
    /**
     * Server-supplied check value for the last code sent; checkRest compares it with a hash of the
     * typed code.
     */
    private String vCode;
    /**
     * The number the server says it sent the code to; checkRest requires the typed number to equal
     * it.
     */
    private String mobile;
    /**
     * Forwarded to the next screen under the key "fromwhere".
     */
    private String fromWhere = "";
    /**
     * Counts successful SMS requests; while it is zero the voice-call option is refused.
     */
    private int sendCodeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpsw);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        fromWhere = bundle.getString("FromWhere");

        setTitleBar();

        doEditLeftDrawable();

        // Prefills the number of the current user when one is present and has a phone, so the user
        // does not retype it.
        if (StaticUser.getStaticUser() != null && StringFnUtils.isNotEmpty(StaticUser.getStaticUser().getPhone())) {
            et_phonenum.setText(StaticUser.getStaticUser().getPhone() + "");
        }

    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());

        selfTitleBar.setLeftTvText("密码重置");
    }

    public void doEditLeftDrawable() {
        drawable = getResources().getDrawable(R.drawable.login_phone_bg);
        // setCompoundDrawables draws with the bounds already set on the drawable, so both icons
        // get a 45dip square first.
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dimen_45_dip), (int) getResources().getDimension(R.dimen.dimen_45_dip));
        et_phonenum.setCompoundDrawables(drawable, null, null, null);

        drawable = getResources().getDrawable(R.drawable.login_vcode_bg);
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dimen_45_dip), (int) getResources().getDimension(R.dimen.dimen_45_dip));
        et_verifycode.setCompoundDrawables(drawable, null, null, null);
    }

    @OnClick({R.id.fpsd_sendvcode, R.id.fpsd_btn, R.id.fpsd_unreceivefot_layout})
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.fpsd_sendvcode://发送验证码
                checkSendCode();
                break;
            case R.id.fpsd_btn:
                checkRest();
                break;
            case R.id.fpsd_unreceivefot_layout://收不到验证码

                // The checks run in order: a number was entered, it is 11 characters, an SMS has
                // already succeeded, and the resend countdown has ended, since reSend is
                // unclickable while it runs.
                if (StringFnUtils.isNotEmpty(et_phonenum.getText().toString().trim())) {
                    if (et_phonenum.getText().toString().trim().length() == 11) {
                        if (sendCodeTime == 0) {
                            ToastStr("请先发送验证码~");
                            return;
                        }
                        if (!reSend.isClickable()) {
                            ToastStr("正在发送验证码，请稍候~");
                            return;
                        }
                        //发送语音
                        builder = new BaseDialog.Builder(this)
                                .setContentView(R.layout.dlg_phone_voice)
                                .setCancelColor(R.color.upoil_PrimaryColor_gray)
                                .setNegativeButton("取消", (dialog, which) -> {
                                    mDialog.dismiss();
                                })
                                .setConfirmColor(R.color.tips_red)
                                .setPositiveButton("确定", (dialog, which) -> {
                                    // The dialog is dismissed before the request starts, so the
                                    // loading dialog does not open on top of it.
                                    mDialog.dismiss();
                                    callVoicePhone();
                                });
                        mDialog = builder.create();
                        mDialog.show();
                        // The content view is filled in after show so the message shows the number
                        // that will be called.
                        TextView textTv = ((TextView) builder.getContentView().findViewById(R.id.pvoice_tv));
                        textTv.setText(et_phonenum.getText().toString().trim() + "，请您接听！");
                    } else {
                        ToastStr("请输入正确的11位手机号码");
                    }
                } else {
                    ToastStr("请先输入手机号");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and show one message at the first failure. For example, phone
     * 13800000000 and code 123456 pass only if the MD5 of "123456" plus the API key equals vCode
     * and the number equals mobile. On success the screen closes, so going back skips this step.
     */
    public void checkRest() {
        if (StringFnUtils.isNotEmpty(et_phonenum.getText().toString().trim())) {
            if (et_phonenum.getText().toString().trim().length() == 11) {
                if (StringFnUtils.isNotEmpty(et_verifycode.getText().toString().trim())) {
                    if (et_verifycode.getText().toString().trim().length() == 6) {
                        // If no code was ever received, vCode is null, the comparison is false and
                        // the user sees the wrong-code message.
                        if ((Md5Utils.getMD5String(et_verifycode.getText().toString().trim() + Constants.APPAPIKey)).equals(vCode)) {
                            // Stops a code sent to one number from being used after the field is
                            // changed to another number.
                            if (et_phonenum.getText().toString().trim().equals(mobile)) {
                                Intent intent = new Intent(this, UpdateSetPsdActivity.class);
                                intent.putExtra("fromwhere", fromWhere + "");
                                openActivity(intent);
                                finish();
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

    public void checkSendCode() {
        if (StringFnUtils.isNotEmpty(et_phonenum.getText().toString().trim())) {
            // Only the length is checked here, so 11 characters that are not all digits still
            // reach sendCode.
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
        // Binding to DESTROY ends the subscription when the activity is destroyed, so callbacks
        // never touch views that are gone. The user id comes from Hawk, with "" when none is
        // stored.
        BaseApi.getRetrofit(AuthService.class)
                .getSms(et_phonenum.getText().toString().trim(), Hawk.get("id", ""), 6)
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
                        if (vcode != null) {
                            if (StringFnUtils.isNotEmpty(vcode.getVercode())) {
                                ToastStr("验证码已发送，请注意查收~");
                                // Raising this counter above zero unlocks the voice-call option.
                                sendCodeTime += 1;
                                vCode = vcode.getVercode();
                                mobile = vcode.getMobile();
                                // The countdown starts only when a code came back; a failure
                                // leaves the button clickable so the user can retry at once.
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
     * Uses the same pipeline as sendCode but calls getVoice. A success replaces vCode and mobile,
     * so the latest code is the one accepted, but it neither starts the countdown nor raises
     * sendCodeTime.
     */
    public void callVoicePhone() {
        //发送语音
        BaseApi.getRetrofit(AuthService.class)
                .getVoice(et_phonenum.getText().toString().trim(), Hawk.get("id", ""), 6)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<Vcode>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("请求语音通信");
                    }

                    @Override
                    public void onSuccess(Vcode vcode) {
                        super.onSuccess(vcode);
                        if (vcode != null) {
                            if (StringFnUtils.isNotEmpty(vcode.getVercode())) {
                                vCode = vcode.getVercode();
                                mobile = vcode.getMobile();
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
     * Runs 30000 ms with a tick every 1000 ms; the button stays unclickable until onFinish, which
     * blocks repeat sends and the voice option.
     */
    public void reduceCountTime() {
        count = new MyCount(30000, 1000);
        count.start();
        reSend.setBackgroundResource(R.drawable.code_resend_unselect);
        reSend.setClickable(false);
    }

    //定义计时器，用于控制重新发送验证码
    private class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again and changes its label to the resend text.
            reSend.setClickable(true);
            reSend.setBackgroundResource(R.drawable.login_btn_shape);
            reSend.setText("重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are shown by integer division; 29400 ms left displays 29.
            reSend.setText("已发送(" + millisUntilFinished / 1000 + ")");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating the button after the activity is
        // destroyed.
        stopCount();
    }

    public void stopCount() {
        if (count != null) {
            // Setting the field to null lets a second call return without doing anything.
            count.cancel();
            count = null;
        }
    }

}
