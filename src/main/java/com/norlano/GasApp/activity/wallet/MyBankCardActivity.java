/*
 * Lists the user's bound bank cards and lets the user unbind one after a payment password step.
 * onCreate binds views, sets up the title bar and list, then fetches cards into cardList, which
 * the adapter shows. A row tap opens a confirm dialog leading to payPasswordLogic, which branches
 * on the password state held in StaticUser. A correct password, or a return flagged by
 * StaticUser.isFromPswSet, calls unBindCard, whose success fetches the list again, as does a
 * BindCardRefreshEvent. Every request is tied to the activity and is cut off at DESTROY.
 */
package com.norlano.GasApp.activity.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.activity.UpdateSetPsdActivity;
import com.norlano.GasApp.adapter.BankCardAdapter;
import com.norlano.GasApp.api.PayCardService;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.BankCard;
import com.norlano.GasApp.bean.BankCardControl;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.UnBindCard;
import com.norlano.GasApp.event.BindCardRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.Md5Utils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.BottomView;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.norlano.GasApp.view.psdinput.UpimPasswordView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBankCardActivity extends BaseActivity {

@Bind(R.id.selfTitleBar)
TitleBarView selfTitleBar;
@Bind(R.id.mybank_load)
LoadingLayout loadLayout;
@Bind(R.id.mybank_lv)
UnscrollListView mybankLv;
/**
 * The same instance is handed to BankCardAdapter, so getMyCardList clears and refills it in place
 * and then notifies the adapter instead of replacing it.
 */
private List<BankCard> cardList;
private BankCardAdapter bcAdapter;

private BaseDialog mDialog;
private BottomView bView;
/**
 * Row index of the card chosen for unbinding, kept in a field because onResume needs it after the
 * user comes back from setting a password, when the click handler's position is out of reach.
 */
private int selectPosition;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mycard);
    ButterKnife.bind(this);
    setTitleBar();
    initLv();
    // Retry reruns the same fetch, for example after a failure left the message state showing.
    loadLayout.setOnRetryClickListener(v -> getMyCardList());
    getMyCardList();

}

    public void setTitleBar() {
        selfTitleBar.doLeftBack(v -> finish());

        selfTitleBar.setLeftTvText("银行卡");
        selfTitleBar.setRightTvText("添加");
        // The list is refreshed when a BindCardRefreshEvent arrives.
        selfTitleBar.doRightTvClick(v -> openActivity(InputCardNumActivity.class));
    }

    public void initLv() {
        cardList=new ArrayList<>();
        bcAdapter=new BankCardAdapter(cardList);
        mybankLv.setAdapter(bcAdapter);
        // Each tap builds a fresh non-cancelable dialog into mDialog. Its buttons dismiss through
        // that field, so the field must hold this dialog when a button is pressed.
        mybankLv.setOnItemClickListener((parent, view, position, id) ->{
             //点击某张卡 弹窗确认解绑
                mDialog=new BaseDialog.Builder(MyBankCardActivity.this).setCancelable(false)
                        .setTitle("提示").setMessage("是否解除绑定该银行卡？")
                        .setNegativeButton("取消", (dialog, which) -> mDialog.dismiss())
                        .setPositiveButton("解除绑定", (dialog, which)-> {
                            mDialog.dismiss();
                            // Unbinding does not start here. payPasswordLogic first decides
                            // whether the user is asked for the password, sent to set one, or
                            // asked to turn password payment on.
                            payPasswordLogic(position);
                        }).create();
                mDialog.show();


        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the flag is set on resume, the user may go on with the pending unbind. Both buttons
        // reset the flag so the prompt does not return on the next resume.
        if(StaticUser.isFromPswSet){
            mDialog=new BaseDialog.Builder(MyBankCardActivity.this).setCancelable(false).setTitle("密码提示").setMessage("密码设置成功，确认支付？")
                    .setNegativeButton("取消", (dialog, which) -> {
                mDialog.dismiss();
                StaticUser.isFromPswSet = false;
            })
                    .setPositiveButton("确定", (dialog, which)->{
                mDialog.dismiss();
                StaticUser.isFromPswSet = false;
                // Reads selectPosition saved by payPasswordLogic, since this dialog is not tied to
                // a row click.
                unBindCard(cardList.get(selectPosition).getStorablePan());
            }).create();

            mDialog.show();
        }
    }

/***支付密码判断 通过后解绑*/
    public void payPasswordLogic(int position) {
        // Saved before branching so the setup path, which leaves this screen, can still find the
        // chosen card on return.
        selectPosition=position;
        // A usePass of 1 shows the keypad, 2 offers setup and 0 offers enabling. Any other value
        // shows nothing and the tap has no effect.
        if (StaticUser.staticUser.getUsePass() == 1) {//开启状态
           bView=new BottomView(MyBankCardActivity.this, R.style.BottomViewTheme_Defalut, R.layout.dlg_password_grid);
            bView.setAnimation(R.style.pop_add_ainm);
            bView.showBottomView(true,1.0);
            UpimPasswordView psdView= (UpimPasswordView) bView.getView().findViewById(R.id.psd_view);
            psdView.getVirtualKeyboardView().setVLayoutBack(0);
            //点击空白处取消
            psdView.getVirtualKeyboardView().getLayoutBack().setOnClickListener(v -> bView.dismissBottomView());
            psdView.setCancle(() -> bView.dismissBottomView());
            psdView.setComfirm(password -> {
                // Accepts the input if it equals the stored pay password as is, or if its
                // lowercased MD5 string does. A stored value in either form therefore matches.
                if (password.equals(StaticUser.staticUser.getPayPass()) || (Md5Utils.getMD5String(password)).toLowerCase().equals(StaticUser.staticUser.getPayPass())) {
                    bView.dismissBottomView();
                   unBindCard(cardList.get(position).getStorablePan());
                }else {
                    ToastStr("密码错误,请重新输入");
                    // On a mismatch the keypad stays open and is cleared for another try.
                    psdView.reset();
                }
            });

        } else if (StaticUser.staticUser.getUsePass() == 2) {//没有设置密码
            mDialog = new BaseDialog.Builder(MyBankCardActivity.this).setTitle("设置支付密码")
                    .setMessage("您还没有设置支付密码?")
                    .setCancelable(false)
                    .setNegativeButton("取消", (dialog, which) -> mDialog.dismiss())
                    .setPositiveButton("现在设置", (dialog, which) -> {
                        Intent intent = new Intent(MyBankCardActivity.this, UpdateSetPsdActivity.class);
                        // The fromwhere extra tells the setup screen which screen opened it. After
                        // the return, onResume continues the unbind when isFromPswSet is set.
                        intent.putExtra("fromwhere", "myBankCardList");
                        openActivity(intent);
                        mDialog.dismiss();

                    }).create();
            mDialog.show();

        } else if(StaticUser.staticUser.getUsePass() == 0) {//没有开启密码支付
            mDialog = new BaseDialog.Builder(MyBankCardActivity.this)
                    .setTitle("提示").setMessage("为了您的账户安全，请开启支付密码？")
                    .setCancelable(false)
                    .setNegativeButton("取消", (dialog, which) -> mDialog.dismiss())
                    .setPositiveButton("开启", (dialog, which) -> {
                        mDialog.dismiss();
                        // Enabling only turns password payment on. The unbind does not continue
                        // here, so the user taps the card again after success.
                        openPasswordPay();
                    }).create();
            mDialog.show();
        }
    }


    /**
     * Otto calls this for each posted BindCardRefreshEvent while the activity is registered with
     * the bus.
     */
    @Subscribe
    public void doBindCardEvent(BindCardRefreshEvent bindCardRefreshEvent){
// 接收到绑定银行卡成功后的事件
   getMyCardList();
    }

   /** 获取银行卡列表 刷新 **/
    private void getMyCardList() {
        // The user id comes from Hawk with an empty-string default, so a request is sent even when
        // no id is stored. The lifecycle binding comes first so the request ends on DESTROY. The
        // schedulers are set next, and the map step turns the response into BankCardControl before
        // the subscriber sees it.
        BaseApi.getRetrofit(PayCardService.class).findBindBankCard(Hawk.get("id", ""))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<BankCardControl>())
                .subscribe(new RxSubscribe<BankCardControl>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(BankCardControl bankCardControl) {
                        super.onSuccess(bankCardControl);
                        // Cleared before the null checks, so a null body or a null card list
                        // empties the screen instead of leaving old rows.
                        cardList.clear();
                        if(bankCardControl!=null&&bankCardControl.getListUserPay()!=null) {
                            cardList.addAll(bankCardControl.getListUserPay());
                        }
                        bcAdapter.notifyDataSetChanged();
                        // An empty result shows a no-bound-card state instead of a blank list.
                        if (cardList.size()!=0){
                            loadLayout.showContent();
                        }else {
                            loadLayout.showState("暂无绑定银行卡");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Prefixing an empty string turns a null message into the text "null"
                        // rather than throwing.
                        loadLayout.showState(""+message);

                    }
                });
    }



    /**开启密码支付 */
    public void  openPasswordPay(){
        // Sends the user id, the values 1 and 0, and the current pay password unchanged. On
        // success only the local usePass is changed.
        BaseApi.getRetrofit(UserService.class).updateUserPayPass(Hawk.get("id",""),1,0,StaticUser.staticUser.getPayPass())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<String>())
                .subscribe(new RxSubscribe<String>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("正在设置");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        ToastStr("开启密码支付成功");
                        // Mirrors the new state locally, so the next payPasswordLogic call goes to
                        // the keypad branch without reloading the user.
                        StaticUser.staticUser.setUsePass(1);

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr(""+message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the loading dialog opened in onStart.
                        dismissLoadingDialog();
                    }
                });
    }

    /** 解除绑定 提交银行卡号 */
    public void unBindCard(String s) {
        Map<String,String> param=new HashMap<>();
        param.put("userId",Hawk.get("id",""));
        // Concatenation turns a null card number into the text "null" instead of failing.
        param.put("cardNum",""+s);
        BaseApi.getRetrofit(PayCardService.class).unbindCard(param)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<UnBindCard>())
                .subscribe(new RxSubscribe<UnBindCard>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("请求解绑银行卡");

                    }

                    @Override
                    public void onSuccess(UnBindCard unBindCard) {
                        super.onSuccess(unBindCard);
                        ToastStr("解绑成功");
                        // Success fetches the whole list again rather than removing the row
                        // locally, so the screen matches the server.
                        getMyCardList();

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr(""+message);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the loading dialog opened in onStart.
                        dismissLoadingDialog();
                    }
                });
    }

}
