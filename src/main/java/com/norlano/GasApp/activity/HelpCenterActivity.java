/*
 * Loads help-center content from the server and shows it as a question list and a grid of question
 * types, each item opening a detail screen, plus a confirmation dialog for placing a phone call.
 * onCreate binds views, sets up the title bar and starts getHelpInfo; the loading layout's retry
 * button reruns the same request. The request's subscriber moves loadLayout between loading,
 * content and message states, and the shared intent field is reassigned by each click before it is
 * opened.
 */
package com.norlano.GasApp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.adapter.CusServiceTtypeAdapter;
import com.norlano.GasApp.adapter.QuesionAdapter;
import com.norlano.GasApp.api.HelpService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.CustomerService;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.MyGridView;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

public class HelpCenterActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.cusser_mylv)
    UnscrollListView myLv;
    @Bind(R.id.cusser_mygrid)
    MyGridView myGrid;
    @Bind(R.id.cusser_layout_topq)
    LinearLayout topQLayout;
    @Bind(R.id.cusser_layout_typeq)
    LinearLayout typeQLayout;
    Intent intent;
    private BaseDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);
        setTitleBar();
        getHelpInfo();
        loadLayout.setOnRetryClickListener((v) -> getHelpInfo());
    }

    public void setTitleBar() {
        // The left title control closes this screen.
        selfTitleBar.doLeftBack((v) -> finish());
        selfTitleBar.setLeftTvText("客服与帮助");
    }

    public void getHelpInfo() {
        // Sends the value stored under Hawk key id, or an empty string if none, and ties the
        // subscription to the activity's DESTROY event so callbacks stop touching views after the
        // screen is gone.
        BaseApi.getRetrofit(HelpService.class)
                .help(Hawk.get("id", ""))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<CustomerService>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(CustomerService customerService) {
                        super.onSuccess(customerService);
                        // A null body shows a fixed message instead of content; a non-null body
                        // with both lists empty shows content with neither section revealed by
                        // this code.
                        if (customerService != null) {
                            loadLayout.showContent();
                            if (customerService.getDataList() != null && customerService.getDataList().size() > 0) {
                                topQLayout.setVisibility(View.VISIBLE);
                                myLv.setAdapter(new QuesionAdapter(getApplicationContext(), customerService.getDataList()));
                                myLv.setOnItemClickListener((parent, view, position, id) -> {
                                    intent = new Intent(getApplicationContext(), QAnswerActivity.class);
                                    // Prefixing with an empty string turns whatever getId returns
                                    // into the String extra QId, for example 12 becomes "12".
                                    intent.putExtra("QId", "" + customerService.getDataList().get(position).getId());
                                    openActivity(intent);
                                });
                            }
                            if (customerService.getDataTypeList() != null && customerService.getDataTypeList().size() > 0) {
                                typeQLayout.setVisibility(View.VISIBLE);
                                myGrid.setAdapter(new CusServiceTtypeAdapter(getApplicationContext(), customerService.getDataTypeList()));
                                myGrid.setOnItemClickListener((parent, view, position, id) -> {
                                    // Clicks at a position beyond the type list's size are
                                    // ignored.
                                    if (position < customerService.getDataTypeList().size()) {
                                        intent = new Intent(getApplicationContext(), QuestionListActivty.class);
                                        intent.putExtra("QTYPE", "" + customerService.getDataTypeList().get(position).getId());
                                        openActivity(intent);
                                    }
                                });
                            }
                        } else {
                            loadLayout.showState("暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Appending an empty string means a null message is shown as the text
                        // "null" rather than passed as null.
                        loadLayout.showState(message + "");
                    }
                });
    }


    @OnClick({R.id.cusser_layout_call})
    public void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.cusser_layout_call:
                // The lambdas read mDialog only when a button is tapped, after create has returned
                // and the field is assigned; setCancelable(false) leaves the two buttons to close
                // it.
                mDialog = new BaseDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确认拨打客服电话400 123 4567？")
                        .setCancelable(false)
                        .setNegativeButton("取消", (dialog, which) -> mDialog.dismiss())
                        .setPositiveButton("确认", (dialog, which) -> {
                            mDialog.dismiss();
                            //用intent启动拨打电话
                            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
                            startCall(intent);
                        }).create();
                mDialog.show();
                break;
        }
    }
}
