/*
 * Keys off scroll-state changes only, so per-frame onScroll calls do nothing. The isPaused checks
 * avoid calling pause or resume when the pipeline is already in that state. Because Fresco's
 * pipeline is shared, a pause here holds back image loads everywhere until this list goes idle
 * again.
 */
package com.britevel.sdk.ui2;

import android.widget.AbsListView;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Pauses Fresco's image pipeline while the list scrolls and resumes it when the list is idle.
 */
 final class ImagePipelineScrollListener implements AbsListView.OnScrollListener {

     final PullToRefreshListView view;

    ImagePipelineScrollListener( PullToRefreshListView view) {
        this.view = view;
    }

    @Override
    public final void onScroll( AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged( AbsListView listView, int scrollState) {
        // Flings and finger drags both count as scrolling; only the idle state lets loading
        // resume.
        switch (scrollState) {
            case SCROLL_STATE_FLING:
            case SCROLL_STATE_TOUCH_SCROLL:
                if(!Fresco.getImagePipeline().isPaused()) {
                    Fresco.getImagePipeline().pause();
                }
                break;
            case SCROLL_STATE_IDLE:
                if(Fresco.getImagePipeline().isPaused()) {
                    Fresco.getImagePipeline().resume();
                }
                break;
        }
    }
}
