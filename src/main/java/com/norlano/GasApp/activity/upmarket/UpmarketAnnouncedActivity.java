/*
 * Shows a paged list of past results for the item whose id arrives in the launching intent, 20
 * entries per request. Pull-to-refresh, load-more and the retry button all go through
 * findAnnounced. That method moves currentPage and fetches one page; on success it fills dataList,
 * which the activity shares with the adapter by reference. The adapter then renders each entry as
 * a row with a circular head image and four formatted text lines. Tapping a row opens
 * UpmarketCommodityActivity with that entry's commodityPeriodId. Both swipe indicators are cleared
 * when a request finishes, whether it succeeded or failed.
 */
package com.norlano.GasApp.activity.upmarket;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.UpmarketAnnounced;
import com.norlano.GasApp.bean.UpmarketAnnouncedPm;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 描述：往期揭晓
 */
public class UpmarketAnnouncedActivity extends BaseActivity {
    /**
     * Read once in onCreate from the intent extra "id" and sent with every page request as its
     * second argument.
     */
    private String str_id;
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView anLv;

    private AnnouncedAdapter adapter;
    /**
     * Shares one list object with the adapter: findAnnounced clears and appends to it, and the
     * click handler indexes into it. Replacing it with a new list would disconnect the adapter.
     */
    private List<UpmarketAnnounced> dataList;
    /**
     * The page most recently requested, starting at 1. A refresh resets it and a load-more raises
     * it before the request is sent.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upmarketannounced);
        ButterKnife.bind(this);
        str_id = getIntent().getStringExtra("id");

        setTitleBar();
        //初始化下拉刷新、上拉加载
        swipeToLoadLayout.setOnRefreshListener(() -> findAnnounced(true, false));
        swipeToLoadLayout.setOnLoadMoreListener(() -> findAnnounced(false, false));
        //点击重试，重新加载当前页
        loadLayout.setOnRetryClickListener(v -> findAnnounced(currentPage == 1, true));

        initLv();

        //延时100毫秒自动刷新数据
        swipeToLoadLayout.postDelayed(() -> swipeToLoadLayout.setRefreshing(true), 100);
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("往期揭晓");
    }

    public void initLv() {
        dataList = new ArrayList<>();
        adapter = new AnnouncedAdapter(dataList);
        anLv.setAdapter(adapter);
        // With no header views, position matches the index in dataList, so the tapped row's entry
        // is read straight from the shared list.
        anLv.setOnItemClickListener((parent, view, position, id) -> {//点击条目跳转到商品详情界面
            Intent intent = new Intent(getApplicationContext(), UpmarketCommodityActivity.class);
            intent.putExtra("commodityPeriodId", dataList.get(position).getCommodityPeriodId());
            openActivity(intent);
        });
    }

    /**
     * isRefresh chooses between replacing and appending; isErro marks a retry. For example, if
     * three pages have loaded, a load-more asks for page 4 and a refresh asks for page 1. If the
     * load-more fails, the next retry asks for page 4 again.
     */
    public void findAnnounced(boolean isRefresh, boolean isErro) {
        if (!isErro) {
            if (isRefresh) {
                currentPage = 1;
            } else {
                currentPage = currentPage + 1;
            }
        }

        // The first argument is the value stored under "id" in Hawk, or an empty string if none is
        // stored. It is followed by the intent id, the page size 20 and the page number.
        BaseApi.getRetrofit(UpimMaketService.class)
                .periodEvents(Hawk.get("id", ""), str_id, 20, currentPage)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<UpmarketAnnouncedPm>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The full loading state is shown only for retries. Swipes already show
                        // their own indicator.
                        if (isErro) loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(UpmarketAnnouncedPm upmarketAnnouncedPm) {
                        super.onSuccess(upmarketAnnouncedPm);
                        // Clearing on success, not before the request, keeps the old rows on
                        // screen while a refresh is pending and if it fails.
                        if (isRefresh) dataList.clear();
                        if (upmarketAnnouncedPm != null) {
                            // A page beyond the total adds nothing. For example, with
                            // getTotalPages() at 3 and currentPage at 4, the no-more-data toast is
                            // shown. It is skipped when the total is 0, so an empty result gives
                            // only the empty state below.
                            if (currentPage <= upmarketAnnouncedPm.getTotalPages()) {
                                if (upmarketAnnouncedPm.getData() != null) {
                                    dataList.addAll(upmarketAnnouncedPm.getData());
                                }
                            } else {
                                if (upmarketAnnouncedPm.getTotalPages() > 0)
                                    ToastStr("已无更多数据");
                            }
                        }

                        adapter.notifyDataSetChanged();
                        // Chosen from the list as a whole, so a later page that adds nothing still
                        // shows the rows already loaded.
                        if (dataList.size() > 0) loadLayout.showContent();
                        else loadLayout.showState("暂无数据");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        loadLayout.showState("" + msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure, so the swipe indicators never stay active
                        // after a request.
                        handleRefreshLoad();
                    }
                });
    }

    /**
     * Each indicator is stopped only if it is active, so one method serves refresh, load-more and
     * retry alike.
     */
    public void handleRefreshLoad() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    class AnnouncedAdapter extends BaseAdapter {
        private List<UpmarketAnnounced> list;
        /**
         * Holds the holder of the row bound most recently; getView reassigns it on every call
         * before using it.
         */
        private ViewHolder viewHolder;

        public AnnouncedAdapter(List<UpmarketAnnounced> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // New rows are inflated once and keep their holder in the view tag. Recycled rows get
            // it back from the tag, so the id lookups run only once per row.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upmarketannounced, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The image URL is BaseUrl.url_img followed by the entry's head path, cropped to a
            // circle. The same drawable is used while loading and on error.
            Glide.with(parent.getContext())
                    .load(BaseUrl.url_img + list.get(position).getHeadUrl())
                    .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                    .error(R.drawable.round_griaffe_true).placeholder(R.drawable.round_griaffe_true)
                    .into(viewHolder.upmarketannounced_head);

            viewHolder.upmarketannounced_name.setText("第" + list.get(position).getNumber() + "期" + "  揭晓时间" + list.get(position).getAnnouncedTime());

            SpannableStringBuilder style_huojiangzhe = new SpannableStringBuilder("获奖者：" + list.get(position).getNickName());
            // The span starts at 4, the length of the four-character label "获奖者：", so only the
            // nickname is colored.
            style_huojiangzhe.setSpan(new ForegroundColorSpan(Color.parseColor("#3598dc")), 4, style_huojiangzhe.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.upmarketannounced_huojiangzhe.setText(style_huojiangzhe);//获奖者着色显示

            // Only the text before the first '|' of the IP string is shown; for example "a|b"
            // gives "a", and a string without '|' is used whole. The span starts at 5, the length
            // of "用户ID：".
            SpannableStringBuilder style_yonghuid = new SpannableStringBuilder("用户ID：" + list.get(position).getUserCode() + "(" + list.get(position).getUserIpAddress().split("\\|")[0] + ")");
            style_yonghuid.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 5, ("用户ID：" + list.get(position).getUserCode() + "(" + list.get(position).getUserIpAddress().split("\\|")[0] + ")").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.upmarketannounced_yonghuid.setText(style_yonghuid);//用户ID着色显示

            SpannableStringBuilder style_haoma = new SpannableStringBuilder("幸运号码：" + list.get(position).getWinNumber());
            // The label "幸运号码：" is five characters long, so index 5 starts the color at the
            // winning number.
            style_haoma.setSpan(new ForegroundColorSpan(Color.parseColor("#f5a623")), 5, ("幸运号码：" + list.get(position).getWinNumber()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.upmarketannounced_haoma.setText(style_haoma);//幸运号码着色显示

            SpannableStringBuilder style_benqicanyu = new SpannableStringBuilder("本期参与：" + list.get(position).getUserJoinTimes() + "人次");
            // The coloring covers the count and the trailing "人次" suffix, since the span runs to
            // the end of the built string.
            style_benqicanyu.setSpan(new ForegroundColorSpan(Color.parseColor("#f5a623")), 5, ("本期参与：" + list.get(position).getUserJoinTimes() + "人次").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.upmarketannounced_canyu.setText(style_benqicanyu);//本期参与着色显示

            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.upmarketannounced_head)
            ImageView upmarketannounced_head;
            @Bind(R.id.upmarketannounced_name)
            TextView upmarketannounced_name;
            @Bind(R.id.upmarketannounced_huojiangzhe)
            TextView upmarketannounced_huojiangzhe;
            @Bind(R.id.upmarketannounced_yonghuid)
            TextView upmarketannounced_yonghuid;
            @Bind(R.id.upmarketannounced_haoma)
            TextView upmarketannounced_haoma;
            @Bind(R.id.upmarketannounced_canyu)
            TextView upmarketannounced_canyu;

            /**
             * Binds the six fields in the inflated row; the constructor runs once per inflated
             * row.
             */
            public ViewHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
