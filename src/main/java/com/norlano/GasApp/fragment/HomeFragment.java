/*
 * Hosts a two-page pager, with a station map page and a station list page switched by a toggle
 * button, plus a QR-code button. initAfter first grows the header by MainActivity's status bar
 * height. It then installs a rotating page transformer and a reflected fixed-duration scroller,
 * and sets the adapter last. doOnClick flips modeType between 0 and 1 to move the pager and swap
 * the icon. It opens the scanner only for logged-in users when a stored switch allows it.
 */
package com.norlano.GasApp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.LoginActivity;
import com.norlano.GasApp.activity.MainActivity;
import com.norlano.GasApp.activity.QRCaptureActivity;
import com.norlano.GasApp.base.BaseFragment;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.setting.FixedSpeedScroller;
import com.norlano.GasApp.setting.RotateDownPageTransformer;
import com.norlano.GasApp.view.UnScrollViewPager;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Field;

public class HomeFragment extends BaseFragment {

    @Bind(R.id.frghome_layout)
    LinearLayout frghomeLayout;
    @Bind(R.id.frghome_pager)
    UnScrollViewPager frghomePager;
    @Bind(R.id.frghome_switch_icon)
    ImageView frghome_switch_icon;
    /**
     * Index of the page on screen: 0 for the map page, 1 for the list page. It starts at 0,
     * matching the pager's initial item.
     */
    private int modeType;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        LinearLayout.LayoutParams layoutP = (LinearLayout.LayoutParams) frghomeLayout.getLayoutParams();
        int height = layoutP.height;
        // The host is cast to MainActivity, so the fragment works only inside that activity.
        // Example: a 48px header under a 24px status bar becomes 72px tall with 24px top padding,
        // which keeps 48px of content below the bar.
        layoutP.height = ((MainActivity) getActivity()).statusHeight + height;
        frghomeLayout.setLayoutParams(layoutP);
        frghomeLayout.setPadding(0, ((MainActivity) getActivity()).statusHeight, 0, 0);
        // ViewPager raises limits below 1 to 1, so both pages stay alive either way.
        frghomePager.setOffscreenPageLimit(0);
        frghomePager.setPageTransformer(true, new RotateDownPageTransformer());
        // Swaps ViewPager's private mScroller field by reflection and gives the replacement a
        // duration of 500 with an accelerating interpolator. If the lookup or assignment throws,
        // the trace is printed and the default scroller stays in place.
        try {
            Field mField = ViewPager.class
                    .getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(getContext(),
                    new AccelerateInterpolator());
            mField.set(frghomePager, mScroller);
            mScroller.setmDuration(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        frghomePager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Even positions give the map page and odd ones the list page; with a count of 2,
                // that is map at 0 and list at 1. FragmentPagerAdapter calls getItem only when no
                // fragment exists yet for a position.
                return position % 2 == 0 ? StationMapFragment.newInstance() : StationListFragment.newInstance();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    @OnClick({R.id.frghome_switch, R.id.frghome_rqcode})
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.frghome_switch:
                // Written on every toggle in either direction, so the flag is true from the first
                // switch onward.
                Hawk.put("isFromMap", true);
                // Example: while on the map (0), a tap moves to the list page (1) and shows the
                // main_map icon; the next tap returns to 0 and shows main_list.
                if (modeType == 0) {
                    modeType = 1;
                    frghomePager.setCurrentItem(modeType, true);
                    frghome_switch_icon.setBackgroundResource(R.drawable.main_map);
                } else {
                    modeType = 0;
                    frghomePager.setCurrentItem(modeType, true);
                    frghome_switch_icon.setBackgroundResource(R.drawable.main_list);
                }
                break;
            case R.id.frghome_rqcode:
                // Logged-out users are sent to the login screen and never reach the switch check.
                if (!StaticUser.isLogin) {
                    openActivity(LoginActivity.class);
                    return;
                }
                // Opens the scanner only when the stored QR switch value is "1".
                if ("1".equals(Hawk.get("functionSwcith_QRCode", ""))) {
                    startActivity(new Intent(getApplicationContext(), QRCaptureActivity.class));
                } else {
                    ToastStr("该功能正在开发中，暂时无法使用~");
                }
                break;
        }
    }

}
