/*
 * Callback that ScrollHandler calls once for each auto-scroll tick of ScrollController.
 */
package com.britevel.sdk.ui2;

public  interface OnTickListener {
    void onTick();
}
