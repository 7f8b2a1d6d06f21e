/*
 * Opens a full-screen viewer over all of a product's images when one of them is tapped. It
 * collects the data strings of every "image" or "img" entry in the adapter's items, in list order,
 * as PhotoBean objects. It then starts LookPicActivity with them and uses fade transitions.
 */
package com.britevel.hrt.productinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.britevel.hrt.activity.product.LookPicActivity;
import com.britevel.hrt.bean.product.PhotoBean;
import com.britevel.hrt.bean.product.ProductImgTextInfoBean;

import java.util.ArrayList;

final class ImageClickListener implements View.OnClickListener {
    ImageClickListener(ProductImageTextAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // With no items loaded, the tap does nothing.
        if (adapter.items == null) {
            return;
        }
        ArrayList<PhotoBean> photos = new ArrayList<>();
        for (ProductImgTextInfoBean bean : adapter.items) {
            String type = bean.getType();
            // Entries with no type are skipped, not treated as text.
            if (type == null) {
                continue;
            }
            if (type.equals("image") || type.equals("img")) {
                PhotoBean item = new PhotoBean();
                item.sourcePath = bean.getData();
                item.isNetResource = false;
                photos.add(item);
            }
        }
        Intent i = new Intent(adapter.context, LookPicActivity.class);
        i.putExtra("image_list", photos);
        i.putExtra("show_photo_num", true);
        // The cast below requires the adapter's context to be an Activity.
        adapter.context.startActivity(i);
        ((Activity)adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    final ProductImageTextAdapter adapter;
}
