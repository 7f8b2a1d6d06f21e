package com.britevel.hrt.productinfo;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Resizes the image view of one row once Fresco has image info.
 */
final class ImageControllerListener extends BaseControllerListener {
    ImageControllerListener(ProductImageTextAdapter adapter, ProductImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinalImageSet(String id, Object obj, Animatable a) {
        // Intermediate and final images both resize, so a progressive image gets its ratio before
        // it has fully loaded.
        super.onFinalImageSet(id, obj, a);
        adapter.bindImage(holder.imageView, (ImageInfo) obj);
    }

    @Override
    public void onIntermediateImageSet(String s, Object obj) {
        super.onIntermediateImageSet(s, obj);
        adapter.bindImage(holder.imageView, (ImageInfo) obj);
    }

    final ProductImageTextAdapter adapter;
    final ProductImageViewHolder holder;
}
