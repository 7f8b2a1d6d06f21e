/*
 * Callback contract that reports a chosen product spec, a quantity and a buy action code.
 */
package com.britevel.hrt.activity.product;

public interface SpecSelectedCallback {
    void onSpecSelected(int sourceId, String specId, int quantity, int buyStatus);
}
