/*
 * Fresco controller listener for one photo page. When the final image is set, it casts the result
 * to ImageInfo and passes its width and height to the page's PhotoDraweeView through a(int, int).
 */
package com.britevel.hrt.activity.product;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import me.relex.photodraweeview.PhotoDraweeView;

final class PhotoLoadListener extends BaseControllerListener<Object> {
    final PhotoPagerAdapter adapter;
    final PhotoDraweeView photoView;

    PhotoLoadListener(PhotoPagerAdapter adapter, PhotoDraweeView photoView) {
        this.adapter = adapter;
        this.photoView = photoView;
    }

    @Override
    public final void onFinalImageSet(String id,
                                      Object imageInfo,
                                      Animatable animatable) {
        ImageInfo info = (ImageInfo) imageInfo;
        super.onFinalImageSet(id, info, animatable);
        // A null info is skipped, so the view only ever receives real image dimensions.
        if (info != null) {
            photoView.a(info.getWidth(), info.getHeight());
        }
    }
}
