/*
 * Lets a signed-in user change the phone number bound to the account after proving they hold it
 * with a code. Sending a code validates the number, asks the server for an SMS and stores the
 * returned code hash and target number, then starts a 30-second countdown that disables the send
 * button. A voice-call code is offered only after an SMS went out and that countdown ended, and it
 * replaces the stored hash and number. Confirming hashes the typed code, checks it and the number
 * against the stored values, then posts the update and saves the new number as the username.
 */
package com.norlano.GasApp.activity;

import android.content.DialogInterface;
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
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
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

/**
 * 修改绑定账号页面
 */

public class ChangeAccountActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.cact_phone)
    EditText et_phonenum;
    @Bind(R.id.cact_vcode)
    EditText et_verifycode;
    @Bind(R.id.cact_sendvcode)
    Button reSend;
    /**
     * Holds the MD5 of the code plus Constants.APPAPIKey from the latest successful request; while
     * it is null the equality check always fails and the user sees the wrong-code message.
     */
    private String vCode;
    /**
     * Number the current code was sent to, so editing the phone field after sending makes
     * confirmation fail.
     */
    private String mobile;
    /**
     * Kept as fields because the button lambdas dismiss mDialog and the content view is read back
     * through builder after showing.
     */
    private BaseDialog mDialog;
    private BaseDialog.Builder builder;
    private Drawable drawable;
    /**
     * Running countdown, kept so stopCount can cancel it when the page is destroyed.
     */
    private MyCount count;
    /**
     * Counts successful SMS sends; only zero versus non-zero is read, to gate the voice-call
     * option.
     */
    private int sendCodeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeaccount);
        // Binding must follow setContentView and precede the next two calls, which use the bound
        // fields and would hit null otherwise.
        ButterKnife.bind(this);
        setTitleBar();
        doEditLeftDrawable();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> this.finish());
        selfTitleBar.setLeftTvText("修改绑定账号");
    }

    public void doEditLeftDrawable() {
        drawable = getResources().getDrawable(R.drawable.login_phone_bg);
        // setCompoundDrawables draws with the drawable's existing bounds, so each icon is first
        // sized to a dimen_45_dip square or it would not appear.
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dimen_45_dip), (int) getResources().getDimension(R.dimen.dimen_45_dip));
        et_phonenum.setCompoundDrawables(drawable, null, null, null);
        // The drawable field is reused; the first EditText keeps its own reference to the phone
        // icon.
        drawable = getResources().getDrawable(R.drawable.login_vcode_bg);
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dimen_45_dip), (int) getResources().getDimension(R.dimen.dimen_45_dip));
        et_verifycode.setCompoundDrawables(drawable, null, null, null);
    }

    @OnClick({R.id.cact_sendvcode, R.id.cact_btn, R.id.cact_unreceivefot_layout})
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.cact_sendvcode:
                checkSendCode();
                break;
            case R.id.cact_btn:
                changeAccountCheck();
                break;
            case R.id.cact_unreceivefot_layout:
                if (StringFnUtils.isNotEmpty(et_phonenum.getText().toString().trim())) {
                    if (et_phonenum.getText().toString().trim().length() == 11) {
                        // No SMS sent yet means there is no code request to fall back from, so the
                        // voice call is refused.
                        if (sendCodeTime == 0) {
                            ToastStr("请先发送验证码~");
                            return;
                        }
                        // reSend is non-clickable while the countdown runs, so a voice call is
                        // only possible after the 30 seconds end.
                        if (!reSend.isClickable()) {
                            ToastStr("正在发送验证码，请稍候~");
                            return;
                        }
                        // Confirm dismisses the dialog before starting the voice request; cancel
                        // only dismisses.
                        builder = new BaseDialog.Builder(this)
                                .setContentView(R.layout.dlg_phone_voice)
                                .setCancelColor(R.color.upoil_PrimaryColor_gray)
                                .setNegativeButton("取消", (dialog, which) -> {
                                    mDialog.dismiss();
                                })
                                .setConfirmColor(R.color.tips_red)
                                .setPositiveButton("确定", (dialog, which) -> {
                                    mDialog.dismiss();
                                    callVoicePhone();
                                });
                        mDialog = builder.create();
                        mDialog.show();
                        // The shown text view is filled after create and show, prompting the user
                        // to answer the call on the entered number.
                        TextView textView = (TextView) builder.getContentView().findViewById(R.id.pvoice_tv);
                        textView.setText(et_phonenum.getText().toString().trim() + "，请您接听！");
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
     * Checks run in order and stop at the first failure: phone present, 11 characters, code
     * present, 6 characters, hash match, same number as the one the code was sent to. For example
     * a correct code typed after changing the phone field passes the hash check but fails the
     * number check.
     */
    public void changeAccountCheck() {
        if (StringFnUtils.isNotEmpty(et_phonenum.getText().toString().trim())) {
            if (et_phonenum.getText().toString().trim().length() == 11) {
                if (StringFnUtils.isNotEmpty(et_verifycode.getText().toString().trim())) {
                    if (et_verifycode.getText().toString().trim().length() == 6) {
                        // The typed code is never sent back; the app hashes it with the key and
                        // compares with the stored hash, case and all, via String.equals.
                        if (Md5Utils.getMD5String(et_verifycode.getText().toString().trim() + Constants.APPAPIKey).equals(vCode)) {
                            if (et_phonenum.getText().toString().trim().equals(mobile)) {
                                changeAccount();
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

    public void changeAccount() {//修改绑定账户
        // Sends the stored user id, empty if none is saved, with the new number; binding to
        // DESTROY unsubscribes if the page closes first.
        BaseApi.getRetrofit(UserService.class)
                .updateUserMobile(Hawk.get("id", ""), et_phonenum.getText().toString().trim())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("修改绑定账户");
                    }

                    @Override
                    public void onSuccess(String string) {
                        super.onSuccess(string);
                        ToastStr("修改绑定账户成功");
                        // Saving the new number under username before finish lets later screens
                        // read the updated account name.
                        Hawk.put("username", et_phonenum.getText().toString().trim());
                        finish();
                    }

                    @Override

                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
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

    /**
     * Only emptiness and an exact length of 11 are checked, not that the characters are digits.
     */
    public void checkSendCode() {//检查手机号后发送验证码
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
                .getSms(et_phonenum.getText().toString().trim(), Hawk.get("id", ""), 4)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理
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
                                // Incremented only when a non-empty code comes back, so a failed
                                // request leaves the voice option locked.
                                sendCodeTime += 1;
                                vCode = vcode.getVercode();
                                mobile = vcode.getMobile();
                                // The countdown and disabling of the button happen only on
                                // success, so after a failure the user can tap send again at once.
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
     * Overwrites vCode and mobile with the voice-call code, so the earlier SMS code no longer
     * verifies; it neither restarts the countdown nor touches sendCodeTime.
     */
    public void callVoicePhone() {
        BaseApi.getRetrofit(AuthService.class)
                .getVoice(et_phonenum.getText().toString().trim(), Hawk.get("id", ""), 4)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))//生命周期管理
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<Vcode>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("请求语音通信");
                    }

                    @Override
                    public void onSuccess(Vcode vcode) {//成功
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

    public void reduceCountTime() {
        // Runs 30000 ms with a tick every 1000 ms.
        count = new MyCount(30000, 1000);
        count.start();
        reSend.setBackgroundResource(R.drawable.code_resend_unselect);
        reSend.setClickable(false);
    }

    /**
     * Drives the send button's label and state; its callbacks act on reSend, so it must be
     * cancelled before the page goes away.
     */
    private class MyCount extends CountDownTimer {        //内部类

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            reSend.setClickable(true);
            reSend.setBackgroundResource(R.drawable.login_btn_shape);
            // Restores the clickable button and its enabled background, which also reopens the
            // voice-call option.
            reSend.setText("重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 29500 ms left shows 29.
            reSend.setText("已发送(" + millisUntilFinished / 1000 + ")");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from updating a button whose page is destroyed.
        stopCount();
    }

    /**
     * Null check and reset make repeated calls harmless.
     */
    public void stopCount() {
        if (count != null) {
            count.cancel();
            count = null;
        }
    }
}
