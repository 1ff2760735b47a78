/*
 * Hosts four bottom-tab fragments and a central add-gas button. onCreate stores cloud-map settings
 * and reads feature switches from Hawk, then builds the tabs, runs auto-login and the start-up ad
 * popup, and starts PatchService. Tab changes go through changeL, which shares the fragment,
 * ofragment and fragmentTransaction fields with setMainBottom and doLogout; every tab except home
 * needs a login, and otherwise the previous tab is restored. An add-gas click runs a 500 m cloud
 * search; stations found open AddGasActivity, and an empty result fetches a scan-to-refuel station
 * and shows it in vipPopDialog.
 */
package com.norlano.GasApp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.cloud.CloudSearch;
import com.amap.api.services.core.LatLonPoint;
import com.norlano.GasApp.activity.chaweizhang.ChaWeiZhangActivity;
import com.norlano.GasApp.activity.upmarket.UmarketActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketCommodityActivity;
import com.norlano.GasApp.activity.voucher.CommonVoucherDetailActivity;
import com.norlano.GasApp.adapter.GasStationHorizonAdapter;
import com.norlano.GasApp.api.AuthService;
import com.norlano.GasApp.api.BaseAppService;
import com.norlano.GasApp.api.ConsumeService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseApplication;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.AddgasImage;
import com.norlano.GasApp.bean.BaseUserInfo;
import com.norlano.GasApp.bean.OilPrice;
import com.norlano.GasApp.bean.PopTips;
import com.norlano.GasApp.bean.ScanRefuel;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.event.LogoutEvent;
import com.norlano.GasApp.fragment.HomeFragment;
import com.norlano.GasApp.fragment.LifeFragment;
import com.norlano.GasApp.fragment.SelfFragment;
import com.norlano.GasApp.fragment.UpMarketFragment;
import com.norlano.GasApp.service.PatchService;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.DisplayUtils;
import com.norlano.GasApp.utils.ImageUtils;
import com.norlano.GasApp.utils.MapPackageUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.ActivityEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页框架，四个主页面
 */
public class MainActivity extends BaseActivity implements CloudSearch.OnCloudSearchListener {

    /**
     * The generated binder fills these fields during ButterKnife.bind in onCreate and sets them
     * back to null on unbind.
     */
    @Bind(R.id.main_bottom_group)
    RadioGroup mainBottomGroup;
    @Bind(R.id.main_bottom_home)
    RadioButton mainBottomHome;
    @Bind(R.id.main_bottom_try)
    RadioButton mainBottomTry;
    @Bind(R.id.main_bottom_life)
    RadioButton mainBottomLife;
    @Bind(R.id.main_bottom_self)
    RadioButton mainBottomSelf;
    private Drawable dr;

    /**
     * Kept as a field so that stopPatchService in onDestroy stops the same service that onCreate
     * started.
     */
    public Intent patchService;
    private FragmentManager fragmentManager;
    /**
     * Fragment tags let a tab switch find an existing fragment in the FragmentManager and reuse
     * it, instead of adding a second instance.
     */
    public final String frghome = "frghome";
    public final String frgtry = "frgtry";
    public final String frglife = "frglife";
    public final String frgself = "frgself";
    /**
     * Id of the last tab actually shown. A guarded tab rechecks it when no user is logged in.
     */
    private int ckId;
    @Bind(R.id.main_addgas)
    ImageView main_addgas;

    /**
     * Set only by getStatusHeight and stays 0 until that method succeeds.
     */
    public int statusHeight;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    private CloudSearch cloudSearch;
    private String functionSwcith, functionSwcith_addgas;
    private String functionSwcith_vip;
    private String functionSwcith_QRCode;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // These values are overwritten on every onCreate; getNearByStation reads "tableid" back
        // when it builds its query.
        Hawk.put("tableid", "YOUR_AMAP_TABLE_ID");
        Hawk.put("key", "YOUR_AMAP_KEY");
        Hawk.put("privatekey", "YOUR_AMAP_PRIVATE_KEY");

