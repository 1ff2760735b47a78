/*
 * Finds stations by keyword in two steps. An AMap cloud search around the user's stored position
 * returns matching items, and their custom id fields are joined and sent to the server for full
 * station rows. search starts the cloud query and shows loading. onCloudSearched receives the
 * result asynchronously and calls getNearList, which fills the shared list and shows either the
 * content or an empty state. Tapping a row opens GasStationDetailActivity only when isCooperate is
 * not 0.
 */
package com.norlano.GasApp.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.cloud.CloudItem;
import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.cloud.CloudSearch;
import com.amap.api.services.core.LatLonPoint;
import com.norlano.GasApp.adapter.MyNearStationListAdapter;
import com.norlano.GasApp.api.StationService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.MyStationList;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索油站：按关键字在我的位置周边云检索，再向服务器取这些油站的详情
 */
public class SearchStationActivity extends BaseActivity implements CloudSearch.OnCloudSearchListener {

    private EditText search_et;
    private LoadingLayout loadLayout;
    private List<MyStationList> list;
    private MyNearStationListAdapter adapter;
    private CloudSearch cloudSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_station);
        TitleBarView selfTitleBar = (TitleBarView) findViewById(R.id.selfTitleBar);
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("搜索油站");
        search_et = (EditText) findViewById(R.id.search_et);
        findViewById(R.id.search_btn).setOnClickListener(v -> search());
        loadLayout = (LoadingLayout) findViewById(R.id.search_loading);
        // Retry reruns the whole search with the current text, not just the server step.
        loadLayout.setOnRetryClickListener(v -> search());
        ListView search_lv = (ListView) findViewById(R.id.search_lv);
        list = new ArrayList<>();
        search_lv.setAdapter(adapter = new MyNearStationListAdapter(list));
        search_lv.setOnItemClickListener((parent, view, position, id) -> {
            if (list.get(position).getIsCooperate() != 0) {
                Bundle bundle = new Bundle();
                bundle.putString("stationId", list.get(position).getId());
                bundle.putString("isFromVip", "0");
                openActivity(GasStationDetailActivity.class, bundle);
            } else {
                ToastStr("非合作油站，暂无详情");
            }
        });
        // Results of the cloud search are delivered to this activity's onCloudSearched.
        cloudSearch = new CloudSearch(getApplicationContext());
        cloudSearch.setOnCloudSearchListener(this);
    }

    public void search() {
        String keyword = search_et.getText().toString().trim();
        // An empty or blank keyword stops here and leaves the list as it was.
        if (StringFnUtils.isEmpty(keyword)) {
            ToastStr("请输入油站名称或地址");
            return;
        }
        // The cloud table id is read from Hawk under tableid ("" if absent), and the search
        // centres on StaticUser.myLat and myLng.
        try {
            // 我的位置周边50公里内，按距离排序
            CloudSearch.Query query = new CloudSearch.Query(Hawk.get("tableid", ""), keyword,
                    new CloudSearch.SearchBound(new LatLonPoint(StaticUser.myLat, StaticUser.myLng), 50000));
            query.setSortingrules(new CloudSearch.Sortingrules(1));
            // Only the first page (number 0) of up to 20 items is fetched, so any further matches
            // are not listed.
            query.setPageNum(0);
            query.setPageSize(20);
            cloudSearch.searchCloudAsyn(query);
            loadLayout.showLoading();
        } catch (Exception e) {
            // Any exception while building or sending the query falls back to the empty state.
            e.printStackTrace();
            loadLayout.showState("暂无油站数据");
        }
    }

    @Override
    public void onCloudSearched(CloudResult cloudResult, int errorCode) {
        // Only code 1000 with at least one hit is treated as a result; every other case shows the
        // empty state.
        if (errorCode == 1000 && cloudResult != null && cloudResult.getTotalCount() > 0) {
            String ids = "";
            for (CloudItem item : cloudResult.getClouds()) {
                // Each item's custom id field is followed by a dash; for example, ids 12 and 34
                // build "12-34-".
                ids += item.getCustomfield().get("id") + "-";
            }
            // Dropping the last character removes the trailing dash, giving "12-34".
            getNearList(ids.substring(0, ids.length() - 1));
        } else {
            loadLayout.showState("暂无油站数据");
        }
    }

    @Override
    public void onCloudItemDetailSearched(CloudItemDetail cloudItemDetail, int i) {
    }

    public void getNearList(String staIds) {
        // Sends the joined ids, then longitude before latitude, then the fixed value 2. A
        // successful reply replaces the whole list.
        BaseApi.getRetrofit(StationService.class)
                .findNearList(staIds, StaticUser.myLng, StaticUser.myLat, 2)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<List<MyStationList>>())
                .subscribe(new RxSubscribe<List<MyStationList>>(getApplicationContext()) {
                    @Override
                    public void onSuccess(List<MyStationList> myStationLists) {
                        super.onSuccess(myStationLists);
                        list.clear();
                        if (myStationLists != null) list.addAll(myStationLists);
                        adapter.notifyDataSetChanged();
                        if (list.size() > 0) {
                            loadLayout.showContent();
                        } else {
                            loadLayout.showState("暂无油站数据");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // A failure replaces the screen with the message and the retry view.
                        loadLayout.showState("" + msg);
                    }
                });
    }
}
