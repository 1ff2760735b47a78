/*
 * Shows a paged list of stations fetched for the id held in Hawk, with pull-to-refresh, load-more
 * and a retry button. Each of these triggers calls getMyStation, which sets currentPage, requests
 * 20 rows of that page and merges the result into stationList. The adapter shares stationList, so
 * notifying it redraws the rows. onFinish stops whichever swipe indicator is running.
 */
package com.norlano.GasApp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.adapter.MyStationAdapter;
import com.norlano.GasApp.api.StationService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.MyStation;
import com.norlano.GasApp.bean.MyStationPage;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class MyStationListActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView stationLv;
    private List<MyStation> stationList;
    private MyStationAdapter myStationAdapter;

    private Bundle bundle;
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mystationlist);
        // Binding has to come after setContentView so the views exist, and before setTitleBar and
        // doInitView, which use them.
        ButterKnife.bind(this);
        setTitleBar();
        doInitView();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack((v) -> finish());
        selfTitleBar.setLeftTvText("我的油站");
    }

    public void doInitView() {
        swipeToLoadLayout.setOnRefreshListener(() -> {
            getMyStation(true, false);
        });
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            getMyStation(false, false);
        });
        loadLayout.setOnRetryClickListener((v) -> {
            // A retry asks for the same page again without moving currentPage. On page 1 it counts
            // as a refresh and clears the list on success; on any later page the rows are
            // appended.
            getMyStation(currentPage == 1, true);
        });
        initLv();
        // The first load runs after initLv, so stationList and the adapter exist before onSuccess
        // touches them.
        getMyStation(true, false);
    }

    public void initLv() {
        stationList = new ArrayList<>();
        // The adapter holds this same list instance, so clear and addAll followed by
        // notifyDataSetChanged update the view; assigning a new list to stationList would cut it
        // off.
        myStationAdapter = new MyStationAdapter(stationList);
        stationLv.setAdapter(myStationAdapter);
        stationLv.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            bundle = new Bundle();
            bundle.putString("stationId", stationList.get(position).getId() + "");
            bundle.putString("isFromVip", "0");//用来区别 区别是否是会员点击进来的
            openActivity(GasStationDetailActivity.class, bundle);
        });
    }

    /**
     * A refresh resets currentPage to 1, a load-more increments it, and a retry leaves it
     * unchanged. For example, after pages 1 and 2, a load-more requests page 3; retrying then
     * requests page 3 again.
     */
    public void getMyStation(boolean isRefresh, boolean isRetry) {
        if (!isRetry) {
            if (isRefresh) {
                currentPage = 1;
            } else {
                currentPage++;
            }
        }
        // Requests 20 rows per page, using the id from Hawk, or "" when none is stored.
        BaseApi.getRetrofit(StationService.class).findStoreStationPage(Hawk.get("id", ""), 20, currentPage)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<MyStationPage>())
                .subscribe(new RxSubscribe<MyStationPage>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The full-screen loading state is shown only for a retry; refresh and
                        // load-more rely on the swipe layout's own indicator.
                        if (isRetry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(MyStationPage myStationPage) {
                        super.onSuccess(myStationPage);
                        // The list is cleared only once a refresh succeeds, so a failed refresh
                        // keeps the old rows.
                        if (isRefresh) {
                            stationList.clear();
                        }
                        if (myStationPage.getData() != null) {
                            // A page past the last one is not appended. With totalPages 2 and
                            // currentPage 3, the toast appears and the list is unchanged. With
                            // totalPages 0, no toast appears and an empty list falls through to
                            // the empty state.
                            if (currentPage <= myStationPage.getTotalPages()) {
                                stationList.addAll(myStationPage.getData());
                            } else {
                                if (myStationPage.getTotalPages() > 0) {
                                    ToastStr("已无更多收藏油站");
                                }
                            }
                        }
                        if (myStationAdapter != null) {
                            myStationAdapter.notifyDataSetChanged();
                        }
                        if (stationList.size() == 0) {
                            loadLayout.showState("暂无收藏油站");
                        } else {
                            loadLayout.showContent();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Concatenating with "" makes a null msg show as the text "null".
                        loadLayout.showState(msg + "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        handleRefreshLoad();
                    }
                });
    }

    public void handleRefreshLoad() {
        // Both flags are checked separately and each indicator is switched off only if it is
        // active.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

}
