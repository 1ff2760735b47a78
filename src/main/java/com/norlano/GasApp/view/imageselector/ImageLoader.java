/*
 * Contract for drawing the image at a given path into an ImageView; every implementation must also
 * be Serializable.
 */
package com.norlano.GasApp.view.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Context context,String path, ImageView imageView);
}
