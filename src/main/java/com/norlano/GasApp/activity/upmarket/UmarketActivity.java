/*
 * Shows a paged grid of commodities loaded from the server, with pull-to-refresh, load-more and
 * retry. onCreate binds views, routes the swipe and retry listeners to getMarketData and starts
 * the first refresh; each request's subscriber fills the shared list, updates the adapter and
 * loading state, then stops the swipe indicators. Tapping an item opens the detail screen with
 * that commodity's id.
 */
package com.norlano.GasApp.activity.upmarket;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.adapter.UMarketAdapter;
import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.Commodity;
import com.norlano.GasApp.bean.PmCommodity;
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

/**
 * U瓶商城
 */
public class UmarketActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    GridView gridView;

    /**
     * Shared with uAdapter and filled or cleared in place, so the adapter's reference stays valid
     * and the click handler can index it by grid position.
     */
    private List<Commodity> list;
    /**
     * One-based page of the latest request; getMarketData moves it before every non-retry call.
     */
    private int currentPage = 1;

    private UMarketAdapter uAdapter;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umarket);
        ButterKnife.bind(this);
        setTitleBar();

        swipeToLoadLayout.setOnRefreshListener(() -> getMarketData(true, false));
        swipeToLoadLayout.setOnLoadMoreListener(() -> getMarketData(false, false));
        // A retry asks for the same page again and counts as a refresh only when that page is the
        // first, which clears the list on success.
        loadLayout.setOnRetryClickListener(view -> getMarketData(currentPage == 1, true));
        initLv();
        // Turning on the refreshing state starts the first load through the refresh listener; it
        // is posted with a delay instead of being called directly.
        swipeToLoadLayout.postDelayed(() -> swipeToLoadLayout.setRefreshing(true), 100);
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("U瓶商城");
    }

    public void initLv() {
        list = new ArrayList<>();
        uAdapter = new UMarketAdapter(list);
        gridView.setAdapter(uAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            intent = new Intent(this, UmarketDetailActivity.class);
            intent.putExtra("id", list.get(position).getCommodityId());
            openActivity(intent);
        });
    }

    /**
     * refresh resets to page 1, load-more adds one, and retry keeps currentPage; e.g. after two
     * load-mores the page is 3, a failed third load-more leaves it at 4, and a retry requests page
     * 4 again.
     */
    public void getMarketData(boolean refresh, boolean retry) {
        if (!retry) {
            if (refresh) {
                currentPage = 1;
            } else {
                currentPage++;
            }
        }
        // 默认20条
        BaseApi.getRetrofit(UpimMaketService.class)
                .findPageAllCommodity(Hawk.get("id", ""), 20, currentPage)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<PmCommodity>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only retries show the full loading view; refresh and load-more use the
                        // swipe indicators.
                        if (retry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(PmCommodity pmCommodity) {
                        super.onSuccess(pmCommodity);
                        if (refresh) {
                            list.clear();
                        }
                        if (pmCommodity != null) {
                            // Pages beyond totalPages add nothing; the toast is skipped when
                            // totalPages is 0, so an empty result shows only the empty state
                            // below.
                            if (currentPage <= pmCommodity.getTotalPages()) {
                                if (pmCommodity.getData() != null) {
                                    list.addAll(pmCommodity.getData());
                                }
                            } else {
                                if (pmCommodity.getTotalPages() > 0) {
                                    ToastStr("已无更多数据");
                                }
                            }
                        }
                        uAdapter.notifyDataSetChanged();
                        if (list.size() > 0) {
                            loadLayout.showContent();
                        } else {
                            loadLayout.showState("暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        loadLayout.showState("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        handleRefreshLoad();
                    }
                });
    }

    /**
     * Each indicator is turned off only if it is active, so a retry started from the load layout
     * leaves both unchanged.
     */
    public void handleRefreshLoad() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
