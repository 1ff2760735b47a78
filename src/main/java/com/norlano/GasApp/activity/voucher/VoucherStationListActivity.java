/*
 * Shows the stations where one voucher can be used, fetched 30 at a time by voucher id and search
 * text, with the first page shown after onCreate. Pull-to-refresh, load-more and each change of
 * search text all call findVoucherStationList. Before each request it moves currentPage and
 * searchGen, and it drops responses that belong to an older refresh. Accepted results go into the
 * shared list, which the adapter renders. Tapping a row opens the station detail screen with that
 * station's id, and the refresh or load-more indicator is stopped when a request finishes.
 */
package com.norlano.GasApp.activity.voucher;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.activity.GasStationDetailActivity;
import com.norlano.GasApp.api.VoucherService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.CompanyStation;
import com.norlano.GasApp.bean.CompanyStationList;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.XEditText;
import com.example.boshenggasstationapp.R;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 加油站列表界面
 */

public class VoucherStationListActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.companystationlist_searchview)    //搜索栏
    XEditText voucher_searchview;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView stationLv;
    private List<CompanyStation> list;
    private VoucherStationListAdapter adapter;
    /**
     * Starts empty, so the first load sends no search filter.
     */
    private String str_query = "";     //搜索关键字
    private String str_voucherId;     //voucherId
    private int currentPage = 1;     //当前的页数
    /**
     * Increased on each refresh, and each request keeps a copy of it, so a response can tell
     * whether a newer refresh has started since it was sent.
     */
    private int searchGen = 0;     //每次从第1页开始的请求序号
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companystationlist);
        ButterKnife.bind(this);
        setTitleBar();
        // getStringExtra returns null when the intent carries no "voucherId", and that null is
        // then sent with every request.
        str_voucherId = getIntent().getStringExtra("voucherId");
        //刷新，获取
        swipeToLoadLayout.setOnRefreshListener(() -> {
            findVoucherStationList(true, false);
        });
        //加载更多，获取更多
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            findVoucherStationList(false, false);
        });
        // This must run before the first findVoucherStationList call, because onSuccess writes
        // into list and adapter.
        initLv();
        //去除搜索框自带的默认下划线
        int searchPlateId = voucher_searchview.getContext().getResources().
                getIdentifier("android:id/search_plate", null, null);
        View searchPlateView = voucher_searchview.findViewById(searchPlateId);
        // The search view may not contain a view with that id, so the background is only cleared
        // when the lookup finds one; colour 0 is fully transparent.
        if (searchPlateView != null) {
            searchPlateView.setBackgroundColor(0);
        }
        //对搜索输入的监听
        voucher_searchview.setOnTextChangeListener(new XEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a new refresh. For example, typing "ab" sends one request for
                // "a" and one for "ab", and the searchGen check lets only the later one fill the
                // list.
                str_query = s.toString();
                findVoucherStationList(true, false);
            }
        });

        findVoucherStationList(true, false);
    }

    /**
     * 设置标题栏
     */
    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> {
            finish();
        });
        selfTitleBar.setLeftTvText("可用油站");
    }

    /**
     * 获取优惠券使用的加油站列表
     */
    public void findVoucherStationList(boolean refresh, boolean retry) {
        // A retry leaves currentPage and searchGen as they are, so it asks again for the same page
        // within the same generation.
        if (!retry) {
            if (refresh) {
                currentPage = 1;
                searchGen++;
                swipeToLoadLayout.setLoadMoreEnabled(true);
            } else {
                // Load-more asks for the next page, for example 2 becomes 3.
                currentPage++;
            }
        }
        final int gen = searchGen;
        BaseApi.getRetrofit(VoucherService.class).findStationList(str_voucherId, str_query, 30, currentPage)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<CompanyStationList>(getApplicationContext()) {
                    @Override
                    public void onSuccess(CompanyStationList companyStationList) {
                        super.onSuccess(companyStationList);
                        // Stale response: a request sent as generation 2 that arrives after
                        // generation 3 has started gives 2 != 3 and is ignored.
                        if (gen != searchGen) {
                            return;
                        }
                        // Only a refresh clears the list, so load-more results are appended after
                        // the rows already shown.
                        if (refresh) {
                            list.clear();
                        }
                        if (companyStationList != null) {
                            // Example: when totalPages is 2 and currentPage has reached 3, nothing
                            // is added and "no more stations" is shown. When totalPages is 0, no
                            // message is shown, and after a refresh the list stays empty.
                            if (currentPage <= companyStationList.getTotalPages()) {
                                if (companyStationList.getData() != null) {
                                    list.addAll(companyStationList.getData());
                                }
                            } else {
                                if (companyStationList.getTotalPages() > 0) {
                                    ToastStr("已无更多油站");
                                }
                            }
                            // This runs even when nothing was appended, so a list emptied by a
                            // refresh is redrawn empty.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // A failed load-more within the current generation puts the page back. For
                        // example, if page 4 fails, currentPage returns to 3 so the next load-more
                        // asks for page 4 again.
                        if (!refresh && !retry && gen == searchGen) {
                            currentPage--;
                        }
                        ToastStr(message + "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops whichever indicator is showing once the request completes.
                        handleRefreshLoad();
                    }
                });
    }

    /**
     *为listView绑定适配器
     */
    public void initLv() {
        // The adapter is given this same list object, so clearing or adding here is what the
        // adapter shows after notifyDataSetChanged.
        list = new ArrayList<>();
        adapter = new VoucherStationListAdapter(list, this);
        stationLv.setAdapter(adapter);
        stationLv.setOnItemClickListener((adapterView, view, i, l) -> {
            Bundle bundle = new Bundle();
            // Position i indexes the shared list directly, and the station id is passed as a
            // string; "isFromVip" is always "0" here.
            bundle.putString("stationId",list.get(i).getId() + "");
            bundle.putString("isFromVip","0");
            openActivity(GasStationDetailActivity.class,bundle);
        });
    }

    /**
     * Renders each station's name from the list it was given, one row per element.
     */
    class VoucherStationListAdapter extends BaseAdapter{
        private ViewHolder viewHolder;
        public LayoutInflater mInflater;
        public List<CompanyStation> list;
        public Context mContext;
        public VoucherStationListAdapter(List<CompanyStation> list, Context context){
            mInflater = LayoutInflater.from(context);
            this.list = list;
            mContext = context;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row's position is used as its id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated only when there is no recycled view, and its TextView is
            // cached in the tag so recycled rows skip findViewById.
            if (view == null) {
                view = mInflater.inflate(R.layout.item_voucherstationlist, viewGroup,false);
                viewHolder = new ViewHolder();
                viewHolder.stationName = (TextView) view.findViewById(R.id.item_voucherstationlist_name);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.stationName.setText(list.get(i).getName());

            return view;
        }

        class ViewHolder{
            TextView stationName;
        }
    }
    /**
     * 处理刷新加载
     */
    public void handleRefreshLoad() {
        // Each indicator is checked on its own, so only the one that is active gets stopped.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
