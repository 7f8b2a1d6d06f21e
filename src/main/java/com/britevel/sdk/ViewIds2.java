/*
 * Holds a single fixed integer constant and an empty public constructor.
 */
package com.britevel.sdk;

public final class ViewIds2
{
	public ViewIds2()
	{
	}

	public static final int id = 2131165185;
}
