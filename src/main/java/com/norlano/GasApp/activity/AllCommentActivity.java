/*
 * Shows a station's comments as swipeable pages, one per entry in tags, with a tab strip over
 * them. onCreate reads the station id from the launching intent before it builds the pager,
 * because the adapter gives every page fragment that id along with its page index as the comment
 * type.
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

import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.fragment.CommentFragment;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class AllCommentActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.acom_tab)
    TabLayout tabLayout;
    @Bind(R.id.acom_vp)
    ViewPager mViewPager;

    /**
     * Page titles; their count sets the number of pages and so the range of comment types, 0 to 3.
     */
    private String[] tags = {"全部","好评","中评","差评"};
    private TypeCommentAdapter typeAdapter;
    private Fragment mfragment;
    private Bundle mBundle;
    private String str_stationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcomment);
        ButterKnife.bind(this);
        setTitleBar();
        // Needs intent extras holding stationId, and must run before initNewsTab, whose adapter
        // copies str_stationId into each fragment it creates.
        str_stationId=getIntent().getExtras().getString("stationId");
        initNewsTab();
    }


    public void setTitleBar() {
        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("全部评论");
    }


    public void initNewsTab() {
        tabLayout.addTab(tabLayout.newTab().setText(tags[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tags[1]));
        typeAdapter = new TypeCommentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(typeAdapter);
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setOffscreenPageLimit(tags.length);
        // setupWithViewPager links tab taps and page swipes in both directions and titles the tabs
        // from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabsFromPagerAdapter(typeAdapter);
    }

    class TypeCommentAdapter extends FragmentPagerAdapter {

        public TypeCommentAdapter(FragmentManager fm) {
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

        /**
         * FragmentPagerAdapter calls this only for a position whose fragment the manager doesn't
         * already hold; position 2, for example, yields a fragment with cType 2 and the current
         * station id.
         */
        @Override
        public Fragment getItem(int position) {
            mfragment = CommentFragment.newInstance();
            mBundle = new Bundle();
            mBundle.putInt("cType", position % tags.length);
            mBundle.putString("stationId",str_stationId);
            mfragment.setArguments(mBundle);
            return mfragment;
        }
    }
}
