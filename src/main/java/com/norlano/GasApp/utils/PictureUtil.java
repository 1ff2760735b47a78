/*
 * Prepares gallery pictures: it launches the system image picker, writes downscaled JPEG copies
 * into a cache subfolder and deletes them again. pathCompress first decodes only the image bounds
 * and picks a power-of-two sample size. It then decodes at that size and compresses at quality 80.
 * deleteTemPicture empties the same folder that tempDir names.
 */
package com.norlano.GasApp.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PictureUtil {

    /**
     * The longest side a decoded picture may keep, in pixels.
     */
    private static final int MAX_SIDE = 1280;

    /** Compressed copies go here (java.io.tmpdir is the app's cache dir on Android). */
    private static File tempDir() {
        return new File(System.getProperty("java.io.tmpdir"), "compress");
    }

    /**
     * Writes a JPEG copy of the picture, scaled down to at most MAX_SIDE px on its longer side,
     * and returns the copy's path.
     */
    public static String pathCompress(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For a 4000 px side: 4000/2 = 2000 is still too large, but 4000/4 = 1000 fits, so the
        // sample is 4. If the bounds could not be read, outWidth is -1 and the sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable file decodes to null and surfaces here as an IOException.
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        File dir = tempDir();
        dir.mkdirs();
        // The millisecond prefix keeps repeated compressions of one file apart, and the regex
        // drops the last extension, so "a.png" becomes "<millis>_a.jpg".
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName().replaceAll("\\.\\w+$", "") + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } finally {
            os.close();
            // Recycling in finally frees the pixels even if compress throws; the bitmap cannot be
            // drawn afterwards.
            bitmap.recycle();
        }
        return out.getPath();
    }

    public static void deleteTemPicture() {
        // listFiles returns null when the folder does not exist yet, for example before the first
        // compression.
        File[] files = tempDir().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * The chosen image comes back to the activity's onActivityResult under requestCode.
     */
    public static void startActivityForGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }
}
