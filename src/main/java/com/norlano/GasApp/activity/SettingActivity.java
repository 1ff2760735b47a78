/*
 * Drives the settings screen: its click handlers open other screens, log the user out, clear
 * Glide's disk cache and run an app update. The update path goes from clickUpdate to checkNetWork
 * to CompareAyc. CompareAyc either installs a cached APK whose MD5 matches the stored UpimInit
 * value, or deletes it and calls downLoadApk, whose Handler checks the MD5 again before
 * installing. These steps share the apkFile, mDialog and builder fields, so apkFile must be set in
 * onCreate before any of them run.
 */
package com.norlano.GasApp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.about.AboutActivity;
import com.norlano.GasApp.activity.about.UserFeedBackActivity;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseApplication;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.UpMarketCommodity;
import com.norlano.GasApp.bean.UpimInit;
import com.norlano.GasApp.bean.User;
import com.norlano.GasApp.event.LogoutEvent;
import com.norlano.GasApp.setting.BusProvider;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.FileDownload;
import com.norlano.GasApp.utils.Md5Utils;
import com.norlano.GasApp.utils.NetWorkUtils;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.ArrowDownloadButton;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.xutils.DbUtils;
import com.norlano.GasApp.xutils.exception.DbException;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;

import java.io.File;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;

    /**
     * Holds whichever dialog was shown last. Each dialog's button lambdas dismiss through this
     * field, so they act on the current dialog, not necessarily the one they were built with.
     */
    private BaseDialog mDialog;
    private DbUtils db;
    private File apkFile;
    /**
     * Kept after create so downLoadApk can look up the progress arrow inside the dialog's content
     * view.
     */
    private BaseDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        db = DbUtils.create(this);
        setTitleBar();
        apkFile = new File(getCacheDir(), "upim.apk");
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("设置");
    }

    @OnClick(R.id.mystation_update)
    public void clickUpdate(View view) {
        // Falls back to a fresh UpimInit when nothing is stored under that key, so the version
        // comparison below still runs.
        UpimInit upimInit = Hawk.get("UpimInit", new UpimInit());
        // Only a strictly greater stored version offers the update: with appV 4, a stored version
        // of 5 shows the dialog, while 4 shows the up-to-date toast.
        if (upimInit.getVersion() > BaseApplication.appV) {
            mDialog = new BaseDialog.Builder(this).setTitle("更新提示").setCancelable(true)
                    .setMessage("" + upimInit.getContent()).
                            setNegativeButton("取消", (dialog, which) -> mDialog.dismiss())
                    .setPositiveButton("更新", (dialog, which) -> {
                        mDialog.dismiss();
                        // Confirming does not download straight away; checkNetWork decides whether
                        // to ask again, based on the connection type.
                        checkNetWork();
                    }).create();
            mDialog.show();
        } else {
            ToastStr("您已经是最新版本");
        }
    }

    @OnClick(R.id.ll_accout)
    public void clickChangeAccout(View v) {
        openActivity(ChangeAccountActivity.class);
    }

    @OnClick(R.id.bt_logout)
    public void clickLogout(View v) {
        ///清除登录状态 清除缓存 清除信息
        Hawk.put("username", "");
        Hawk.put("id", "");
        // A failed delete is only printed, so logout still completes and the remaining steps run.
        try {
            db.deleteAll(UpMarketCommodity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        ToastStr("成功退出登录");
        // Resets the in-memory session after the stored keys, then posts LogoutEvent before the
        // activity stack is trimmed.
        StaticUser.isLogin = false;
        StaticUser.setStaticUser(new User());
        BusProvider.getInstance().post(new LogoutEvent());
        AppStackUtils.getInstance().KillOtherActivity(MainActivity.class);
    }

    @OnClick(R.id.ll_clearcache)
    public void clearCache(View v) {
        // Runs on an AsyncTask because Glide only allows clearing its disk cache off the main
        // thread.
        new ClearCache().execute();
    }

    @OnClick(R.id.mystation_lay)
    public void clicklay(View v) {
        openActivity(AboutActivity.class);
    }

    @OnClick(R.id.setting_userrecall)
    public void clickRecall(View v) {
        openActivity(UserFeedBackActivity.class);
    }

    /**
     * Chooses how to start the download from the connection type. Wi-Fi starts CompareAyc at once,
     * no network offers the system wireless settings, and 2G, 3G, 4G or unknown connections ask
     * for confirmation first. A value matching none of the cases does nothing.
     */
    public void checkNetWork() {
        switch (NetWorkUtils.isConnected(getApplicationContext())) {
            case NET_WIFI:
                ///如果是wifi 直接下载
                new CompareAyc().execute();
                break;
            case NET_NO:
                mDialog = new BaseDialog.Builder(this).setTitle("网络提示")
                        .setMessage("当前未检测到您有可使用的网络，请检查网络设置").
                        setNegativeButton("取消", (dialog, which) -> mDialog.dismiss())
                        .
                        setPositiveButton("去检查网络", (dialog, which) -> {
                            mDialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(intent);
                        }).
                        create();
                mDialog.show();
                break;
            case NET_2G:
                // The 2G, 3G and 4G dialogs differ only in their message text; each confirm button
                // runs the same MD5 check rather than downloading directly.
                mDialog = new BaseDialog.Builder(this).setTitle("网络提示")
                        .setMessage("当前处于2G网络环境,是否下载？").
                                setDetial("温馨提示：下载过程会耗费一定的数据流量，阿普更推荐您在WIFI环境中更新App。").
                        setNegativeButton("暂不下载", (dialog, which) -> mDialog.dismiss())
                        .
                        setPositiveButton("果断下载", (dialog, which) -> {
                            mDialog.dismiss();
                            new CompareAyc().execute();
                        })
                        .
                        create();
                mDialog.show();
                break;
            case NET_3G:
                mDialog = new BaseDialog.Builder(this).setTitle("网络提示")
                        .setMessage("当前处于3G网络环境,是否下载？").
                                setDetial("温馨提示：下载过程会耗费一定的数据流量，阿普更推荐您在WIFI环境中更新App。").
                        setNegativeButton("暂不下载", (dialog, which) -> mDialog.dismiss())
                        .
                        setPositiveButton("果断下载", (dialog, which) -> {
                            mDialog.dismiss();
                            new CompareAyc().execute();
                        })
                        .
                        create();
                mDialog.show();
                break;
            case NET_4G:
                mDialog = new BaseDialog.Builder(this).setTitle("网络提示")
                        .setMessage("当前处于4G网络环境,是否下载？").
                                setDetial("温馨提示：下载过程会耗费一定的数据流量，阿普更推荐您在WIFI环境中更新App。").
                        setNegativeButton("暂不下载", (dialog, which) -> mDialog.dismiss())
                        .
                        setPositiveButton("果断下载", (dialog, which) -> {
                            mDialog.dismiss();
                            new CompareAyc().execute();
                        })
                        .
                        create();
                mDialog.show();
                break;
            case NET_UNKNOWN:
                mDialog = new BaseDialog.Builder(this).setTitle("网络提示")
                        .setMessage("当前处于未知网络环境,是否下载？")
                        .
                        setNegativeButton("暂不下载", (dialog, which) -> mDialog.dismiss())
                        .
                        setPositiveButton("果断下载", (dialog, which) -> {
                            mDialog.dismiss();
                            new CompareAyc().execute();
                        })
                        .
                        create();
                mDialog.show();
                break;
        }
    }


    // Checks the local apk against the expected MD5; installs it on match, otherwise downloads it again
    class CompareAyc extends AsyncTask<File, Integer, Boolean> {


        /**
         * Read once, when the task is constructed on the main thread, so a later change to the
         * stored record does not affect a check already running.
         */
        private String md5Str = Hawk.get("UpimInit", new UpimInit()).getMd5();

        public CompareAyc() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog("本地文件校验中");

        }

        @Override
        protected Boolean doInBackground(File... params) {
            if (StringFnUtils.isNotEmpty(md5Str)) {
                // The stored MD5 is lowercased before an exact comparison with the file's MD5
                // string. When no MD5 is stored, the check returns false and the file is
                // downloaded again.
                return md5Str.toLowerCase().equals(Md5Utils.getFileMD5String(apkFile));
            }

            return false;

        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Runs on the main thread after the check, so the loading dialog closes before either
            // the installer or the download dialog appears.
            dismissLoadingDialog();
            if (aBoolean) {
                // The authority must match a FileProvider declared for this package whose paths
                // include the cache directory; otherwise getUriForFile throws.
                InstallApk(FileProvider.getUriForFile(SettingActivity.this, getPackageName() + ".fileprovider", apkFile));
            } else {
                // The mismatching or missing file is removed first, so the download writes into a
                // fresh apkFile.
                apkFile.delete();
                downLoadApk();
            }
        }
    }

    public void downLoadApk() {
        // Not cancelable, so the user cannot dismiss the progress dialog while the download runs;
        // only the Handler's success and failure branches close it.
        builder = new BaseDialog.Builder(this).setCancelable(false).setContentView(R.layout.dlg_download_layout);
        mDialog = builder.create();
        mDialog.show();
        final ArrowDownloadButton arrow = (ArrowDownloadButton) builder.getContentView().findViewById(R.id.download_arrow);

        // The Handler is created on the main thread and bound to its looper, so handleMessage can
        // touch the arrow view and the dialog directly.
        FileDownload fileDownload = new FileDownload(apkFile,
                Hawk.get("UpimInit", new UpimInit()).getUrl(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 200: start, 201: success, 202: failure, anything else is the progress value
                switch (msg.what) {
                    case 200:
                        arrow.startAnimating();
                        break;
                    case 201:
                        arrow.reset();
                        mDialog.dismiss();
                        // Verifies the finished file the same way CompareAyc does. An empty stored
                        // MD5 counts as a mismatch, and on mismatch the file is deleted so the
                        // next attempt starts from a fresh download.
                        if (apkMatchesExpectedMd5()) {
                            ToastStr("下载成功");
                            InstallApk(FileProvider.getUriForFile(SettingActivity.this, getPackageName() + ".fileprovider", apkFile));
                        } else {
                            apkFile.delete();
                            ToastStr("下载失败");
                        }
                        break;
                    case 202:
                        arrow.reset();
                        mDialog.dismiss();
                        ToastStr("下载失败");
                        break;
                    // Progress values share msg.what with the status codes, so a message of 57
                    // reaches this branch and sets the arrow to 57.
                    default:
                        arrow.setProgress(msg.what);
                        break;
                }
            }
        });
        fileDownload.start();
    }

    private boolean apkMatchesExpectedMd5() {
        String md5Str = Hawk.get("UpimInit", new UpimInit()).getMd5();
        return StringFnUtils.isNotEmpty(md5Str)
                && md5Str.toLowerCase().equals(Md5Utils.getFileMD5String(apkFile));
    }

    public void InstallApk(Uri url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start in its own task, and the read grant lets it open the
        // content URI that FileProvider produced.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(url, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    class ClearCache extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog("清除缓存");
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Clears only Glide's disk cache, not its memory cache, and always reports true, so
            // the success toast always shows.
            Glide.get(getApplicationContext()).clearDiskCache();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            ToastStr("成功清除缓存~");
            dismissLoadingDialog();
        }
    }
}
