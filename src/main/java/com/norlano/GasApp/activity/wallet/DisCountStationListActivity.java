/*
 * Shows a searchable, paged list of gas stations for the id passed in the intent extra
 * "DisCountStationId", loaded from DiscountService twenty at a time. Typing in the search field,
 * pull-to-refresh, load-more, the retry button and the first load in onCreate all go through
 * findCompanyStationList. That method keeps currentPage and a request sequence number as shared
 * state and fills the one list the adapter also holds. Tapping a row opens station details, but
 * only when a location is known.
 */
package com.norlano.GasApp.activity.wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.activity.GasStationDetailActivity;
import com.norlano.GasApp.api.DiscountService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.CompanyStation;
import com.norlano.GasApp.bean.CompanyStationList;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.XEditText;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class DisCountStationListActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.swipe_target)
    ListView listView;

    @Bind(R.id.companystationlist_searchview)
    XEditText voucher_searchview;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;

    private String str_query = "";//搜索值
    private String DisCountStationId;
    private List<CompanyStation> list;
    private VoucherStationListAdapter adapter;

    /**
     * Page numbers start at 1; each refresh resets to 1 and each load-more adds one.
     */
    private int currentPage = 1;
    /**
     * Counts every request started, so that only the newest response is allowed to change the
     * list.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discountstationlist);
        ButterKnife.bind(this);
        setTitleBar();
        this.DisCountStationId = getIntent().getStringExtra("DisCountStationId");
        // Looks up the framework id "android:id/search_plate" inside the search field; when that
        // child exists, its background is set to colour 0, which is fully transparent.
        int searchPlateId = this.voucher_searchview.getContext().getResources()
                .getIdentifier("android:id/search_plate", null, null);
        View searchPlateView = this.voucher_searchview.findViewById(searchPlateId);
        if (searchPlateView != null) {
            searchPlateView.setBackgroundColor(0);
        }

        voucher_searchview.setOnTextChangeListener(new XEditText.OnTextChangeListener() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the whole text as the query and reloads from page 1 without the
                // full-screen loading view.
                str_query = "" + s.toString();
                findCompanyStationList(true, false);
            }
        });

        // 刷新
        swipeToLoadLayout.setOnRefreshListener(() -> findCompanyStationList(true, false));
        swipeToLoadLayout.setOnLoadMoreListener(() -> findCompanyStationList(false, false));

        // Retry repeats the current page: on page 1 it refreshes and clears the list, otherwise it
        // appends. Because retry is true, currentPage is not changed.
        loadLayout.setOnRetryClickListener(v -> findCompanyStationList(currentPage == 1, true));

        initLv();

        findCompanyStationList(true, true);
    }

    public void setTitleBar() {
        this.selfTitleBar.doLeftBack(v -> finish());
        this.selfTitleBar.setLeftTvText("可用油站");
    }

    public void initLv() {
        list = new ArrayList<>();
        adapter = new VoucherStationListAdapter(list, this.getApplicationContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Both stored coordinates must be non-zero; otherwise only a toast is shown.
            if (StaticUser.myLat != 0 && StaticUser.myLng != 0) { // 是否能定位
                Bundle bundle = new Bundle();
                // Reads from the same list object the adapter displays, so position matches the
                // row that was tapped.
                bundle.putString("stationId", "" + list.get(position).getId());
                bundle.putString("isFromVip", "0");
                openActivity(GasStationDetailActivity.class, bundle);
            } else {
                ToastStr("阿普未能定位");
            }
        });
    }

    /**
     * Works out the page unless retry is set. For example, on page 3, load-more asks for page 4,
     * refresh asks for page 1 and retry asks for page 3 again. The page number changes before the
     * request is sent, so a failed load-more still leaves currentPage raised.
     */
    public void findCompanyStationList(boolean refresh, boolean retry) {
        if (!retry)
            if (refresh) {
                this.currentPage = 1;
            } else {
                this.currentPage++;
            }
        // If the user types "a" and then "ab", the "a" request takes seq 5 and the "ab" request
        // seq 6; when the "a" reply arrives late it is dropped, because requestSeq is already 6.
        final int seq = ++requestSeq;
        BaseApi.getRetrofit(DiscountService.class)
                .stations(Hawk.get("id", ""),this.DisCountStationId,this.str_query,20, this.currentPage)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<CompanyStationList>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only retries and the first load show the full loading view; refresh and
                        // load-more rely on the swipe layout's own indicators.
                        if (retry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(CompanyStationList companyStationList) {
                        super.onSuccess(companyStationList);
                        if (seq != requestSeq) return;
                        // A refresh clears the old rows at this point, not when the request
                        // starts, so they stay visible until fresh data arrives.
                        if (refresh) {
                            list.clear();
                        }
                        if (companyStationList != null) {
                            // Rows are added only while the requested page is within totalPages.
                            // For example, with totalPages 2 a request for page 3 adds nothing and
                            // shows the toast. When totalPages is 0, no toast is shown and the
                            // empty state below appears instead.
                            if (currentPage <= companyStationList.getTotalPages()) {
                                if (companyStationList.getData() != null)
                                    list.addAll(companyStationList.getData());
                            } else {
                                if (companyStationList.getTotalPages() > 0)
                                    ToastStr("已无更多加油站");
                            }
                        }
                        adapter.notifyDataSetChanged();

                        // Based on the whole list, so a load-more that returns nothing still shows
                        // the content from earlier pages.
                        if (list.size() > 0) {
                            loadLayout.showContent();
                        } else {
                            loadLayout.showState("暂无油站");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        if (seq != requestSeq) return;
                        // The server message replaces the content with a state view; the
                        // concatenation turns a null message into the text "null".
                        loadLayout.showState("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs even for stale responses, so both swipe indicators are always
                        // stopped once any request ends.
                        handleRefreshLoad();
                    }
                });
    }

    public void handleRefreshLoad() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Holds a reference to the activity's own list rather than a copy, so changes made in
     * onSuccess appear after notifyDataSetChanged.
     */
    class VoucherStationListAdapter extends BaseAdapter {
        public LayoutInflater mInflater;
        public List<CompanyStation> list;
        public Context mContext;
        private ViewHolder viewHolder;


        public VoucherStationListAdapter(List<CompanyStation> list, Context context) {
            this.mInflater = LayoutInflater.from(context);
            this.list = list;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, since stations are not given stable ids
            // here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New row views are inflated only when there is no recycled view; recycled rows reuse
            // the holder stored in their tag, which skips the findViewById lookup.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_voucherstationlist, parent, false);
                viewHolder = new VoucherStationListAdapter.ViewHolder();
                viewHolder.stationName = (TextView) convertView.findViewById(R.id.item_voucherstationlist_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (VoucherStationListAdapter.ViewHolder) convertView.getTag();
            }
            viewHolder.stationName.setText(list.get(position).getName());
            return convertView;
        }

        class ViewHolder {
            TextView stationName;
        }
    }

}
