/*
 * Shows a paged list of the user's participation records, each rendered in one of three panels
 * chosen by its period status. initAfter binds the views, reads the record type from the
 * arguments, wires pull-to-refresh, load-more and retry to getMyRecordPeriod, then loads page 1.
 * getMyRecordPeriod moves currentPage and requests 30 records for that page. On success it clears
 * or appends to the list shared with the adapter, then picks the content or empty state.
 * handleRefreshLoad runs after each request to stop the swipe indicators, and RecordAdapter fills
 * recycled rows from the shared list.
 */
package com.norlano.GasApp.fragment;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.activity.upmarket.UpmarketCommodityActivity;
import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.base.BaseFragment;
import com.norlano.GasApp.bean.RecordPeriod;
import com.norlano.GasApp.bean.UpimRecord;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.SpringProgressView;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 打包抢购--参与记录的期状态列表
 */
public class UpimRecordFragment extends BaseFragment {


    /**
     * Container with loading, content and message states; its retry click calls getMyRecordPeriod
     * again.
     */
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Bound through the swipe_target id, which SwipeToLoadLayout uses to find the content it
     * drags.
     */
    @Bind(R.id.swipe_target)
    ListView recordLv;
    /**
     * The same instance as the adapter's list once initLv runs; onSuccess changes it in place, so
     * assigning a new list here would leave the adapter showing the old one.
     */
    List<RecordPeriod> list;
    /**
     * Sent as the type filter of every request; read once from the arguments in initAfter.
     */
    private int upimRecordType = 0;
    private RecordAdapter adapter;
    /**
     * 1-based page index of the latest request: refresh sets it to 1, load more adds 1, retry
     * keeps it.
     */
    private int currentPage = 1;//当前页

    /**
     * Returns a fragment with no arguments; initAfter reads getArguments() directly, so the caller
     * must set a Bundle before the fragment is shown.
     */
    public static UpimRecordFragment newInstance() {
        return new UpimRecordFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_upimrecord;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // The fields must be bound before the listeners below and initLv use them.
        ButterKnife.bind(this, getContentView());
        // A Bundle without the "UpimRecord" key gives type 0. The retry listener below passes
        // retry=true, so the page number is kept: a failure on page 1 retries as a refresh that
        // clears the list, and a failure on page 3 fetches page 3 again and appends it.
        upimRecordType = getArguments().getInt("UpimRecord", 0);
        //下拉刷新的监听
        swipeToLoadLayout.setOnRefreshListener(() -> getMyRecordPeriod(true, false));
        //加载更多的监听
        swipeToLoadLayout.setOnLoadMoreListener(() -> getMyRecordPeriod(false, false));
        //再加载一次
        loadLayout.setOnRetryClickListener(view -> getMyRecordPeriod(currentPage == 1, true));
        //初始化listview
        initLv();
        //获取列表数据
        getMyRecordPeriod(true, true);
    }

    /**
     * 初始化listview
     */
    public void initLv() {
        // Created once and handed to the adapter; later refreshes clear and refill it rather than
        // replace it.
        list = new ArrayList<>();
        adapter = new RecordAdapter(list);
        recordLv.setAdapter(adapter);
    }

