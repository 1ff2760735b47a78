/*
 * Runs a pay-password flow on a single PasswordView: it may first check the current password, then
 * takes a new one, then takes it again. step records where the flow is and inputFinish moves it
 * forward. The fromwhere extra picks the starting step and which server call doOnClick makes. When
 * the two entries match, the MD5 of the new password goes either to an IC card reset or to the
 * user's pay-password update. Only the pay-password update also changes StaticUser.staticUser.
 */
package com.norlano.GasApp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.api.ICCardService;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.Md5Utils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.psdinput.OnPasswordInputFinish;
import com.norlano.GasApp.view.psdinput.PasswordView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

public class UpdateSetPsdActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.psd_view)
    PasswordView psdView;
    @Bind(R.id.psd_comfirm)
    Button psdComfirm;

    /**
     * step only grows, from 0 to 1 to 2. After a mismatch it stays at 2.
     */
    private int step;// 0为验证原密码 1为设置新密码 2为确认密码

    private String firstPsd;
    private String secondPsd;
    /**
     * "PswManageActivity" or an empty value starts at step 0. "IcCard" routes the result to
     * resetIcPsd. "orderComfirm" raises StaticUser.isFromPswSet on success. Every other value
     * starts at step 1 and uses updatePsd.
     */
    private String fromwhere = "";//从哪启动的密码设置界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatepsw);
        ButterKnife.bind(this);
        setTitleBar();
        fromwhere = getIntent().getExtras().getString("fromwhere");
        if (StringFnUtils.isEmpty(fromwhere) || "PswManageActivity".equals(fromwhere)) {
            psdView.setTitle("请输入支付密码，以验证身份");
            step = 0;
        } else {
            selfTitleBar.setLeftTvText("支付密码");
            psdView.setTitle("请设置支付密码");
            step = 1;
        }

        psdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(String password) {
                if (step == 0) {
                    // The entry is accepted if it equals the stored payPass as typed or as its
                    // lower-cased MD5 string. This accepts both a plain and a hashed stored value.
                    if (password.equals(StaticUser.staticUser.getPayPass()) || Md5Utils.getMD5String(password).toLowerCase().equals(StaticUser.staticUser.getPayPass())) {
                        selfTitleBar.setLeftTvText("支付密码");
                        psdView.setTitle("请设置支付密码");
                        psdView.reset();
                        step = 1;
                    } else {
                        ToastStr("密码错误请重新输入");
                        // A wrong entry clears the input and stays at step 0.
                        psdView.reset();
                    }
                } else if (step == 1) {
                    firstPsd = password;
                    selfTitleBar.setLeftTvText("确认密码");
                    psdView.setTitle("确认支付密码");
                    psdView.reset();
                    step = 2;
                    // The confirm button first becomes visible when the second entry is due.
                    psdComfirm.setVisibility(View.VISIBLE);
                } else {
                    secondPsd = password;
                    psdComfirm.setBackgroundResource(R.drawable.upin_yellow_btn);
                    // Step 2 only stores the entry and enables the button; the comparison waits
                    // for the click. Each later completion overwrites secondPsd.
                    psdComfirm.setClickable(true);
                }

            }

            @Override
            public void inputUnDone() {
                // Greys out and disables the confirm button, undoing what inputFinish set at step
                // 2.
                psdComfirm.setBackgroundResource(R.drawable.code_resend_unselect);
                psdComfirm.setClickable(false);
            }
        });
    }

    @OnClick(R.id.psd_comfirm)
    public void doOnClick(View view) {
        // secondPsd stays null until a step-2 entry completes, so an early click counts as a
        // mismatch. For example, "123456" twice proceeds, while "123456" then "123457" shows the
        // mismatch toast.
        if (secondPsd != null && secondPsd.equals(firstPsd)) {
            if ("IcCard".equals(fromwhere)) {
                resetIcPsd();
            } else {
                updatePsd();
            }
        } else {
            ToastStr("两次密码输入不一致");
            // firstPsd is kept and step stays 2, so the next entry is again compared with the same
            // first password.
            psdView.reset();
        }

    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> {
            finish();
        });
        selfTitleBar.setLeftTvText("修改密码");
    }

    /**
     * Sends the MD5 of secondPsd with the Hawk user id to the IC card reset call. On success it
     * only toasts and closes, leaving StaticUser unchanged.
     */
    public void resetIcPsd() {
        BaseApi.getRetrofit(ICCardService.class).resetPass(Hawk.get("id", ""), Md5Utils.getMD5String(secondPsd))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("正在设置");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        ToastStr("设置成功");
                        finish();
                    }


                    @Override
                    public void onFailure(int errorCode, String message) {
                        super.onFailure(errorCode, message);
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
     * 更新用户支付密码
     */
    public void updatePsd() {
        // Passes the fixed arguments 1 and 0 ahead of the hash. On success the local user is
        // marked as using a pay password and stores the same hash, so a later step-0 check matches
        // through the MD5 branch.
        BaseApi.getRetrofit(UserService.class).updateUserPayPass(Hawk.get("id", ""), 1, 0, Md5Utils.getMD5String(secondPsd))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("正在设置");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        ToastStr("设置成功");
                        StaticUser.staticUser.setUsePass(1);
                        StaticUser.staticUser.setPayPass(Md5Utils.getMD5String(secondPsd));
                        if ("orderComfirm".equals(fromwhere)) {//如果是因为支付设置的密码
                            StaticUser.isFromPswSet = true;
                        }
                        finish();
                    }


                    @Override
                    public void onFailure(int errorCode, String message) {
                        super.onFailure(errorCode, message);
                        ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }
}
