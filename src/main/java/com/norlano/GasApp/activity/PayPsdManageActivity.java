/*
 * Screen for the payment-password setting, driven by the shared StaticUser record. On create it
 * reads usePass and payPass and shows a prompt to set a password, a prompt to turn password
 * payment on, or the switch already on. Turning the switch off only shows a notice that turns it
 * back on. setPasswordPay sends a new usePass value to the server and copies it into StaticUser
 * only on success. onActivityResult applies a "result" extra to the flag and switch, and the title
 * bar and two rows open other screens.
 */
package com.norlano.GasApp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

public class PayPsdManageActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.switchbutton)
    SwitchButton switchbutton;
    private Bundle bundle;
    private BaseDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psw_manage);
        ButterKnife.bind(this);
        // 设置title工具条和 监听事件
        setTitleBar();
        // The length check rejects short passwords: for example, a payPass of "123" has length 3 <
        // 4 and triggers the prompt. isEmpty is checked first, so length() is only called on a
        // non-empty value.
        if (StaticUser.staticUser.getUsePass() == 2 || TextUtils.isEmpty(StaticUser.staticUser.getPayPass()) || StaticUser.staticUser.getPayPass().length() < 4) {
            // mDialog always holds the last dialog built, and every button lambda dismisses it
            // through that field.
            mDialog = new BaseDialog.Builder(this).setCancelable(false).setTitle("设置支付密码").setMessage("您还没有设置支付密码?").setNegativeButton("暂不设置", (dialog, which) -> {
                mDialog.dismiss();
                finish();
            }).setPositiveButton("现在设置", (dialog, which) -> {
                mDialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), UpdateSetPsdActivity.class);
                // This extra value differs from the "PswManageActivity" value sent by clickUpdate,
                // so the opened screen can tell the two entry paths apart.
                intent.putExtra("fromwhere", "unsetPay");
                openActivity(intent);
            }).create();
            mDialog.show();
        }
        // This check is independent of the one above, so with usePass 0 and a short payPass both
        // blocks run.
        if (StaticUser.staticUser.getUsePass() == 0) {
            mDialog = new BaseDialog.Builder(this).setTitle("提示").setMessage("为了您的账户安全，请开启支付密码？").setCancelable(false).setNegativeButton("取消", (dialog, which) -> mDialog.dismiss()).setPositiveButton("开启", (dialog, which) -> {
                mDialog.dismiss();
                setPasswordPay(1);
            }).create();
            mDialog.show();
        }
        // The switch is set before its listener is registered at the next step, so this initial
        // check does not trigger the listener.
        if (StaticUser.staticUser.getUsePass() == 1) {
            switchbutton.setChecked(true);
        }

        switchbutton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only switching off reacts, and the dialog puts the switch back on. Switching on does
            // nothing here.
            if (!isChecked) {
                mDialog = new BaseDialog.Builder(this).setCancelable(false).setTitle("提示").setMessage("为了您的账户安全，请保持支付密码为打开状态?").setPositiveButton("知道了", (dialog, which) -> {
                    mDialog.dismiss();
                    switchbutton.setChecked(true);
                }).create();
                mDialog.show();
            }
        });
    }

    /**
     * 设置title工具条和 监听事件
     */
    public void setTitleBar() {
        // 设置标题
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("支付管理");
    }

    /**
     * 修改支付密码点击事件
     */
    @OnClick(R.id.psw_manage_updatepsw)
    public void clickUpdate(View v) {
        // 直接跳转
        Intent intent = new Intent(getApplicationContext(),
                UpdateSetPsdActivity.class);
        intent.putExtra("fromwhere", "PswManageActivity");
        openActivity(intent);
    }

    /**
     * 忘记密码点击事件
     */
    @OnClick(R.id.psw_manage_forgetpsw)
    public void clickForget(View v) {
        // A new Bundle replaces the field on each click.
        bundle = new Bundle();
        bundle.putString("FromWhere", "pswmanageactivity");
        openActivity(ResetPsdActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are ignored, and only a non-null "result" string is acted on.
        // "yes" asks the server for usePass 0. Any other value sets usePass 1 locally, without a
        // server call.
        if (data != null && data.getExtras() != null && data.getExtras().getString("result") != null) {
            if (data.getExtras().getString("result").equals("yes")) {
                setPasswordPay(0);
                switchbutton.setChecked(false);
            } else {
                StaticUser.staticUser.setUsePass(1);
                switchbutton.setChecked(true);
            }
        }
    }

    /**
     * The request sends the id stored in Hawk (empty string if absent), the requested usePass, a
     * fixed 0, and the current payPass.
     */
    public void setPasswordPay(int usePass) {
        BaseApi.getRetrofit(UserService.class)
                .updateUserPayPass(Hawk.get("id", ""), usePass, 0, StaticUser.staticUser.getPayPass())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("正在设置");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        ToastStr("设置密码支付成功");
                        // StaticUser changes only after the server succeeds; the switch is left to
                        // the caller.
                        StaticUser.staticUser.setUsePass(usePass);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Appending "" turns a null message into the text "null" instead of
                        // passing null.
                        ToastStr(message + "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish closes the loading dialog opened in onStart.
                        dismissLoadingDialog();
                    }
                });
    }
}
