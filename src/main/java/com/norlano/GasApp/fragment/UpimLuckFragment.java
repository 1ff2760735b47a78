/*
 * Shows a paged, pull-to-refresh list of period records from the server, above a panel with the
 * user's receiving address. initAfter binds views, reads the record type from the arguments and
 * wires refresh, load-more and retry to getMyRecordPeriod. That method tracks currentPage and
 * writes into the one list shared with MyWinRecordAdapter, so notifyDataSetChanged redraws the new
 * rows. Only a refresh clears the list and rewrites the address panel from the same response. Bus
 * events either reload the address through getUserReceiveAddress or mark one row as shared, which
 * hides that row's button.
 */
package com.norlano.GasApp.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.activity.upmarket.InputPostListActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketAddressActivity;
import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.base.BaseFragment;
import com.norlano.GasApp.bean.RecordPeriod;
import com.norlano.GasApp.bean.UpimRecord;
import com.norlano.GasApp.bean.UserAddress;
import com.norlano.GasApp.event.UpimLuckRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.LoadingLayout;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class UpimLuckFragment extends BaseFragment {
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView recordLv;
    @Bind(R.id.upim_noaddress_layout)
    LinearLayout upimNoaddressLayout;
    @Bind(R.id.address_name)
    TextView addressName;
    @Bind(R.id.address_phone)
    TextView addressPhone;
    @Bind(R.id.address_detail)
    TextView addressDetail;
    @Bind(R.id.upim_hasaddress_layout)
    LinearLayout upimHasaddressLayout;
    @Bind(R.id.upim_address_layout)
    LinearLayout upimAddressLayout;
    /**
     * Sent to the server as the record type. initAfter overwrites it from the arguments, falling
     * back to 0 when the key is missing.
     */
    private int upimRecordType = 3;
    /**
     * The same instance is handed to the adapter, so clear and addAll here change what the list
     * view draws.
     */
    private List<RecordPeriod> list;
    private MyWinRecordAdapter adapter;
    /**
     * 1-based page index. Refresh resets it to 1, load-more adds 1 and retry leaves it alone.
     */
    private int currentPage = 1;
    private Bundle bundle;


    public static UpimLuckFragment newInstance() {
        return new UpimLuckFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_upimluck;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        // getArguments() is dereferenced directly, so the fragment must be given an arguments
        // Bundle before its view is built.
        upimRecordType = getArguments().getInt("UpimRecord", 0);
        // Views must already be bound here, because these callbacks and initLv use the bound
        // fields.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            getMyRecordPeriod(true, false);
        });
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            getMyRecordPeriod(false, false);
        });
        // Retry reloads the page that failed. It counts as a refresh only on page 1. For example,
        // if a load-more to page 3 fails, retry asks for page 3 again without clearing the list.
        loadLayout.setOnRetryClickListener(v -> {
            getMyRecordPeriod(currentPage == 1, true);
        });
        initLv();
        // The first load treats itself as a retry so that onStart shows the full loading state.
        getMyRecordPeriod(true, true);

    }

    /**
     * Tags the bundle with its origin so the address screen can tell which screen opened it.
     */
    @OnClick(R.id.upim_address_layout)
    public void doOnClick(View v) {
        bundle = new Bundle();
        bundle.putString("FromWhere", "luckFragment");
        openActivity(UpmarketAddressActivity.class, bundle);
    }

    /**
     * Must run before any fetch, because onSuccess writes into list and calls the adapter.
     */
    public void initLv() {
        list = new ArrayList<>();
        adapter = new MyWinRecordAdapter(list);
        recordLv.setAdapter(adapter);
    }

    public void getMyRecordPeriod(boolean refresh, boolean retry) {
        // A retry reloads the current page; otherwise refresh restarts at page 1 and load-more advances
        if (!retry) {
            if (refresh) {
                currentPage = 1;
            } else {
                currentPage = currentPage + 1;
            }
        }
        // The user id comes from Hawk, or "" if none is stored. Each request asks for 30 records
        // of the current page. bindUntilEvent drops the subscription when the fragment is
        // destroyed, so late callbacks do not reach the released views.
        BaseApi.getRetrofit(UpimMaketService.class).periodRecords(Hawk.<String>get("id", ""), upimRecordType, 30
                , currentPage)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<UpimRecord>())
                .subscribe(new RxSubscribe<UpimRecord>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Swipe gestures show their own indicator, so the full loading state
                        // appears only on retries and on the first load.
                        if (retry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(UpimRecord upimRecord) {
                        super.onSuccess(upimRecord);
                        // Clearing before adding makes page 1 replace the old rows instead of
                        // appending to them. The address panel is rebuilt from the same response.
                        if (refresh) {
                            list.clear();
                            if (upimRecord != null && upimRecord.getData() != null) {
                                upimAddressLayout.setVisibility(View.VISIBLE);
                                upimNoaddressLayout.setVisibility(View.GONE);
                                upimHasaddressLayout.setVisibility(View.VISIBLE);
                                addressName.setText("收货人：" + upimRecord.getData().getConsignee());
                                addressPhone.setText("" + upimRecord.getData().getPhone());
                                // Removes every "·" from the area, then joins it to the detail
                                // address with no separator.
                                addressDetail.setText("收货地址：" + upimRecord.getData().getArea().replaceAll("·",
                                        "") +
                                        upimRecord
                                                .getData
                                                        ().getDetailAddress());
                            } else {
                                upimAddressLayout.setVisibility(View.VISIBLE);
                                upimNoaddressLayout.setVisibility(View.VISIBLE);
                                upimHasaddressLayout.setVisibility(View.GONE);
                            }
                        }
                        if (upimRecord != null && upimRecord.getPm() != null) {
                            // Rows are added only while the page is within totalPages. With
                            // totalPages 2, a load-more to page 3 adds nothing and shows a toast.
                            // currentPage stays at 3, so the next load-more asks for page 4 and
                            // lands here again.
                            if (currentPage <= upimRecord.getPm().getTotalPages()) {
                                if (upimRecord.getPm().getData() != null) {
                                    list.addAll(upimRecord.getPm().getData());
                                }
                            } else {
                                // A totalPages of 0 means an empty result, so no "no more data"
                                // toast is shown for it.
                                if (upimRecord.getPm().getTotalPages() > 0) {
                                    ToastStr("已无更多数据");
                                }
                            }

                        }
                        adapter.notifyDataSetChanged();
                        // An empty list shows the empty state and hides the address panel, even
                        // after the refresh branch made it visible.
                        if (list.size() > 0) {
                            loadLayout.showContent();
                        } else {
                            loadLayout.showState("暂无数据");
                            upimAddressLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Any failure, including a failed load-more, replaces the content with the
                        // server message.
                        super.onFailure(code, message);
                        loadLayout.showState("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops whichever swipe indicator started this request. The first load and
                        // retries started neither, so both checks find nothing to reset.
                        handleRefreshLoad();
                    }
                });
    }

    /**
     * Checks each indicator separately, so only one that is actually running gets turned off.
     */
    public void handleRefreshLoad() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Subscribe
    public void doRefreshEvent(UpimLuckRefreshEvent event) {
        // If an event sets both flags, the address flag wins and the row is not marked.
        if (event.isAddressRefresh()) {
            getUserReceiveAddress();
        } else if (event.isPostRefresh()) {
            // The bounds check skips a position that no longer exists, for example after a refresh
            // shortened the list.
            if (event.getPosition() >= 0 && event.getPosition() < list.size()) {
                // Setting the share flag to 1 makes getView hide this row's post button on the
                // next redraw.
                list.get(event.getPosition()).setIsShare(1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reloads only the address panel and leaves the record list alone. It blocks with a dialog
     * while the request runs.
     */
    public void getUserReceiveAddress() {
        BaseApi.getRetrofit(UpimMaketService.class).address(Hawk.<String>get("id", ""))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<UserAddress>())
                .subscribe(new RxSubscribe<UserAddress>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("获取地址信息");
                    }

                    @Override
                    public void onSuccess(UserAddress userAddress) {
                        super.onSuccess(userAddress);
                        if (userAddress != null) {
                            upimAddressLayout.setVisibility(View.VISIBLE);
                            upimNoaddressLayout.setVisibility(View.GONE);
                            upimHasaddressLayout.setVisibility(View.VISIBLE);
                            addressName.setText("" + userAddress.getConsignee());
                            addressPhone.setText("" + userAddress.getPhone());
                            // This path writes name and phone without label prefixes and joins
                            // area and detail with a space, unlike the record response.
                            addressDetail.setText(userAddress.getArea() + " " + userAddress.getDetailAddress());
                        } else {
                            upimAddressLayout.setVisibility(View.VISIBLE);
                            upimNoaddressLayout.setVisibility(View.VISIBLE);
                            upimHasaddressLayout.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // A failure only shows a toast and leaves the panel as it was.
                        ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Holds the fragment's list object itself, not a copy, so changes made in the fragment show
     * after notifyDataSetChanged.
     */
    class MyWinRecordAdapter extends BaseAdapter {
        List<RecordPeriod> list;

        public MyWinRecordAdapter(List<RecordPeriod> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows instead of throwing.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the row id, so ids change when rows shift.
            return position;
        }

        /**
         * Holds the holder for the row being filled in the current getView call only.
         */
        ViewHolder viewHolder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates and binds a holder only for a new row. A recycled row reuses the holder
            // stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upmarketmywinrecord,
                        parent,
                        false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The image URL is BaseUrl.url_img followed by the record's photo. The default icon
            // shows while loading and when loading fails.
            Glide.with(parent.getContext()).load(BaseUrl.url_img + list.get(position).getPhoto())
                    .placeholder(R.drawable.goods_default_icon).error(R.drawable.goods_default_icon)
                    .into(viewHolder.upmarketmywinrecord_image);
            viewHolder.upmarketmywinrecord_name.setText(list.get(position).getCommodityName());
            viewHolder.upmarketmywinrecord_qihao.setText("期号：" + list.get(position).getNumber());
            viewHolder.upmarketmywinrecord_zhongjianghaoma.setText("中奖号码：" + list.get(position).getWinNumber());
            viewHolder.upmarketmywinrecord_canyu.setText("本期参与 ：" + list.get(position).getUserJoinTimes()
                    + "人次");
            viewHolder.upmarketmywinrecord_shijian.setText("揭晓时间：" + list.get(position).getAnnouncedTime());
            // An isShare of 0 shows the post button, and any other value hides it. The listener is
            // set again on every call so a recycled row never keeps an older row's position.
            if (list.get(position).getIsShare() == 0) {
                viewHolder.upmarketmywinrecord_post.setVisibility(View.VISIBLE);
                viewHolder.upmarketmywinrecord_post.setOnClickListener(v -> {
                    // The list may have shrunk since this row was drawn, so the position is
                    // checked before it is used. It is sent as "Position", the index
                    // doRefreshEvent uses to mark the row.
                    if (position < list.size()) {
                        Intent intent = new Intent(getApplicationContext(), InputPostListActivity.class);
                        intent.putExtra("commodityPeriodId", "" + list.get(position).getCommodityPeriodId());
                        intent.putExtra("Position", position);
                        openActivity(intent);
                    }
                });
            } else {
                viewHolder.upmarketmywinrecord_post.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Its constructor binds the row's widgets into these fields through ButterKnife.
         */
        class ViewHolder {
            @Bind(R.id.upmarketmywinrecord_image)
            ImageView upmarketmywinrecord_image;
            @Bind(R.id.upmarketmywinrecord_name)
            TextView upmarketmywinrecord_name;
            @Bind(R.id.upmarketmywinrecord_qihao)
            TextView upmarketmywinrecord_qihao;
            @Bind(R.id.upmarketmywinrecord_zhongjianghaoma)
            TextView upmarketmywinrecord_zhongjianghaoma;
            @Bind(R.id.upmarketmywinrecord_canyu)
            TextView upmarketmywinrecord_canyu;
            @Bind(R.id.upmarketmywinrecord_shijian)
            TextView upmarketmywinrecord_shijian;
            @Bind(R.id.upmarketmywinrecord_post)
            Button upmarketmywinrecord_post;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }
}
