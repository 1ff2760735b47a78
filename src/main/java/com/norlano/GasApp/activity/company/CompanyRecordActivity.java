/*
 * Shows a company's paged consumption records in a pull-to-refresh list and lets a record be paid
 * again. Refresh, load-more, retry and a refresh event all go through getRecordList, which sets
 * currentPage, fetches 20 records per page and either replaces or extends itemsList before
 * notifying the adapter. A refresh also gives the adapter the overdue and server times and
 * restarts a one-second timer that advances the adapter's server time, so the countdowns in the
 * rows keep moving. getPayAgain reads the same list and adapter times to work out the remaining
 * payment time it passes to the next screen.
 */
package com.norlano.GasApp.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.adapter.CompanyRecordAdapter;
import com.norlano.GasApp.api.CompanyService;
import com.norlano.GasApp.api.ConsumeService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.CmpRecord;
import com.norlano.GasApp.bean.ComsumeItem;
import com.norlano.GasApp.bean.SetOilGun;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.event.CompanyOrderRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.ActivityEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 公司消费记录
 */
public class CompanyRecordActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.loading_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView recordLv;
    /**
     * 1-based page number sent with each request; refresh resets it to 1 and load-more increments
     * it before the call.
     */
    private int currentPage = 1;
    private CompanyRecordAdapter cmpAdapter;
    /**
     * Rows shown by the list; getRecordList clears or appends here and then calls
     * notifyDataSetChanged, and getPayAgain reads items from it by position.
     */
    private List<ComsumeItem> itemsList;
    /**
     * Countdown timer from the latest refresh; at most one runs, because a refresh cancels the old
     * one before creating another.
     */
    private MyCount count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_record);
        ButterKnife.bind(this);
        setTitleBar();

        // Parser for the consume times read in getPayAgain; it must exist before any pay-again
        // response arrives.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 刷新和加载
        swipeToLoadLayout.setOnRefreshListener(() -> getRecordList(true,false));
        // Load-more passes isRetry false, so currentPage is increased before the request.
        swipeToLoadLayout.setOnLoadMoreListener(() -> getRecordList(false,false));
        // Retry resets to page 1 itself because isRetry skips the page arithmetic, and it shows
        // the full loading view.
        loadLayout.setOnRetryClickListener(view -> {
            currentPage = 1;
            getRecordList(true,true);
        });

        initLv();
        getRecordList(true,true);
    }
    public void setTitleBar(){
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("消费记录");
    }
    public void initLv(){
        itemsList = new ArrayList<>();
        // The adapter starts with zero overdue and server times; a refresh response supplies real
        // values through setCoutTime.
        cmpAdapter = new CompanyRecordAdapter(this,0,0L,itemsList);
        recordLv.setAdapter(cmpAdapter);
    }

    /**
     * When a CompanyOrderRefreshEvent is delivered, reloads page 1 as a retry, showing the loading
     * view and replacing the list.
     */
    @Subscribe
    public void dorRefreshView(CompanyOrderRefreshEvent companyOrderRefreshEvent) {
        currentPage = 1;
        getRecordList(true,true);
    }

    /**
     * 企业加油消费记录
     * @param isRefresh
     * @param isRetry
     */
    public void getRecordList(boolean isRefresh,boolean isRetry){
        // A retry requests currentPage unchanged; otherwise refresh resets to page 1 and load-more
        // moves on, for example from page 2 to 3.
        if(!isRetry){
            if(isRefresh){
                currentPage = 1;
            }else {
                currentPage = currentPage + 1;
            }
        }
        // Requests 20 records of the current page for the user id stored under "id", or an empty
        // string if none is stored; the subscription is dropped when the activity is destroyed.
        BaseApi.getRetrofit(CompanyService.class).companyRecords(Hawk.get("id", ""),20,currentPage)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<CmpRecord>(this.getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only retries show the full loading view; swipe gestures show their own
                        // indicator.
                        if(isRetry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(CmpRecord cmpRecord) {
                        super.onSuccess(cmpRecord);
                        // A null record, page object or data list each leads to the empty state.
                        if(cmpRecord!=null){
                            if(cmpRecord.getPm()!=null){
                                if(cmpRecord.getPm().getData()!=null){
                                    // Refresh replaces the rows and restarts the timer;
                                    // overdueTime is multiplied by 60*1000, so a value of 15 gives
                                    // a 900000 ms timer ticking every 1000 ms.
                                    if(isRefresh){
                                        itemsList.clear();
                                        itemsList.addAll(cmpRecord.getPm().getData());
                                        cmpAdapter.setCoutTime(cmpRecord.getOverdueTime(),cmpRecord.getServerTime());   // 会影响adapter
                                        if(count!=null){
                                            count.cancel();
                                            count = null;
                                        }
                                        count = new MyCount(cmpRecord.getOverdueTime()*60*1000,1000);
                                        count.start();
                                    }else {
                                        // Load-more appends only while currentPage is within
                                        // totalPages; with totalPages 3, page 4 adds nothing and
                                        // shows the no-more toast, which is skipped when
                                        // totalPages is 0.
                                        if(currentPage<=cmpRecord.getPm().getTotalPages()){
                                            itemsList.addAll(cmpRecord.getPm().getData());
                                        }else {
                                            if (cmpRecord.getPm().getTotalPages()>0)
                                            ToastStr("暂无更多记录");
                                        }
                                    }
                                    cmpAdapter.notifyDataSetChanged();
                                    // The empty state is chosen from the list size after the
                                    // update, so an empty load-more page on a filled list keeps
                                    // the content visible.
                                    if(itemsList.size()>0){
                                        loadLayout.showContent();
                                    }else {
                                        loadLayout.showState("暂无加油记录");
                                    }

                                }else {
                                    loadLayout.showState("暂无加油记录");
                                }
                            }else {
                                loadLayout.showState("暂无加油记录");
                            }
                        }else {
                            loadLayout.showState("暂无加油记录");
                        }
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        super.onFailure(i, msg);
                        // On failure the server message replaces the list area.
                        loadLayout.showState(""+msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops whichever swipe indicator started this request.
                        handleRefreshLoad();
                    }
                });
    }

    /**
     * Checks each indicator first so only an active refresh or load-more is switched off.
     */
    public void handleRefreshLoad(){
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Milliseconds of payment time left for the chosen order, recomputed on each pay-again
     * response.
     */
    private long comsumeTime;
    private SimpleDateFormat dateFormat;
    private Intent intent;

    /**
     * 再次支付
     * @param position
     */
    public void getPayAgain(int position){
        // Asks the server to reopen payment for the consume id of the row at position; that
        // position is read again from itemsList when the response arrives.
        BaseApi.getRetrofit(ConsumeService.class).payConsumerOrderAgain(Hawk.get("id",""),
                ""+itemsList.get(position).getConsumeId())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<SetOilGun>(CompanyRecordActivity.this.getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("获取订单参数");
                    }

                    @Override
                    public void onSuccess(SetOilGun setOilGun) {
                        super.onSuccess(setOilGun);
                        if(setOilGun!=null){
                            // Type "2" opens BanlancePayActivity; any other type opens
                            // SignCompanyActivity.
                            if("2".equals(setOilGun.getType())){
                                intent = new Intent(CompanyRecordActivity.this.getApplicationContext(),BanlancePayActivity.class);
                            }else {
                                intent = new Intent(CompanyRecordActivity.this.getApplicationContext(),SignCompanyActivity.class);
                            }
                            intent.putExtra("userConsume.id",""+setOilGun.getConsumeId());
                            intent.putExtra("origin_price",""+setOilGun.getConsumeMoney());
                            intent.putExtra("SetOilGun",setOilGun);
                            StaticUser.buyWay = "UseMoneyBuy";
                            intent.putExtra("orderCancle",1);
                            // Reset before parsing so that a parse failure leaves the base time at
                            // 0.
                            comsumeTime = 0;
                            try {
                                comsumeTime = dateFormat.parse(itemsList.get(position).getConsumeTime()).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Remaining time is consume time plus the overdue minutes minus the
                            // adapter's current server time: consumed at 10:00:00 with 15 minutes
                            // allowed and server time 10:05:00 gives 600000 ms.
                            comsumeTime = comsumeTime + cmpAdapter.getOverdueTime() * 60 * 1000 - cmpAdapter.getServerTime();
                            intent.putExtra("leftTime",comsumeTime);
                            StaticUser.buyWay = "UseMoneyBuy";
                            openActivity(intent);
                        }else {
                            ToastStr("获取支付参数为空");
                        }
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        super.onFailure(i, msg);
                        ToastStr(""+msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }
    @Override
    protected void onDestroy() {
        // Cancelling here keeps timer ticks from reaching the adapter after the activity is gone.
        if(count!=null){
            count.cancel();
            count = null;
        }
        super.onDestroy();
    }

    /**
     * 定时刷新
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        /**
         * Nothing happens at the end, so the adapter's server time stops advancing until the next
         * refresh starts a new timer.
         */
        @Override
        public void onFinish() {
        }
        /**
         * Each tick adds 1000 ms to the adapter's server time and redraws the list, so the row
         * countdowns advance one second per tick until the timer runs out.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            //每隔1s刷新一次
            if(cmpAdapter!=null){
                cmpAdapter.setCoutTime(cmpAdapter.getServerTime() + 1000);
                cmpAdapter.notifyDataSetChanged();
            }
        }
    }
}
