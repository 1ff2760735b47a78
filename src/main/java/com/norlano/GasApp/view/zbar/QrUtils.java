/*
 * Reads a barcode or QR code from an image file with zxing. The picture is downsampled until its
 * longer side is at most 1200 pixels, then turned into an RGB luminance source. It is decoded with
 * TRY_HARDER through a hybrid binarizer first and, if that finds nothing, through a
 * global-histogram one.
 */
package com.norlano.GasApp.view.zbar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class QrUtils {

    /** Decodes the code in a picture file; null when the file holds none that can be read. */
    public static Result decodeImage(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // Bounds-only pass: this fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        BitmapFactory.decodeFile(path, o);
        o.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. For example, 4000 px gives 4000,
        // then 2000, then 1000, so inSampleSize ends at 4.
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1200) {
            o.inSampleSize *= 2;
        }
        o.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        // BitmapFactory returns null for a missing or undecodable file, which is reported the same
        // way as finding no code.
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        RGBLuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            try {
                // A second try on the same source with whole-image thresholding before giving up.
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (NotFoundException e2) {
                return null;
            }
        }
    }
}
