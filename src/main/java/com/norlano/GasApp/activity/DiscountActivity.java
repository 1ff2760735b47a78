/*
 * Loads the user's coupons from the server, 20 per page, into a list shown by DiscountAdapter.
 * When the last row becomes visible, the scroll listener requests the next page. The loading flag,
 * set in getCoupons and cleared in its onFinish, prevents overlapping requests. Tapping a coupon
 * opens DisCountStationListActivity with the coupon's id unless its status excludes it.
 */
package com.norlano.GasApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.norlano.GasApp.activity.wallet.DisCountStationListActivity;
import com.norlano.GasApp.adapter.DiscountAdapter;
import com.norlano.GasApp.api.DiscountService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.VoucherDiscount;
import com.norlano.GasApp.bean.VoucherDiscountBean;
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
 * 我的优惠券（全部，已使用/已失效的置灰）；点可用的券查看其可用油站
 */
public class DiscountActivity extends BaseActivity {

    private LoadingLayout loadLayout;
    private List<VoucherDiscount> list;
    private DiscountAdapter adapter;
    /**
     * currentPage is the last page whose response had a non-null body. totalPages comes from the
     * server and caps further requests.
     */
    private int currentPage, totalPages;
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        TitleBarView selfTitleBar = (TitleBarView) findViewById(R.id.selfTitleBar);
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("我的优惠券");
        loadLayout = (LoadingLayout) findViewById(R.id.discount_loading);
        loadLayout.setOnRetryClickListener(v -> getCoupons(1));
        ListView discountLv = (ListView) findViewById(R.id.discount_lv);
        list = new ArrayList<>();
        discountLv.setAdapter(adapter = new DiscountAdapter(this, list));
        discountLv.setOnItemClickListener((parent, view, position, id) -> {
            VoucherDiscount coupon = list.get(position);
            // Statuses "1" and "2" ignore the tap. Any other value, null included, opens the
            // station list.
            if (!"1".equals(coupon.getVoucherStatus()) && !"2".equals(coupon.getVoucherStatus())) {
                Intent intent = new Intent(this, DisCountStationListActivity.class);
                intent.putExtra("DisCountStationId", coupon.getId());
                openActivity(intent);
            }
        });
        // 滑到底部时加载下一页
        discountLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: 10 + 10 >= 20 with currentPage 1 and totalPages 2 requests page 2. Once
                // currentPage equals totalPages, no further request is made.
                if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && currentPage < totalPages) {
                    getCoupons(currentPage + 1);
                }
            }
        });
        getCoupons(1);
    }

    public void getCoupons(int page) {
        loading = true;
        // Sends the stored user id ("" when absent), the fixed filter "0", page size 20 and the
        // page number. bindUntilEvent drops the result after the activity is destroyed.
        BaseApi.getRetrofit(DiscountService.class)
                .coupons(Hawk.get("id", ""), "0", 20, page)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<VoucherDiscountBean>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only the first page shows the full-screen loading state; later pages
                        // load under the existing rows.
                        if (page == 1) loadLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(VoucherDiscountBean bean) {
                        super.onSuccess(bean);
                        // The first page replaces the list; later pages append to it.
                        if (page == 1) list.clear();
                        if (bean != null) {
                            // A null body leaves currentPage unchanged, so the same page is
                            // requested again on the next scroll to the bottom.
                            currentPage = page;
                            totalPages = bean.getTotalPages();
                            if (bean.getData() != null) list.addAll(bean.getData());
                        }
                        adapter.notifyDataSetChanged();
                        // The empty state appears only when no coupon has loaded at all.
                        if (list.size() > 0) {
                            loadLayout.showContent();
                        } else {
                            loadLayout.showState("暂无优惠券");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // A failed first page shows the message with retry. A failed later page
                        // only shows a toast and keeps the loaded rows.
                        if (page == 1) {
                            loadLayout.showState("" + msg);
                        } else {
                            ToastStr("" + msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loading = false;
                    }
                });
    }
}
