/*
 * Shows the user's treasure-draw records as four swipeable pages under a tab strip, one page per
 * label in tags. onCreate loads the layout, binds the views and wires the title bar. It then reads
 * the "From" extra before building the tabs and pager, so the extra is known before back() can
 * run. Both ways out, the title bar and the system back key, go through back(), which uses that
 * extra to decide what else to close.
 */
package com.norlano.GasApp.activity.upmarket;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.event.UpimMarketRefreshEvent;
import com.norlano.GasApp.fragment.UpimLuckFragment;
import com.norlano.GasApp.fragment.UpimRecordFragment;
import com.norlano.GasApp.setting.BusProvider;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

/**
 * 夺宝记录
 */
public class UpmarketRecordActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.upimr_tab)
    TabLayout tabLayout;
    @Bind(R.id.upimr_vp)
    ViewPager mViewPager;
    private Fragment mfragment;
    private Bundle mBundle;
    private UpimRecordAdapter upimAdapter;
    private String FromWhere;
    private String[] tags = {"全部", "进行中", "已揭晓", "已中奖"};//tab显示内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upmarketrecord);
        ButterKnife.bind(this);
        setTitleBar();
        FromWhere = getIntent().getStringExtra("From");
        initNewsTab();
    }

    /**
     * 初始化Tab
     */
    public void initNewsTab() {
        tabLayout.addTab(tabLayout.newTab().setText(tags[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tags[1]));
        upimAdapter = new UpimRecordAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(upimAdapter);
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setOffscreenPageLimit(tags.length);
        // Linking the tab strip to the pager rebuilds the tabs from the adapter's page titles, so
        // all four labels from tags appear, not just the two added above.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabsFromPagerAdapter(upimAdapter);//给Tabs加上适配器
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack((View v) -> back());
        selfTitleBar.setLeftTvText("夺宝记录");
    }

    public void back() {
        // The literal comes first, so a missing "From" extra (null) is treated as not coming from
        // UpmarketActivity and takes the else branch.
        if (("UpmarketActivity").equals(FromWhere)) {
            finish();
        } else {
            // When the screen was reached from elsewhere, the cart and buy screens are closed as
            // well, and the market home is told to refresh before this screen finishes.
            AppStackUtils.getInstance().killActivity(UpmarketCartActivity.class);
            AppStackUtils.getInstance().killActivity(UpmarketBuyActivity.class);
            BusProvider.getInstance().post(new UpimMarketRefreshEvent());//刷新太宝首页
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 活动记录适配器
     */
    class UpimRecordAdapter extends FragmentPagerAdapter {

        public UpimRecordAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tags.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tags[position % tags.length];
        }

        @Override
        public Fragment getItem(int position) {
            // Positions run 0 to 3 because getCount is tags.length, so the modulo leaves them
            // unchanged. Position 3 (已中奖) gets UpimLuckFragment, while position 1, for example,
            // gets UpimRecordFragment with "UpimRecord" = 1.
            if (position % tags.length == 3) {//已中奖的fragment数据要单独显示
                mfragment = UpimLuckFragment.newInstance();
                mBundle = new Bundle();
                mBundle.putInt("UpimRecord", 3);
                mfragment.setArguments(mBundle);
            } else {//除中奖记录外的Fragment
                mfragment = UpimRecordFragment.newInstance();
                mBundle = new Bundle();
                mBundle.putInt("UpimRecord", position % tags.length);
                mfragment.setArguments(mBundle);
            }
            return mfragment;
        }
    }

}
