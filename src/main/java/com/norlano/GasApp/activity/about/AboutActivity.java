/*
 * Shows the about screen: onCreate inflates the layout, binds views through ButterKnife, prints
 * the version name from BaseApplication.appN and sets up the title bar. doClick routes five
 * clickable rows by view id. Two go to the in-app WebActivity with a title and a page URL built on
 * BaseUrl.hostName, one goes to ContactUsActivity, and two open the launcher screen of an external
 * app by explicit component. Each branch reuses the intent field, which holds only the most recent
 * request.
 */
package com.norlano.GasApp.activity.about;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.activity.WebActivity;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseApplication;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.xutils.util.LogUtils;
import com.example.boshenggasstationapp.R;

/**
 * @Title: AboutActivity
 * @Description: 关于
 */
public class AboutActivity extends BaseActivity {

    @Bind(R.id.about_vercode) TextView about_vercode;
    @Bind(R.id.selfTitleBar) TitleBarView selfTitleBar;

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; called earlier, about_vercode and selfTitleBar would stay unresolved.
        ButterKnife.bind(this);
        about_vercode.setText("优品加油V" + BaseApplication.appN);
        setTitleBar();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("关于");
    }

    @OnClick({R.id.about_welcome, R.id.about_userlicense, R.id.about_tel, R.id.wechat_us, R.id.webo_us})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.about_welcome:
                // Both WebActivity branches pass the same two extras, title and url, but in two
                // ways: this one as Intent extras, the next as a Bundle handed to
                // BaseActivity.openActivity.
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "版本介绍");
                intent.putExtra("url", BaseUrl.hostName + "/version-introduction.html");
                openActivity(intent);
                break;
            case R.id.about_userlicense:
                Bundle bundle = new Bundle();
                bundle.putString("url", BaseUrl.hostName + "/agreement.html");
                bundle.putString("title", "用户协议");
                openActivity(WebActivity.class, bundle);
                break;
            case R.id.about_tel:
                openActivity(ContactUsActivity.class);
                break;
            case R.id.wechat_us:
                // Starting another app's component throws ActivityNotFoundException when that app
                // is not installed. The start is therefore wrapped, and a failure is logged and
                // shown as a toast instead of crashing the screen.
                try {
                    intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivityForResult(intent, 0);
                } catch (Exception e) {
                    LogUtils.e("拉起微信失败", e);
                    ToastStr("拉起微信失败");
                }
                break;
            case R.id.webo_us:
                try {
                    intent = new Intent();
                    ComponentName cmp = new ComponentName("com.sina.weibo", "com.sina.weibo.MainTabActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivityForResult(intent, 0);
                } catch (Exception e) {
                    LogUtils.e("拉起微博失败", e);
                    ToastStr("拉起微博失败");
                }
                break;

        }
    }
}
