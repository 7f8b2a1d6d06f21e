/*
 * Callback receiving the selected tag positions from a FlowTagLayout.
 */
package com.britevel.hrt.ui.product.standard;

import java.util.List;

/**
 * 回调接口, 返回已经选中的tag的position
 */
public interface OnTagSelectListener {

    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
