/*
 * Shows the contact screen. After binding and title bar setup, doOnClick either asks for
 * confirmation before placing a call or opens the website in whatever app handles a VIEW intent.
 * The confirmation is a non-cancelable BaseDialog stored in mDialog, and both of its buttons
 * dismiss it.
 */
package com.norlano.GasApp.activity.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

/**
 * @Title: ContactUsActivity
 * @Description: 联系我们
 */
public class ContactUsActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar) TitleBarView selfTitleBar;

    private Intent intent;
    private BaseDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connectus);
        ButterKnife.bind(this);
        setTitleBar();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("联系我们");
    }

    @OnClick({R.id.connectus_tel, R.id.connectus_web})
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.connectus_tel://联系电话
                // The button lambdas read mDialog only when tapped, and by then create() has
                // assigned it, so they dismiss the dialog they belong to.
                mDialog = new BaseDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确认拨打客服电话400 123 4567？")
                        .setCancelable(false)
                        .setNegativeButton("取消", (dialog, which) -> mDialog.dismiss())
                        .setPositiveButton("确认", (dialog, which) -> {
                            mDialog.dismiss();
                            // The call intent is built only after the user confirms, and it is
                            // handed to BaseActivity.startCall rather than startActivity.
                            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
                            startCall(intent);
                        })
                        .create();
                mDialog.show();
                break;
            case R.id.connectus_web://联系官网
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example"));
                startActivity(intent);
                break;
        }
    }
}
