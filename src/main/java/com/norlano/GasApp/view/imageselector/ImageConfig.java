package com.norlano.GasApp.view.imageselector;

import java.io.Serializable;

/**
 * What the picture picker offers: single or multiple choice (up to maxSize), a camera cell,
 * and cropping of the single chosen picture.
 */
public class ImageConfig implements Serializable {
    final ImageLoader imageLoader;
    final boolean mutiSelect;
    final int maxSize;
    final boolean showCamera;
    final boolean crop;

    private ImageConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        mutiSelect = builder.mutiSelect;
        maxSize = builder.maxSize;
        showCamera = builder.showCamera;
        crop = builder.crop;
    }

    public static class Builder {
        private final ImageLoader imageLoader;
        private boolean mutiSelect = true;
        private int maxSize = 9;
        private boolean showCamera;
        private boolean crop;

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public Builder crop() {
            crop = true;
            return this;
        }

        public Builder singleSelect() {
            mutiSelect = false;
            return this;
        }

        public Builder mutiSelect() {
            mutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder showCamera() {
            showCamera = true;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
