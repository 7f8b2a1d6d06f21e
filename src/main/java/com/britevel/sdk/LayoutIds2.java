/*
 * Holds two fixed integer constants; the class has no other members.
 */
package com.britevel.sdk;

public final class LayoutIds2
{
	public LayoutIds2()
	{
	}

	public static final int first = 2130903091;

	public static final int second = 2130903326;
}
