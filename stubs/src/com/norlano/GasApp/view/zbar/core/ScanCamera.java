// Stand-in for the device camera behind QRCodeView (preview and torch): it opens, but never delivers a preview frame.
package com.norlano.GasApp.view.zbar.core;

import android.view.SurfaceHolder;

public class ScanCamera {

    public interface PreviewCallback {
        /** One NV21 preview frame. */
        void onPreviewFrame(byte[] data, int width, int height);
    }

    /** The camera, or null when it cannot be opened. */
    public static ScanCamera open() {
        return new ScanCamera();
    }

    public void startPreview(SurfaceHolder holder, PreviewCallback callback) {
    }

    public void stopPreview() {
    }

    public void setTorch(boolean on) {
    }

    public void release() {
    }
}
