/*
 * Pager adapter for the full-screen photo viewer, reading LookPicActivity.photos directly so the
 * page count follows that list. Each page is a new PhotoDraweeView. Its Fresco controller loads
 * the photo's sourcePath and reports the loaded size through PhotoLoadListener. The view itself is
 * the key returned by instantiateItem, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package com.britevel.hrt.activity.product;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.britevel.hrt.bean.product.PhotoBean;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

import me.relex.photodraweeview.PhotoDraweeView;

public final class PhotoPagerAdapter extends PagerAdapter {
    final LookPicActivity activity;

    public PhotoPagerAdapter(LookPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null list gives zero pages instead of a null dereference.
        return activity.photos == null ? 0 : activity.photos.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setUri(Uri.parse(activity.photos.get(position).sourcePath));
        // Handing over the view's previous controller lets Fresco reuse it for the new request.
        controller.setOldController(photoDraweeView.getController());
        controller.setControllerListener(new PhotoLoadListener(this, photoDraweeView));
        photoDraweeView.setController(controller.build());
        try {
            // A failure to add is printed, and the view is still returned as the page key.
            container.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener passed to a() finishes the activity from its own a() callback, so tapping a
        // photo closes the viewer.
        photoDraweeView.a(new PhotoTapFinishListener(this));
        return photoDraweeView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so the cast always holds for this
        // adapter.
        container.removeView((View) object);
    }
}
