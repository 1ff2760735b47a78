/*
 * Shows a paged list of the user's orders, filtered by a type picked from a bottom-sheet wheel.
 * Pull-to-refresh, load-more, retry, type selection and the OrderRefreshEvent all go through
 * getOrderComsumeList, which shares the currentPage counter and the consumeList the adapter
 * renders. Each successful refresh restarts a one-second countdown that advances the adapter's
 * server clock so remaining payment times stay current. getPayAgain fetches payment parameters for
 * one row and opens the confirmation screen with that order's remaining time.
 */
package com.norlano.GasApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.adapter.OrderComsumeAdapter;
import com.norlano.GasApp.api.ConsumeService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.AddGasDiary;
import com.norlano.GasApp.bean.SetOilGun;
import com.norlano.GasApp.bean.UserConsume;
import com.norlano.GasApp.event.OrderRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.BottomView;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.wheelview.ScreenInfo;
import com.norlano.GasApp.view.wheelview.WheelOptions;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.ActivityEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 优品订单
 */
public class AddgasOrderActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;

    @Bind(R.id.addgasdiary_type_tv)
    TextView typeTv;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.swipe_target)
    ListView listView;
    //列表的适配器
    private OrderComsumeAdapter orderAdapter;

    //列表的数据
    private List<UserConsume> consumeList;

    //当前页数
    private int currentPage = 1;

    private WheelOptions wheelOptions;
    private BottomView bView;
    private int type = 0;
    private ArrayList<String> typeList = new ArrayList<>();

    private SimpleDateFormat dateFormat;

    //订单剩余支付时间
    private long comsumeTime;

    @Bind(R.id.addgasdiary_loading)
    LoadingLayout loadLayout;

    private MyCount count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addgas_order);

        ButterKnife.bind(this);
        setTitleBar();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Refresh passes retry=false, so getOrderComsumeList resets currentPage to 1 by itself.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            getOrderComsumeList(true, false);
        });

        // Load-more increments currentPage before the request; a failure undoes the increment.
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            getOrderComsumeList(false, false);
        });

        // Retry reloads page 1 and shows the full-screen loading view.
        loadLayout.setOnRetryClickListener(view -> {
            // retry=true skips all page arithmetic in getOrderComsumeList, so the page must be
            // reset here first.
            currentPage = 1;
            getOrderComsumeList(true, true);
        });
        initLv();
        getOrderComsumeList(true, true);
    }


    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("优品账单");
    }

    /**
     * The label order fixes the index stored in type and sent with each request: 0, 1 or 2.
     */
    public void initLv() {
        typeList.add("  全部  ");
        typeList.add("VIP预约");
        typeList.add("  刷卡  ");
        consumeList = new ArrayList<>();
        // The adapter holds this same list instance, so later clear/addAll calls followed by
        // notifyDataSetChanged are what update the rows.
        orderAdapter = new OrderComsumeAdapter(this, 0, 0, consumeList);
        listView.setAdapter(orderAdapter);
    }

    @OnClick({R.id.addgasdiary_type_layout, R.id.addgasdiary_tips})
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.addgasdiary_type_layout:
                // A new bottom sheet and wheel are built on every tap; wheelOptions is assigned
                // further down, before the confirm button can be pressed.
                bView = new BottomView(this,
                        R.style.BottomViewTheme_Defalut,
                        R.layout.pop_wheel_layout);
                bView.setAnimation(R.style.BottomToTopAnim);
                bView.showBottomView(true,1f);
                TextView btnCancle = (TextView) bView.getView().findViewById(R.id.pop_wheel_cancle);
                btnCancle.setOnClickListener(view -> {
                    bView.dismissBottomView();
                });
                TextView btnSure = (TextView) bView.getView().findViewById(R.id.pop_wheel_sure);
                btnSure.setOnClickListener(view -> {
                    // The wheel's first column gives the chosen index, which becomes the filter
                    // and picks the label shown in typeTv.
                    type = wheelOptions.getCurrentItems()[0];
                    typeTv.setText("" + typeList.get(type));
                    bView.dismissBottomView();
                    currentPage = 1;
                    getOrderComsumeList(true, true);
                });
                View view = bView.getView().findViewById(R.id.wheel_include);
                ScreenInfo screenInfo = new ScreenInfo(this);
                wheelOptions = new WheelOptions(view);
                wheelOptions.screenheight = screenInfo.getHeight();
                wheelOptions.setPicker(typeList);
                // The wheel always opens on the first entry, not on the current type.
                wheelOptions.setCurrentItems(0, 0, 0);
                break;
            case R.id.addgasdiary_tips:
                //显示说明
                Bundle bundle = new Bundle();
                bundle.putString("title", "订单说明");
                bundle.putString("url", BaseUrl.hostName + "/order-introduce.html");
                openActivity(WebActivity.class, bundle);
                break;
        }
    }

    //收到订单刷新事件后重新加载第一页
    @Subscribe
    public void doRefreshEvent(OrderRefreshEvent event) {
        currentPage = 1;
        getOrderComsumeList(true, true);
    }

    /**
     * Page handling: retry keeps currentPage as it is, refresh sets it to 1, and load-more adds
     * one. For example, from page 2 a load-more requests page 3, and a failure returns it to 2.
     */
    public void getOrderComsumeList(final boolean refresh, final boolean retry) {
        if (!retry) {
            if (!refresh) {
                currentPage++;
            } else {
                currentPage = 1;
            }
        }
        // Requests 20 rows per page for the id stored in Hawk, which defaults to an empty string.
        // The request is unsubscribed when the activity is destroyed, so no callback touches views
        // after that.
        BaseApi.getRetrofit(ConsumeService.class)
                .findAddGasOrder(Hawk.get("id", ""), type, 20, currentPage)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<AddGasDiary>())
                .subscribe(new RxSubscribe<AddGasDiary>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only retry-style loads cover the screen with the loading view; swipe
                        // loads rely on the swipe layout's own indicator.
                        if (retry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(AddGasDiary addGasDiary) {
                        super.onSuccess(addGasDiary);
                        // If the response or its page data is null, the list is left unchanged,
                        // but the empty/content state below is still updated.
                        if (addGasDiary != null && addGasDiary.getPm() != null && addGasDiary.getPm().getData() != null) {
                            if (refresh) {
                                consumeList.clear();
                                consumeList.addAll(addGasDiary.getPm().getData());
                                // A refresh replaces the rows, passes the adapter the overdue
                                // minutes and server time, and restarts the timer. For example, an
                                // overdue time of 15 gives 15*60*1000 = 900000 ms, or 900 ticks.
                                orderAdapter.setCoutTime(addGasDiary.getOverdueTime(), addGasDiary.getServerTime());
                                if (count != null) {
                                    count.cancel();
                                    count = null;
                                }
                                count = new MyCount(addGasDiary.getOverdueTime() * 60 * 1000, 1000);
                                count.start();
                            } else if (currentPage <= addGasDiary.getPm().getTotalPages()) {
                                consumeList.addAll(addGasDiary.getPm().getData());
                            } else {
                                // The no-more toast is skipped when the server reports zero pages.
                                if (addGasDiary.getPm().getTotalPages() > 0) {
                                    ToastStr("已无更多订单记录");
                                }
                            }
                            orderAdapter.notifyDataSetChanged();
                        }
                        if (consumeList.size() > 0) {
                            loadLayout.showContent();
                        } else {
                            loadLayout.showState("暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Only a plain load-more incremented the page, so only that case rolls it
                        // back.
                        if (!refresh && !retry) {
                            currentPage--;
                        }
                        // A failed load-more with rows already shown keeps the list and only
                        // toasts. Any other failure replaces the content with the message.
                        if (!refresh && consumeList.size() > 0) {
                            ToastStr("" + message);
                        } else {
                            loadLayout.showState("" + message);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and failure, so the swipe indicators always
                        // stop.
                        handleRefreshLoad();
                    }
                });
    }

    /**
     * Each spinner is switched off only if it is active, so calling this when neither is running
     * does nothing.
     */
    public void handleRefreshLoad() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

    //=============重新获取订单的支付参数并进入确认页===================
    public void getPayAgain(final int position) {

        // position must be a valid index into consumeList; it is read again in onSuccess, after
        // the list may have changed.
        BaseApi.getRetrofit(ConsumeService.class)
                .payConsumerOrderAgain(Hawk.get("id", ""), "" + consumeList.get(position).getId())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<SetOilGun>())
                .subscribe(new RxSubscribe<SetOilGun>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("获取订单参数");
                    }

                    @Override
                    public void onSuccess(SetOilGun setOilGun) {
                        super.onSuccess(setOilGun);
                        if (setOilGun != null) {
                            // The payment parameters are stored in Hawk under "bean" and are also
                            // passed in the intent.
                            Hawk.put("bean", setOilGun);
                            Intent intent = new Intent(AddgasOrderActivity.this, OrderComfirmActivity.class);
                            intent.putExtra("userConsume.id", consumeList.get(position).getId());
                            intent.putExtra("origin_price", "" + consumeList.get(position).getConsumeMoney());
                            intent.putExtra("SetOilGun", setOilGun);
                            intent.putExtra("noilCount", consumeList.get(position).getPurchaseCount());
                            intent.putExtra("noilMoney", consumeList.get(position).getCostMoney());
                            intent.putExtra("stationId", consumeList.get(position).getStationId());
                            intent.putExtra("orderCancle", 1);
                            comsumeTime = 0;
                            try {
                                comsumeTime = dateFormat.parse(consumeList.get(position).getConsumeTime()).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // leftTime is the order time plus the overdue minutes, minus the
                            // adapter's current server time. For example, an order at 10:00:00
                            // with a 15-minute overdue time and a server time of 10:05:00 leaves
                            // 600000 ms. If parsing fails, the start time stays 0 and the result
                            // is negative.
                            comsumeTime = comsumeTime + orderAdapter.getOverdueTime() * 60 * 1000 - orderAdapter.getServerTime();
                            intent.putExtra("leftTime", comsumeTime);
                            openActivity(intent);
                        } else {
                            ToastStr("获取支付参数为空");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr(""+ message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });

    }

    /**
     * Each tick adds one second to the adapter's server time and redraws the rows, which keeps
     * countdowns moving without new requests; finishing does nothing.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //倒计时完成
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (orderAdapter != null) {
                orderAdapter.setCoutTime(orderAdapter.getServerTime() + 1000);
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from reaching the adapter after the activity is gone.
        if (count != null) {
            count.cancel();
            count = null;
        }
        super.onDestroy();
    }
}
