/*
 * Shows a paged, searchable list of recommended stations from the server, plus the user's saved
 * home and company stations. onCreate reads the launch extras and routes refresh, load-more, retry
 * and every search-text change into findVipBookingStation. That method moves currentPage and tags
 * each request with requestSeq, so only the newest response changes the shared GDStation list, the
 * adapter and the loading layout. A row tap either opens the station's detail or, after
 * confirmation, saves it through UpdateVipBookingStation, which then opens the order screen. The
 * home and company rows open their saved station or offer to add one.
 */
package com.norlano.GasApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.adapter.StationListAdapter;
import com.norlano.GasApp.api.ConsumeService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.AlwaysGoStation;
import com.norlano.GasApp.bean.GDStation;
import com.norlano.GasApp.bean.GDStationForm;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.event.UpdateAlwaysGoStationEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.XEditText;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description                  推荐列表
 */
public class RecommendStaListActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipe_target)
    ListView listView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.vip_searchview)
    XEditText vip_searchview;
    @Bind(R.id.stsearch_company_text)
    TextView stsearch_company_text;
    @Bind(R.id.stsearch_home_text)
    TextView stsearch_home_text;
    /**
     * Only the home branch of doOnClick fills this field; the company branch uses a local Bundle
     * instead.
     */
    private Bundle bundle;
    // 当前页码
    private int currentPage = 1;
    /**
     * Incremented once per request. Each callback compares its captured value against this field
     * to spot a newer request that has started since.
     */
    private int requestSeq = 0;
    // 搜索关键词
    private String str_query = "";
    /**
     * Set from the "from" extra. "vip" makes a row tap open the detail screen, "myvip" asks to
     * change the VIP station, and any other value makes taps do nothing.
     */
    private String str_from = "";
    /**
     * Set by a tap in "myvip" mode and read by UpdateVipBookingStation once the user confirms.
     */
    private String str_selStationId = "";
    /**
     * Taken from the "consumeId" extra and sent unchanged with the station update.
     */
    private String str_consumeId = "";
    private StationListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so results are cleared and appended in place
     * rather than replaced.
     */
    private List<GDStation> GDStation;
    private BaseDialog mDialog;
    /**
     * Stays null until a refresh response carries a non-null form; doOnClick treats null as
     * "nothing saved yet".
     */
    private AlwaysGoStation myStation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stationlist);
        ButterKnife.bind(this);

        setTitleBar();

        Bundle bundle = getIntent().getExtras();
        str_from = bundle.getString("from");
        str_consumeId = bundle.getString("consumeId");

        // Pull-to-refresh resets to page one and clears the list. Load-more moves to the next page
        // and appends to the list.
        swipeToLoadLayout.setOnRefreshListener(() -> findVipBookingStation(true,false));
        swipeToLoadLayout.setOnLoadMoreListener(() -> findVipBookingStation(false,false));
        // A retry reloads currentPage without moving it. When that page is 1 it is handled as a
        // refresh, so the list is cleared before new rows arrive.
        loadLayout.setOnRetryClickListener(v -> findVipBookingStation(currentPage == 1,true));

        initLv();

        // retry=true here so the full-screen loading state shows on first entry. This call runs
        // after initLv because the callbacks need the list and adapter.
        findVipBookingStation(true,true);

        // Looks up the platform's internal search-plate view by name. Its background is cleared
        // only when such a child exists inside the view.
        int searchPlateId = vip_searchview.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlateView = vip_searchview.findViewById(searchPlateId);
        if (searchPlateView != null) {
            searchPlateView.setBackgroundColor(0x00000000);
        }
        vip_searchview.setOnTextChangeListener(new XEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke starts a fresh page-one query. Older in-flight results are then
                // dropped by the requestSeq check.
                str_query = "" + s.toString();
                findVipBookingStation(true,false);
            }
        });

    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("推荐列表");
    }

    public void initLv() {
        GDStation = new ArrayList<GDStation>();
        adapter = new StationListAdapter(GDStation, getApplicationContext());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener((view, view1, position, id) -> {

            if (str_from.equals("vip")) {
                Bundle bundle = new Bundle();
                // position indexes GDStation directly, because the adapter displays that same
                // list.
                bundle.putString("stationId", GDStation.get(position).getId());
                bundle.putString("isFromVip", "0");
                openActivity(GasStationDetailActivity.class, bundle);

            } else if (str_from.equals("myvip")) {
                str_selStationId = GDStation.get(position).getId();

                // The dialog is kept in mDialog so that both button lambdas can dismiss it.
                mDialog = new BaseDialog.Builder(this).setTitle("提示")
                        .setMessage("确认修改VIP预约油站？").setCancelable(false)
                        .setNegativeButton("取消", (dialog, which) -> {
                            mDialog.dismiss();
                        }).setPositiveButton("确认", (dialog, which) -> {
                            mDialog.dismiss();
                            UpdateVipBookingStation();
                        }).create();
                mDialog.show();
            }
        });

    }

    /**
     * Example: with currentPage 2, a load-more (false, false) requests page 3, a refresh (true,
     * false) requests page 1, and a retry (any, true) requests page 2 again. Each request sends
     * the stored user id, the current coordinates, the query and a page size of 25.
     */
    public void findVipBookingStation(boolean refresh, boolean retry) {

        if(!retry) {
            if (refresh) {
                currentPage = 1;
            } else {
                currentPage++;
            }
        }

        // Captured before the request goes out. Compared later, it lets a slow earlier response be
        // ignored once a newer search or refresh has started.
        final int seq = ++requestSeq;
        BaseApi.getRetrofit(ConsumeService.class)
                .findVipBookingStationPage(Hawk.get("id", ""),StaticUser.myLng,StaticUser.myLat,str_query,25,currentPage)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<GDStationForm>())
                .subscribe(new RxSubscribe<GDStationForm>(getApplicationContext()) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        /*
                         * @retry: 是否为初始化加载 || 失败后重新加载
                         */
                        if (retry) {
                            loadLayout.showLoading();
                        }

                    }

                    @Override
                    public void onSuccess(GDStationForm stationForm) {
                        super.onSuccess(stationForm);
                        // Stale responses return here, so they touch neither the list nor the page
                        // state.
                        if (seq != requestSeq) return;

                        // Only a refresh clears the rows and rebuilds myStation with the home and
                        // company labels; a load-more keeps the existing rows and appends to them.
                        if(refresh) {
                            GDStation.clear();

                            if(stationForm!=null) {
                                myStation = new AlwaysGoStation();
                                myStation.setId(stationForm.getId());
                                myStation.setCompanyStationAddress(stationForm.getCompanyStationAddress());
                                myStation.setCompanyStationId(stationForm.getCompanyStationId());
                                myStation.setCompanyStationName(stationForm.getCompanyStationName());
                                myStation.setHomeStationAddress(stationForm.getHomeStationAddress());
                                myStation.setHomeStationId(stationForm.getHomeStationId());
                                myStation.setHomeStationName(stationForm.getHomeStationName());

                                // A label is rewritten only when its id is non-empty; otherwise it
                                // keeps whatever text it had before.
                                if(StringFnUtils.isNotEmpty(myStation.getHomeStationId())) {
                                    stsearch_home_text.setText("" + myStation.getHomeStationName());
                                }

                                if(StringFnUtils.isNotEmpty(myStation.getCompanyStationId())) {
                                    stsearch_company_text.setText("" + myStation.getCompanyStationName());
                                }
                            }
                        }

                        if (stationForm!=null && stationForm.getPm()!=null) {

                            // Example: with totalPages 3 and currentPage 4, nothing is appended
                            // and the no-more toast shows. With totalPages 0, nothing is appended,
                            // no toast shows, and an empty list falls through to the empty-state
                            // message.
                            if (currentPage <= stationForm.getPm().getTotalPages()) {

                                if (stationForm.getPm().getData() != null) {
                                    GDStation.addAll(stationForm.getPm().getData());
                                }
                            } else {
                                if(stationForm.getPm().getTotalPages()>0) {
                                    ToastStr("已无更多推荐油站");
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();

                        // The content view or the empty message is chosen from the whole
                        // accumulated list, not from this page alone.
                        if(GDStation.size()>0) {
                            loadLayout.showContent();
                        }else{
                            loadLayout.showState("暂无推荐油站");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        if (seq != requestSeq) return;
                        // A failure keeps rows from earlier pages visible, stepping a failed
                        // load-more back a page, and shows the empty-state message only when
                        // nothing is loaded.
                        if (GDStation.size() > 0) {
                            // Example: a load-more that moved the page from 2 to 3 and then failed
                            // steps it back to 2, so the next load-more asks for page 3 again.
                            if (!refresh && !retry) currentPage--;
                            loadLayout.showContent();
                        } else {
                            loadLayout.showState("暂无推荐油站");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops both swipe indicators in this callback, whether the request
                        // succeeded or failed.
                        handleRefreshLoad();
                    }
                });
    }

    /**
     * Checks both indicators, because either gesture may have started the request; it does nothing
     * when neither is active.
     */
    public void handleRefreshLoad() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    // 修改VIP油站
    public void UpdateVipBookingStation() {
        // Sends the stored user id, the station picked in "myvip" mode and the consume id from the
        // launch extras.
        BaseApi.getRetrofit(ConsumeService.class)
                .updateVipStation(Hawk.get("id", ""), str_selStationId, str_consumeId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<String>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("数据加载中");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // After the station is saved, opens the order screen with
                        // "isFromAppointment" set to "0".
                        Intent intent = new Intent(getApplicationContext(), AddgasOrderActivity.class);
                        intent.putExtra("isFromAppointment", "0");
                        openActivity(intent);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);

                        // The server's message is shown to the user as it is; appending "" turns a
                        // null into the text "null".
                        ToastStr(message + "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The loading dialog opened in onStart is closed here, for success and for
                        // failure alike.
                        dismissLoadingDialog();
                    }
                });

    }

    /**
     * For each row there are three cases: a null myStation shows a toast, a non-empty station id
     * opens that station's detail, and an empty id offers to open AlwaysGoActivity to add one.
     */
    @OnClick({R.id.stsearch_home_layout, R.id.stsearch_company_layout})
    public void doOnClick(View v) {
       switch (v.getId()) {
           case R.id.stsearch_home_layout:
               if(myStation!=null) {
                   if (!TextUtils.isEmpty(myStation.getHomeStationId())) {
                       bundle = new Bundle();
                       bundle.putString("stationId", myStation.getHomeStationId());
                       bundle.putString("isFromVip", "0");
                       openActivity(GasStationDetailActivity.class, bundle);
                   } else{
                       mDialog = new BaseDialog.Builder(this).setTitle("提示")
                               .setMessage("尚未添加家附近加油站").setCancelable(false)
                               .setNegativeButton("下次添加", (dialog, which) -> {
                                   mDialog.dismiss();
                               }).setPositiveButton("现在添加", (dialog, which) -> {
                                   mDialog.dismiss();
                                   openActivity(AlwaysGoActivity.class);

                               }).create();
                       mDialog.show();
                   }
               }else{
                   ToastStr("还未设置家附近的加油站");
               }
               break;
           case R.id.stsearch_company_layout:
               if(myStation!=null) {
                   if (!TextUtils.isEmpty(myStation.getCompanyStationId())) {
                       Bundle bundle = new Bundle();
                       bundle.putString("stationId", myStation.getCompanyStationId());
                       bundle.putString("isFromVip", "0");
                       openActivity(GasStationDetailActivity.class, bundle);
                   } else{
                       mDialog = new BaseDialog.Builder(this).setTitle("提示")
                               .setMessage("尚未添加公司附近加油站").setCancelable(false)
                               .setNegativeButton("下次添加", (dialog, which) -> {
                                   mDialog.dismiss();
                               }).setPositiveButton("现在添加", (dialog, which) -> {
                                   mDialog.dismiss();
                                   openActivity(AlwaysGoActivity.class);

                               }).create();
                       mDialog.show();
                   }
               }else{
                   ToastStr("还未设置公司附近的加油站");
               }
               break;
       }
    }

    /**
     * On an UpdateAlwaysGoStationEvent, reloads page one, which also rebuilds myStation and the
     * home and company labels.
     */
    @Subscribe
    public void doRefreshAlwaysGoStation(UpdateAlwaysGoStationEvent event){
        findVipBookingStation(true,false);
    }
}
