/*
 * ActionListener subtype that the dialog fires from whichever button confirmOnRight selects.
 */
package com.britevel.sdk.ui2;

public interface ConfirmListener extends ActionListener {
}
