/*
 * Shows the current user's expired voucher list. On creation it binds views, sets the title bar
 * and requests the list, and the loading layout's retry button repeats that request. The response
 * moves the loading layout between loading, content and message states. On success the list is
 * stored in myVoucherList, which both the adapter and the row click handler read, so row positions
 * map to the same entries.
 */
package com.norlano.GasApp.activity.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.adapter.MyVoucherListAdapter;
import com.norlano.GasApp.api.UserVoucherService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.UserVoucher;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

public class MyVoucherOutDateActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.load_layout)
    LoadingLayout loadLayout;
    @Bind(R.id.myvoucheroutdate_listview)
    ListView myvoucheroutdate_listview;
    /**
     * Replaced on each successful load. The click handler indexes it by row position, so it must
     * be the same list that was handed to the adapter.
     */
    List<UserVoucher> myVoucherList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myvoucheroutdate);
        // Binding must follow setContentView so the ids resolve, and must come before setTitleBar
        // and the request, which use the bound fields.
        ButterKnife.bind(this);
        setTitleBar();
        getMyVoucherList();
        // Retry reissues the same request, which builds a fresh subscription each time.
        loadLayout.setOnRetryClickListener(v -> getMyVoucherList());
    }

    public void setTitleBar(){
        selfTitleBar.doLeftBack(
                view -> finish()
        );
        selfTitleBar.setLeftTvText("过期团购券");
    }

    public void getMyVoucherList(){
        // Uses the stored user id, or the given default when none is stored. The DESTROY binding
        // ends the subscription once the activity is destroyed, so the callbacks below stop
        // running after that.
        BaseApi.getRetrofit(UserVoucherService.class).findOwnList(Hawk.get("id",""),2)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<List<UserVoucher>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadLayout.showLoading();
                    }
                    @Override
                    public void onSuccess(List<UserVoucher> userVouchers) {
                        super.onSuccess(userVouchers);
                        // A null list shows the empty message. An empty but non-null list still
                        // takes the content branch and shows an empty list.
                        if (userVouchers!=null){
                            loadLayout.showContent();
                            myVoucherList = userVouchers;
                            myvoucheroutdate_listview.setAdapter(new MyVoucherListAdapter(myVoucherList,MyVoucherOutDateActivity.this));
                            myvoucheroutdate_listview.setOnItemClickListener(
                                (adapterView, view, i, l) -> {
                                    Intent intent = new Intent(MyVoucherOutDateActivity.this,MyVoucherDetailActivity.class);
                                    intent.putExtra("userVoucherId",myVoucherList.get(i).getId());
                                    String stationName = "";
                                    // The station name passed on is empty when none is given. When
                                    // several are listed, it is the part before the first comma
                                    // plus a suffix, so "A,B" gives "A" plus the suffix. Otherwise
                                    // it is the whole string, and a comma at index 0 also falls to
                                    // that branch.
                                    if (StringFnUtils.isNotEmpty(myVoucherList.get(i).getStationNames())){
                                        if (myVoucherList.get(i).getStationNames().indexOf(",") >0){
                                            stationName = myVoucherList.get(i).getStationNames().split(",")[0] + "等加油站";
                                        } else {
                                            stationName = "" + myVoucherList.get(i).getStationNames();
                                        }
                                    }
                                    intent.putExtra("stationName",stationName+"");
                                    String str_oilType = StringFnUtils.getOilType(myVoucherList.get(i).getOilType());
                                    String oilUnit = StringFnUtils.getOilUnit(myVoucherList.get(i).getOilType());
                                    // The coupon text joins the oil type label, the price from
                                    // getTwoPoint and the unit, all taken from the same oil type
                                    // code.
                                    intent.putExtra("couponMsg",str_oilType + "优惠" + DoubleUtils.getTwoPoint(myVoucherList.get(i).getPrice()) + oilUnit);
                                    // vouchers with order status 400 don't open the detail page
                                    if (myVoucherList.get(i).getOrderStatus()!=400){
                                        openActivity(intent);
                                    }
                                }
                            );
                        } else{
                            loadLayout.showState("暂无团购券");
                        }
                    }
                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Concatenating with an empty string turns a null message into the text
                        // "null" rather than passing null.
                        loadLayout.showState(message+"");
                    }
                });
    }
}
