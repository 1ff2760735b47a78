/*
 * Runs the launch screen, which shows a logo animation, checks for an app update and then moves on
 * to the main screen, the guide or an ad page. onCreate binds the views, enlarges the layout by
 * the navigation-bar height and starts a one-shot AMap location. The location callback always
 * leads to getClientInfo, which requests start-up data, caches it in Hawk and then, in onFinish,
 * starts the animation and either shows an update dialog or posts turnActivity after 3 seconds.
 * The update path runs from checkNetWork through CompareAyc, which compares a cached APK's MD5,
 * and on to InstallApk, either directly or after downloadApk. The shared fields mDialog, builder,
 * turnTag and handler tie these steps together, and every exit cancels the pending turnActivity
 * before leaving.
 */
package com.norlano.GasApp.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.norlano.GasApp.api.BaseAppService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseApplication;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.AddgasImage;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.UpimInit;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.FileDownload;
import com.norlano.GasApp.utils.Md5Utils;
import com.norlano.GasApp.utils.NetWorkUtils;
import com.norlano.GasApp.utils.PendingUtils;
import com.norlano.GasApp.utils.PreferencesUtils;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.ArrowDownloadButton;
import com.norlano.GasApp.xutils.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatService;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: LauncherActivity
 * Activity - 引导加载界面
 */
public class LauncherActivity extends BaseActivity implements AMapLocationListener {
    /**
     * adImg shows the ad and carries its click URL as its view tag, adPass is the skip button
     * shown once an ad image arrives, adLogo is moved by launsherAnimation and adBol is made
     * visible when that move starts.
     */
    @Bind(R.id.splash_ad)   ImageView  adImg;
    @Bind(R.id.splash_space)    TextView splashSpace;
    @Bind(R.id.splash_pass) ImageView  adPass;
    @Bind(R.id.splash_bg)   FrameLayout adBg;
    @Bind(R.id.splash_logo) ImageView  adLogo;
    @Bind(R.id.splash_symbol)   ImageView  adBol;

    /**
     * Selects the message turnActivity handles: 0 opens MainActivity and 1 opens GuideActivity; it
     * is set to 1 in onFinish on the first start of an app version.
     */
    int turnTag=0;
    private Intent intent;
    private Bundle bundle;

    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;

    private  ValueAnimator valueAnimator;
    private File apkFile;
    /**
     * Points at whichever dialog was created last; each button lambda dismisses the dialog this
     * field holds at click time, so it must be reassigned before a new dialog is shown.
     */
    BaseDialog mDialog;
    /**
     * Real display height minus the usable display height in pixels, set by getVirtualBarHeigh; it
     * stays 0 if the reflective call fails.
     */
    private int virtualHeight = 0;
    UpimInit upimInit;

    BaseDialog.Builder builder;
    /**
     * Items from the latest successful server response; launsherAnimation scans it for an ad once
     * the logo has moved, and it stays null when no response arrived.
     */
    List<AddgasImage> imageList;

    /**
     * Created as a field with no looper argument, so it is tied to the looper of the thread that
     * constructs the activity, the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    openActivity(MainActivity.class, PendingUtils.PendingType.ALPHA);
                    finish();
                    break;
                case 1:
                    bundle=new Bundle();
                    // Hawk returns the -1 default only when OldVersion was never stored, so
                    // GuideMode is 1 when no earlier version is recorded and 0 otherwise.
                    if(Hawk.<Integer>get("OldVersion",-1)==-1){
                        bundle.putInt("GuideMode",1);
                    }else{
                        bundle.putInt("GuideMode",0);
                    }
                    openActivity(GuideActivity.class,bundle);
                    finish();
                    break;
            }
        }
    };

    /**
     * Posted with a delay by the timer and the dialog paths; onDestroy, toMain and an ad click
     * remove it, which cancels every pending post of this runnable.
     */
    Runnable turnActivity = () -> {
        // 按turnTag跳转到主页面或引导页
        Message msg = handler.obtainMessage(turnTag);
        // handleMessage is called directly rather than sent, so the switch runs at once on the
        // thread executing this runnable, which is the handler's thread when the runnable was
        // posted.
        handler.handleMessage(msg);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the launch layout is laid out
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_launcher);
        // Binding has to precede getVirtualBarHeigh, which reads the layout params of adBg and
        // splashSpace.
        ButterKnife.bind(this);
        getVirtualBarHeigh();

