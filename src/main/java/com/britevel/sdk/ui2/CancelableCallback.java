/*
 * Extends SubmitCallback with a cancel action, which ConfirmDialog's click listeners call.
 */
package com.britevel.sdk.ui2;

public  interface CancelableCallback extends SubmitCallback {
    void cancel();
}
