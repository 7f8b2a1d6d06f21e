/*
 * Lets a pull-to-refresh container ask whether its content allows pulling down or up.
 */
package com.britevel.sdk.ui2;

public  interface PullCheckable {
    boolean canPullDown();

    boolean canPullUp();
}
