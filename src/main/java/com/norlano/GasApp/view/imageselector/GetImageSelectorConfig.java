/*
 * Builds ImageConfig objects for three picking modes: a single pick with cropping, a plain single
 * pick, and a multi pick capped at a given count. Each method creates a new GlideLoader for the
 * builder, turns on the camera entry and returns the built config.
 */
package com.norlano.GasApp.view.imageselector;

import android.content.Context;

public class GetImageSelectorConfig {

    public static ImageConfig getSingleCrop(Context context) {
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .crop()
                .singleSelect()
                .showCamera()
                .build();

        return imageConfig;
    }

    public static ImageConfig getSingleSelect(Context context) {
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .singleSelect()
                .showCamera()
                .build();

        return imageConfig;
    }

    /**
     * slectCount is passed to mutiSelectMaxSize and becomes the most images the user may pick.
     */
    public static ImageConfig getMultiSelect(Context context, int slectCount) {
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .mutiSelect()
                .mutiSelectMaxSize(slectCount)
                .showCamera()
                .build();

        return imageConfig;

    }
}
