/*
 * Shows the user's group-buy vouchers as two swipeable tabs, pending and completed, each backed by
 * a VoucherFragment. onCreate must bind the views before setTitleBar and initNewsTab run, since
 * both use the bound fields. The tags array drives the tab count, the page titles and the adapter
 * count together. The title bar's right text opens the expired-voucher screen, and both the
 * title-bar arrow and the system back key go through back().
 */
package com.norlano.GasApp.activity.voucher;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.activity.MainActivity;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.fragment.VoucherFragment;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

/**
 * Description:团购券页面
 */
public class MyVoucherActivity extends BaseActivity{

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.myvoucher_tab)
    TabLayout tabLayout;
    @Bind(R.id.myvoucher_vp)
    ViewPager mViewPager;

    private MyVoucherAdapter conAdapter;
    private Bundle mBundle;
    private Fragment mfragment;
    /**
     * The "0" default is replaced in onCreate by the intent extra, which may be null.
     */
    public String isFromBuyVoucher = "0";
    private String[] tags = {"待使用", "已完成"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myvoucher);
        ButterKnife.bind(this);
        // A missing extra gives null here; back() compares with "1".equals, so null simply
        // finishes the screen.
        isFromBuyVoucher = getIntent().getStringExtra("isFromBuyVoucher");
        setTitleBar();
        initNewsTab();
    }

    public void initNewsTab() {
        tabLayout.addTab(tabLayout.newTab().setText(tags[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tags[1]));
        conAdapter = new MyVoucherAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(conAdapter);
        mViewPager.setOffscreenPageLimit(4);// 一次最多创建几个界面。
        // This later call sets the final limit to tags.length, 2.
        mViewPager.setOffscreenPageLimit(tags.length);// 默认预加载页面
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabsFromPagerAdapter(conAdapter);
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        selfTitleBar.setLeftTvText("我的团购券");
        selfTitleBar.setRightTvText("已过期");
        selfTitleBar.doRightTvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MyVoucherOutDateActivity.class);
            }
        });
    }

    public void back() {
        // Only the value "1" takes the AppStackUtils path with MainActivity; anything else, null
        // included, just closes this screen.
        if ("1".equals(isFromBuyVoucher)) {
            AppStackUtils.getInstance().KillOtherActivity(MainActivity.class);
        } else {
            finish();
        }
    }

    /**
     * 拦截返回键
     */
    @Override
    public void onBackPressed() {
        back();
    }

    class MyVoucherAdapter extends FragmentPagerAdapter {
        public MyVoucherAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tags.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside tags: position 0 gives the pending title, 1 the
            // completed one.
            return tags[position % tags.length];
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment and bundle and overwrites the shared fields; the
            // adapter asks for a page only when it has no existing fragment for it.
            mfragment = VoucherFragment.newInstance();
            mBundle = new Bundle();
            // Position 0 sends voucherType 1 and position 1 sends 3, telling the fragment which
            // vouchers to list.
            if (position % tags.length == 0) {
                mBundle.putInt("voucherType", 1);
            } else {
                mBundle.putInt("voucherType", 3);
            }
            mfragment.setArguments(mBundle);
            return mfragment;
        }
    }
}
