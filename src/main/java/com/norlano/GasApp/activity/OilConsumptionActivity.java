/*
 * Shows fuel consumption through a title bar with back, input and record actions, a tab strip tied
 * to a pager of OilConsumeFragment pages, and a bar chart of recent records. onCreate inflates the
 * layout, binds the views, wires the title bar, builds the tabs and pager, and then requests the
 * latest consumption data. doRefreshEvent repeats that request. Each successful response reaches
 * setDataContent, which either fills the chart or resets it to empty.
 */
package com.norlano.GasApp.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.api.FuelConsumptionService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.OilData;
import com.norlano.GasApp.event.OilConsumeRefreshEvent;
import com.norlano.GasApp.fragment.OilConsumeFragment;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.BarChartView;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;

public class OilConsumptionActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.oilcon_tab)
    TabLayout tabLayout;
    @Bind(R.id.oilc_vp)
    ViewPager mViewPager;
    @Bind(R.id.oil_barchart)
    BarChartView barChart;

    /**
     * Page titles; the adapter's page count and the 1-based oilConType each fragment receives both
     * come from this array's length and order.
     */
    private String[] tags = {"全部", "本月", "本季度", "本年"};
    private OilConcumeAdapter conAdapter;
    private Bundle mBundle;
    /**
     * Reassigned on every getItem call, so these hold only the most recently created page and its
     * arguments.
     */
    private Fragment mfragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_consumption);
        // Must run before setTitleBar and initNewsTab, which dereference the bound fields and
        // would otherwise hit null.
        ButterKnife.bind(this);
        setTitleBar();
        initNewsTab();
        getOilConsumption();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("优品油耗");
        selfTitleBar.setRightImg2Src(R.drawable.oil_input_icon);
        selfTitleBar.setRightImg1Src(R.drawable.oil_record_icon);
        selfTitleBar.doRightImg2Click(v -> {
            openActivity(OilInputActivity.class);
        });
        selfTitleBar.doRightImg1Click(v -> {
            openActivity(OilChargRecordActivity.class);
        });
    }

    /**
     * Handles an OilConsumeRefreshEvent by reloading the chart data the same way onCreate does.
     */
    @Subscribe
    public void doRefreshEvent(OilConsumeRefreshEvent event) {
        getOilConsumption();
    }

    public void initNewsTab() {
        tabLayout.addTab(tabLayout.newTab().setText(tags[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tags[1]));

        conAdapter = new OilConcumeAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(conAdapter);
        mViewPager.setOffscreenPageLimit(4);
        // This call overrides the one before it, so the limit is tags.length (4), and every page
        // stays alive once it has been created.
        mViewPager.setOffscreenPageLimit(tags.length);
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabsFromPagerAdapter(conAdapter);
    }

    class OilConcumeAdapter extends FragmentPagerAdapter {

        public OilConcumeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tags.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position is always below getCount, so the modulo leaves it unchanged and only keeps
            // the index inside the array.
            return tags[position % tags.length];
        }

        @Override
        public Fragment getItem(int position) {
            mfragment = OilConsumeFragment.newInstance();
            mBundle = new Bundle();
            // Gives each page a 1-based type; for example, position 0 gets 1 and position 3 gets
            // 4.
            mBundle.putInt("oilConType", position % (tags.length) + 1);
            mfragment.setArguments(mBundle);
            return mfragment;
        }
    }

    /**
     * 最近记录
     */
    public void getOilConsumption() {

        // Requests the latest records for the id stored in Hawk under "id" (an empty string if
        // none is stored). bindUntilEvent stops delivery once the activity is destroyed.
        BaseApi.getRetrofit(FuelConsumptionService.class)
                .fuelLatest(Hawk.get("id", ""))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<OilData>())
                .subscribe(new RxSubscribe<OilData>(this) {
                               @Override
                               public void onSuccess(OilData oilData) {
                                   super.onSuccess(oilData);
                                   // A successful response can still carry a null body; in that
                                   // case the chart keeps its current data.
                                   if (oilData != null) {
                                       setDataContent(oilData);
                                   }
                               }

                               @Override
                               public void onFailure(int code, String message) {
                                   super.onFailure(code, message);
                                   // Concatenating with "" turns a null message into the text
                                   // "null" rather than throwing.
                                   ToastStr("" + message);
                               }
                           }
                );
    }

    public void setDataContent(OilData oilData) {
        // When there are no records, the chart is cleared with an empty list and zero average and
        // maximum.
        if (oilData.getRecords() != null && oilData.getRecords() != null) {
            barChart.setChartData(oilData.getRecords(), oilData.getAvgConsumption(), oilData.getMaxConsumption());
        }else{
            barChart.setChartData(new ArrayList<>(), 0.00d, 0.00d);
        }
    }

    public void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
