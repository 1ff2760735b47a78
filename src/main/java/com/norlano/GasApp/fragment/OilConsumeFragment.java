/*
 * Shows six fuel statistics for the stored user. initAfter reads oilConType from the arguments and
 * requests the summary from fuelIndex. The OilConsumeRefreshEvent subscriber repeats the same
 * request. A successful response fills the text views through setDataContent, while a failure only
 * shows a toast and leaves the previous values in place.
 */
package com.norlano.GasApp.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.api.FuelConsumptionService;
import com.norlano.GasApp.base.BaseFragment;
import com.norlano.GasApp.bean.AvgOil;
import com.norlano.GasApp.event.OilConsumeRefreshEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.FragmentEvent;

public class OilConsumeFragment extends BaseFragment {
    @Bind(R.id.oil_tv1)
    TextView tv1;
    @Bind(R.id.oil_tv2)
    TextView tv2;
    @Bind(R.id.oil_tv3)
    TextView tv3;
    @Bind(R.id.oil_tv4)
    TextView tv4;
    @Bind(R.id.oil_tv5)
    TextView tv5;
    @Bind(R.id.oil_tv6)
    TextView tv6;

    /**
     * Statistic type sent to fuelIndex; 1 when the argument is missing.
     */
    private int oilConType = 1;

    public static OilConsumeFragment newInstance() {
        return new OilConsumeFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_oil_consume;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        // getArguments() is dereferenced directly, so arguments must be attached before this runs.
        oilConType = getArguments().getInt("oilConType", 1);
        getOilConsumption();
    }

    /**
     * Runs for events on a bus this fragment is registered with. Each event issues a fresh request
     * with the current oilConType.
     */
    @Subscribe
    public void doRefreshEvent(OilConsumeRefreshEvent event) {
        getOilConsumption();
    }

    /**
     * 获取油耗统计数据
     */
    public void getOilConsumption() {
        BaseApi.getRetrofit(FuelConsumptionService.class).fuelIndex(Hawk.get("id", ""), oilConType)
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<AvgOil>(getActivity()) {
                    @Override
                    public void onSuccess(AvgOil avgOil) {
                        super.onSuccess(avgOil);
                        // A null body is skipped, leaving the six text views unchanged.
                        if (avgOil != null) {
                            setDataContent(avgOil);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastStr(message + "");
                    }
                });
    }

    public void setDataContent(AvgOil oilData) {
        // Concatenating with an empty string turns each value into its plain text form with no
        // units or rounding. For example, a quantity of 12.3456 shows as 12.3456.
        tv1.setText("" + oilData.getQuantity());
        tv2.setText("" + oilData.getAmount());
        tv3.setText("" + oilData.getKilometres());
        tv4.setText("" + oilData.getKmPerDay());
        tv5.setText(oilData.getFuelConsumption() + "");
        tv6.setText(oilData.getCostPerKm() + "");
    }

}
