/*
 * Callback with a single submit action, run when a dialog choice is confirmed.
 */
package com.britevel.sdk.ui2;

public  interface SubmitCallback {
    void submit();
}