        // A fixed cache path reused across launches, so CompareAyc can find an APK left there by
        // an earlier download and skip downloading again.
        apkFile = new File(getCacheDir(), "upim.apk");
        // Everything that follows starts from onLocationChanged, including the server request, the
        // animation and navigation, so the screen waits on this first location result.
        initLocation();
        initAppSetting();
    }

    public void initAppSetting() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplicationContext());

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // MTA初始化
        try {
            // A failure to start statistics is only logged and start-up carries on.
            StatService.startStatService(this, "YOUR_MTA_APP_KEY",
                    "1.6.2");
        } catch (Exception e) {
            LogUtils.e("MTA启动失败" + e.toString());
        }
    }


    public void initLocation(){
        mlocationClient = new AMapLocationClient(this);
        mlocationClient.setLocationListener(this);

        //设置定位参数
        mLocationOption = new AMapLocationClientOption();

        // 返回地址信息，定位模式为高精度模式
        mLocationOption.setNeedAddress(true);
        // setNeedAddress is what lets the callback's getCity return a city name, which is then
        // sent as areaName.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

// 设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
// 只定位一次
        mLocationOption.setOnceLocation(true);

        mlocationClient.setLocationOption(mLocationOption);

    // 开始定位
        mlocationClient.startLocation();

    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Each branch calls getClientInfo, so a failed or missing fix still continues start-up,
        // with an empty name that leaves areaName out of the request.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                getClientInfo(aMapLocation.getCity());
            }else{
                getClientInfo("");
            }
        }else{
            getClientInfo("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the posted runnable keeps a pending 3-second timer from opening another screen
        // after this activity is gone.
        handler.removeCallbacks(turnActivity);
        //销毁定位
        if(null != mlocationClient){
            // Releases the location client; clearing the fields lets a later pass skip this block.
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
        // A dialog still showing is dismissed here so its window is not leaked by the destroyed
        // activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        // 数据统计
        JPushInterface.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }


    public void getClientInfo(String areaName) {

        // Copies id and username from SharedPreferences into Hawk, but only when Hawk has no id
        // and the preferences do; for example, Hawk "" and prefs "42" copies 42, while Hawk "42"
        // leaves both stores untouched.
        if(StringFnUtils.isEmpty(Hawk.<String>get("id",""))&& StringFnUtils.isNotEmpty(PreferencesUtils.getString(getApplicationContext(),"id",""))) {
                Hawk.put("id", PreferencesUtils.getString(getApplicationContext(), "id", ""));
                Hawk.put("username", PreferencesUtils.getString(getApplicationContext(), "username", ""));
        }

        Map<String,String> param=new HashMap<>();

        // The city is cached as CityName and sent only when non-empty, so an empty name neither
        // overwrites the cached city nor adds a parameter.
        if(StringFnUtils.isNotEmpty(areaName)){
            Hawk.put("CityName",""+areaName);
            param.put("areaName",""+areaName);
        }

        // bindUntilEvent(DESTROY) ties the subscription to this activity, so no result is
        // delivered after the activity is destroyed.
        BaseApi.getRetrofit(BaseAppService.class).getAndriodClientInfo(Hawk.<String>get("id",""), BaseApplication.appV,param)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<UpimInit>normalSchedulers())
                .map(new ServerResponseFunc<UpimInit>())
                .subscribe(new RxSubscribe<UpimInit>(getApplicationContext()) {
                    @Override
                    public void onSuccess(UpimInit upimInit) {
                        super.onSuccess(upimInit);
                        if (null != upimInit) {
                            imageList =  upimInit.getAppItemInfo();
                            // Cached in one chained commit, so onFinish, CompareAyc and
                            // downLoadApk all read this same UpimInit back from Hawk instead of
                            // from this callback.
                            Hawk.chain()
                                    .put("UpimInit", upimInit)
                                    .put("imageList", upimInit.getAppItemInfo())
                                    .put("functionSwcith", upimInit.getFunctionSwcith())
                                    .put("oilTypeList", upimInit.getOilTypeList())
                                    .put("startTimes", "1")
                                    .commit();
                            StaticUser.newKey=upimInit.getNewKey();
                            StaticUser.newPrivateKey=upimInit.getNewPrivateKey();
                            StaticUser.newTableId=upimInit.getNewTableId();
                            // functionSwcith is a colon-separated list of feature-state pairs; for
                            // example "1-1:2-0:3-1" stores addgas 1, vip 0 and QRCode 1, a pair
                            // outside the six known ones is ignored, and an unlisted feature keeps
                            // its earlier stored value.
                            String[] items_functionswitch=Hawk.<String>get("functionSwcith").split(":");

                            for(int i=0;i<items_functionswitch.length;i++){
                                if(items_functionswitch[i].equals("1-1")){
                                    Hawk.put("functionSwcith_addgas","1");
                                }else if(items_functionswitch[i].equals("2-1")){
                                    Hawk.put("functionSwcith_vip","1");
                                }else if(items_functionswitch[i].equals("3-1")){
                                    Hawk.put("functionSwcith_QRCode","1");
                                }else if(items_functionswitch[i].equals("1-0")){
                                    Hawk.put("functionSwcith_addgas","0");
                                }else if(items_functionswitch[i].equals("2-0")){
                                    Hawk.put("functionSwcith_vip","0");
                                }else if(items_functionswitch[i].equals("3-0")){
                                    Hawk.put("functionSwcith_QRCode","0");
                                }
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        launsherAnimation();
                        upimInit = Hawk.get("UpimInit",new UpimInit());
                        // A server version above the running version opens the update dialog
                        // instead of the timer; for example, server 12 against app 11 shows the
                        // dialog, and nothing moves on until the user picks an option.
                        if(upimInit.getVersion()>BaseApplication.appV) {
                            builder=new BaseDialog.Builder(LauncherActivity.this);
                            // A forced update has only the update button and cannot be cancelled;
                            // the optional one also offers cancel, which moves on after 300 ms.
                            if (upimInit.isForceUpdate()) {
                               builder.setTitle("更新提示")
                                        .setCancelable(false)
                                        .setMessage("阿普发现您的App版本太低，请更新到最新版本V" + upimInit.getVersionName() + "以保证您的正常使用")
                                        .setDetial("" + upimInit.getContent())
                                        .setPositiveButton("立即更新", (dialog, which) -> {
                                            mDialog.dismiss();
                                            checkNetWork(true);
                                        });
                            } else {
                               builder.setTitle("更新提示")
                                       .setCancelable(true)
                                        .setMessage("" + upimInit.getContent())
                                        .setNegativeButton("取消", (dialog, which) -> {
                                            mDialog.dismiss();
                                            handler.postDelayed(turnActivity, 300);
                                        })
                                        .setPositiveButton("更新", (dialog, which) -> {
                                            mDialog.dismiss();
                                            checkNetWork(false);

                                        });
                            }
                            mDialog=builder.create();
                            mDialog.show();
                        } else {
                            // The counter key includes the app version, so if appV is 11 the first
                            // start finds 11_startTime at 0, stores 1 and routes to the guide, and
                            // later starts keep turnTag 0 and go to the main screen, both after 3
                            // seconds.
                            int times=Hawk.get(BaseApplication.appV+"_startTime",0);
                            if(times==0){
                                Hawk.put(BaseApplication.appV+"_startTime",1);
                                turnTag=1;
                                handler.postDelayed(turnActivity, 3000);
                            }else{
                                handler.postDelayed(turnActivity, 3000);
                            }
                        }
                    }
                });
    }

    /**
     * 检测网络，按网络状态提示后下载更新
     *
     * @param force 是否强制更新
     */
    public void checkNetWork(boolean force) {
        // Wi-Fi starts the check straight away, mobile and unknown networks ask first, and no
        // network offers the settings screen; declining exits the app for a forced update and
        // otherwise moves on after 300 ms.
        switch (NetWorkUtils.isConnected(getApplicationContext())) {
            case NET_WIFI:
                new CompareAyc(force).execute();
                break;
            case NET_2G:
                mDialog = new BaseDialog.Builder(this)
                        .setTitle("网络提示")
                        .setMessage("当前处于2G网络环境,是否下载？")
                        .setDetial("温馨提示：下载过程会耗费一定的数据流量，阿普更推荐您在WIFI环境中更新App")
                        .setNegativeButton("暂不下载", (dialog, which) -> {
                            mDialog.dismiss();
                            if (force) {
                                AppStackUtils.getInstance().AppExit(getApplicationContext());
                            } else {
                                handler.postDelayed(turnActivity, 300);
                            }
                        })
                        .setPositiveButton("果断下载", (dialog, which) -> {
                            mDialog.dismiss();
                            new CompareAyc(force).execute();
                        }).create();

                mDialog.show();
                break;
            case NET_3G:
                mDialog = new BaseDialog.Builder(this)
                        .setTitle("网络提示")
                        .setMessage("当前处于3G网络环境,是否下载？")
                        .setDetial("温馨提示：下载过程会耗费一定的数据流量，阿普更推荐您在WIFI环境中更新App")
                        .setNegativeButton("暂不下载", (dialog, which) -> {
                            mDialog.dismiss();
                            if (force) {
                                AppStackUtils.getInstance().AppExit(getApplicationContext());
                            } else {
                                handler.postDelayed(turnActivity, 300);
                            }
                        })
                        .setPositiveButton("果断下载", (dialog, which) -> {
                            mDialog.dismiss();
                            new CompareAyc(force).execute();
                        }).create();
                mDialog.show();
                break;
            case NET_4G:
                mDialog = new BaseDialog.Builder(this)
                        .setTitle("网络提示")
                        .setMessage("当前处于4G网络环境,是否下载？")
                        .setDetial("温馨提示：下载过程会耗费一定的数据流量，阿普更推荐您在WIFI环境中更新App")
                        .setNegativeButton("暂不下载", (dialog, which) -> {
                            mDialog.dismiss();
                            if (force) {
                                AppStackUtils.getInstance().AppExit(getApplicationContext());
                            } else {
                                handler.postDelayed(turnActivity, 300);
                            }
                        })
                        .setPositiveButton("果断下载", (dialog, which) -> {
                            mDialog.dismiss();
                            new CompareAyc(force).execute();
                        }).create();
                mDialog.show();
                break;
            case NET_UNKNOWN:
                mDialog = new BaseDialog.Builder(this)
                        .setTitle("网络提示")
                        .setMessage("当前处于未知网络环境,是否下载？")
                        .setNegativeButton("暂不下载", (dialog, which) -> {
                            mDialog.dismiss();
                            if (force) {
                                AppStackUtils.getInstance().AppExit(getApplicationContext());
                            } else {
                                handler.postDelayed(turnActivity, 300);
                            }
                        })
                        .setPositiveButton("果断下载", (dialog, which) -> {
                            mDialog.dismiss();
                            new CompareAyc(force).execute();
                        }).create();
                mDialog.show();
                break;
            case NET_NO:
                mDialog = new BaseDialog.Builder(this)
                        .setTitle("网络提示")
                        .setMessage("当前未检测到您有可使用的网络，请检查网络设置")
                        .setNegativeButton("取消", (dialog, which) -> {
                            mDialog.dismiss();
                            if (force) {
                                AppStackUtils.getInstance().AppExit(getApplicationContext());
                            } else {
                                handler.postDelayed(turnActivity, 300);
                            }
                        })
                        .setPositiveButton("去检查网络", (dialog, which) -> {
                            mDialog.dismiss();
                            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(intent);
                            // With a forced update the app exits right after the settings screen
                            // opens, so the update starts again only on the next launch.
                            if (force) {
                                AppStackUtils.getInstance().AppExit(getApplicationContext());
                            }
                        }).create();
                mDialog.show();
                break;
        }
    }


    /**
     * Checks whether the cached APK already matches the server's MD5 before anything is
     * downloaded; md5Str is read from Hawk when the task object is constructed, not when it runs.
     */
    class CompareAyc extends AsyncTask<File, Integer, Boolean> {
        private String md5Str = Hawk.get("UpimInit", new UpimInit()).getMd5();
        private boolean force;

        public CompareAyc(boolean force) {
            this.force = force;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog("本地文件校验中");
        }

        @Override
        protected Boolean doInBackground(File... params) {
            // An empty server MD5 counts as a mismatch, which always leads to a new download; the
            // server value is lowercased before it is compared with the hash of apkFile.
            return StringFnUtils.isNotEmpty(md5Str) ? md5Str.toLowerCase().equals(Md5Utils.getFileMD5String(apkFile)) : false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissLoadingDialog();
            if (result) {
                // The authority has to match the FileProvider declared for this package, which is
                // the package name plus ".fileprovider", or getUriForFile throws.
                InstallApk(FileProvider.getUriForFile(LauncherActivity.this, getPackageName() + ".fileprovider", apkFile), force);
            } else {
                // The stale or partial file is removed before a fresh download writes to the same
                // path.
                apkFile.delete();
                downLoadApk(force);
            }
        }
    }

    public void downLoadApk(boolean force) {
        // The progress dialog cannot be cancelled, so it closes only on the success or failure
        // messages below.
        builder=new BaseDialog.Builder(this)
                .setCancelable(false)
                .setContentView(R.layout.dlg_download_layout);
        mDialog=builder.create();

        mDialog.show();

        // The arrow is looked up in the builder's content view, which only exists after create, so
        // this lookup has to follow it.
        final ArrowDownloadButton arrow = (ArrowDownloadButton) builder.getContentView().findViewById(R.id.download_arrow);
        FileDownload download = new FileDownload(apkFile, Hawk.<UpimInit>get("UpimInit", new UpimInit()).getUrl(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 200 starts the arrow animation, 201 means the file is complete and goes to
                // install, and 202 means failure, which exits for a forced update or moves on
                // after 300 ms.
                switch (msg.what) {
                    case 200:
                        arrow.startAnimating();
                        break;
                    case 201:
                        arrow.reset();
                        mDialog.dismiss();
                        ToastStr("下载成功");
                        InstallApk(FileProvider.getUriForFile(LauncherActivity.this, getPackageName() + ".fileprovider", apkFile), force);
                        break;
                    case 202:
                        arrow.reset();
                        mDialog.dismiss();
                        ToastStr("下载失败");
                        if (force) {
                            AppStackUtils.getInstance().AppExit(getApplicationContext());
                        } else {
                            handler.postDelayed(turnActivity, 300);
                        }
                        break;
                    default:
                        // Any other what value is passed to setProgress as the current download
                        // progress.
                        arrow.setProgress(msg.what);
                        break;
                }
            }
        });
        download.start();

    }

    public void InstallApk(Uri url, boolean force) {
        intent = new Intent(Intent.ACTION_VIEW);
        // Read permission is granted because the installer receives a content URI from the
        // FileProvider rather than a file path; NEW_TASK starts it in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(url, "application/vnd.android.package-archive");
        startActivity(intent);
        // For a forced update the app closes once the installer has been started.
        if (force) {
            AppStackUtils.getInstance().AppExit(getApplicationContext());
        }
    }


    /**
     * 属性动画实现Logo
     */
    public void launsherAnimation() {
        // The logo slides down from its place by half the screen height minus 130dip over 800 ms;
        // for example, screenH 1920 with the dimension at 390 px gives a 570 px move.
        adBg.setBackgroundResource(R.color.white);
        valueAnimator =ValueAnimator.ofFloat(0, BaseApplication.screenH/2
                -getResources().getDimension(R.dimen.dimen_130_dip));
        valueAnimator.setTarget(adLogo);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(animation -> adLogo.setTranslationY((Float) animation.getAnimatedValue()));
        // The start is posted through adImg with a 300 ms delay, and the symbol image appears at
        // the same moment the logo begins to move.
        adImg.postDelayed(() -> {
            valueAnimator.start();
            adBol.setVisibility(View.VISIBLE);
        }, 300);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the first item of type 9 is loaded as the ad; the return stops the scan, so
                // any further items of that type are ignored.
                if (null != imageList && imageList.size() > 0){
                    for (int i = 0; i < imageList.size(); i++) {
                        AddgasImage tags = imageList.get(i);
                        if (tags.getType() == 9) {
                            loadAd(tags.getPhoto(), tags.getUrl(), tags.getId());
                            return;
                        }
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });

    }

    /**
     * 适配全面屏手机虚拟按键高度
     *
     */
    public void getVirtualBarHeigh() {
        // Reflectively calls getRealMetrics to get the full display height; for example, 2160 real
        // against 2034 usable gives 126, which makes adBg screenH + 126 tall and adds 63 to
        // splashSpace.
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            virtualHeight = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(virtualHeight>0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adBg.getLayoutParams();
            layoutParams.height = BaseApplication.screenH + virtualHeight;
            adBg.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams adParams = (LinearLayout.LayoutParams) splashSpace.getLayoutParams();
            adParams.height += virtualHeight / 2;
            splashSpace.setLayoutParams(adParams);
        }
    }

    public void loadAd(String imgUrl, final String clickUrl, final String adId) {
        // The stored photo value is a path that gets the image base URL prepended.
        Glide.with(getApplicationContext()).load(BaseUrl.url_img + imgUrl)
                .into(new GlideDrawableImageViewTarget(adImg) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        // The skip button and the click URL appear only after the image has
                        // loaded; until then the ad's tag is null and tapping it does nothing.
                        if (resource != null) {
                            adPass.setVisibility(View.VISIBLE);
                            adImg.setTag(clickUrl);
                        }
                    }
                });
    }

    @OnClick({R.id.splash_ad, R.id.splash_pass})
    public void doOnClick(View v){
        switch (v.getId()){
            case R.id.splash_ad:
                // A tap opens AdsActivity only when a non-empty URL was stored, and it cancels the
                // pending timer first so the timer cannot open a second screen.
                if(adImg.getTag()!=null&&StringFnUtils.isNotEmpty(adImg.getTag().toString())) {
                    handler.removeCallbacks(turnActivity);
                    intent = new Intent(this, AdsActivity.class);
                    intent.putExtra("AdsUrl", adImg.getTag().toString());
                    openActivity(intent);
                    finish();
                }
                break;
            case R.id.splash_pass:
                toMain();
                break;
        }

    }

    public void toMain() {
        // Cancelling the pending timer first keeps the delayed switch from also opening
        // MainActivity after the skip.
        handler.removeCallbacks(turnActivity);
        intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


}
