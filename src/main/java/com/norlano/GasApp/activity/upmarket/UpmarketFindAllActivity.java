/*
 * Shows a paged grid of recently announced periods fetched from `periodAnnounce`, 20 per request,
 * with pull-to-refresh, load-more and retry. Each successful response resets or extends `datelist`
 * and then calls `handleData`. `handleData` restarts a single countdown timer and creates or
 * refreshes the adapter. The adapter holds the same `datelist` and its own copy of the server
 * clock, and the timer moves that clock forward a second per tick. Status-2 rows then redraw their
 * remaining time as announced time minus that clock. `currentPage` is shared by all three
 * triggers: refresh sets it to 1, load-more increments it and retry leaves it as it is.
 */
package com.norlano.GasApp.activity.upmarket;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.UpmarketFindAll;
import com.norlano.GasApp.bean.UpmarketFindAllBean;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.TimeCountUtils;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 最新揭晓
 */

public class UpmarketFindAllActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    GridView gridLv;

    /**
     * Created once in `onCreate` and handed to the adapter as the same instance. So `clear` and
     * `addAll` in `onSuccess` show up on the next `notifyDataSetChanged`.
     */
    private List<UpmarketFindAllBean> datelist;
    /**
     * 1-based page number of the last request. It is changed before the request is sent, not after
     * a response.
     */
    private int currentPage=1;
    private FindAllAdapter fAdapter;
    /**
     * At most one timer is kept. `handleData` and `onDestroy` cancel it before dropping the
     * reference.
     */
    private MyCount count;  //倒计时

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upmarketfindall);
        ButterKnife.bind(this);

        setTitleBar();
        // Retry passes `currentPage == 1` as `refresh`. A failed first page is therefore cleared
        // and replaced on success, while a failed page 3 is re-sent and appended.
        swipeToLoadLayout.setOnRefreshListener(() -> getPeriodAnnouncingPage(true,false));
        swipeToLoadLayout.setOnLoadMoreListener(() -> getPeriodAnnouncingPage(false,false));
        loadLayout.setOnRetryClickListener(view -> getPeriodAnnouncingPage(currentPage == 1,true));

        // `datelist` must exist before the first load. That load starts when the layout is put
        // into refreshing state 100 ms later, which goes through the refresh listener above.
        datelist=new ArrayList<>();
        swipeToLoadLayout.postDelayed(()-> swipeToLoadLayout.setRefreshing(true),100);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops `onTick` from calling `notifyDataSetChanged` on the adapter after the
        // activity is gone.
        if (count != null) {
            count.cancel();
            count = null;
        }
        super.onDestroy();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());

        selfTitleBar.setLeftTvText("最新揭晓");
    }

    /**
     * 最新揭晓
     */
    public void getPeriodAnnouncingPage( boolean refresh,boolean retry) {
        // Worked example: with page 2 loaded, load-more sends page 3 and refresh sends page 1. A
        // retry sends whatever `currentPage` already holds.
        if(!retry){
            if(refresh){
                currentPage=1;
            }else {
                currentPage++;
            }
        }

        // Sends the stored user id (empty string if none), a page size of 20 and `currentPage`.
        // Binding until `DESTROY` drops callbacks once the activity is destroyed.
        // `ServerResponseFunc` maps the reply before it reaches the `RxSubscribe` callbacks.
        BaseApi.getRetrofit(UpimMaketService.class)
                .periodAnnounce(Hawk.get("id",""),20, currentPage)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<UpmarketFindAll>(getApplicationContext()){
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only a retry shows the full-screen loading view. Refresh and load-more
                        // already show the swipe layout's own indicator.
                        if(retry)loadLayout.showLoading();    //重试时显示进度
                    }
                    @Override
                    public void onSuccess(UpmarketFindAll upmarketFindAll) {
                        super.onSuccess(upmarketFindAll);
                        // The list is cleared only on success, so a failed refresh keeps the rows
                        // already shown.
                        if(refresh){
                            datelist.clear();
                        }
                        //  成功，但数据为空提示暂无数据
                        if(upmarketFindAll!=null && upmarketFindAll.getPm()!=null){
                            // A page within `totalPages` is appended. Past the last page nothing
                            // is added. Example: with `totalPages` 3, a load-more for page 4 only
                            // shows the toast. When `totalPages` is 0 the toast is skipped and the
                            // empty state below is shown instead.
                            if(currentPage<=upmarketFindAll.getPm().getTotalPages()){
                                if(upmarketFindAll.getPm().getData()!=null)datelist.addAll(upmarketFindAll.getPm().getData());
                            }else{
                                //当前页> 总页数
                                if(upmarketFindAll.getPm().getTotalPages()>0)ToastStr("已无更多数据");
                            }
                        }

                        // The empty branch calls `handleData(0)`. With no rows, `maxTime` stays 0,
                        // so no timer starts, but the adapter is still created or refreshed.
                        if(datelist.size()>0){
                            loadLayout.showContent();  //显示主要内容
                            if(upmarketFindAll!=null)handleData(upmarketFindAll.getServerTime());
                        }else {
                            loadLayout.showState("暂无数据");
                            handleData(0);
                        }
                    }
                    @Override
                    public void onFailure(int errorCode, String message) {
                        super.onFailure(errorCode, message);
                        // 失败时显示错误信息
                        loadLayout.showState(message+"");
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops whichever indicator, refresh or load-more, started this request.
                        handleRefreshLoad();
                    }
                });
    }

    /**
     * 业务处理
     */
    public void handleData(long serverTime) {
        //处理倒计时
        if (count != null) {
            // Without this, an old and a new timer would both advance the adapter clock, adding
            // two seconds per real second.
            count.cancel();
            count=null;
        }
        // Ends up as the largest announced time minus server time over all rows. Example: rows
        // ending 30 s and 90 s after `serverTime` give `maxTime` = 90000, so the timer runs 90 s
        // with 1 s ticks. Rows already past their time give negative values and are ignored.
        long maxTime=0;// 在一屏上的倒计时，展示时间最长的那个
        for (UpmarketFindAllBean findAllBean : datelist) {
            // 取出结束时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            try {

                Date end = sdf.parse(findAllBean.getAnnouncedTime());
                if ( (end.getTime() - serverTime)>maxTime) {
                    maxTime=end.getTime() - serverTime;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // No timer starts when every row is past its time, when every time failed to parse, or
        // when the list is empty.
        if (maxTime > 0) {
            count = new MyCount(maxTime, 1000);
            count.start();
        }

        //处理适配器
        if (fAdapter != null) {
            // The existing adapter already shares `datelist`, so only its clock needs resetting to
            // the new server time before the redraw.
            fAdapter.setServerTime(serverTime);
            fAdapter.notifyDataSetChanged();
        } else {
            fAdapter = new FindAllAdapter(datelist,serverTime);
            gridLv.setAdapter(fAdapter);

            // Registered once, together with the adapter. It reads `datelist` at click time, so
            // the position maps to the current contents, and it passes that row's
            // `commodityPeriodId`.
            gridLv.setOnItemClickListener((parent, view, position, id) -> {
                //待揭晓、已揭晓
                intent = new Intent(getApplicationContext(), UpmarketCommodityActivity.class);
                intent.putExtra("commodityPeriodId", datelist.get(position).getCommodityPeriodId()); //期号Id
                openActivity(intent);
            });
        }
    }

    /**
     * 关闭刷新、加载
     */
    public void handleRefreshLoad() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Keeps the countdowns tied to the server's clock rather than the device clock. It advances
     * the adapter's `serverTime` locally instead of asking the server again.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            // At the end, the extra ten seconds normally pushes the clock past the latest end time
            // used for `maxTime`. Status-2 rows then fall into the "正在揭晓..." branch of `getView`.
            if(fAdapter!=null){
                //将服务器当前时间 +10秒
                fAdapter.setServerTime(fAdapter.getServerTime()+10*1000);
                fAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(fAdapter!=null){
                // Each tick adds one second and redraws every visible row, which recomputes each
                // countdown from the new clock.
                fAdapter.setServerTime(fAdapter.getServerTime()+1000);
                fAdapter.notifyDataSetChanged();

            }

        }
    }

    /**
     * Reads rows from the activity's `datelist` instance. `serverTime` is the clock that
     * countdowns are measured against; it is set by `handleData` and advanced by `MyCount`.
     */
    class FindAllAdapter extends BaseAdapter {
        private List<UpmarketFindAllBean> list;
        /**
         * Shared across `getView` calls. It holds the holder of whichever row was drawn last.
         */
        private ViewHolder viewHolder;
        private long serverTime;
        public FindAllAdapter(List<UpmarketFindAllBean> list, long serverTime) {
            this.list = list;
            this.serverTime = serverTime;
        }

        public long getServerTime() {
            return serverTime;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the holder stored in its tag, so views are bound only when the
            // row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upmarketfindall, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The image address is `BaseUrl.url_img` joined with the row's photo path.
            Glide.with(parent.getContext()).load(BaseUrl.url_img+list.get(position).getCommodityPhoto()).into(viewHolder.upmarketfindall_image);  //图片
            viewHolder.upmarketfindall_name.setText(list.get(position).getCommodityName());  //商品名称
            viewHolder.upmarketfindall_qihao.setText("期号：" + list.get(position).getNumber());   //期号

            String str_huojiangyonghu = "获奖用户：" + list.get(position).getUserRewardNickName();
            SpannableStringBuilder style_huojiangyonghu = new SpannableStringBuilder(str_huojiangyonghu);
            // Index 5 is the length of the prefix "获奖用户：", so only the nickname after it is
            // coloured.
            style_huojiangyonghu.setSpan(new ForegroundColorSpan(Color.parseColor("#3598dc")), 5, str_huojiangyonghu.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.upmarketfindall_huojiang.setText(style_huojiangyonghu);  //获奖用户

            viewHolder.upmarketfindall_canyu.setText("参与人次：" + list.get(position).getUserJoinTimes());  //参与人次
            viewHolder.upmarketfindall_needp.setText("总需人次：" + list.get(position).getTotalTimes());  //总需人次

            String str_xingyunhaoma = "幸运号码：" + list.get(position).getWinNumber();
            SpannableStringBuilder style_xingyunhaoma = new SpannableStringBuilder(str_xingyunhaoma);
            // Same rule as above: the prefix "幸运号码：" is also five characters, so the colour covers
            // just the number.
            style_xingyunhaoma.setSpan(new ForegroundColorSpan(Color.parseColor("#f5a623")), 5, str_xingyunhaoma.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.upmarketfindall_haoma.setText(style_xingyunhaoma);

            try {
                // If parsing fails, the time text is not set. A recycled row then keeps the time
                // of the row it showed before.
                SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                Date t1 = format.parse(list.get(position).getAnnouncedTime());
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm"); //时间
                viewHolder.upmarketfindall_shijian.setText("揭晓时间：" + sdf.format(t1)); //时间
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Status 3 shows the announced panel. Status 2 shows the countdown panel and fills its
            // text.
            if (list.get(position).getPeriodStatus() == 3) {
                viewHolder.upmarketfindall_daijiexiao.setVisibility(View.GONE);
                viewHolder.upmarketfindall_yijiexiao.setVisibility(View.VISIBLE);

            } else if (list.get(position).getPeriodStatus() == 2) {
                viewHolder.upmarketfindall_daijiexiao.setVisibility(View.VISIBLE);
                viewHolder.upmarketfindall_yijiexiao.setVisibility(View.GONE);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                try {
                    Date end = sdf.parse(list.get(position).getAnnouncedTime());
                    // Remaining time is end minus the adapter clock. Example: 65000 ms left is
                    // passed to `TimeCountUtils` for display. Zero or less shows "正在揭晓...", as
                    // does a time that fails to parse.
                    if (end.getTime() - serverTime > 0) {
                        viewHolder.upmarketfindall_daijiexiao_daojishi.setText("" + TimeCountUtils.getTimeFromOrderDes(end.getTime() - serverTime));
                    } else {
                        viewHolder.upmarketfindall_daijiexiao_daojishi.setText("正在揭晓...");
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                    viewHolder.upmarketfindall_daijiexiao_daojishi.setText("正在揭晓...");
                }
            }


            return convertView;
        }

        /**
         * The constructor binds the fields through the generated holder binder, using the row view
         * passed in.
         */
        class ViewHolder {
            @Bind(R.id.upmarketfindall_image)
            ImageView upmarketfindall_image;
            @Bind(R.id.upmarketfindall_name)
            TextView upmarketfindall_name;
            @Bind(R.id.upmarketfindall_qihao)
            TextView upmarketfindall_qihao;
            @Bind(R.id.upmarketfindall_huojiang)
            TextView upmarketfindall_huojiang;
            @Bind(R.id.upmarketfindall_canyu)
            TextView upmarketfindall_canyu;
            @Bind(R.id.upmarketfindall_needp)
            TextView upmarketfindall_needp;
            @Bind(R.id.upmarketfindall_haoma)
            TextView upmarketfindall_haoma;
            @Bind(R.id.upmarketfindall_shijian)
            TextView upmarketfindall_shijian;
            @Bind(R.id.upmarketfindall_daijiexiao)
            LinearLayout upmarketfindall_daijiexiao;
            @Bind(R.id.upmarketfindall_yijiexiao)
            LinearLayout upmarketfindall_yijiexiao;
            @Bind(R.id.upmarketfindall_daijiexiao_daojishi)
            TextView upmarketfindall_daijiexiao_daojishi;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }

        }
    }
}
