/*
 * Shows the back camera's preview under a scan-box overlay and, while spotting, decodes preview
 * frames with zxing on a background thread. Opening the camera (startCamera) and the surface
 * becoming ready (surfaceCreated) can happen in either order; whichever comes second starts the
 * preview. Only one frame is decoded at a time, because the decoding flag drops frames until the
 * worker's result is posted back to the UI thread. There, spotting is cleared before the delegate
 * hears of a success, so startSpot must be called again to scan another code. stopCamera and
 * onDestroy release the camera.
 */
package com.norlano.GasApp.view.zbar.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * The back camera's preview with a scan box. While spotting, preview frames are decoded with zxing;
 * the first code found stops spotting and goes to the Delegate (startSpot resumes).
 */
public class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * A success arrives through post, so on the UI thread. An open error is reported synchronously
     * from startCamera, or when the preview display cannot be set.
     */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final SurfaceView preview;
    private final ScanBoxView scanBox;
    private Camera camera;
    /**
     * The preview size, read once when the camera opens; each frame's luminance plane has these
     * dimensions.
     */
    private int frameWidth, frameHeight;
    /**
     * True between surfaceCreated and surfaceDestroyed, so startCamera knows whether it may start
     * the preview at once.
     */
    private boolean surfaceReady;
    private Delegate delegate;
    /**
     * Gates both decoding in onPreviewFrame and the moving scan line in ScanBoxView. It is set by
     * startSpot and cleared by a success or stopCamera.
     */
    private boolean spotting;
    /**
     * Volatile because it is checked in the preview callback and cleared in a task posted to the
     * UI thread.
     */
    private volatile boolean decoding;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The SurfaceView is added first and the scan box second, so the box draws on top of the
        // preview.
        preview = new SurfaceView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        preview.getHolder().addCallback(this);
        scanBox = new ScanBoxView(context);
        // Hidden until showScanRect is called.
        scanBox.setVisibility(GONE);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        // A second call while a camera is held does nothing.
        if (camera != null) {
            return;
        }
        try {
            // With no id this opens the first back-facing camera. It throws when the camera is
            // busy or not permitted, and returns null when there is no back camera; both cases end
            // in the error callback.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        // No preview size is ever set, so frames arrive at the default size, recorded here for the
        // decoder.
        Camera.Size size = camera.getParameters().getPreviewSize();
        frameWidth = size.width;
        frameHeight = size.height;
        // Only the displayed preview is rotated; the frame data handed to onPreviewFrame keeps the
        // sensor's orientation.
        camera.setDisplayOrientation(90); // the scanner screen is held in portrait
        camera.setPreviewCallback(this);
        // If the surface is not ready yet, surfaceCreated starts the preview later.
        if (surfaceReady) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            // setPreviewDisplay throws IOException when the surface cannot be used. The delegate
            // then gets the same error as for a failed open, while the camera stays held.
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        spotting = false;
        if (camera != null) {
            // The callback is removed before stopping so no frame reaches onPreviewFrame after
            // release. A decode already running still posts its result, but with spotting now
            // false that result is dropped.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is kept and only its preview stops; a later surfaceCreated restarts the
        // preview on the same camera.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void showScanRect() {
        scanBox.setVisibility(VISIBLE);
    }

    public void startSpot() {
        spotting = true;
        // The redraw starts the scan-line animation, which runs while spotting is true.
        scanBox.invalidate();
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // Cameras without a flash report null here, and the request is skipped.
            if (parameters.getSupportedFlashModes() == null) {
                return;
            }
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void onDestroy() {
        stopCamera();
        // Clearing the delegate keeps a late posted result from reaching it, since the posted task
        // checks for null.
        delegate = null;
    }

    /** One NV21 preview frame: its luminance plane comes first, frameWidth by frameHeight. */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Frames are skipped while not spotting, or while an earlier frame is still being decoded.
        if (!spotting || decoding) {
            return;
        }
        // Set before the worker starts and cleared only in the posted task, so frames that arrive
        // in between are dropped.
        decoding = true;
        // Captured so the worker uses the size in effect when this frame arrived.
        final int width = frameWidth, height = frameHeight;
        new Thread(() -> {
            String text = null;
            try {
                Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
                hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
                // The crop is the whole frame at offset 0,0, not only the area under the drawn
                // box, and the image is not mirrored (last argument false). Any failure, including
                // finding no code, leaves text null.
                text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))), hints).getText();
            } catch (Exception e) {
                // no code in this frame
            }
            final String result = text;
            // Back on the UI thread, decoding is cleared even when nothing was found, so the next
            // frame can be tried.
            post(() -> {
                decoding = false;
                // Spotting and the delegate are checked again because stopCamera or onDestroy may
                // have run meanwhile. Clearing spotting first means only this result is delivered.
                if (result != null && spotting && delegate != null) {
                    spotting = false;
                    delegate.onScanQRCodeSuccess(result);
                }
            });
        }).start();
    }

    /** Dims all but a centred square, marks its corners and, while spotting, runs a scan line. */
    private class ScanBoxView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF box = new RectF();
        /**
         * The scan line's offset from the box top in pixels; it persists between draws so the line
         * moves.
         */
        private float line;

        ScanBoxView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth(), h = getHeight();
            // The box is 65% of the shorter side and centred. On a 1080×1920 view it is 702 px
            // square with its top-left corner at (189, 609).
            float side = Math.min(w, h) * 0.65f;
            box.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
            // Four translucent strips (above, below, left, right) surround the box without
            // overlapping, so no area is darkened twice.
            paint.setColor(0x60000000);
            canvas.drawRect(0, 0, w, box.top, paint);
            canvas.drawRect(0, box.bottom, w, h, paint);
            canvas.drawRect(0, box.top, box.left, box.bottom, paint);
            canvas.drawRect(box.right, box.top, w, box.bottom, paint);
            paint.setColor(0xffffa200);
            // c is a corner arm's length and t its thickness, never below 3 px. For a 702 px box,
            // c = 70.2 and t = max(3, 8.775) = 8.775.
            float c = side / 10, t = Math.max(3, side / 80);
            // Each entry holds a corner and the x/y direction pointing into the box. min/max turn
            // a signed extent into a valid rectangle; for example, the top-right arm spans right −
            // c to right.
            for (float[] p : new float[][]{{box.left, box.top, 1, 1}, {box.right, box.top, -1, 1},
                    {box.left, box.bottom, 1, -1}, {box.right, box.bottom, -1, -1}}) {
                canvas.drawRect(Math.min(p[0], p[0] + p[2] * c), Math.min(p[1], p[1] + p[3] * t),
                        Math.max(p[0], p[0] + p[2] * c), Math.max(p[1], p[1] + p[3] * t), paint);
                canvas.drawRect(Math.min(p[0], p[0] + p[2] * t), Math.min(p[1], p[1] + p[3] * c),
                        Math.max(p[0], p[0] + p[2] * t), Math.max(p[1], p[1] + p[3] * c), paint);
            }
            if (spotting) {
                // Advances 1% of the side per draw and wraps at the bottom, so one pass takes 100
                // draws, about 1.6 s at 16 ms apart.
                line = (line + side / 100) % side;
                canvas.drawRect(box.left + c / 2, box.top + line, box.right - c / 2, box.top + line + t / 2, paint);
                // Redrawing is scheduled only while spotting; once spotting ends, the next draw
                // omits the line and schedules nothing.
                postInvalidateDelayed(16);
            }
        }
    }
}