        // Read once here, so a later change in Hawk is not seen until the activity is recreated.
        // vipPopDialog reads the QR-code switch again at click time.
        functionSwcith = Hawk.get("functionSwcith");
        functionSwcith_addgas = Hawk.get("functionSwcith_addgas");
        functionSwcith_vip = Hawk.get("functionSwcith_vip");
        functionSwcith_QRCode = Hawk.get("functionSwcith_QRCode");

        // The listener must be registered before any search is issued, or onCloudSearched would
        // never receive results.
        cloudSearch = new CloudSearch(getApplicationContext());
        cloudSearch.setOnCloudSearchListener(this);

        doInitView();
        startPatchService();
    }

    /**
     * Sets the tab icons, shows the home fragment, attempts auto-login when a username is stored,
     * then considers each cached image for the start-up ad popup.
     */
    public void doInitView() {
        doRadioCompoundSize();
        setMainBottom();
        if (StringFnUtils.isNotEmpty(Hawk.get("username"))) {
            getLoginInfo();
        }

        List<AddgasImage> imageList = Hawk.get("imageList", new ArrayList<AddgasImage>());
        if (null != imageList) {
            for (int i = 0; i < imageList.size(); i++) {
                // An item qualifies only when its type is 12 and startTimes is "1". popDialog
                // stores "2" in startTimes before it returns, so later items fail this test and at
                // most one popup opens per call.
                if (imageList.get(i).getType() == 12 && "1".equals(Hawk.get("startTimes", ""))) {
                    // MainPopId is written only after an ad image has loaded. The same ad appears
                    // again only when its isShowManyCount is above 0.
                    if (!Hawk.get("MainPopId", "").equals(imageList.get(i).getId())) {
                        popDialog(imageList.get(i));
                    } else {
                        //是否允许多次弹出
                        if (imageList.get(i).getIsShowManyCount() > 0) {
                            popDialog(imageList.get(i));
                        }
                    }
                }
            }
        }
    }

    /**
     * Both this annotation and the generated binder route clicks on the add-gas image here.
     */
    @OnClick(R.id.main_addgas)
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.main_addgas:
                if (StaticUser.isLogin) {
                    // A latitude or longitude of exactly 0.0 is treated as "no location yet", and
                    // the search is not attempted.
                    if (StaticUser.myLat != 0.0 && StaticUser.myLng != 0.0) {
                        getNearByStation();
                    } else {
                        ToastStr("未能成功定位，请检测网络");
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    public void getNearByStation() {
        try {
            // Builds a circular bound of radius 500 around the user's position and a query on the
            // stored table id, filtered to isCooperate = "1". It returns up to 100 rows from page
            // 0. The result arrives asynchronously in onCloudSearched, which closes the loading
            // dialog shown here.
            bound = new CloudSearch.SearchBound(new LatLonPoint(StaticUser.myLat, StaticUser.myLng), 500);
            query = new CloudSearch.Query(Hawk.get("tableid", ""), "", bound);
            query.addFilterString("isCooperate", "1");
            query.setSortingrules(new CloudSearch.Sortingrules(1));
            query.setPageNum(0);
            query.setPageSize(100);
            cloudSearch.searchCloudAsyn(query);
            showLoadingDialog("加载中");
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialog();
        }
    }

    /**
     * Rebuilt on every search; they hold only the most recent bound and query.
     */
    private CloudSearch.SearchBound bound;
    private CloudSearch.Query query;

    @Override
    public void onCloudSearched(CloudResult cloudResult, int errorCode) {
        // Only the total count is used, never the items. Every branch either closes the loading
        // dialog and re-enables the button here or leaves that to getScanToRefuel's onFinish.
        if (errorCode == 1000 && null != cloudResult) {//搜索成功
            if (cloudResult.getTotalCount() > 0) {
                dismissLoadingDialog();
                main_addgas.setEnabled(true);
                openActivity(AddGasActivity.class);
            } else { //当前区域无可使用的加油站 扫码加油
                // A missing VIP switch counts as enabled, so only an explicit value other than "1"
                // shows the "in development" toast.
                if (functionSwcith_vip == null || "1".equals(functionSwcith_vip)) {
                    getScanToRefuel();
                } else {
                    ToastStr("该功能正在开发中，暂时无法使用~");
                    dismissLoadingDialog();
                    main_addgas.setEnabled(true);
                }
            }
        } else {
            dismissLoadingDialog();
            main_addgas.setEnabled(true);
        }
    }

    @Override
    public void onCloudItemDetailSearched(CloudItemDetail cloudItemDetail, int i) {
    }

    /**
     * 获取扫码加油的加油站
     */
    public void getScanToRefuel() {
        // Sends the user id from Hawk, the fixed region code "510100", and longitude before
        // latitude. The call is bound to DESTROY so that a late response is not delivered to a
        // destroyed activity, and ServerResponseFunc unwraps the server envelope before onSuccess.
        BaseApi.getRetrofit(ConsumeService.class)
                .vipBooking(Hawk.<String>get("id", ""), "", "510100", StaticUser.myLng, StaticUser.myLat)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<ScanRefuel>normalSchedulers())
                .map(new ServerResponseFunc<ScanRefuel>())
                .subscribe(new RxSubscribe<ScanRefuel>(getApplicationContext()) {
                    @Override
                    public void onSuccess(ScanRefuel scanRefuels) {
                        super.onSuccess(scanRefuels);
                        if (null != scanRefuels) {
                            vipPopDialog(scanRefuels);
                        } else ToastStr("暂无数据");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Appending "" turns a null message into the text "null" instead of
                        // passing null to the toast.
                        ToastStr(msg +"");
                    }

                    @Override
                    public void onFinish() {
                        // On this path, onFinish is where the loading dialog from getNearByStation
                        // closes and the add-gas button is enabled again.
                        super.onFinish();
                        dismissLoadingDialog();
                        main_addgas.setEnabled(true);
                    }
                });
    }

    public void doRadioCompoundSize() {
        setRadioCompound(mainBottomHome, R.drawable.bottom_tab_jiayou);
        setRadioCompound(mainBottomTry, R.drawable.bottom_tab_duobao);
        setRadioCompound(mainBottomLife, R.drawable.bottom_tab_life);
        setRadioCompound(mainBottomSelf, R.drawable.bottom_tab_user);
    }

    /**
     * Checking home first runs changeL, which shows the home fragment. The three login-only
     * fragments are then removed in a single transaction so that the next login recreates them.
     * commitAllowingStateLoss lets this commit run even after the activity state has been saved.
     */
    @Subscribe
    public void doLogout(LogoutEvent event) {
        mainBottomHome.setChecked(true);
        if (null == fragmentManager) fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragment = fragmentManager.findFragmentByTag(frgtry);
        if (null != fragment) {
            if (!fragment.isRemoving()) {
                fragmentTransaction.remove(fragment);
            }
        }
        fragment = fragmentManager.findFragmentByTag(frglife);
        if (null != fragment) {
            if (!fragment.isRemoving()) {
                fragmentTransaction.remove(fragment);
            }
        }
        fragment = fragmentManager.findFragmentByTag(frgself);
        if (null != fragment) {
            if (!fragment.isRemoving()) {
                fragmentTransaction.remove(fragment);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * setBounds takes left, top, right and bottom, so the icon is 23 dp wide and 23 dp tall,
     * shifted 5 dp down. setCompoundDrawables uses these bounds rather than the drawable's
     * intrinsic size, and places the icon above the label.
     */
    public void setRadioCompound(RadioButton radio, int drawable) {
        dr = getResources().getDrawable(drawable);
        dr.setBounds(0, DisplayUtils.dip2px(getApplicationContext(), 5), DisplayUtils.dip2px(getApplicationContext(), 23), DisplayUtils.dip2px(getApplicationContext(), 28));
        radio.setCompoundDrawables(null, dr, null, null);
    }

    public void setMainBottom() {
        // Reuses a home fragment that the manager still holds, for example after recreation,
        // unless it is being removed. The check-change listener is attached last, after ckId and
        // ofragment describe the shown tab.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragment = fragmentManager.findFragmentByTag(frghome);
        if (null == fragment || fragment.isRemoving()) {
            fragment = HomeFragment.newInstance();
            fragmentTransaction.add(R.id.layout_content, fragment, frghome);
        }
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
        ofragment = fragment;
        ckId = R.id.main_bottom_home;
        mainBottomGroup.setOnCheckedChangeListener(changeL);
    }

    /**
     * fragment is the target of the transaction being built and ofragment is the one currently
     * shown; setMainBottom, changeL and doLogout all read and write both.
     */
    private Fragment fragment, ofragment;
    private FragmentTransaction fragmentTransaction;

    private RadioGroup.OnCheckedChangeListener changeL = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (null == fragmentManager) fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            switch (checkedId) {
                case R.id.main_bottom_home:
                    fragment = fragmentManager.findFragmentByTag(frghome);
                    // The same reuse rule applies to every tab: look the fragment up by tag and
                    // create a new one only when it is absent or being removed.
                    if (null == fragment || fragment.isRemoving()) {
                        fragment = HomeFragment.newInstance();
                        fragmentTransaction.add(R.id.layout_content, fragment, frghome);
                    }

                    // Closes UpMarketFragment's static tips popup when the user moves to home,
                    // life or self; the try tab leaves it open.
                    hideTipsPop(true);
                    ckId = R.id.main_bottom_home;
                    break;
                case R.id.main_bottom_try:
                    if (StaticUser.isLogin) {
                        fragment = fragmentManager.findFragmentByTag(frgtry);
                        if (null == fragment || fragment.isRemoving()) {
                            fragment = UpMarketFragment.newInstance();
                            fragmentTransaction.add(R.id.layout_content, fragment, frgtry);
                        }
                        ckId = R.id.main_bottom_try;
                    } else {
                        // Rechecking the previous tab calls this listener again for that tab,
                        // which commits a transaction showing it. The return then drops this
                        // uncommitted transaction. For example, tapping self while logged out on
                        // home re-shows home and then opens LoginActivity.
                        mainBottomGroup.check(ckId);
                        openActivity(LoginActivity.class);
                        return;
                    }
                    break;
                case R.id.main_bottom_life:
                    if (StaticUser.isLogin) {
                        fragment = fragmentManager.findFragmentByTag(frglife);
                        if (null == fragment || fragment.isRemoving()) {
                            fragment = LifeFragment.newInstance();
                            fragmentTransaction.add(R.id.layout_content, fragment, frglife);
                        }
                        hideTipsPop(true);
                        ckId = R.id.main_bottom_life;
                    } else {
                        mainBottomGroup.check(ckId);
                        openActivity(LoginActivity.class);
                        return;
                    }
                    break;
                case R.id.main_bottom_self:
                    if (StaticUser.isLogin) {
                        fragment = fragmentManager.findFragmentByTag(frgself);
                        if (null == fragment || fragment.isRemoving()) {
                            fragment = SelfFragment.newInstance();
                            fragmentTransaction.add(R.id.layout_content, fragment, frgself);
                        }
                        hideTipsPop(true);
                        ckId = R.id.main_bottom_self;
                    } else {
                        mainBottomGroup.check(ckId);
                        openActivity(LoginActivity.class);
                        return;
                    }
                    break;
            }
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.show(fragment);
            // After a reverted guarded tap, fragment and ofragment are the same object, so it is
            // shown and not hidden.
            if (ofragment != fragment) {
                fragmentTransaction.hide(ofragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
            ofragment = fragment;
            // Only asks the runtime to collect garbage; the JVM may ignore the request.
            System.gc();
        }
    };

    public void getStatusHeight() {
        try {
            // Reads the status_bar_height id by reflection from the platform's internal dimen
            // class, then converts that id to a pixel size. Any failure is printed, and
            // statusHeight keeps its previous value.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int statusBarHeightId = Integer.parseInt(field.get(obj).toString());
            statusHeight = getResources().getDimensionPixelSize(statusBarHeightId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideTipsPop(boolean b) {
        // Does nothing unless b is true and UpMarketFragment currently has a showing popup.
        if (null != UpMarketFragment.tipsPopWindow && UpMarketFragment.tipsPopWindow.isShowing() && b) {
            UpMarketFragment.tipsPopWindow.dismiss();
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the cached tips every time the activity returns to the foreground.
        super.onResume();
        getAllTips();
    }

    /**
     * 自动登录
     */
    public void getLoginInfo() {
        // Location is sent only when both coordinates are non-zero. The device descriptor has the
        // form "android-<appN>-<appV>-<model>-<release>", next to the JPush registration id.
        Map<String, String> param = new HashMap<>();
        if (StaticUser.myLat != 0.0 && StaticUser.myLng != 0.0) {
            param.put("longitude", StaticUser.myLng + "");
            param.put("latitude", StaticUser.myLat + "");
        }
        BaseApi.getRetrofit(AuthService.class)
                .appLogin(Hawk.<String>get("username", ""), JPushInterface.getRegistrationID(getApplicationContext()), 0, "android-" + BaseApplication.appN + "-" + BaseApplication.appV + "-" + Build.MODEL + "-" + Build.VERSION.RELEASE, param)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<BaseUserInfo>normalSchedulers())
                .map(new ServerResponseFunc<BaseUserInfo>())
                .subscribe(new RxSubscribe<BaseUserInfo>(getApplicationContext()) {
                    @Override
                    public void onSuccess(BaseUserInfo baseUserInfo) {
                        super.onSuccess(baseUserInfo);
                        // Login state changes only when the response carries a user; on failure
                        // the previous StaticUser state is kept.
                        if (null != baseUserInfo && null != baseUserInfo.getUser()) {
                            StaticUser.isLogin = true;
                            StaticUser.staticUser = baseUserInfo.getUser();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        ToastStr(msg+"");
                    }
                });
    }

    public void getAllTips() {
        BaseApi.getRetrofit(BaseAppService.class)
                .findPageNoticeList()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<PopTips>>normalSchedulers())
                .map(new ServerResponseFunc<List<PopTips>>())
                .subscribe(new RxSubscribe<List<PopTips>>(getApplicationContext()) {
                    @Override
                    public void onSuccess(List<PopTips> tipsList) {
                        super.onSuccess(tipsList);
                        // A null body is stored as an empty list, so readers of "PopTips" get a
                        // list. A failed request leaves the previous cache in place.
                        if (null != tipsList) {
                            Hawk.put("PopTips", tipsList);
                        } else {
                            Hawk.put("PopTips", new ArrayList<>());
                        }
                    }
                });
    }

    /*******************广告弹窗*********************/
    private BaseDialog.Builder builder;
    /**
     * Shared by popDialog and vipPopDialog, and each call overwrites them. popDialog's listeners
     * use the local adDialog, so they still close their own dialog after mDialog is replaced.
     */
    private BaseDialog mDialog;
    private Bundle mBundle;

    public void popDialog(AddgasImage news) {
        builder = new BaseDialog.Builder(this)
                .setContentView(R.layout.dlg_pop_ad)
                .setTheme(R.style.BaseDialogTheme_alpha)
                .setTouchCancle(true)
                .setCancelable(true)
                .setAnimationStyle(R.style.BottomToTopAnim)
                .setWidthPercent(0.85f);
        BaseDialog adDialog = builder.create();
        mDialog = adDialog;
        builder.getContentView().findViewById(R.id.main_pop_close).setOnClickListener(v -> {
            adDialog.dismiss();
        });
        ImageView newsImage = (ImageView) builder.getContentView().findViewById(R.id.main_popup_img);
        // The dialog appears only once Glide delivers the bitmap, and only then is MainPopId
        // recorded. If the image fails to load, neither happens.
        Glide.with(getApplicationContext())
                .load(BaseUrl.url_img + news.getPhoto())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        newsImage.setImageBitmap(ImageUtils.getRoundedCornerBitmap(resource));
                        adDialog.show();
                        Hawk.put("MainPopId", news.getId());
                    }
                });
        newsImage.setOnClickListener(v -> {
            if (null != news) {
                // Each operateType from 0 to 7 opens a different screen, and any other value just
                // closes the dialog. Cases 2 and 7 open their screen only when operateParams
                // yields a non-empty id.
                switch (news.getOperateType()) {
                    case 0: //html 跳转
                        if (!TextUtils.isEmpty(news.getUrl())) {
                            mBundle = new Bundle();
                            mBundle.putString("title", "推广消息");
                            mBundle.putString("url", "" + news.getUrl());
                            openActivity(WebActivity.class, mBundle);
                        }
                        break;
                    case 1://跳转到超市
                        if (StaticUser.isLogin) {
                            openActivity(UpmarketActivity.class);
                        } else {
                            // The return skips the dismiss below, so the ad dialog stays open
                            // behind the login screen.
                            mainBottomGroup.check(ckId);
                            openActivity(LoginActivity.class);
                            return;
                        }
                        break;
                    case 2://跳转到夺宝参与页
                        if (!TextUtils.isEmpty(MapPackageUtils.packageMap(news.getOperateParams()).get("commodityPeriodId"))) {
                            mBundle = new Bundle();
                            mBundle.putString("commodityPeriodId", "" + MapPackageUtils.packageMap(news.getOperateParams()).get("commodityPeriodId"));
                            openActivity(UpmarketCommodityActivity.class, mBundle);
                        }
                        break;
                    case 3://跳转到商超
                        openActivity(UmarketActivity.class);
                        break;
                    case 4://进入查违章
                        openActivity(ChaWeiZhangActivity.class);
                        break;
                    case 5://进入开启油耗之旅
                        openActivity(OilConsumptionActivity.class);
                        break;
                    case 6://跳转到分享有礼
                        openActivity(MyShareCodeActivity.class);
                        break;
                    case 7://跳转到代金券详情
                        if (!TextUtils.isEmpty(MapPackageUtils.packageMap(news.getOperateParams()).get("voucherId"))) {
                            mBundle = new Bundle();
                            mBundle.putString("voucherId", "" + MapPackageUtils.packageMap(news.getOperateParams()).get("voucherId"));
                            openActivity(CommonVoucherDetailActivity.class, mBundle);
                        }
                        break;
                }
            }
            adDialog.dismiss();
        });
        // Runs synchronously whether or not the image ever loads, which is what stops doInitView's
        // loop after its first popup.
        Hawk.put("startTimes", "2");
    }

    /*******************扫码加油一键优惠*********************/
    public void vipPopDialog(ScanRefuel scanRefuel) {
        // Fills the station dialog from the scan-to-refuel result and wires its image, "more",
        // scan, navigation and amenity views. Each action that opens another screen also closes
        // the dialog.
        builder = new BaseDialog.Builder(this)
                .setContentView(R.layout.dlg_pop_vip)
                .setTheme(R.style.MainPop_Defalut)
                .setTouchCancle(true)
                .setCancelable(true)
                .setAnimationStyle(R.style.BottomToTopAnim)
                .setWidthPercent(0.85f);
        mDialog = builder.create();

        //加油站图片
        ImageView vip_img = (ImageView) builder.getContentView().findViewById(R.id.main_vip_img);
        String pics = scanRefuel.getDetailPic();
        String picUrl;
        // detailPic may hold several paths separated by "|", and only the first is shown. For
        // example, "a.jpg|b.jpg" gives "a.jpg". When the "|" is at index 0, the whole string is
        // used.
        if (null != pics && pics.indexOf("|") > 0) {
            picUrl = pics.split("\\|")[0];
        } else {
            picUrl = pics;
        }
        Glide.with(this).load(BaseUrl.url_img + picUrl).placeholder(R.drawable.default_gasstation).error(R.drawable.default_gasstation).into(vip_img);

        vip_img.setOnClickListener(v -> {
            bundle = new Bundle();
            bundle.putString("stationId", scanRefuel.getStationId());
            bundle.putString("isFromVip", "0");
            openActivity(GasStationDetailActivity.class, bundle);
            mDialog.dismiss();
        });

        RecyclerView mainvip_horlv = (RecyclerView) builder.getContentView().findViewById(R.id.mainvip_horlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mainvip_horlv.setLayoutManager(linearLayoutManager);
        // Pads the price list to the oil types "2", "3" and "4". With one server entry, the two
        // missing types are appended; an unknown type gets "2" and "3". With two entries, only the
        // first missing type is appended: ["3","4"] gains "2", and ["2","9"] gains "3". Three or
        // more entries are used as returned.
        List<OilPrice> priceList = new ArrayList<>();
        List<OilPrice> priceNes = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            OilPrice price = new OilPrice();
            price.setOilType(i + 2 + "");
            priceNes.add(price);
        }
        if (null == scanRefuel.getListPrice() || scanRefuel.getListPrice().size() == 0) {
            priceList.addAll(priceNes);
        } else if (scanRefuel.getListPrice().size() == 1) {
            priceList = scanRefuel.getListPrice();
            if ("2".equals(scanRefuel.getListPrice().get(0).getOilType())) {
                priceList.add(priceNes.get(1));
                priceList.add(priceNes.get(2));
            } else if ("3".equals(scanRefuel.getListPrice().get(0).getOilType())) {
                priceList.add(priceNes.get(0));
                priceList.add(priceNes.get(2));
            } else if ("4".equals(scanRefuel.getListPrice().get(0).getOilType())) {
                priceList.add(priceNes.get(0));
                priceList.add(priceNes.get(1));
            } else {
                priceList.add(priceNes.get(0));
                priceList.add(priceNes.get(1));
            }
        } else if (scanRefuel.getListPrice().size() == 2) {
            priceList = scanRefuel.getListPrice();
            if (!priceNes.get(0).getOilType().equals(priceList.get(0).getOilType()) && !priceNes.get(0).getOilType().equals(priceList.get(1).getOilType())) {
                priceList.add(priceNes.get(0));
            } else if (!priceNes.get(1).getOilType().equals(priceList.get(0).getOilType()) && !priceNes.get(1).getOilType().equals(priceList.get(1).getOilType())) {
                priceList.add(priceNes.get(1));
            } else if (!priceNes.get(2).getOilType().equals(priceList.get(0).getOilType()) && !priceNes.get(2).getOilType().equals(priceList.get(1).getOilType())) {
                priceList.add(priceNes.get(2));
            }
        } else {
            priceList = scanRefuel.getListPrice();
        }

        mainvip_horlv.setAdapter(new GasStationHorizonAdapter(priceList, this, 0.84));

        //加油站名称
        TextView vip_stationname = (TextView) builder.getContentView().findViewById(R.id.main_vip_stationname);
        vip_stationname.setText("" + scanRefuel.getStationName());

        RatingBar ratingBar = (RatingBar) builder.getContentView().findViewById(R.id.main_vip_ratingbar);
        ratingBar.setRating(scanRefuel.getScore());

        TextView stationaddress = (TextView) builder.getContentView().findViewById(R.id.main_vip_stationaddress);
        stationaddress.setText(scanRefuel.getLocation());

        String stationId = scanRefuel.getStationId();
        TextView main_vip_more = (TextView) builder.getContentView().findViewById(R.id.main_vip_more);
        main_vip_more.setText(Html.fromHtml("<u>更多油站</u>"));
        builder.getContentView().findViewById(R.id.main_vip_more).setOnClickListener(v -> {
            bundle = new Bundle();
            bundle.putString("from", "vip");
            bundle.putString("consumeId", "");
            bundle.putString("stationId", "" + stationId);
            openActivity(RecommendStaListActivity.class, bundle);
            mDialog.dismiss();
        });
        builder.getContentView().findViewById(R.id.main_vip_vipbtn).setOnClickListener(v -> {
            // Reads the QR-code switch from Hawk at click time, not from the field loaded in
            // onCreate.
            if ("1".equals(Hawk.<String>get("functionSwcith_QRCode", ""))) {
                startActivity(new Intent(getApplicationContext(), QRCaptureActivity.class));
            } else {
                ToastStr("该功能正在开发中，暂时无法使用~");
            }
            mDialog.dismiss();
        });

        double desLat = scanRefuel.getLatitude();
        double desLng = scanRefuel.getLongitude();
        builder.getContentView().findViewById(R.id.main_vip_gothere).setOnClickListener(v -> {
            // Both lists are cleared first so that each holds exactly one point: start at the
            // user's position and end at the station. They are passed as parcelable lists.
            NaviLatLng mNaviStart = new NaviLatLng(StaticUser.myLat, StaticUser.myLng);
            NaviLatLng mNaviEnd = new NaviLatLng(desLat, desLng);
            mStartPoints.clear();
            mStartPoints.add(mNaviStart);
            mEndPoints.clear();
            mEndPoints.add(mNaviEnd);
            bundle = new Bundle();
            bundle.putParcelableArrayList("StartNvi", mStartPoints);
            bundle.putParcelableArrayList("EndNvi", mEndPoints);
            openActivity(SimpleNaviActivity.class, bundle);
            mDialog.dismiss();
        });
        // Each amenity icon is hidden only when its flag is 0; any other value leaves it visible.
        if (scanRefuel.getHasShopping() == 0)
            builder.getContentView().findViewById(R.id.gasstation_gouwu).setVisibility(View.GONE);
        if (scanRefuel.getHasToilet() == 0)
            builder.getContentView().findViewById(R.id.gasstation_cesuo).setVisibility(View.GONE);
        if (scanRefuel.getHasCarWashService() == 0)
            builder.getContentView().findViewById(R.id.gasstation_xiche).setVisibility(View.GONE);
        if (scanRefuel.getIsGroupbuy() == 0)
            builder.getContentView().findViewById(R.id.gasstation_tuangou).setVisibility(View.GONE);
        mDialog.show();
    }

    private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
    private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();

    public void startPatchService() {
        //启动服务
        patchService = new Intent(this, PatchService.class);
        startService(patchService);
    }

    /**
     * The guard covers a call that arrives before startPatchService has built the intent.
     */
    public void stopPatchService() {
        //关闭服务
        if (null != patchService) {
            stopService(patchService);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Two presses less than 2000 ms apart exit through AppStackUtils. Presses at t and t+1500
        // exit, while a second press at t+2500 only shows the toast again. super is not called, so
        // the key never finishes the activity directly.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastStr("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            AppStackUtils.getInstance().AppExit(MainActivity.this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service started in onCreate is stopped when this activity is destroyed.
        stopPatchService();
    }
}
