/*
 * Callback for a tag click in FlowTagLayout, with the view and its position.
 */
package com.britevel.hrt.ui.product.standard;

import android.view.View;

/**
 * 回调接口, 返回点击时tag的position
 */
public interface OnTagClickListener {

    void onItemClick(FlowTagLayout parent, View view, int position);
}
