/*
 * All openActivity overloads reach one private method, which chooses a transition helper from the
 * animation type and request code. The activity tracks at most one loading dialog. A call intent
 * that lacks permission is held across the permission request and started only if the user grants
 * it.
 */
package com.norlano.GasApp.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.norlano.GasApp.setting.BusProvider;
import com.norlano.GasApp.utils.AppStackUtils;
import com.norlano.GasApp.utils.PendingUtils;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.dialog.FlippingLoadingDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base activity: registers on the shared bus and the activity stack from onCreate to onDestroy,
 * and gives the start, toast and loading-dialog helpers of BaseFragment, and a phone call that asks
 * for the call permission first where it is not granted yet.
 */
public class BaseActivity extends RxAppCompatActivity {

    /**
     * Matched in onRequestPermissionsResult to recognise the call-permission answer.
     */
    private static final int REQUEST_CALL = 1;
    private FlippingLoadingDialog mLoadingDialog;
    /**
     * Only the latest waiting call is kept; a second startCall before the answer replaces the
     * first.
     */
    private Intent pendingCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
        AppStackUtils.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so it is not left showing over the activity being
        // destroyed.
        dismissLoadingDialog();
        BusProvider.getInstance().unregister(this);
        AppStackUtils.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void openActivity(Class<?> pClass) {
        // 10000 is the value the private openActivity treats as no result requested.
        openActivity(new Intent(this, pClass), null, 10000);
    }

    public void openActivity(Class<?> pClass, int code) {
        openActivity(new Intent(this, pClass), null, code);
    }

    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        // A null bundle starts the screen with no extras.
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
            // For example, openActivity(cls, ALPHA) uses startAlphaActivity, while
            // openActivity(cls, 5) uses startActivityForResult with request code 5.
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
        // Dismissing and replacing any open dialog keeps at most one tracked.
        if (this.mLoadingDialog != null) {
            this.mLoadingDialog.dismiss();
        }
        this.mLoadingDialog = new FlippingLoadingDialog(this);
        this.mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // The reference is kept after dismissal, so calling this again only dismisses the same
        // dialog again.
        if (this.mLoadingDialog != null) {
            this.mLoadingDialog.dismiss();
        }
    }

    public void ToastStr(String text) {
        // Text that StringFnUtils.isNotEmpty rejects shows no toast. The application context keeps
        // the toast from holding this activity.
        if (StringFnUtils.isNotEmpty(text))
            Toast.makeText(getApplicationContext(), "" + text, Toast.LENGTH_SHORT).show();
    }

    public void startCall(Intent call) {
        // With the permission already granted the call starts at once; otherwise the intent waits
        // for the user's answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(call);
        } else {
            pendingCall = call;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The waiting call starts only for this request code, a non-empty result and a granted
        // first entry; a denial drops it without a message.
        if (requestCode == REQUEST_CALL && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingCall != null) {
            startActivity(pendingCall);
        }
    }
}
