/*
 * Holds two fixed integer constants; the class has no other members.
 */
package com.britevel.sdk;

public final class ColorIds
{
	public ColorIds()
	{
	}

	public static final int first = 2131034146;

	public static final int second = 2131034148;
}
