/*
 * Shows the signed-in user's vouchers of one type in a pull-to-refresh list, and opens a detail
 * screen for a tapped entry. initAfter binds the views, reads the type from the arguments, builds
 * the list with a rules header and starts the first fetch. Each fetch refills the shared
 * myVoucherList, which both the adapter and the item click handler read. The rules panel is hidden
 * while the list has entries and shown when it is empty or the request fails.
 */
package com.norlano.GasApp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.activity.WebActivity;
import com.norlano.GasApp.activity.voucher.MyVoucherDetailActivity;
import com.norlano.GasApp.adapter.MyVoucherListAdapter;
import com.norlano.GasApp.api.UserVoucherService;
import com.norlano.GasApp.base.BaseFragment;
import com.norlano.GasApp.bean.UserVoucher;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.LoadingLayout;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class VoucherFragment extends BaseFragment {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView voucherLv;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.voucher_rule_layout)
    LinearLayout voucherRuleLayout;

    private List<UserVoucher> myVoucherList;
    private MyVoucherListAdapter voucherListAdapter;
    /**
     * Voucher type sent with each list request; initAfter overwrites it from the "voucherType"
     * argument, falling back to 1.
     */
    private int voucherType = 1;
    /**
     * Reused for each rules-page launch; every click builds a fresh Bundle before opening the
     * page.
     */
    private Bundle mBundle;

    public static VoucherFragment newInstance() {
        return new VoucherFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_voucher;
    }


    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding must happen before initLv and the listeners below, because they all use the
        // bound view fields.
        ButterKnife.bind(this, getContentView());
        voucherType = getArguments().getInt("voucherType", 1);
        initLv();
        swipeToLoadLayout.setOnRefreshListener(() -> getMyVoucherList(false));
        loadLayout.setOnRetryClickListener(v -> getMyVoucherList(true));
        // The first load passes true so the loading overlay shows; pull-to-refresh passes false
        // because the swipe layout already shows its own indicator.
        getMyVoucherList(true);
    }

    //规则
    @OnClick({R.id.voucher_rule})
    public void doOnClick(View v) {
        mBundle = new Bundle();
        mBundle.putString("title", "消费规则");
        mBundle.putString("url", BaseUrl.hostName + "/voucher-introduce.html");
        openActivity(WebActivity.class, mBundle);
    }

    //加载列表
    public void initLv() {

        View views = LayoutInflater.from(getApplicationContext()).inflate(R.layout.voucher_type_layout, null);
        views.findViewById(R.id.voucher1_rule).setOnClickListener(v -> {
            mBundle = new Bundle();
            mBundle.putString("title", "消费规则");
            mBundle.putString("url", BaseUrl.hostName + "/voucher-introduce.html");
            openActivity(WebActivity.class, mBundle);
        });
        // The header takes list position 0, so each adapter row is shifted by one in the click
        // handler below.
        voucherLv.addHeaderView(views);
        myVoucherList = new ArrayList<>();
        // The adapter is given this list, and getMyVoucherList refills it in place and then calls
        // notifyDataSetChanged, so the field is never reassigned.
        voucherLv.setAdapter(voucherListAdapter = new MyVoucherListAdapter(myVoucherList, getActivity()));
        voucherLv.setOnItemClickListener((parent, view, position, id) -> {
            // position 0 is the header view
            if (position > 0) {
                Intent intent = new Intent(getActivity(), MyVoucherDetailActivity.class);
                intent.putExtra("userVoucherId", myVoucherList.get(position - 1).getId());
                //使用范围
                String stationName = "";
                if (StringFnUtils.isNotEmpty(myVoucherList.get(position - 1).getStationNames())) {
                    // A value like "A,B" is shortened to its first name "A" plus a suffix. A
                    // single name, or one whose only comma is at index 0, is passed whole.
                    if (myVoucherList.get(position - 1).getStationNames().indexOf(",") > 0) {
                        stationName = myVoucherList.get(position - 1).getStationNames().split(",")[0] + "等加油站";
                    } else {
                        stationName = "" + myVoucherList.get(position - 1).getStationNames();
                    }
                }
                intent.putExtra("stationName", "" + stationName);
                //优惠信息
                String str_oilType = StringFnUtils.getOilType(myVoucherList.get(position - 1).getOilType());
                String oilUnit = StringFnUtils.getOilUnit(myVoucherList.get(position - 1).getOilType());
                // The offer text joins the oil-type label, the price formatted by
                // DoubleUtils.getTwoPoint and the oil unit.
                String couponMsg =
                        str_oilType + "优惠" +
                                DoubleUtils.getTwoPoint(myVoucherList.get(position - 1).getPrice()) +
                                oilUnit;
                intent.putExtra("couponMsg", couponMsg);
                // Entries whose order status is 400 still build the extras but open no detail
                // screen.
                if (myVoucherList.get(position - 1).getOrderStatus() != 400) {
                    openActivity(intent);
                }
            }
        });
    }

    //获取自己的优惠券和团购券
    public void getMyVoucherList(boolean retry) {
        // The request uses the user id stored in Hawk under "id", or an empty string if none is
        // stored, and is bound to end when the fragment is destroyed.
        BaseApi
                .getRetrofit(UserVoucherService.class)
                .findOwnList(Hawk.get("id", ""), voucherType)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<List<UserVoucher>>())
                .subscribe(new RxSubscribe<List<UserVoucher>>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (retry) {
                            loadLayout.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(List<UserVoucher> userVouchers) {
                        super.onSuccess(userVouchers);
                        // Clearing before adding means a null or empty response leaves the list
                        // empty instead of keeping the previous rows.
                        myVoucherList.clear();
                        if (userVouchers != null && userVouchers.size() > 0) {
                            myVoucherList.addAll(userVouchers);
                        }
                        voucherListAdapter.notifyDataSetChanged();

                        if (myVoucherList.size() > 0) {
                            loadLayout.showContent();

                            voucherRuleLayout.setVisibility(View.GONE);
                        } else {
                            loadLayout.showState("暂时没有团购券");

                            voucherRuleLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // A failed request shows the server message as the state text and reveals
                        // the rules panel, as an empty result does.
                        loadLayout.showState("" + message);
                        voucherRuleLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the swipe layout's indicators once the subscriber reports it has
                        // finished.
                        handleRefreshLoad();
                    }
                });
    }

    /**
     * Turns off the refresh and load-more indicators, each only if it is currently active; when
     * neither is running the call does nothing.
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
