package com.dalvavex.szt.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * One frame as an 8-bit gray buffer, row by row, for the recognition library.
 */
public final class GrayBmpUtil {

	private byte[] grayImg;
	private int grayWidth;
	private int grayHeight;

	/**
	 * Gray = (299 R + 587 G + 114 B) / 1000 for each pixel.
	 */
	public void PutImg(Bitmap bitmap) {
		grayWidth = bitmap.getWidth();
		grayHeight = bitmap.getHeight();
		int[] pixels = new int[grayWidth * grayHeight];
		bitmap.getPixels(pixels, 0, grayWidth, 0, 0, grayWidth, grayHeight);
		grayImg = new byte[pixels.length];
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			grayImg[i] = (byte) ((299 * Color.red(p) + 587 * Color.green(p) + 114 * Color.blue(p)) / 1000);
		}
	}

	public byte[] getGrayImg() {
		return grayImg;
	}

	public int getGrayWidth() {
		return grayWidth;
	}

	public int getGrayHeight() {
		return grayHeight;
	}
}
