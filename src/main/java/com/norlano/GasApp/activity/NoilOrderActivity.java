/*
 * Shows the goods bought in one non-fuel purchase. It reads consumeId, stationId and stationName
 * from the launch Intent and fetches the goods for that consume id and the stored user id. It then
 * fills the list and a summary line with the number of goods lines and their total price. Tapping
 * the station row opens that station's detail screen, and the retry button on the loading layout
 * reruns the fetch.
 */
package com.norlano.GasApp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.adapter.NoilOrderAdapter;
import com.norlano.GasApp.api.ConsumeService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.Goods;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

/**
 * 非油品订单
 */
public class NoilOrderActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;

    @Bind(R.id.noil_loading)
    LoadingLayout loadLayout;

    @Bind(R.id.noil_station_tv)
    TextView noil_station_tv;

    @Bind(R.id.noil_lv)
    UnscrollListView noil_lv;

    @Bind(R.id.noil_total_tv)
    TextView noil_total_tv;

    /**
     * These come from Intent extras and are null when an extra is missing; stationName would then
     * be shown as "null" through string concatenation.
     */
    private String consumeId, stationId, stationName;
    /**
     * A running sum built in onSuccess; as a field it starts at 0.
     */
    private double totalMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noilorder);
        ButterKnife.bind(this);
        setTitleBar();
        consumeId = getIntent().getStringExtra("consumeId");
        stationId = getIntent().getStringExtra("stationId");
        stationName = getIntent().getStringExtra("stationName");
        getNoilOrder();
        // Retry calls the same fetch, which shows the loading view again before requesting.
        loadLayout.setOnRetryClickListener(v -> {
            getNoilOrder();
        });
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(v -> {
            finish();
        });
        selfTitleBar.setLeftTvText("非油品订单");
    }

    @OnClick(R.id.noil_station_layout)
    public void doOnclick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("stationId", stationId);
        // The detail screen receives the station id plus an isFromVip flag passed as the string
        // "1".
        bundle.putString("isFromVip", "1");
        openActivity(GasStationDetailActivity.class, bundle);
    }

    public void getNoilOrder() {
        BaseApi.getRetrofit(ConsumeService.class)
                .findGasCommodityDetail(Hawk.get("id", ""), consumeId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<List<Goods>>())
                .subscribe(new RxSubscribe<List<Goods>>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(List<Goods> goodses) {
                        super.onSuccess(goodses);
                        // A null or empty list is treated as an empty order and shows a message
                        // instead of the list.
                        if (goodses != null && goodses.size() > 0) {
                            loadLayout.showContent();
                            noil_station_tv.setText("" + stationName);
                            noil_lv.setAdapter(new NoilOrderAdapter(goodses));
                            for (int i = 0; i < goodses.size(); i++) {
                                // Each line contributes sale price times quantity. Example: goods
                                // at 3.5 × 2 and 10 × 1 add 17.0 to totalMoney.
                                totalMoney = totalMoney + goodses.get(i).getSaleMoney() * goodses.get(i).getPurchaseCount();
                            }
                            // The count is the number of goods lines, not the total quantity; the
                            // total is formatted by DoubleUtils.getTwoPoint.
                            noil_total_tv.setText("共" + goodses.size() + "种商品 " + "合计：￥" + DoubleUtils.getTwoPoint(totalMoney));
                        } else {
                            loadLayout.showState("非油品订单为空");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // The failure message is shown in the state view, whose retry button calls
                        // getNoilOrder again.
                        loadLayout.showState("" + message);
                    }
                });
    }
}
