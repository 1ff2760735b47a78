/*
 * Screen where the user enters invoice text and submits it. The commit button sends one request
 * with the value stored under "id" in Hawk (an empty string if absent) and the trimmed input. The
 * request is tied to the activity's destroy event and shows a loading dialog while it runs. On
 * success the screen returns RESULT_OK and closes. On failure it shows the message and stays open.
 */
package com.norlano.GasApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

public class AddInvoiceActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.addinvoice_et)
    EditText addinvoice_et;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addinvoice);
        // Must run after setContentView so the bound ids exist in the inflated layout, and before
        // setTitleBar, which dereferences selfTitleBar.
        ButterKnife.bind(this);
        setTitleBar();
    }

    public void setTitleBar() {
        // Back only finishes without setting a result, so the caller gets RESULT_CANCELED.
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("添加发票");
    }

    @OnClick(R.id.addinvoice_commit)
    public void clickCommit(View view) {
        addInvoice();
    }

    public void addInvoice(){
        BaseApi.getRetrofit(UserService.class).addInvoice(Hawk.get("id",""),
                addinvoice_et.getText().toString().trim())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(this){
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("添加发票");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        ToastStr("添加成功");
                        setBack();
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        super.onFailure(errorCode, message);
                        // Concatenating "" turns a null message into the text "null".
                        ToastStr(message + "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    public void setBack(){
        setResult(RESULT_OK,new Intent());
        finish();
    }

}
