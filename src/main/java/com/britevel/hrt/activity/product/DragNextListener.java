package com.britevel.hrt.activity.product;

import com.britevel.hrt.ui.product.snapscrollview.DragLayout;

/**
 * When the drag layout reveals the next page, this passes the activity's current product id to its
 * intro fragment.
 */
final class DragNextListener implements DragLayout.ShowNextPageNotifier {
    final ProductDetailActivity activity;

    DragNextListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDragNext() {
        activity.introFragment.setProductId(activity.productId);
    }
}
