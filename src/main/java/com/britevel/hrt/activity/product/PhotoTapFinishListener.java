/*
 * Listener whose callback closes the photo viewer, reaching the activity through the adapter that
 * created it.
 */
package com.britevel.hrt.activity.product;

final class PhotoTapFinishListener implements me.relex.photodraweeview.e {
    final PhotoPagerAdapter adapter;

    PhotoTapFinishListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void a() {
        adapter.activity.finish();
    }
}
