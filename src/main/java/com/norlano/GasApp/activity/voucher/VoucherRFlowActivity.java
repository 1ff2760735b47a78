/*
 * Shows refund details for one voucher, whose id arrives as the voucherId intent extra. After
 * binding views and setting the title, it requests the refund info and shows the paid amount and a
 * list of refund status entries. When data is absent or the request fails, it shows a message
 * instead. The loading layout's retry button repeats the same request.
 */
package com.norlano.GasApp.activity.voucher;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.adapter.RefundFlowAdapter;
import com.norlano.GasApp.api.UserVoucherService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.RefundFlow;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

public class VoucherRFlowActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.loading_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.rflow_money)
    TextView rflowMoney;
    @Bind(R.id.rflow_lv)
    UnscrollListView rflowLv;

    private String voucherId ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any request is made. getStringExtra returns null when the extra is missing,
        // which replaces the field's initial empty string.
        voucherId = getIntent().getStringExtra("voucherId");
        setContentView(R.layout.activity_voucher_rflow);
        ButterKnife.bind(this);
        setTitleBar();
        doInitView();
    }

    public void setTitleBar(){
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("退款详情");
    }

    public void doInitView(){
        // The listener is set before the first request so the retry button works from the first
        // failure.
        loadLayout.setOnRetryClickListener(v -> getFlow(true));
        getFlow(true);
    }

    /**
     * retry decides whether onStart switches the layout to its loading view; both callers here
     * pass true.
     */
    public void getFlow(boolean retry){
        BaseApi.getRetrofit(UserVoucherService.class).refundInfo(Hawk.get("id",""),voucherId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<RefundFlow>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (retry){
                            loadLayout.showLoading();
                        }
                    }
                    @Override
                    public void onSuccess(RefundFlow refundFlow) {
                        super.onSuccess(refundFlow);
                        if (refundFlow!=null){
                            // Content is shown only when the detail is present and the status list
                            // is non-empty. Any missing part shows the same empty message as a
                            // null response.
                            if (refundFlow.getDetail()!=null && refundFlow.getRefundStatus()!=null && refundFlow.getRefundStatus().size()>0){
                                loadLayout.showContent();
                                rflowMoney.setText(refundFlow.getDetail().getPayMoney()+"元");
                                // The adapter receives the status list and the detail's schedule
                                // value, both read from the same response.
                                rflowLv.setAdapter(new RefundFlowAdapter(refundFlow.getRefundStatus(),refundFlow.getDetail().getSchedule()));
                            } else {
                                loadLayout.showState("暂无退款数据");
                            }
                        }else {
                            loadLayout.showState("暂无退款数据");
                        }
                    }
                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Concatenating with an empty string keeps a null message from reaching
                        // showState as null.
                        loadLayout.showState(message+"");
                    }
                });
    }
}
