/*
 * Shows a fullscreen guide screen in one of two forms chosen by the GuideMode extra: for 0 the
 * guideIlayout frame, otherwise a four-page swipeable pager. onCreate reads the mode, binds views
 * and calls doInitView to pick the form; a click on guide_enter and a tap on the last page image
 * both end in toMain, which opens MainActivity.
 */
package com.norlano.GasApp.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseApplication;
import com.norlano.GasApp.utils.AppStackUtils;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;

public class GuideActivity extends BaseActivity {

    @Bind(R.id.guide_viewpager)
    ViewPager viewpager;
    @Bind(R.id.guide_ilayout)
    FrameLayout guideIlayout;

    private int mode;
    private View pview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This request and the fullscreen flag come before setContentView, which Android requires
        // for requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Any GuideMode other than 0 selects the pager; a missing key yields 0.
        mode = getIntent().getExtras().getInt("GuideMode", 0);
        ButterKnife.bind(this);
        doInitView();
    }

    /**
     * 用来控制显示哪个页
     */
    public void doInitView() {
        // In mode 0 the pager is left without an adapter, so it holds no pages.
        if (mode == 0) {
            guideIlayout.setVisibility(View.VISIBLE);
        } else {
            guideIlayout.setVisibility(View.GONE);
            GuidePageAdapter adapter = new GuidePageAdapter();
            viewpager.setAdapter(adapter);
        }
    }


    @OnClick({R.id.guide_enter})
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.guide_enter:
                toMain();
                break;
        }
    }

    /**
     * Sets or clears the FLAG_FULLSCREEN bit in the window attributes with OR or AND-NOT, leaving
     * other flags untouched, and adds or clears FLAG_LAYOUT_NO_LIMITS to match.
     */
    private void setFullScreen(boolean b) {
        if (b) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Persists BaseApplication.appV under the Hawk key OldVersion, drops the fullscreen flag set
     * in onCreate, opens MainActivity and removes this activity through AppStackUtils.
     */
    public void toMain() {
        Hawk.put("OldVersion", BaseApplication.appV);
        setFullScreen(false);
        openActivity(MainActivity.class);
        AppStackUtils.getInstance().killActivity(this);
    }

    public void back() {
        AppStackUtils.getInstance().AppExit(this);
    }

    /**
     * Back presses go to AppStackUtils.AppExit instead of the default finish of this one activity.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == obj;
        }

        @Override
        public void destroyItem(View v, int position, Object obj) {
            ((ViewGroup) v).removeView((View) obj);
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            // All four cases inflate the same page layout and differ only in the drawable;
            // getCount keeps position within 0 to 3, so pview is always freshly set here.
            switch (position) {
                case 0:
                    pview = getLayoutInflater().inflate(R.layout.layout_guidepager_view, parent, false);
                    ((ImageView) pview.findViewById(R.id.guide_img)).setImageResource(R.drawable.guide1);
                    break;
                case 1:
                    pview = getLayoutInflater().inflate(R.layout.layout_guidepager_view, parent, false);
                    ((ImageView) pview.findViewById(R.id.guide_img)).setImageResource(R.drawable.guide2);
                    break;
                case 2:
                    pview = getLayoutInflater().inflate(R.layout.layout_guidepager_view, parent, false);
                    ((ImageView) pview.findViewById(R.id.guide_img)).setImageResource(R.drawable.guide3);
                    break;
                case 3:
                    pview = getLayoutInflater().inflate(R.layout.layout_guidepager_view, parent, false);
                    ((ImageView) pview.findViewById(R.id.guide_img)).setImageResource(R.drawable.guide4);
                    // Only the last page's image leaves the guide, with the same effect as the
                    // enter control.
                    pview.findViewById(R.id.guide_img).setOnClickListener((v) -> toMain());
                    break;
            }
            // The view was inflated with attachToRoot false, so it has no parent yet and
            // removeView does nothing; addView then attaches it once.
            parent.removeView(pview);
            parent.addView(pview);
            return pview;
        }

    }
}
