package com.britevel.sdk;

/**
 * Bitmap used as the thumbnail of shared content: the app icon.
 */
public final class DrawableIds
{
	public DrawableIds()
	{
	}

	public static final int shareThumb = R.mipmap.ic_launcher;
}
