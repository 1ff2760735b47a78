/*
 * Shows a company-account payment screen for one fuel order and runs its cancel, password and pay
 * steps against the server. onCreate reads the order id, the SetOilGun details, the cancel flag
 * and the remaining time from the Intent, then setTitleBar and initView render them. For
 * cancelable orders it starts a one-second countdown that disables the pay button when it runs
 * out. A pay tap goes through payPasswordLogic, which branches on the shared StaticUser password
 * state before doCompanyPay confirms the charge, and onResume offers the same payment when
 * StaticUser.isFromPswSet is raised. Each network call is tied to the activity's lifetime and
 * shows a loading dialog from start to finish.
 */
package com.norlano.GasApp.activity.company;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.AddgasOrderActivity;
import com.norlano.GasApp.activity.CommentActivity;
import com.norlano.GasApp.activity.UpdateSetPsdActivity;
import com.norlano.GasApp.activity.WebActivity;
import com.norlano.GasApp.api.ConsumeService;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.SetOilGun;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.event.CompanyOrderRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.BusProvider;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.Md5Utils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.BottomView;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.psdinput.UpimPasswordView;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

public class BanlancePayActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.blan_img_logo)
    ImageView companyLogo;
    @Bind(R.id.blan_company_name)
    TextView comanyName;
    @Bind(R.id.blan_depart_stuff)
    TextView departStuff;

    @Bind(R.id.blan_orderid)
    TextView orderId;
    @Bind(R.id.blan_comsume_money)
    TextView comsumeMoney;
    @Bind(R.id.blan_save_money)
    TextView saveMoney;
    @Bind(R.id.blan_real_pay)
    TextView realpay;

    @Bind(R.id.blan_left_money)
    TextView leftMoney;
    @Bind(R.id.blan_max_money)
    TextView maxMoney;
    @Bind(R.id.blan_phone_num)
    TextView phoneNum;
    private BottomView bView;
    /**
     * Order id sent by both cancleOrder and doCompanyPay.
     */
    private String userConsumeid;
    private String OriginMoney;
    private SetOilGun oilGun;
    /**
     * Above zero marks an order that can still be cancelled; it enables the cancel action in the
     * title bar and the countdown area.
     */
    private int orderCancle;
    /**
     * Milliseconds left before automatic cancellation; 0 when the extra is absent, which initView
     * treats as already cancelled.
     */
    private long comsumeTime;
    /**
     * Countdown that updates blan_occount_time; held so onDestroy can cancel it.
     */
    private MyCount count;
    @Bind(R.id.blan_occount_layout)
    LinearLayout blan_occount_layout;
    @Bind(R.id.blan_occount_time)
    TextView blan_occount_time;
    @Bind(R.id.blan_pay)
    Button blan_pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banlance_pay);
        // Binding must come before initView: it fills the fields initView writes to, and attaching
        // the click listener would otherwise turn blan_pay clickable again after initView disabled
        // it.
        ButterKnife.bind(this);
        userConsumeid = getIntent().getStringExtra("userConsume.id");
        OriginMoney = getIntent().getStringExtra("origin_price");
        oilGun = (SetOilGun) getIntent().getSerializableExtra("SetOilGun");
        orderCancle = getIntent().getIntExtra("orderCancle", 0);
        comsumeTime = getIntent().getLongExtra("leftTime", 0);
        // Both steps read the extras above, so the extras must be loaded first.
        setTitleBar();
        initView();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> back());
        selfTitleBar.setLeftTvText("企业支付");
        // The cancel action is only added for cancelable orders; otherwise the right side of the
        // title bar is left untouched.
        if (orderCancle > 0) {
            selfTitleBar.setRightTvText("取消订单");
            selfTitleBar.doRightTvClick(v -> cancleOrder());
        }
    }

    public void initView() {
        // With no SetOilGun extra, every view keeps its layout default.
        if (oilGun != null) {
            if (orderCancle > 0) {
                blan_occount_layout.setVisibility(View.VISIBLE);
                if (comsumeTime > 0) {
                    // Ticks once per second, so the label shows whole seconds counting down from
                    // comsumeTime.
                    count = new MyCount(comsumeTime, 1000);
                    count.start();
                } else {
                    blan_occount_time.setText("订单已取消");
                    // Greying the button and turning off clickability is the same lock
                    // MyCount.onFinish applies when the timer runs out.
                    blan_pay.setBackgroundResource(R.drawable.code_resend_unselect);
                    blan_pay.setClickable(false);
                }
            }
            // The placeholder icon shows while the logo loads and the same icon replaces it on
            // failure.
            Glide.with(getApplicationContext()).load(BaseUrl.url_img + oilGun.getCompanyLogo())
                    .error(R.drawable.group_voucher_icon)
                    .placeholder(R.drawable.group_voucher_icon)
                    .centerCrop()
                    .into(companyLogo);
            orderId.setText("" + oilGun.getOrderId());
            comanyName.setText("" + oilGun.getCompanyName());
            departStuff.setText(oilGun.getDepartmentName() + ":   " + oilGun.getStaffName());
            try {
                // ORs the strike-through flag into the existing paint flags, so the original price
                // is crossed out without losing other text flags.
                comsumeMoney.getPaint().setFlags(comsumeMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                comsumeMoney.setText(DoubleUtils.getTwoPoint(oilGun.getConsumeMoney()) + "元");
                saveMoney.setText(DoubleUtils.getTwoPoint(oilGun.getSaveMoney()) + "元");
                // Amount due is consume minus save; for example 300 and 20 give 280 before
                // formatting.
                realpay.setText(DoubleUtils.getTwoPoint(oilGun.getConsumeMoney()-oilGun.getSaveMoney()) + "元");

                leftMoney.setText(DoubleUtils.getTwoPoint(oilGun.getBalanceAbleMoney()) + "元");

                String str_oilLimit;
                // A monthly limit of exactly 0 is shown as "no limit" text rather than as 0.
                if (oilGun.getLimitMonthMoney() == 0) {
                    str_oilLimit = "无限额";
                } else {
                    str_oilLimit = DoubleUtils.getTwoPoint(oilGun.getLimitMonthMoney()) + "元";

                }
                maxMoney.setText(str_oilLimit);
            } catch (Exception e) {
                e.printStackTrace();
                ToastStr("部分数据初始化失败");
            }

            String str_phonenum = Hawk.get("username", "");
            // Keeps the first three characters and everything from index 7, hiding four in
            // between; for example "12345678901" becomes "123****8901".
            str_phonenum = str_phonenum.substring(0, 3) + "****" + str_phonenum.substring(7, str_phonenum.length());
            phoneNum.setText(str_phonenum);
        }
    }

    public void cancleOrder() {
        // Sends the stored user id and this order's id; bindUntilEvent drops the subscription when
        // the activity is destroyed, so callbacks never reach a finished screen.
        BaseApi.getRetrofit(ConsumeService.class)
                .cancel(Hawk.get("id", ""), "" + userConsumeid)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        BanlancePayActivity.this.showLoadingDialog("取消订单中");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        BanlancePayActivity.this.ToastStr("取消订单成功");
                        // Tells bus subscribers that the company order list changed before this
                        // screen closes.
                        BusProvider.getInstance().post(new CompanyOrderRefreshEvent());
                        BanlancePayActivity.this.finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Prefixing with "" keeps a null message from being passed straight to
                        // ToastStr.
                        BanlancePayActivity.this.ToastStr("" + message);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        BanlancePayActivity.this.dismissLoadingDialog();
                    }
                });
    }

    @OnClick({R.id.blan_company_layout, R.id.cmp_rule, R.id.blan_pay})
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.blan_company_layout:
                openActivity(MyCompanyAcctountActivity.class);
                break;
            case R.id.cmp_rule:
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "消费规则");
                // The rule page URL carries the stored user id as a query parameter.
                mBundle.putString("url", BaseUrl.hostName + "/action/company_findWebRule?userId="+ Hawk.get("id", ""));
                openActivity(WebActivity.class, mBundle);
                break;
            case R.id.blan_pay:
                payPasswordLogic();
                break;

        }
    }


    /**
     * Shared by all three dialogs; each lambda reads the field when clicked, so it dismisses
     * whichever dialog was created last.
     */
    private BaseDialog mDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Both buttons clear the flag, so the prompt is shown only once rather than on every later
        // resume.
        if (StaticUser.isFromPswSet) {
            mDialog = new BaseDialog.Builder(this).setCancelable(false).setTitle("密码提示").setMessage("密码设置成功，确认支付？").setNegativeButton("取消", (dialog, which) -> {
                mDialog.dismiss();
                StaticUser.isFromPswSet = false;
            }).setPositiveButton("确定", (dialog, which) -> {
                mDialog.dismiss();
                StaticUser.isFromPswSet = false;
                doCompanyPay();

            }).create();
            mDialog.show();
        }
    }

    /**
     * Branches on usePass: 1 asks for the password, 2 offers to set one, and 0 offers to enable
     * password pay. Any other value does nothing.
     */
    public void payPasswordLogic() {
        if (StaticUser.staticUser.getUsePass() == 1) { //开启密码支付
            bView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.dlg_password_grid);
            bView.setAnimation(R.style.pop_add_ainm);
            bView.showBottomView(true, 1.0);
            final UpimPasswordView psdView = (UpimPasswordView) bView.getView().findViewById(R.id.psd_view);
            // Removes the keyboard's back view's click from the password flow; tapping it just
            // closes the sheet.
            psdView.getVirtualKeyboardView().setVLayoutBack(0);
            psdView.getVirtualKeyboardView().getLayoutBack().setOnClickListener(v -> {
                bView.dismissBottomView();
            });
            psdView.setCancle(() -> bView.dismissBottomView());
            psdView.setComfirm(password -> {

                // Accepts the entry if it equals the stored pay password directly or if its
                // lowercase MD5 hex string equals it.
                if (password.equals(StaticUser.staticUser.getPayPass()) || Md5Utils.getMD5String(password).toLowerCase().equals(StaticUser.staticUser.getPayPass())) {
                    bView.dismissBottomView();
                    doCompanyPay();
                } else {
                    ToastStr("密码错误,请重新输入");
                    // A wrong entry clears the grid so the user can retry without closing the
                    // sheet.
                    psdView.reset();
                }
            });
        } else if (StaticUser.staticUser.getUsePass() == 2) { //未设置密码
            mDialog = new BaseDialog.Builder(this).setTitle("设置支付密码").setMessage("您还没有设置支付密码?").setCancelable(false).setNegativeButton("取消", (dialog, which) -> mDialog.dismiss()).setPositiveButton("现在设置", (dialog, which) -> {
                // The fromwhere extra tells UpdateSetPsdActivity which screen opened it.
                Intent intent = new Intent(this, UpdateSetPsdActivity.class);
                intent.putExtra("fromwhere", "banlancePay");
                openActivity(intent);
                mDialog.dismiss();
            }).create();
            mDialog.show();
        } else if (StaticUser.staticUser.getUsePass() == 0) {  //未开启密码
            mDialog = new BaseDialog.Builder(this).setTitle("提示").setMessage("为了您的账户安全，请开启支付密码？").setCancelable(false).setNegativeButton("取消", (dialog, which) -> mDialog.dismiss()).setPositiveButton("开启", (dialog, which) -> {
                mDialog.dismiss();
                // Enabling password pay does not pay; the user must tap pay again, which then
                // takes the usePass 1 branch.
                openPasswordPay();
            }).create();
            mDialog.show();
        }
    }


    public void openPasswordPay() {
        // Sends the stored user id and the current stored pay password with the fixed flag values
        // 1 and 0.
        BaseApi.getRetrofit(UserService.class)
                .updateUserPayPass(Hawk.get("id", ""), 1, 0, StaticUser.staticUser.getPayPass())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        BanlancePayActivity.this.showLoadingDialog("正在设置");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        BanlancePayActivity.this.ToastStr("开启密码支付成功");
                        // Updates the shared state locally on success so the next payPasswordLogic
                        // call asks for the password without another fetch.
                        StaticUser.staticUser.setUsePass(1);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        BanlancePayActivity.this.ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        BanlancePayActivity.this.dismissLoadingDialog();
                    }
                });
    }//修改密码状态


    public void doCompanyPay() {
        // Reached only after a password check or the onResume confirmation, never directly from a
        // click.
        BaseApi.getRetrofit(ConsumeService.class)
                .companyConfirm(Hawk.get("id", ""), "" + userConsumeid)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        BanlancePayActivity.this.showLoadingDialog("企业余额支付中");

                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The Vip path moves on to AddgasOrderActivity, closes this screen and
                        // clears buyWay so a later payment is not routed the same way.
                        if ("Vip".equals(StaticUser.buyWay)) {
                            Intent intent = new Intent(BanlancePayActivity.this, AddgasOrderActivity.class);
                            intent.putExtra("isFromAppointment", "1");
                            BanlancePayActivity.this.openActivity(intent);
                            BanlancePayActivity.this.finish();
                            StaticUser.buyWay = "";
                        } else {
                            // Other purchases open the comment screen and leave this activity on
                            // the back stack.
                            BanlancePayActivity.this.openActivity(CommentActivity.class);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        BanlancePayActivity.this.ToastStr("" + message);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        BanlancePayActivity.this.dismissLoadingDialog();
                    }
                });
    }


    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to views after the activity is gone.
        if (count != null) {
            count.cancel();
            count = null;
        }
        super.onDestroy();
    }

    /**
     * Zero or negative time returns the cancelled text. Otherwise the time is split into days,
     * hours, minutes and seconds, and the leading day or hour parts are dropped when they are
     * zero.
     */
    public String getTimeFromInt(long diff) {
        if (diff <= 0) {
            return "订单已取消";
        }
        // 计算差多少天
        long nd = 1000 * 24 * 60 * 60;
        // 计算差多少小时
        long nh = 1000 * 60 * 60;
        // 计算差多少分钟
        long nm = 1000 * 60;
        // 计算差多少秒
        long ns = 1000;
        // For example 90061000 ms gives 1 day, then 3661000 left gives 1 hour, 61000 gives 1
        // minute and 1000 gives 1 second.
        int day = (int) (diff / nd);
        int hour = (int) (diff % nd / nh);
        int minute = (int) (diff % nd % nh / nm);
        int second = (int) (diff % nd % nh % nm / ns);
        String s;
        if (day > 0) {
            s = day + "天" + hour + "小时" + minute + "分" + second + "秒后取消订单";
            return s;
        }
        if (hour > 0) {
            s = hour + "小时" + minute + "分" + second + "秒后取消订单";
            return s;
        }
        // Minutes are always shown, so 5000 ms reads as 0 minutes 5 seconds.
        s = minute + "分" + second + "秒后取消订单";
        return s;
    }

    /**
     * Inner class, so its callbacks can write the activity's bound views directly.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Same lock as the zero-time case in initView: the label says cancelled and the pay
            // button stops taking taps.
            blan_occount_time.setText("订单已取消");
            blan_pay.setBackgroundResource(R.drawable.code_resend_unselect);
            blan_pay.setClickable(false);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished comes from the timer, so each tick shows the time still left
            // rather than the time elapsed.
            blan_occount_time.setText(getTimeFromInt(millisUntilFinished));
        }

    }


}
