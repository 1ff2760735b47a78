/*
 * Scans QR codes from the camera or from a gallery image. When the decoded text contains a fixed
 * marker, it opens the fuel-gun screen and passes the text's last ten characters as "mapId". The
 * camera follows the activity lifecycle: onResume starts it with the scan rect and spotting,
 * onPause stops it and resets the torch state, and onDestroy releases the view. Camera hits arrive
 * through the QRCodeView.Delegate callbacks. Gallery picks come back through onActivityResult
 * under request code 1000 and are decoded with QrUtils.decodeImage. Both paths end in
 * handleResult.
 */
package com.norlano.GasApp.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.utils.PictureUtil;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.zbar.QrUtils;
import com.norlano.GasApp.view.zbar.core.QRCodeView;
import com.norlano.GasApp.xutils.util.LogUtils;
import com.example.boshenggasstationapp.R;
import com.google.zxing.Result;

public class QRCaptureActivity extends BaseActivity implements QRCodeView.Delegate {
    private Vibrator vibrator;
    @Bind(R.id.zbarview)
    QRCodeView mQRCodeView;
    /**
     * Only toggleFlashLight flips this flag, and onPause clears it, so it stays in step with the
     * torch icon.
     */
    private boolean isTorchOn =false;

    @Bind(R.id.btn_torch)
    ImageView btn_torch;



    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;

    /**
     * Holds the most recent alert so the button lambda can dismiss it; each new alert replaces the
     * reference.
     */
    private BaseDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole time the scanner is open.
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);
        setTitleBar();
        // The delegate is set in onCreate, before onResume starts the camera, so scan results and
        // camera errors reach this activity.
        mQRCodeView.setDelegate(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    public void onPause() {
        super.onPause();
        mQRCodeView.stopCamera();

        // After the camera stops, the icon and flag go back to "off", so the first torch tap after
        // resuming opens the flashlight.
        if (btn_torch != null) {
            btn_torch.setImageResource(R.drawable.light2);
        }
        isTorchOn = false;
    }

    @Override
    public void onDestroy() {
        mQRCodeView.onDestroy();

        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // Spotting restarts right after a hit, as in onResume. If handleResult then finishes the
        // activity, onPause stops the camera.
        mQRCodeView.startSpot();


        handleResult(result);

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastStr("初始化相机错误");
    }

    /**
     * Fetches the vibrator service on every call and vibrates for 200 ms as scan feedback.
     */
    private void vibrate() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an intent with no data is ignored and shows no message.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // 1000 is the request code used by openGallery.
                case 1000://打开相册后返回

                    Uri inputUri = data.getData();

                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Asks the content resolver for the file-path column of the picked image; the
                    // cursor may be null or empty.
                    Cursor cursor = getContentResolver().query(inputUri, proj, null, null, null);
                    //将光标移至开头 ，这个很重要，不小心很容易引起越界
                    if (cursor != null && cursor.moveToFirst()) {
                        // Reads the path from the first row only; an empty path shows the "cannot
                        // identify path" dialog instead of decoding.
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));//最后根据索引值获取图片路径
                        if (StringFnUtils.isNotEmpty(path)){
                            Result result = QrUtils.decodeImage(path);
                            if (result != null) {
                                handleResult(result.getText());
                            }else {

                                mDialog = new BaseDialog.Builder(this)
                                        .setTitle("提示")
                                        .setMessage("此图片无法识别")
                                        .setPositiveButton("确定", (dialog, which) -> {
                                            mDialog.dismiss();
                                        })
                                        .create();
                                mDialog.show();
                            }

                        }else
                        {
                            mDialog = new BaseDialog.Builder(this)
                                    .setTitle("提示")
                                    .setMessage("无法识别图片路径")
                                    .setPositiveButton("确定", (dialog, which) -> {
                                        mDialog.dismiss();
                                    })
                                    .create();
                            mDialog.show();
                        }
                    }
                    // Closes the cursor whether or not a row was read, which also covers the case
                    // where moveToFirst returned false.
                    if (cursor != null) {
                        cursor.close();
                    }

                    break;
            }
        }


    }






    /**
     * Routes decoded text. Empty text shows "cannot identify". Text without the marker asks the
     * user to scan a fuel QR code. Text with the marker opens SetOilGunActivity. Example: a
     * 30-character text containing the marker gives characters 20–29 as mapId. The marker is 15
     * characters long, so any match is at least that long and the substring start is never
     * negative.
     */
    public void handleResult(String msg) {

        LogUtils.e(msg);

        if (StringFnUtils.isNotEmpty(msg)) {
            String scanResult = msg;
            String prefix = "fuelpay.example";

            // The marker may appear anywhere in the text, not only at its start.
            if (scanResult.indexOf(prefix) != -1) {
                Intent intent = new Intent(getApplicationContext(), SetOilGunActivity.class);
                String mapId = msg.substring(msg.length() - 10, msg.length());
                intent.putExtra("mapId", mapId);
                openActivity(intent);
                // Finishing removes the scanner, so going back from the fuel-gun screen does not
                // return here.
                finish();
            } else {
                ToastStr("请扫描油品加油二维码");
            }
        } else {
            ToastStr("无法识别");
        }

    }

    @OnClick(R.id.btn_torch)
    public void doOnClick(View v){
        toggleFlashLight();
    }


    /**
     * 闪光灯开关
     */
    public void toggleFlashLight() {
        // Closes or opens the flashlight to match the current flag, sets the matching icon, then
        // inverts the flag.
        if (isTorchOn) {
            mQRCodeView.closeFlashlight();
            btn_torch.setImageResource(R.drawable.light2);
        } else {
            mQRCodeView.openFlashlight();
            btn_torch.setImageResource(R.drawable.light);
        }
        isTorchOn = !isTorchOn;
    }



    public void openGallery() {
        // Request code 1000 must match the case in onActivityResult, or the picked image is never
        // decoded.
        PictureUtil.startActivityForGallery(QRCaptureActivity.this, 1000);
    }




    public void setTitleBar() {
        selfTitleBar = (TitleBarView) findViewById(R.id.selfTitleBar);

        selfTitleBar.doLeftBack(view -> finish());
        selfTitleBar.setLeftTvText("扫码支付");
        selfTitleBar.setRightTvText("相册");
        // The right-hand "album" text opens the gallery picker.
        selfTitleBar.doRightTvClick(v -> {
            openGallery();
        });
    }
}
