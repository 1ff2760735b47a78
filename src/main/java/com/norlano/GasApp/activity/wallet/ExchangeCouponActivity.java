/*
 * Lets the user type a redemption code, sends it to the server with the locally stored user id,
 * and shows what came of it. The exchange button triggers doExChange, which checks the trimmed
 * text and starts a Retrofit call through UserService. ServerResponseFunc turns the reply into an
 * ExchangeCode before RxSubscribe's callbacks run. A loading dialog is opened in onStart and
 * closed in onFinish. A result of type "3" also updates the shared StaticUser points value. The
 * success dialog either opens the screen that matches the returned type or just closes this one.
 * The activity finishes after either dialog button is pressed.
 */
package com.norlano.GasApp.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.DiscountActivity;
import com.norlano.GasApp.activity.MyUpimIntegralActivity;
import com.norlano.GasApp.activity.voucher.MyVoucherActivity;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.ExchangeCode;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

/**
 * Description :兑换优惠码
 */
public class ExchangeCouponActivity extends BaseActivity {

    @Bind(R.id.excoupon_code_input_ll)
    LinearLayout excoupon_code_input_ll;

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;

    @Bind(R.id.excoupon_code_input)
    EditText inputCode;

    /**
     * Kept as a field so the dialog's lambda can assign it. Only types "1", "2" and "3" give it a
     * new value before it is opened.
     */
    Intent intent;

    /**
     * This is assigned from create() before show(), so both button handlers can dismiss it.
     */
    BaseDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchangecoupon);
        ButterKnife.bind(this);
        setTitleBar();
        // The container's background changes with the input's focus, one drawable when focused and
        // another when not.
        inputCode.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                excoupon_code_input_ll.setBackgroundResource(R.drawable.iccharge_yellow_bg);
            } else {
                excoupon_code_input_ll.setBackgroundResource(R.drawable.input_round_shape);
            }
        });
    }

    /**
     * 设置标题
     */
    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> {
            finish();
        });
        selfTitleBar.setLeftTvText("兑换优惠码");
    }

    @OnClick(R.id.excoupon_code_btn)
    public void doExChange(View v) {
        // The text is trimmed before both the check and the request. An input of "  " trims to ""
        // and only shows the toast.
        if (StringFnUtils.isNotEmpty(inputCode.getText().toString().trim())) {
            BaseApi.getRetrofit(UserService.class)
                    .updateUserInviteCode(Hawk.get("id", ""), inputCode.getText().toString().trim())
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxUtil.normalSchedulers())
                    .map(new ServerResponseFunc<ExchangeCode>())
                    .subscribe(new RxSubscribe<ExchangeCode>(this) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoadingDialog("查询中,请稍后...");
                        }

                        @Override
                        public void onSuccess(ExchangeCode exchangeCode) {
                            super.onSuccess(exchangeCode);
                            // A reply that maps to null shows "查询无数据" instead of the dialog.
                            if (exchangeCode != null) {
                                // The points balance is updated before the dialog appears, so it
                                // changes whichever button the user then picks.
                                if ("3".equals(exchangeCode.getType())) {
                                    StaticUser.staticUser.setIntegral(exchangeCode.getIntegral());
                                }
                                mDialog = new BaseDialog.Builder(ExchangeCouponActivity.this)
                                        .setTitle("提示")
                                        .setMessage("兑换成功")
                                        .setNegativeButton("查看", (dialog, which) -> {
                                            // "1" opens DiscountActivity. "2" opens
                                            // MyVoucherActivity with isFromBuyVoucher set to "0".
                                            // "3" opens MyUpimIntegralActivity.
                                            if ("1".equals(exchangeCode.getType())) {
                                                intent = new Intent(getApplicationContext(), DiscountActivity.class);
                                            } else if ("2".equals(exchangeCode.getType())) {
                                                intent = new Intent(getApplicationContext(), MyVoucherActivity.class);
                                                intent.putExtra("isFromBuyVoucher", "0");
                                            } else if ("3".equals(exchangeCode.getType())) {
                                                intent = new Intent(getApplicationContext(), MyUpimIntegralActivity.class);
                                            }
                                            openActivity(intent);
                                            finish();
                                            mDialog.dismiss();
                                        })
                                        .setPositiveButton("返回", (dialog, which) -> {
                                            mDialog.dismiss();
                                            finish();
                                        })
                                        .create();
                                mDialog.show();
                            } else {
                                ToastStr("查询无数据");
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
                            // This closes the loading dialog that onStart opened.
                            dismissLoadingDialog();
                        }
                    });
        } else {
            ToastStr("请输入您得到的邀请码");
        }
    }
}
