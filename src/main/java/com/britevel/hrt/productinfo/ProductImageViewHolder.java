/*
 * Holds the image view of one image row, found once in the inflated row and used by
 * ProductImageTextAdapter and ImageControllerListener.
 */
package com.britevel.hrt.productinfo;

import android.view.View;

import com.britevel.hrt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ProductImageViewHolder {
    public ProductImageViewHolder(ProductImageTextAdapter adapter, View view) {
        imageView = (SimpleDraweeView) view.findViewById(R.id.img);
        this.adapter = adapter;
    }


    final ProductImageTextAdapter adapter;
    SimpleDraweeView imageView;
}
