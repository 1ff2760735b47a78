/*
 * Shows a list of nearby gas stations around a center point that is passed in through Hawk
 * storage. When the fragment becomes visible with the "isFromMap" flag set, setUserVisibleHint
 * reads the stored coordinates and station type, and getStationList starts an AMap cloud search
 * around that center. onCloudSearched joins up to nine result ids, and getNearList fetches the
 * station details from the server using the user's own position. It then refills the shared
 * jsonStationList and its adapter. loadLayout shows loading, content or the no-data message at
 * each step, and hiding the fragment empties the list.
 */
package com.norlano.GasApp.fragment;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.services.cloud.CloudItem;
import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.cloud.CloudSearch;
import com.amap.api.services.core.LatLonPoint;
import com.norlano.GasApp.activity.GasStationDetailActivity;
import com.norlano.GasApp.activity.LoginActivity;
import com.norlano.GasApp.adapter.MyNearStationListAdapter;
import com.norlano.GasApp.api.StationService;
import com.norlano.GasApp.base.BaseFragment;
import com.norlano.GasApp.bean.MyStationList;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.LoadingLayout;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class StationListFragment extends BaseFragment implements CloudSearch.OnCloudSearchListener {
    @Bind(R.id.loading_layout)
    LoadingLayout loadLayout;

    @Bind(R.id.station_listview)
    ListView station_listview;

    /**
     * Created once in initLv and handed to the adapter, then only cleared and refilled in place,
     * so notifyDataSetChanged is enough to refresh the view.
     */
    private List<MyStationList> jsonStationList;

    private MyNearStationListAdapter adapter;// 附近加油站适配器

    private CloudSearch cloudSearch;
    private CloudSearch.SearchBound bound;
    private CloudSearch.Query query;

    /**
     * centerLat/centerLng set the search center; myLat/myLng are the user's position sent to
     * findNearList. All four are read from Hawk with a default of 0.0.
     */
    private double centerLng, centerLat, myLng, myLat;

    /**
     * Dash-joined station ids from the last cloud search, e.g. "a-b-c".
     */
    private String ids = "";

    /**
     * A value of 1 adds the isCooperate range filter to the cloud query.
     */
    private int mapStationType;

    public static StationListFragment newInstance(){
        StationListFragment fragment = new StationListFragment();
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_list;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Must run before initLv and the retry listener, which both use the bound views.
        ButterKnife.bind(this, getContentView());
        cloudSearch = new CloudSearch(getApplicationContext());
        cloudSearch.setOnCloudSearchListener(this);
        initLv();
        // Retry repeats the whole search with the coordinates already stored in the fields.
        loadLayout.setOnRetryClickListener(v -> getStationList());
        // Re-runs the visibility handler, because an earlier call may have come while loadLayout
        // was still null and skipped the load.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    public void initLv(){
        jsonStationList = new ArrayList<MyStationList>();
        adapter = new MyNearStationListAdapter(jsonStationList);
        station_listview.setAdapter(adapter);
        station_listview.setOnItemClickListener((parent, view, position, id) -> {
            // A non-zero isCooperate opens the detail, or login if the user is not signed in; zero
            // only shows a toast.
            if (jsonStationList.get(position).getIsCooperate()!=0) {
                if (!StaticUser.isLogin) {
                    // Clearing the flag means later visibility changes will not reload the list
                    // until it is set true again.
                    Hawk.put("isFromMap",false);
                    openActivity(LoginActivity.class);
                } else {
                    Hawk.put("isFromMap",false);
                    Bundle bundle = new Bundle();
                    bundle.putString("stationId", jsonStationList.get(position).getId());
                    bundle.putString("isFromVip","0");
                    openActivity(GasStationDetailActivity.class,bundle);
                }
            }else {
                ToastStr("非合作油站，暂无详情");
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // The loadLayout check skips loading when the hint arrives before initAfter has bound
            // the views.
            if (Hawk.get("isFromMap",false) && loadLayout != null){
                centerLng = Hawk.get("centerLng",0.0);
                centerLat = Hawk.get("centerLat",0.0);
                myLat = Hawk.get("myLat",0.0);
                myLng = Hawk.get("myLng",0.0);
                mapStationType = Hawk.get("mapStationType",0);
                // The load starts 500 ms after the fragment becomes visible.
                loadLayout.postDelayed(() -> getStationList(),500);
            }

        }else {
            // jsonStationList is null before initLv, so a hint that arrives early does nothing
            // here.
            if (jsonStationList!=null) {
                jsonStationList.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void getStationList(){
        // A 0.0 on either axis, which is Hawk's default, counts as no center and shows the no-data
        // message.
        if (centerLat !=0&&centerLng!=0) {
            getGasStationTask();
        }else {
           loadLayout.showState("暂无油站数据");
        }
    }

    @Override
    public void onCloudSearched(CloudResult cloudResult, int errorCode) {
        // An error code other than 1000, a null result or a total count of zero all end in the
        // no-data message.
        if (errorCode == 1000) {
            if (cloudResult != null ) {
                if (cloudResult.getTotalCount() > 0) {
                    // Reset so ids from an earlier search do not pile up.
                    ids = "";
                    // join the ids of at most the first 9 results with "-"
                    for (int j = 0; j < cloudResult.getClouds().size(); j++) {
                        // With 12 results, only the first 9 are appended as "id-", and the loop
                        // skips the rest.
                        if (j < 9) {
                            ids += cloudResult.getClouds().get(j).getCustomfield().get("id") + "-";
                        } else {
                            continue;
                        }
                    }
                    // Drops the trailing dash: "a-b-" becomes "a-b".
                    ids = ids.substring(0, ids.length() - 1);
                    getNearList(ids);
                } else {
                    loadLayout.showState("暂无油站数据");
                }

            } else {
                loadLayout.showState("暂无油站数据");
            }
        } else {
            loadLayout.showState("暂无油站数据");
        }
    }

    @Override
    public void onCloudItemDetailSearched(CloudItemDetail cloudItemDetail, int i) {

    }

    public void getGasStationTask() {
        try {
            // The search covers a circle of radius 50000 around the stored center.
            bound = new CloudSearch.SearchBound(new LatLonPoint(centerLat, centerLng), 50000);
            // The table id comes from Hawk (default empty), and the keyword is empty.
            query = new CloudSearch.Query(Hawk.get("tableid",""), "", bound);
            if (mapStationType==1){
                query.addFilterNum("isCooperate", "1", "3");
            }

            // Results come back as the first page of up to 100 items, though only nine ids are
            // used afterward.
            query.setSortingrules(new CloudSearch.Sortingrules(1));
            query.setPageNum(0);
            query.setPageSize(100);
            // The search is asynchronous and its result arrives in onCloudSearched, so the loading
            // state is shown right after it is issued.
            cloudSearch.searchCloudAsyn(query);
            loadLayout.showLoading();
        } catch (Exception e) {
            e.printStackTrace();
            loadLayout.showState("暂无油站数据");
        }
    }

    public void getNearList(String staIds){
        // Fetches station details for the joined ids together with the user's position.
        // bindUntilEvent(DESTROY) stops delivery once the fragment is destroyed, and
        // ServerResponseFunc turns the response into the station list.
        BaseApi.getRetrofit(StationService.class)
                .findNearList(staIds,myLng,myLat,2)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<List<MyStationList>>())
                .subscribe(new RxSubscribe<List<MyStationList>>(getActivity()) {
                    @Override
                    public void onSuccess(List<MyStationList> myStationLists) {
                        super.onSuccess(myStationLists);
                        if (myStationLists!=null){
                            if (jsonStationList!=null) {
                                jsonStationList.clear();
                                jsonStationList.addAll(myStationLists);
                                adapter.notifyDataSetChanged();
                                // An empty server list shows the no-data message rather than an
                                // empty list.
                                if (jsonStationList.size()>0){
                                    loadLayout.showContent();
                                }else {
                                    loadLayout.showState("暂无油站数据");
                                }
                            }else {
                                loadLayout.showState("暂无油站数据");
                            }
                        }else {
                            loadLayout.showState("暂无油站数据");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Failure shows the no-data message, and the retry click then runs the
                        // search again.
                        loadLayout.showState("暂无油站数据");
                    }
                });
    }

}