    /**
     * 查询参与记录的期状态
     */
    public void getMyRecordPeriod(boolean refresh, boolean retry) {
        // Retry calls, including the first load in initAfter, keep currentPage; otherwise refresh
        // resets it to 1 and load more adds 1. Example: after page 2, load more asks for page 3,
        // and if that fails the retry button asks for page 3 again.
        if (!retry) {//再加载一次不改页码
            if (refresh) {//刷新
                currentPage = 1;
            } else {//加载更多
                currentPage++;
            }
        }
        // Requests page currentPage of 30 records for the stored user id (an empty string if Hawk
        // has none) and the record type; bindUntilEvent ends the subscription once the fragment
        // reaches DESTROY.
        BaseApi.getRetrofit(UpimMaketService.class)
                .periodRecords(Hawk.get("id", ""), upimRecordType, 30, currentPage)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<UpimRecord>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only retry calls, meaning the first load and the retry button, show the
                        // full loading state; pull gestures rely on the swipe layout's own
                        // indicator.
                        if (retry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(UpimRecord upimRecord) {
                        super.onSuccess(upimRecord);
                        // Refresh clears before adding, so page 1 replaces the list; a null
                        // response on refresh leaves the list empty.
                        if (refresh) {//刷新
                            list.clear();
                        }
                        //返回不为空
                        if (upimRecord != null && upimRecord.getPm() != null) {
                            // Pages past the last one add nothing: with totalPages 3, a load more
                            // to page 4 appends no rows and shows a toast saying there is no more
                            // data.
                            if (currentPage <= upimRecord.getPm().getTotalPages()) {
                                if (upimRecord.getPm().getData() != null) {
                                    list.addAll(upimRecord.getPm().getData());
                                }
                            } else {//无更多数据
                                // When the server reports 0 pages, no toast is shown and the empty
                                // state below takes over.
                                if (upimRecord.getPm().getTotalPages() > 0) {
                                    ToastStr("已无更多数据");
                                }
                            }
                        }
                        // Notifies after every response, even when nothing changed, so a cleared
                        // list is redrawn.
                        adapter.notifyDataSetChanged();
                        // The state follows the whole list, not this page: a later empty page
                        // leaves the earlier rows shown.
                        if (list.size() > 0) {
                            loadLayout.showContent();
                        } else {
                            loadLayout.showState("暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Shows the message as the layout state; concatenating with "" turns a
                        // null msg into the text null instead of passing null.
                        loadLayout.showState("" + msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the refresh or load-more indicator that started this request.
                        handleRefreshLoad();
                    }
                });
    }

    //处理刷新加载的情况
    public void handleRefreshLoad() {
        //处理刷新
        if (swipeToLoadLayout.isRefreshing()) {
            // Each indicator is checked on its own, so this does nothing after the first load or a
            // retry, when neither is active.
            swipeToLoadLayout.setRefreshing(false);
        }
        //加载更多
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }


    /**
     * Reads rows straight from the fragment's shared list; the fragment calls notifyDataSetChanged
     * after each change to it.
     */
    class RecordAdapter extends BaseAdapter {
        /**
         * Holds the holder of the row most recently bound; getView reassigns it before every use.
         */
        ViewHolder viewHolder;
        List<RecordPeriod> list;

        public RecordAdapter(List<RecordPeriod> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as 0 rows.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Both getItem and getItemId return the position; getView reads the records from list
            // itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated with its holder stored as the tag; a recycled row reuses that
            // holder, so every view below may still show another record's data until it is set.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upmarketrecord, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            /**
             * 记录显示不同的界面
             * 1.进行中(刷新商品信息)
             */
            if (list.get(position).getPeriodStatus() == 1) {
                // Each handled status sets all three panels, because a recycled row may show
                // another panel; statuses other than 1, 2, 3 and 5 change none of them.
                viewHolder.item_upmarketrecord_ll_jinxingzhong.setVisibility(View.VISIBLE);
                viewHolder.item_upmarketrecord_ll_yijiexiao.setVisibility(View.GONE);
                viewHolder.item_upmarketrecord_ll_dengdai.setVisibility(View.GONE);
            } else if (list.get(position).getPeriodStatus() == 2
                    || list.get(position).getPeriodStatus() == 5) {//2.待揭晓(状态2和5)
                viewHolder.item_upmarketrecord_ll_dengdai.setVisibility(View.VISIBLE);
                viewHolder.item_upmarketrecord_ll_yijiexiao.setVisibility(View.GONE);
                viewHolder.item_upmarketrecord_ll_jinxingzhong.setVisibility(View.GONE);
            } else if (list.get(position).getPeriodStatus() == 3) {//3.已揭晓
                viewHolder.item_upmarketrecord_ll_yijiexiao.setVisibility(View.VISIBLE);
                viewHolder.item_upmarketrecord_ll_jinxingzhong.setVisibility(View.GONE);
                viewHolder.item_upmarketrecord_ll_dengdai.setVisibility(View.GONE);
            }

            /**
             * 状态:1 进行中
             */
            if (list.get(position).getPeriodStatus() == 1) {
                //商品图片
                Glide.with(getApplicationContext())
                        .load(BaseUrl.url_img + list.get(position).getPhoto())
                        .error(R.drawable.goods_default_icon)
                        .into(viewHolder.item_upmarketrecord_photo);
                //商品名称
                viewHolder.item_upmarketrecord_name.setText(list.get(position).getCommodityName());
                //期号
                viewHolder.item_upmarketrecord_qihao.setText("期号：" + list.get(position).getNumber());
                //总需
                viewHolder.item_upmarketrecord_zongxu.setText("总需" + list.get(position).getTotalTimes());
                //剩余
                int int_shengyu = list.get(position).getTotalTimes() - list.get(position).getTotalJoinTimes();
                String str_shengyu = "剩余" + int_shengyu;
                SpannableStringBuilder style_shengyu = new SpannableStringBuilder(str_shengyu);
                // The span starts at index 2, just past the two-character prefix: total 100 and
                // joined 37 give a remaining count of 63, and only "63" is blue.
                style_shengyu.setSpan(new ForegroundColorSpan(Color.parseColor("#3598dc")), 2, str_shengyu.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.item_upmarketrecord_shengyu.setText(style_shengyu);
                // Progress is a whole percent from integer division: joined 7 of total 30 gives
                // 700 / 30 = 23. totalTimes must not be 0, since int division by zero throws
                // ArithmeticException.
                viewHolder.item_upmarketrecord_progressview.setMaxCount(100);
                viewHolder.item_upmarketrecord_progressview.setCurrentCount((list.get(position).getTotalJoinTimes() * 100) / (list.get(position).getTotalTimes()));
                //参与
                viewHolder.item_upmarketrecord_gongcanyu.setText("" + list.get(position).getPurchaseCount());
                //追加的点击事件
                viewHolder.item_upmarketrecord_zhuijia.setOnClickListener(view -> {
                    /**
                     * 打包--抢购 详情
                     */
                    Intent intent = new Intent(getApplicationContext(), UpmarketCommodityActivity.class);
                    // Uses the position captured by this listener, which is replaced on each
                    // getView, so a recycled button opens the record now shown in its row.
                    intent.putExtra("commodityPeriodId", list.get(position).getCommodityPeriodId());
                    openActivity(intent);
                });
            }
            /**
             * 状态:2 或 5 待揭晓
             */
            if (list.get(position).getPeriodStatus() == 2
                    || list.get(position).getPeriodStatus() == 5) {
                //商品的图片
                Glide.with(getApplicationContext())
                        .load(BaseUrl.url_img + list.get(position).getPhoto())
                        .error(R.drawable.goods_default_icon)
                        .into(viewHolder.item_upmarketrecord_photo_dengdai);
                //商品名称
                viewHolder.item_upmarketrecord_name_dengdai.setText(list.get(position).getCommodityName());
                //期号
                viewHolder.item_upmarketrecord_qihao_dengdai.setText("期号：" + list.get(position).getNumber());
                //总需
                viewHolder.item_upmarketrecord_zongxu_dengdai.setText("总需：" + list.get(position).getTotalTimes());
                //本期参与
                viewHolder.item_upmarketrecord_gongcanyu_dengdai.setText("本期参与：" + list.get(position).getPurchaseCount() + "人次");
            }
            /**
             * 状态:3 已揭晓
             */
            if (list.get(position).getPeriodStatus() == 3) {
                //商品图片
                if (StringFnUtils.isNotEmpty(list.get(position).getPhoto())) {//商品图片
                    String urlPhoto = list.get(position).getPhoto();//获取此时的图片的url
                    Object tagUrlPhoto = viewHolder.item_upmarketrecord_yijiexiao_photo.getTag();//获取记录的tag
                    // The status 3 image loads only for a non-empty path that differs from the
                    // ImageView's tag; otherwise the image is left as it was.
                    if (!urlPhoto.equals(tagUrlPhoto)) {//此时的图片与记录的tag 不一致
                        Glide.with(getApplicationContext())
                                .load(BaseUrl.url_img + list.get(position).getPhoto())
                                .error(R.drawable.goods_default_icon)
                                .into(viewHolder.item_upmarketrecord_yijiexiao_photo);
                    }
                }
                //头像
                Glide.with(parent.getContext())
                        .load(BaseUrl.url_img + list.get(position).getHeadUrl())
                        .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                        .error(R.drawable.round_griaffe_true)
                        .placeholder(R.drawable.round_griaffe_true)
                        .into(viewHolder.item_upmarketrecord_yijiexiao_userhead);
                //商品名称
                viewHolder.item_upmarketrecord_yijiexiao_name.setText(list.get(position).getCommodityName());
                //期号
                viewHolder.item_upmarketrecord_yijiexiao_qihao.setText("期号：" + list.get(position).getNumber());
                //总需
                viewHolder.item_upmarketrecord_yijiexiao_zongxu.setText("总需：" + list.get(position).getTotalTimes());
                //本期参与人次
                viewHolder.item_upmarketrecord_yijiexiao_yijiexiao_gongcanyu.setText("" + list.get(position).getPurchaseCount());
                //中奖人
                viewHolder.item_upmarketrecord_yijiexiao_username.setText("获奖者：" + list.get(position).getNickname());
                //参与人次
                viewHolder.item_upmarketrecord_yijiexiao_userjoin.setText("" + list.get(position).getUserJoinTimes());
                //中奖号码
                String str_haoma = "幸运号码：" + list.get(position).getWinNumber();
                SpannableStringBuilder style_haoma = new SpannableStringBuilder(str_haoma);
                // The span starts at index 5, after the five-character prefix, so only the winning
                // number is orange: for winNumber 123, characters 5 to 7 are colored.
                style_haoma.setSpan(new ForegroundColorSpan(Color.parseColor("#f5a623")), 5, str_haoma.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.item_upmarketrecord_yijiexiao_user_result.setText(style_haoma);
                //揭晓时间
                viewHolder.item_upmarketrecord_yijiexiao_user_time.setText("揭晓时间：" + list.get(position).getAnnouncedTime());
            }
            // A recycled row returns the same root that was passed in, so the ListView keeps
            // reusing it together with its tag.
            return convertView;
        }

        /**
         * Each field matches one view id in the item layout; the constructor binds them all, so a
         * holder is ready as soon as it is built.
         */
        class ViewHolder {
            @Bind(R.id.item_upmarketrecord_ll_jinxingzhong)
            LinearLayout item_upmarketrecord_ll_jinxingzhong;
            @Bind(R.id.item_upmarketrecord_photo)
            ImageView item_upmarketrecord_photo;
            @Bind(R.id.item_upmarketrecord_name)
            TextView item_upmarketrecord_name;
            @Bind(R.id.item_upmarketrecord_qihao)
            TextView item_upmarketrecord_qihao;
            @Bind(R.id.item_upmarketrecord_progressview)
            SpringProgressView item_upmarketrecord_progressview;
            @Bind(R.id.item_upmarketrecord_zongxu)
            TextView item_upmarketrecord_zongxu;
            @Bind(R.id.item_upmarketrecord_shengyu)
            TextView item_upmarketrecord_shengyu;
            @Bind(R.id.item_upmarketrecord_gongcanyu)
            TextView item_upmarketrecord_gongcanyu;
            @Bind(R.id.item_upmarketrecord_zhuijia)
            Button item_upmarketrecord_zhuijia;
            @Bind(R.id.item_upmarketrecord_ll_yijiexiao)
            LinearLayout item_upmarketrecord_ll_yijiexiao;
            @Bind(R.id.item_upmarketrecord_yijiexiao_photo)
            ImageView item_upmarketrecord_yijiexiao_photo;
            @Bind(R.id.item_upmarketrecord_yijiexiao_name)
            TextView item_upmarketrecord_yijiexiao_name;
            @Bind(R.id.item_upmarketrecord_yijiexiao_qihao)
            TextView item_upmarketrecord_yijiexiao_qihao;
            @Bind(R.id.item_upmarketrecord_yijiexiao_zongxu)
            TextView item_upmarketrecord_yijiexiao_zongxu;
            @Bind(R.id.item_upmarketrecord_yijiexiao_yijiexiao_gongcanyu)
            TextView item_upmarketrecord_yijiexiao_yijiexiao_gongcanyu;
            @Bind(R.id.item_upmarketrecord_yijiexiao_userhead)
            ImageView item_upmarketrecord_yijiexiao_userhead;
            @Bind(R.id.item_upmarketrecord_yijiexiao_username)
            TextView item_upmarketrecord_yijiexiao_username;
            @Bind(R.id.item_upmarketrecord_yijiexiao_userjoin)
            TextView item_upmarketrecord_yijiexiao_userjoin;
            @Bind(R.id.item_upmarketrecord_yijiexiao_user_result)
            TextView item_upmarketrecord_yijiexiao_user_result;
            @Bind(R.id.item_upmarketrecord_yijiexiao_user_time)
            TextView item_upmarketrecord_yijiexiao_user_time;
            @Bind(R.id.item_upmarketrecord_ll_dengdai)
            LinearLayout item_upmarketrecord_ll_dengdai;
            @Bind(R.id.item_upmarketrecord_photo_dengdai)
            ImageView item_upmarketrecord_photo_dengdai;
            @Bind(R.id.item_upmarketrecord_name_dengdai)
            TextView item_upmarketrecord_name_dengdai;
            @Bind(R.id.item_upmarketrecord_qihao_dengdai)
            TextView item_upmarketrecord_qihao_dengdai;
            @Bind(R.id.item_upmarketrecord_zongxu_dengdai)
            TextView item_upmarketrecord_zongxu_dengdai;
            @Bind(R.id.item_upmarketrecord_gongcanyu_dengdai)
            TextView item_upmarketrecord_gongcanyu_dengdai;

            public ViewHolder(View v) {
                // Fails if the row lacks any bound id, since none is optional.
                ButterKnife.bind(this, v);
            }
        }
    }

}
