/*
 * Opens LookPicActivity to show the dialog's pictureUrl as a one-item list holding a network
 * PhotoBean, with the photo counter hidden and a fade transition. The dialog's context must be an
 * Activity, or the cast for the transition throws ClassCastException after the activity has
 * already been started.
 */
package com.britevel.hrt.sku;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.britevel.hrt.activity.product.LookPicActivity;
import com.britevel.hrt.bean.product.PhotoBean;

import java.util.ArrayList;

final class PictureClickListener implements View.OnClickListener {
    final SkuSelectDialog dialog;

    PictureClickListener(SkuSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<PhotoBean> urls = new ArrayList<PhotoBean>();
        PhotoBean photo = new PhotoBean();
        photo.sourcePath = this.dialog.pictureUrl;
        photo.isNetResource = true;
        urls.add(photo);
        Intent intent = new Intent(this.dialog.context, LookPicActivity.class);
        intent.putExtra("image_list", urls);
        intent.putExtra("show_photo_num", false);
        this.dialog.context.startActivity(intent);
        ((Activity)this.dialog.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
