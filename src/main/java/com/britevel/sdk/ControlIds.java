package com.britevel.sdk;

/**
 * Resource id fot the library
 *
 */
public final class ControlIds
{
	public ControlIds()
	{
	}

	/**
	 * Inlined at compile time. LibBaseActivity passes it to every ConfirmDialog it builds.
	 */
	public static final int confirmDialogTheme = com.britevel.sdk.R.style.PromptDialogTheme;

	/**
	 * Theme of the ConfirmDialog built by the JS bridge's confirm handlers.
	 */
	public static final int dialogTheme = com.britevel.sdk.R.style.dialog_style;
}
