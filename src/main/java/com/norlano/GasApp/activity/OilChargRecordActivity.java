/*
 * Shows the signed-in user's fuel records in a paged list and lets the user clear them all. Every
 * request sends the id stored in Hawk and asks for 20 rows per page. Pull-to-refresh reloads page
 * 1 and replaces the rows, and pull-up loads the next page and appends it. Retry repeats the
 * current page without moving it. A successful clear sets a flag and starts a refresh. Leaving the
 * screen after that posts a bus event.
 */
package com.norlano.GasApp.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.adapter.OilChargeAdapter;
import com.norlano.GasApp.api.FuelConsumptionService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.OilCharge;
import com.norlano.GasApp.bean.OilChargePager;
import com.norlano.GasApp.event.OilConsumeRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BusProvider;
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
 * 加油记录
 */
public class OilChargRecordActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView recordLv;

    /**
     * The adapter is built on the lchg list, so code changes lchg in place and then calls
     * notifyDataSetChanged.
     */
    private OilChargeAdapter oilAdapter;
    private List<OilCharge> lchg;
    /**
     * Page number of the latest request, starting at 1.
     */
    private int currentPage = 1;
    /**
     * Set only after a clear succeeds. back() reads it to decide whether to post the refresh
     * event.
     */
    boolean deleteController = false;
    private BaseDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_charg_record);
        ButterKnife.bind(this);
        setTitleBar();
        swipeToLoadLayout.setOnRefreshListener(() -> getFuelRecordList(true, false));
        swipeToLoadLayout.setOnLoadMoreListener(() -> getFuelRecordList(false, false));
        // Retry passes notRefresh as true, so the page stays as it was. Rows are cleared first
        // only when that page is 1. Example: a failed load of page 3 is retried as page 3 and
        // appended.
        loadLayout.setOnRetryClickListener((View v) -> getFuelRecordList(currentPage == 1, true));
        initLv();
        // First load: the rows are reset, the full-screen loading state is shown, and the page
        // stays at 1.
        getFuelRecordList(true, true);
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack((v) -> back());
        selfTitleBar.setLeftTvText("加油记录");
        selfTitleBar.setRightTvText("清空记录");
        selfTitleBar.doRightTvClick((v) -> {
            // A new dialog is built on each click and kept in mDialog so that both button lambdas
            // can dismiss it.
            mDialog = new BaseDialog.Builder(OilChargRecordActivity.this).setCancelable(false)
                    .setTitle("提示")
                    .setMessage("确认删除所有记录吗?")
                    .setNegativeButton("取消", (DialogInterface.OnClickListener) (dialog, which) -> mDialog.dismiss())
                    .setPositiveButton("确认", (DialogInterface.OnClickListener) (dialog, which) -> {
                        mDialog.dismiss();
                        deleteFuelRecords();
                    }).create();
            mDialog.show();

        });
    }

    public void initLv() {
        lchg = new ArrayList<>();
        oilAdapter = new OilChargeAdapter(this, lchg);
        recordLv.setAdapter(oilAdapter);
    }

    /**
     * isRefrsh means replace the rows rather than append them. notRefresh means keep the page
     * number and show the loading overlay, as for the first load and for retry.
     */
    public void getFuelRecordList(final boolean isRefrsh, final boolean notRefresh) {
        // Example: a pull-up while on page 2 requests page 3, and a pull-down resets the request
        // to page 1.
        if (!notRefresh) {
            if (isRefrsh) {
                currentPage = 1;
            } else {
                currentPage++;
            }
        }
        BaseApi.getRetrofit(FuelConsumptionService.class)
                .fuelRecords(Hawk.get("id", ""), 20, currentPage)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<OilChargePager>())
                .subscribe(new RxSubscribe<OilChargePager>(OilChargRecordActivity.this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The overlay is shown only for non-gesture loads, because swipe gestures
                        // show their own header and footer.
                        if (notRefresh) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(OilChargePager oilChargePager) {
                        super.onSuccess(oilChargePager);
                        // Rows are cleared only here, on success, so the old list stays until new
                        // data arrives.
                        if (isRefrsh) {
                            lchg.clear();
                        }
                        if (oilChargePager != null) {
                            // Rows are appended only while the page is within range. Example: with
                            // totalPages 2 and currentPage 3, nothing is added and the toast
                            // appears. With totalPages 0 there is no toast, and the empty state
                            // below is shown instead.
                            if (OilChargRecordActivity.this.currentPage <= oilChargePager.getTotalPages()) {
                                if (oilChargePager.getData() != null) {
                                    lchg.addAll(oilChargePager.getData());
                                }
                            } else if (oilChargePager.getTotalPages() > 0) {
                                ToastStr("暂无更多加油记录");
                            }
                        }
                        oilAdapter.notifyDataSetChanged();
                        // The clear button is shown only when there are rows to clear.
                        if (lchg.size() > 0) {
                            loadLayout.showContent();
                            selfTitleBar.setRightTvVisiable();
                        } else {
                            loadLayout.showState("暂无加油记录");
                            selfTitleBar.setRightTvGone();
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
     * Each indicator is reset only if it is active, so a refresh or load-more gesture ends however
     * the request finished.
     */
    public void handleRefreshLoad() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    public void deleteFuelRecords() {
        BaseApi.getRetrofit(FuelConsumptionService.class)
                .fuelClear(Hawk.get("id", ""))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<String>())
                .subscribe(new RxSubscribe<String>(OilChargRecordActivity.this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("删除记录");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // Tells back() that other screens need to reload.
                        deleteController = true;
                        ToastStr("删除成功");
                        // Refresh mode is switched on after 100 ms rather than calling
                        // getFuelRecordList directly. This relies on the swipe layout running the
                        // refresh listener from onCreate, which reloads page 1.
                        swipeToLoadLayout.postDelayed(()-> swipeToLoadLayout.setRefreshing(true), 100);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    public void back() {
        // The event is posted only when records were deleted.
        if (deleteController) {
            BusProvider.getInstance().post(new OilConsumeRefreshEvent());
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
