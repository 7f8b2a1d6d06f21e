/*
 * Fresco controller listener tied to one image row. Whenever an intermediate or final image
 * arrives, it passes the image info to ProductImageTextAdapter.bindImage, which sizes that row's
 * view and makes it clickable.
 */
package com.britevel.hrt.productinfo;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

final class ImageControllerListener extends BaseControllerListener {
    ImageControllerListener(ProductImageTextAdapter adapter, ProductImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // The cast assumes the pipeline reports an ImageInfo.
        adapter.bindImage(holder.imageView, (ImageInfo) imageInfo);
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
        super.onIntermediateImageSet(id, imageInfo);
        adapter.bindImage(holder.imageView, (ImageInfo) imageInfo);
    }

    final ProductImageTextAdapter adapter;
    final ProductImageViewHolder holder;
}
