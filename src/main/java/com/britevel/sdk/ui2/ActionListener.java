/*
 * Callback with no arguments, run by the prompt dialog's left and close button handlers.
 */
package com.britevel.sdk.ui2;

public interface ActionListener {
	void onAction();
}
