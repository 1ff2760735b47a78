/*
 * Lets the user request a refund for one voucher, whose id and amount arrive as intent extras. A
 * list of refund reasons is fetched from the server into infoList, which the adapter displays and
 * taps toggle. On commit, the values of the checked reasons are joined into a comma list and sent
 * with any typed description, and at least one of the two is required. Both requests send the user
 * id stored in Hawk and are bound to the activity's DESTROY event. They report through RxSubscribe
 * callbacks that drive the loading layout or a loading dialog.
 */
package com.norlano.GasApp.activity.voucher;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.MainActivity;
import com.norlano.GasApp.adapter.VoucherRefoundAdapter;
import com.norlano.GasApp.api.UserVoucherService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.RefundInfo;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherRefundActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.loading_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.rfund_money)
    TextView rfMoney;
    @Bind(R.id.rfund_lv)
    UnscrollListView rfLv;
    @Bind(R.id.rfund_input)
    TextView rfInput;
    private List<RefundInfo> infoList;
    private VoucherRefoundAdapter refoundAdapter;
    private double money;
    private String voucherId = "";
    private StringBuilder sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_refound);
        // getStringExtra returns null when the extra is missing, which replaces the empty default;
        // money falls back to 0.0.
        voucherId = getIntent().getStringExtra("voucherId");
        money=getIntent().getDoubleExtra("money",0.0);
        // Binding must follow setContentView so the ids exist, and must precede setTitleBar and
        // initView, which use the bound fields.
        ButterKnife.bind(this);
        setTitleBar();
        initView();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("申请退款");
    }

    public void initView() {
        // Plain double concatenation, so an amount of 50 shows as "50.0元".
        rfMoney.setText(money+"元");
        infoList = new ArrayList<>();
        // getRefound later refills this same list in place and then notifies the adapter, so the
        // list is never replaced.
        refoundAdapter = new VoucherRefoundAdapter(infoList);
        rfLv.setAdapter(refoundAdapter);
        // tapping a reason toggles its checked state
        rfLv.setOnItemClickListener((parent, view, position, id) -> {
            infoList.get(position).setCheck(!infoList.get(position).isCheck());
            refoundAdapter.notifyDataSetChanged();
        });
        // The retry button reruns the fetch with the loading view shown.
        loadLayout.setOnRetryClickListener(v -> getRefound(true));
        getRefound(true);
    }

    @OnClick(R.id.rfund_commit)
    public void doOnClick(View v) {
        // A fresh builder on each click keeps values from an earlier attempt out of this request.
        sb=new StringBuilder();
        // Example: reasons with values 1 and 3 checked give count 2 and sb "1,3,", which is sent
        // as reasonType "1,3".
        int count=0;
        if (infoList.size()>0){
            for (RefundInfo info:infoList){
                if (info.isCheck()){
                    count++;
                    sb.append(info.getVal()+",");
                }
            }
        }
        // The input is trimmed, so whitespace-only text counts as empty.
        if (count==0&&StringFnUtils.isEmpty(rfInput.getText().toString().trim())){
            ToastStr("至少要选择一个或者输入退款原因");
        }else {
            Map<String, String> param = new HashMap<>();
            if (count>0){
                // drop the trailing comma
                param.put("reasonType", sb.toString().substring(0,sb.toString().length()-1));
            }
            if (StringFnUtils.isNotEmpty(rfInput.getText().toString().trim())) {
                param.put("reasonDesc", "" + rfInput.getText().toString().trim());
            }
            // Each key is put only when it has content, so the map may carry reasonType,
            // reasonDesc or both.
            BaseApi.getRetrofit(UserVoucherService.class).refund(Hawk.get("id", ""), voucherId, param)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxUtil.normalSchedulers())
                    .map(new ServerResponseFunc<>())
                    .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoadingDialog("");
                        }

                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            ToastStr("提交成功");
                            // On success the activity does not call finish; it hands MainActivity
                            // to AppStackUtils.
                            AppStackUtils.getInstance().KillOtherActivity(MainActivity.class);
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            super.onFailure(code, message);
                            ToastStr("" + message);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Closes the dialog that onStart opened.
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * The retry flag only decides whether the loading view is shown at start, and both callers
     * pass true.
     */
    public void getRefound(boolean retry) {
        BaseApi.getRetrofit(UserVoucherService.class).goRefund(Hawk.get("id", ""), voucherId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<List<RefundInfo>>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (retry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(List<RefundInfo> refundInfos) {
                        super.onSuccess(refundInfos);
                        // A null list shows the empty-state message, while an empty list still
                        // shows the content with no rows.
                        if (refundInfos != null) {
                            loadLayout.showContent();
                            infoList.clear();
                            infoList.addAll(refundInfos);
                            refoundAdapter.notifyDataSetChanged();
                        } else {
                            loadLayout.showState("暂无退款信息");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // The server message is shown in the loading layout, where the retry
                        // listener can start the fetch again.
                        loadLayout.showState("" + message);
                    }
                });
    }
}
