package com.norlano.GasApp.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.norlano.GasApp.setting.BusProvider;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.PendingUtils;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.dialog.FlippingLoadingDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base activity: registers on the shared bus and the activity stack from onCreate to onDestroy,
 * and gives the start, toast and loading-dialog helpers of BaseFragment.
 */
public class BaseActivity extends RxAppCompatActivity {

    private FlippingLoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
        AppStackUtils.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        BusProvider.getInstance().unregister(this);
        AppStackUtils.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void openActivity(Class<?> pClass) {
        openActivity(new Intent(this, pClass), null, 10000);
    }

    public void openActivity(Class<?> pClass, int code) {
        openActivity(new Intent(this, pClass), null, code);
    }

    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        openActivity(intent, null, 10000);
    }

    public void openActivity(Class<?> pClass, PendingUtils.PendingType type) {
        openActivity(new Intent(this, pClass), type, 10000);
    }

    public void openActivity(Intent intent) {
        openActivity(intent, null, 10000);
    }

    public void openActivity(Intent intent, int code) {
        openActivity(intent, null, code);
    }

    private void openActivity(Intent intent, PendingUtils.PendingType type, int code) {
        // 10000 means no result is requested; a null type behaves like MOVE.
        if (type == PendingUtils.PendingType.ALPHA) {
            if (code == 10000) {
                PendingUtils.startAlphaActivity(this, intent);
            } else {
                PendingUtils.startAlphaActivityForResult(this, intent, code);
            }
        } else if (code == 10000) {
            PendingUtils.startActivity(this, intent);
        } else {
            PendingUtils.startActivityForResult(this, intent, code);
        }
    }

    public void showLoadingDialog(String text) {
        if (this.mLoadingDialog != null) {
            this.mLoadingDialog.dismiss();
        }
        this.mLoadingDialog = new FlippingLoadingDialog(this);
        this.mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (this.mLoadingDialog != null) {
            this.mLoadingDialog.dismiss();
        }
    }

    public void ToastStr(String text) {
        if (StringFnUtils.isNotEmpty(text))
            Toast.makeText(getApplicationContext(), "" + text, Toast.LENGTH_SHORT).show();
    }
}
