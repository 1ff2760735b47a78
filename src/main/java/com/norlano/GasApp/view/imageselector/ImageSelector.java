package com.norlano.GasApp.view.imageselector;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the picture picker; the chosen paths come back to onActivityResult under request code
 * 1002 as the String list extra "select_result".
 */
public class ImageSelector {
    public static final int IMAGE_REQUEST_CODE = 1002;
    public static final String EXTRA_RESULT = "select_result";

    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }
}
