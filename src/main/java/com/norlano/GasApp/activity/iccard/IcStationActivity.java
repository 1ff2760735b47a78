/*
 * Shows a searchable, paged list of stations. A search edit, pull-to-refresh, load-more and retry
 * each call getStationLv. That method sets currentPage, requests 30 stations for the stored id and
 * the search text, and writes the results into stationList, which the adapter also displays.
 * requestSeq makes only the newest request's response change the list. Tapping a row opens the
 * station detail screen.
 */
package com.norlano.GasApp.activity.iccard;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.activity.GasStationDetailActivity;
import com.norlano.GasApp.adapter.IcStationAdapter;
import com.norlano.GasApp.api.ICCardService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.IcStation;
import com.norlano.GasApp.bean.IcStationPage;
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

/**
 * Describe : 可用门店
 */

public class IcStationActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView stationLv;
    @Bind(R.id.ic_searchview)
    XEditText icSearchview;

    /**
     * 1-based page of the latest request. getStationLv changes it before each request, except on
     * retry.
     */
    private int currentPage;
    /**
     * Each request takes the next number, so a response whose number no longer matches is dropped.
     */
    private int requestSeq = 0;
    /**
     * The same instance the adapter holds, so it is only cleared and appended, never replaced.
     */
    private List<IcStation> stationList;
    private IcStationAdapter stationAdapter;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_station);
        // Binding must come after setContentView and before setTitleBar and doInitView, which use
        // the bound views.
        ButterKnife.bind(this);
        setTitleBar();
        doInitView();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("可用门店");
    }

    public void doInitView() {
        int searchSrcTextId = icSearchview.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlateView = icSearchview.findViewById(searchSrcTextId);
        // If the search view has no search_plate child, the lookup gives null and recoloring is
        // skipped.
        if (searchPlateView != null) {
            searchPlateView.setBackgroundColor(Color.TRANSPARENT);
        }
        icSearchview.setOnTextChangeListener(new XEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts at page 1. Passing retry=true leaves currentPage as set here
                // and shows the loading overlay, and refresh=true clears the old results.
                currentPage = 1;
                getStationLv(true, true);
            }
        });

        swipeToLoadLayout.setOnRefreshListener(() -> getStationLv(true, false));
        // Load-more raises currentPage, for example from 2 to 3, and appends page 3 without
        // clearing.
        swipeToLoadLayout.setOnLoadMoreListener(() -> getStationLv(false, false));
        // Retry reloads the current page, clearing the list only when that page is the first.
        loadLayout.setOnRetryClickListener(v -> getStationLv(currentPage == 1, true));

        initLv();
        // The first load is a refresh without retry: page 1, with no loading overlay.
        getStationLv(true, false);
    }

    public void initLv() {
        stationList = new ArrayList<>();
        stationAdapter = new IcStationAdapter(stationList);
        stationLv.setAdapter(stationAdapter);
        stationLv.setOnItemClickListener((adapterView, view, position, l) -> {
            // A new Bundle on each click carries the tapped station's id and isFromVip as the
            // string "0".
            bundle = new Bundle();
            bundle.putString("stationId", stationList.get(position).getId());
            bundle.putString("isFromVip", "0");
            openActivity(GasStationDetailActivity.class, bundle);
        });
    }

    /**
     * @param refresh 是否进行下拉操作
     * @param retry   是否点击重试
     */
    public void getStationLv(boolean refresh, boolean retry) {
        // On retry the same page is requested again. Otherwise refresh resets it to 1 and
        // load-more adds one.
        if (!retry) {
            if (refresh) {
                currentPage = 1;
            } else {
                currentPage++;
            }
        }
        final int seq = ++requestSeq;
        // Hawk.get returns "" when no id is stored. bindUntilEvent drops the subscription when the
        // activity is destroyed.
        BaseApi.getRetrofit(ICCardService.class)
                .findStationList(Hawk.get("id", ""), icSearchview.getText().toString(), 30, currentPage)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<IcStationPage>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading overlay appears only on retry paths, which are the retry
                        // button and search edits.
                        if (retry) loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(IcStationPage icStationPage) {
                        super.onSuccess(icStationPage);
                        // Typing fast sends requests 1 and 2; if request 1 answers last, its seq 1
                        // differs from 2 and it is ignored.
                        if (seq != requestSeq) return;
                        if (refresh) {
                            // The clear comes after the stale check, so an outdated response can't
                            // wipe newer results.
                            stationList.clear();
                        }
                        if (icStationPage != null) {
                            // A page past the end, for example page 4 of 3, adds nothing and shows
                            // the no-more toast. With 0 total pages the toast is skipped, and the
                            // empty state below appears.
                            if (currentPage <= icStationPage.getTotalPages()) {
                                if (icStationPage.getData() != null) {
                                    stationList.addAll(icStationPage.getData());
                                }
                            } else if (icStationPage.getTotalPages() > 0) {
                                ToastStr("已无更多可用门店");
                            }
                        }
                        stationAdapter.notifyDataSetChanged();
                        // An empty list after the update shows the no-stations message instead of
                        // the list.
                        if (stationList.size() > 0) {
                            loadLayout.showContent();
                        } else {
                            loadLayout.showState("暂无可用门店");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        if (seq != requestSeq) return;
                        // The list is kept as it is. After a failed load-more currentPage stays
                        // advanced, so retry asks for that page again.
                        loadLayout.showState("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This step has no sequence check, so a stale request ending here also
                        // stops the spinners.
                        handleRefreshLoad();
                    }
                });
    }

    /**
     * 结束下拉/上拉操作
     */
    public void handleRefreshLoad() {
        // Each state is checked first, so nothing changes when neither spinner is active.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
